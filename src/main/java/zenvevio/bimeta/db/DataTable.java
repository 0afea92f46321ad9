package zenvevio.bimeta.db;

import java.io.IOException;
import java.io.Reader;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * DataTable Bean
 * 1. 기능 : Query 결과 정보를 ArrayList[HashMap] 형태로 저장하고 조회 Interface를 제공한다.
 * 			행의 개수는 Runtime시에 동적으로 늘어나지만 열의 개수는 생성자호출시에 지정된다.
 */
public class DataTable {
	// Table 이름
	private String strTableName;
	// 에러메시지
	private String strErrorMessage;
	// 데이터 저장을 위한 ArrayList[HashMap]
	private ArrayList aryDataRow;
	// 컬럼개수
	private int intColumnCnt;
	// 데이터 개수
	private int intRowCnt;
	// 컬럼명
	private String[] strKey;
	
	/**
	 * 목적 : Query 결과(ResultSet)로 데이터를 채우는 생성자
	 * @param tn  테이블 이름
	 * @param rs  Query 결과
	 */
	public DataTable(String tn, ResultSet rs) throws SQLException, IOException {

		strTableName = tn;
		aryDataRow = new ArrayList();
		
		// A failed read is thrown on to the caller, so no half-filled table is handed out.
		setData(rs);
	}
	
	/**
	 * 목적 : 컬럼명만 지정하여 빈 테이블을 만드는 생성자
	 * @param tn  테이블 이름
	 * @param Columns  컬럼명 목록
	 */
	public DataTable(String tn, String[] Columns) {
		
		strTableName = tn;
		aryDataRow = new ArrayList();
		setColumns( Columns );
		intRowCnt = 0;
	}
	
	/**
	 * 기능 : 컬럼의 개수를 반환
	 */	
	public int getColumnCount(){
		return intColumnCnt;
	}

	/**
	 * 기능 : 로우의 개수를 반환
	 */
	public int getRowCount(){
		return intRowCnt;
	}
	
	/**
	 * 기능 : 테이블 명 반환
	 */	
	public String getTableName() {
		return strTableName;
	}
	
	/**
	 * 기능 : 테이블 명 등록
	 */	
	public void setTableName(String tn) {
		strTableName = tn;
	}
	
	/**
	 * 기능 : 쿼리 결과를 반환
	 */	
	public ArrayList getData() {
		// Returns the live list; adding rows to it directly leaves getRowCount behind.
		return aryDataRow;
	}
	
	/**
	 * 기능 : 행 정보를 반환
	 */	
	public HashMap getRow(int indexRow)	{
		return (HashMap) aryDataRow.get(indexRow);
	}
	
	/**
	 * 기능 : 컬럼명 반환
	 */	
	public String[] getKey(){
		return strKey;
	}
	
	/**
	 * 기능 : 컬럼 명칭을 등록
	 */	
	public void setColumns( String[] Columns ) {
		intColumnCnt = Columns.length ;
		// The caller's array is kept, not copied. Names are not upper-cased here, but every lookup
		// upper-cases the name it uses.
		strKey = Columns;
	}

	/**
	 * 기능 : 새 행을 등록
	 */	
	public void addRow(HashMap row)	{
		// Inserting at intRowCnt and then incrementing it keeps the count equal to the list size,
		// as long as rows are added only here or by setData.
		aryDataRow.add(intRowCnt++, row);
	}
	
	/**
	 * 기능 : 쿼리형태의 데이터를 ArrayList[HashMap]형태의 데이터로 저장
	 */	
	public void setData(ResultSet rs) throws SQLException, IOException {
		
		int index = 0 ;
		String strColName = "";
		strErrorMessage = "";

		try {
			// ResultSetMetaData 얻어오기
			ResultSetMetaData rsmd = rs.getMetaData();

			// Column Name을 개별로 얻어오기 : 대문자
			int numberOfColumns = rsmd.getColumnCount();					
			strKey = new String[numberOfColumns];
			
			for( int  i = 1; i<= numberOfColumns; i++ ){
				// Keys are stored upper-cased, so callers may pass column names in any case.
				strKey[i-1] = rsmd.getColumnName(i).toUpperCase();
			}
			
			while ( rs.next() ){
				
					HashMap hash = new HashMap();
	
					for(int i=1; i<=numberOfColumns; i++){
						
						// CLOB columns are read as a character stream by name; all others via
						// getString by index, which stores SQL NULL as null.
						if(rsmd.getColumnTypeName(i).equals("CLOB")){
							
							hash.put(strKey[i-1], getClob2String(rs, rsmd.getColumnName(i).toUpperCase()));						
							
						}else{

							hash.put(strKey[i-1], rs.getString(i));						
						}
					}
					aryDataRow.add(index++, hash);
			}
			
			intColumnCnt = numberOfColumns;
			// Counts are set only after every row has been read.
			intRowCnt = index ;

		} catch (Exception e) {
			e.printStackTrace();
	 	    strErrorMessage = e.getMessage();
	 	    // The failure is thrown on; the row list is dropped and the counts keep their earlier
	 	    // values.
	 	    aryDataRow = null;
	 	    throw e;
		}
	}
	
	/**
	 * 기능 : 쿼리 결과의 데이터를 출력 String형으로
	 */	
	public String getData(int indexRow, String strColumnName) {
		String value = "";
		try {
			// Any failure, including an index past the last row or an unknown column, yields ""
			// rather than an exception; a stored SQL NULL also reads as "".
			if ( aryDataRow !=null && aryDataRow.size() > 0 && aryDataRow.size() >= indexRow )	{
				HashMap row = (HashMap) aryDataRow.get(indexRow);
				value = (String)row.get(new String(strColumnName.toUpperCase()));
				if( value == null ) value ="";
			} else {
				value = "";
			}
		} catch (Exception ex){
			ex.printStackTrace();
			value = "";
		}
		return value;
	}

	/**
	 * 기능 : 쿼리 결과의 데이터를 출력 String형으로
	 */	
	public String getData(int indexRow, int indexColumn) {
		String value = "";
		try {
			if ( aryDataRow !=null && aryDataRow.size() > 0 && aryDataRow.size() >= indexRow )	{
				HashMap row = (HashMap) aryDataRow.get(indexRow);
				if ( strKey != null && strKey.length > 0 && strKey.length >= indexColumn ) {
					value = (String)row.get(new String(strKey[indexColumn].toUpperCase()));
					if( value == null ) value ="";
				}
				else {
					value = "";
				}
			} else {
				value = "";
			}
		} catch (Exception ex){
			ex.printStackTrace();
			value = "";
		}
		return value;
	}
	
	/**
	 * 기능 : 쿼리 결과의 데이터의 NULL체크후 boolean리턴      
	 * @return 데이터 null true , null아닐경우 false 
	 */	
	public boolean isNullData(int indexRow, String strColumnName) {
		boolean chk = false;
		try {
			// True for a stored SQL NULL, an absent column or any failure; the result cannot tell
			// these apart.
			if ( aryDataRow !=null && aryDataRow.size() > 0 && aryDataRow.size() >= indexRow )	{
				HashMap row = (HashMap) aryDataRow.get(indexRow);
				String value = (String)row.get(new String(strColumnName.toUpperCase()));
				if( value == null ) chk =true;
			} else {
				chk =true;
			}
		} catch (Exception ex){
			ex.printStackTrace();
			chk =true;
		}
		return chk;
	}
	
	/**
	 * 기능 : 쿼리 결과의 데이터의 NULL체크후 boolean리턴      
	 * @return 데이터 null true , null아닐경우 false 
	 */	
	public boolean isNullData(int indexRow, int indexColumn) {
		boolean chk = false;
		try {
			if ( aryDataRow !=null && aryDataRow.size() > 0 && aryDataRow.size() >= indexRow )	{
				HashMap row = (HashMap) aryDataRow.get(indexRow);
				if ( strKey != null && strKey.length > 0 && strKey.length >= indexColumn ) {
					String value = (String)row.get(new String(strKey[indexColumn].toUpperCase()));
					if( value == null ) chk =true;
				}
				else {
					chk =true;
				}
			} else {
				chk =true;
			}
		} catch (Exception ex){
			ex.printStackTrace();
			chk =true;
		}
		return chk;
	}
	
	/**
	 * 기능 : 지정된 offset에 지정된 String값을 넣는다.
	 */
	public void setData(int indexRow, int indexColumn, String value) {

		try {
			// The row must already exist. Errors are printed and swallowed, so a failed write is
			// never signalled.
			HashMap row = (HashMap) aryDataRow.get(indexRow);
			row.put(new String(strKey[indexColumn].toUpperCase()), value);
			
		} catch (Exception ex){
			ex.printStackTrace();
		}
	}
	
	/**
	 * 기능 : 지정된 colunmName에 지정된 String값을 넣는다.
	 */
	public void setData(int indexRow, String strColumnName, String value) {

		try {
			HashMap row = (HashMap) aryDataRow.get(indexRow);
			row.put(new String(strColumnName.toUpperCase()), value);
			
		} catch (Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * 기능 : clob타입을 String타입으로 변환
	 * @return String 형식으로 변환한 값
	 */	
	public String getClob2String(ResultSet rset, String strClobColumn) throws SQLException, IOException {
		Reader rd = null;
		StringBuffer sb = null;
		
		try {
			rd = rset.getCharacterStream(strClobColumn);
			sb = new StringBuffer();
			char[] buf = new char[1024];
			int readcnt;
			
			// A null reader means SQL NULL; it becomes "", unlike getString columns, which keep
			// null.
			if (rd != null)	{
				// Reads 1024-char chunks until end of stream.
				while ((readcnt = rd.read(buf, 0, 1024)) != -1 ){
					sb.append(buf, 0, readcnt);
				}
			} else {
				sb.append("");
			}
			
		} catch (SQLException sqle){
			sqle.printStackTrace();
			throw sqle;
		} catch (IOException ioe){
			ioe.printStackTrace();
			throw ioe;
		} finally {
			// Close errors are ignored so they cannot replace the result or the exception already
			// thrown.
			try { if (rd != null) rd.close(); } catch (Exception ex2) {}
		}
		return ( sb != null? sb.toString() : "");
	}

}
