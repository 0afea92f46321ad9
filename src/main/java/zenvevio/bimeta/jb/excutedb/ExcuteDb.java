/*
 * Builds INSERT, UPDATE or DELETE statements from the table, field, value and WHERE text held in a
 * MetaInfo, and runs them through a new JDBC query manager on each call, returning that manager's
 * int result. Each builder first takes the table alias out of the table and WHERE text. When the
 * MetaInfo marks a sub page, the main page's key, read from the session, is added as an extra
 * column or an extra AND condition. The insert variants can then run a named shared SELECT and
 * return its rows, either as a DataTable or as one ¶-joined string.
 */
package zenvevio.bimeta.jb.excutedb;

import zenvevio.bimeta.db.DataTable;
import zenvevio.bimeta.db.SqlSharedMgr;
import zenvevio.bimeta.db.clsQueryMgr;
import zenvevio.bimeta.db.clsQueryMgrforJDBC;
import zenvevio.bimeta.param.MetaInfo;
import zenvevio.bimeta.util.Text;

public class ExcuteDb
{
		public ExcuteDb(){}
		
		/** 
		 * Insert/Update/Delete Sql문작성 후 실행함
		 *
		 * @param p MetaInfo 객체
		 * @return int 결과
		 * @exception Exception
		 *
		 */
		public int ExcuteInfo(MetaInfo p) throws Exception
		{
			//StringBuffer
			StringBuffer strSQLStat = new StringBuffer();
			//SQL Query Mgr
			clsQueryMgr objQueryMgr;
			//타입 I,U,D
			String strType = "";
			String strField = "";
			String strTable = "";
			String strWhere = "";
			String strValue = "";
			String strTableAlias = "";
			//넘어온 Config 정보값을 매개변수에 대입
			objQueryMgr = new clsQueryMgrforJDBC();
			strType = p.getStrmType();
			strField = p.getStrmField();
			strWhere = p.getStrmWhere();
			strValue = p.getStrmValue();
			strTable = p.getStrmTable();
			//Table의 alias추출 (alias 없이 넘어온 테이블명은 t+테이블명)
			strTableAlias = strTable.indexOf(" t") < 0 ? "t" + strTable : strTable.substring(strTable.indexOf(" t")+1,strTable.length());
			// The alias is the text after the first " t" in the table string, so "MetaUser
			// tMetaUser" gives "tMetaUser". With no " t", "t" is put before the name, so
			// "MetaUser" also gives "tMetaUser". Text.replace is then given that alias, to be
			// replaced with empty text in the table string, and the alias plus a dot, to be
			// replaced in the WHERE text.
			strTable = Text.replace(strTable, strTableAlias, "");
			strWhere = Text.replace(strWhere, strTableAlias + ".", "");
			//Insert
			if(strType.equals("I")){
				if(p.isSubPage()){
					// getSessionCode is read as a three-element array: the key column name, the
					// key value, and a type marker where "text" means a quoted string. A null
					// marker rejects the call before any SQL is built.
					String[] pk = p.getSession().getSessionCode(p.getStrMainName());
					String addvalue = "";
					String addfield = "";
					if(pk[2]==null)
						throw new Exception("서브페이지에 적합하지 않은 유일키값을 가집니다.");
						
					addfield  = pk[0] + ", ";
					
					// A "text" value goes through Text.SCEnCode with "SQL" and is wrapped in
					// single quotes. Any other marker appends the value unquoted, so it must
					// already be a valid SQL literal. Both end in ", " because they are put before
					// strField and strValue.
					if(pk[2].equals("text"))
						addvalue = "\'" + Text.SCEnCode("SQL", pk[1]) + "', ";
					else
						addvalue = pk[1] + ", ";
						
					strSQLStat.append("INSERT INTO " + strTable);
					strSQLStat.append(" (" + addfield + strField + ") ");
					// With key MainId, value 42 and a non-text marker, plus field Name and value
					// 'a', this gives INSERT INTO T (MainId, Name)  VALUES( 42, 'a').
					strSQLStat.append(" VALUES( " + addvalue + strValue + ")");
				}
				else{
					strSQLStat.append("INSERT INTO " + strTable);
					strSQLStat.append(" (" + strField + ") ");
					strSQLStat.append(" VALUES( " + strValue + ")");
				}	
			}
			//Update
			else if(strType.equals("U")){
				if(p.isSubPage()){
					String[] pk = p.getSession().getSessionCode(p.getStrMainName());
					String addwhere = "";
					if(pk[2]==null)
						throw new Exception("서브페이지에 적합하지 않은 유일키값을 가집니다.");
						
					// The key condition begins with AND, so on sub pages strWhere must already
					// carry its own WHERE clause for the statement to parse.
					if(pk[2].equals("text"))
						addwhere = " AND " + pk[0] + " = '" + Text.SCEnCode("SQL", pk[1]) + "' ";
					else
						addwhere = " AND " + pk[0] + " = " + pk[1] + " ";
						
					strSQLStat.append("UPDATE " + strTable);
					strSQLStat.append(" SET " + strField);
					strSQLStat.append(" " + strWhere + addwhere);
				}
				else{
					strSQLStat.append("UPDATE " + strTable);
					strSQLStat.append(" SET " + strField);
					strSQLStat.append(" " + strWhere);
				}	
			}
			//Delete
			else if(strType.equals("D")){
				if(p.isSubPage()){
					String[] pk = p.getSession().getSessionCode(p.getStrMainName());
					String addwhere = "";
					if(pk[2]==null)
						throw new Exception("서브페이지에 적합하지 않은 유일키값을 가집니다.");
						
					// Same key condition as the update branch, appended after the caller's WHERE
					// text.
					if(pk[2].equals("text"))
						addwhere = " AND " + pk[0] + " = '" + Text.SCEnCode("SQL", pk[1]) + "' ";
					else
						addwhere = " AND " + pk[0] + " = " + pk[1] + " ";
						
					strSQLStat.append("DELETE FROM " + strTable);
					strSQLStat.append(" " + strWhere + addwhere);
				}
				else{
					strSQLStat.append("DELETE FROM " + strTable);
					strSQLStat.append(" " + strWhere);
				}	
			}

			// A type other than I, U or D leaves the buffer empty, so an empty string is handed to
			// InputSQLDS.
			return objQueryMgr.InputSQLDS(strSQLStat.toString());
		}

		/** 
		 * 넘겨받은 Sql문을 실행함
		 *
		 * @param query sql쿼리문
		 * @return int 결과
		 * @exception Exception
		 *
		 */
		public int ExcuteInfo(String query) throws Exception
		{
			//SQL Query Mgr
			clsQueryMgr objQueryMgr;
			objQueryMgr = new clsQueryMgrforJDBC();

			// Runs the caller's SQL as given, with no alias stripping and no sub-page key.
			return objQueryMgr.InputSQLDS(query);
		}

		/** 
		 * Insert Sql문작성 후 실행하고 재검색한 결과를 DataTable로 반환함
		 *
		 * @param p MetaInfo 객체
		 * @return DataTable 결과
		 * @exception Exception
		 *
		 */
		public DataTable InsertExcuteInfo(MetaInfo p, String sql_name, String[] value, String[] type) throws Exception
		{
			//StringBuffer
			StringBuffer strSQLStat = new StringBuffer();
			//SQL Query Mgr
			clsQueryMgr objQueryMgr;
			// Stays null unless the insert reports a positive count and a SQL name is given, so
			// callers must handle a null result.
			DataTable ret_dt = null;

			//타입 I,U,D
			String strType = "";
			String strField = "";
			String strTable = "";
			String strWhere = "";
			String strValue = "";
			String strTableAlias = "";
			//넘어온 Config 정보값을 매개변수에 대입
			objQueryMgr = new clsQueryMgrforJDBC();
			strType = p.getStrmType();
			strField = p.getStrmField();
			strWhere = p.getStrmWhere();
			strValue = p.getStrmValue();
			strTable = p.getStrmTable();
			//Table의 alias추출 (alias 없이 넘어온 테이블명은 t+테이블명)
			strTableAlias = strTable.indexOf(" t") < 0 ? "t" + strTable : strTable.substring(strTable.indexOf(" t")+1,strTable.length());
			strTable = Text.replace(strTable, strTableAlias, "");
			strWhere = Text.replace(strWhere, strTableAlias + ".", "");
				//Insert
			if(p.isSubPage()){
				// Always builds an INSERT, whatever strType holds. The sub-page key is handled as
				// in ExcuteInfo(MetaInfo), including the rejection when the type marker is null.
				String[] pk = p.getSession().getSessionCode(p.getStrMainName());

				String addvalue = "";
				String addfield = "";
				if(pk[2]==null)
					throw new Exception("서브페이지에 적합하지 않은 유일키값을 가집니다.");
					
				addfield  = pk[0] + ", ";
				
				if(pk[2].equals("text"))
					addvalue = "\'" + Text.SCEnCode("SQL", pk[1]) + "', ";
				else
					addvalue = pk[1] + ", ";
					
				strSQLStat.append("INSERT INTO " + strTable);
				strSQLStat.append(" (" + addfield + strField + ") ");
				strSQLStat.append(" VALUES( " + addvalue + strValue + ")");

				int flag = objQueryMgr.InputSQLDS(strSQLStat.toString());
				// The follow-up SELECT runs only when at least one row was affected and sql_name
				// is non-empty; sql_name must not be null. SqlSharedMgr.getSql looks up the
				// statement by name, and PreSelectSQLDS runs it with the value and type arrays
				// passed along.
				if(flag > 0 && !sql_name.equals(""))
				{
					String selsql = SqlSharedMgr.getSql(sql_name);
					ret_dt = objQueryMgr.PreSelectSQLDS(selsql, value, type);
				}
			}
			else{
				strSQLStat.append("INSERT INTO " + strTable);
				strSQLStat.append(" (" + strField + ") ");
				strSQLStat.append(" VALUES( " + strValue + ")");

				int flag = objQueryMgr.InputSQLDS(strSQLStat.toString());
				if(flag > 0 && !sql_name.equals(""))
				{
					String selsql = SqlSharedMgr.getSql(sql_name);
					ret_dt = objQueryMgr.PreSelectSQLDS(selsql, value, type);
				}
			}
		
			return ret_dt;
		}

		/** 
		 * Insert Sql문작성 후 실행하고 재검색한 결과를 String로 반환함
		 *
		 * @param p MetaInfo 객체
		 * @return String 결과 (첫 행의 컬럼값을 ¶로 구분)
		 * @exception Exception
		 *
		 */
		public String InsertExcuteInfoToString(MetaInfo p, String sql_name, String[] value, String[] type) throws Exception
		{
			String rt_str = "";
			// A null table, from no affected rows or an empty sql_name, becomes an exception here.
			DataTable tptable = InsertExcuteInfo(p, sql_name, value, type);
			if(tptable==null)
				throw new Exception("입력후 입력결과값을 가져오는데 실패하였습니다.");
			
			// Each column of row 0 gets a ¶ in front and the first ¶ is cut off afterwards, so
			// columns 7 and abc give "¶7¶abc" and then "7¶abc". A table with no columns leaves an
			// empty string, and substring(1) then throws StringIndexOutOfBoundsException.
			for(int i=0;i<tptable.getColumnCount();i++)
				rt_str += "¶" + tptable.getData(0, i);
				
			return rt_str.substring(1);
		}
}
