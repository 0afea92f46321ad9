package zenvevio.bimeta.variable;

/**
 * Holds code tables only. The nested classes are inner, not static, so their static fields must
 * stay compile-time constants.
 */
public class MetaType
{
	public MetaType()
	{
	}
	
	public class mProgramType
	{
		
		public static final String List  = "L" ;		// 조회업무형태 
		public static final String Input = "D" ;		// 입력업무형태
		public static final String Basic = "B" ;		// 기준정보관리 업무형태
		public static final String Complex = "C" ;		// 복합업무 업무형태
		public static final String Union = "U" ;		// 공동 업무형태
		public static final String Help = "H" ;			// 도움 업무형태
		public static final String PopupInput = "P" ;	// 팝업입력업무형태   
		public static final String MainMenu = "M" ;		// 메인메뉴
		public static final String LeftMenu = "S" ;		// 좌측메뉴
		public static final String View = "V" ;			// QueryView 메뉴
	}
	/**
	 * String query codes. getIntQueryType must list these same strings, in the same order, paired
	 * with mIntQueryType. "text" and "pass" are also used by mControlType.
	 */
	public class mQueryType
	{
		
		public static final String Text  = "text" ;		// 여기서 부터 쿼리형태
		public static final String Code = "code" ;		// 코드형태
		public static final String EtcCode = "acode" ;	// 타시스템 코드형태
		public static final String User = "user" ;		// 사용자 코드형태
		public static final String Join = "join" ;		// Join쿼리형태 
		public static final String GroupBy = "group" ;	// GroupBy쿼리형태
		public static final String InlineView = "inline" ;	// Inline View쿼리형태
		public static final String PASS = "pass" ;		// 쿼리에서 맨끝에 들어가는 형태
		public static final String Functions = "function" ;	// 함수쿼리형태
		public static final String Number = "number" ;	// 시퀀스, 익명의 순번일 경우 
		public static final String OrderBy = "order" ;	// Order By 쿼리 형태
		public static final String Authority = "auth" ;	// 권한에 따른 쿼리 형태

	}
	/**
	 * Numbers 10 and 11 are unused, so the values are not positions. 0 is left free as the
	 * "unknown" result of getIntQueryType.
	 */
	public class mIntQueryType
	{
		
		public static final int Text  = 1 ;		// 여기서 부터 쿼리형태
		public static final int Code = 2 ;		// 코드형태
		public static final int EtcCode = 3 ;	// 타시스템 코드형태
		public static final int User = 4 ;		// 사용자 코드형태
		public static final int Join = 5 ;		// Join쿼리형태 
		public static final int GroupBy = 6 ;	// GroupBy쿼리형태
		public static final int InlineView = 7 ;	// Inline View쿼리형태
		public static final int PASS = 8 ;		// 쿼리에서 맨끝에 들어가는 형태
		public static final int Functions = 9 ;	// 함수쿼리형태
		public static final int Number = 12 ;	// 시퀀스, 익명의 순번일 경우 
		public static final int OrderBy = 13 ;	// Order By 쿼리 형태
		public static final int Authority = 14 ;	// 권한에 따른 쿼리 형태

	}
	/**
	 * String control codes. getIntControlType matches them exactly, and the match is
	 * case-sensitive.
	 */
	public class mControlType
	{
		
		public static final String TextBox  = "text" ;	// 여기서 부터 컨트롤의 형태
		public static final String ComboBox = "combo" ;	// 콤보박스 형태 
		public static final String MultiText = "multitext" ;	// Multi Text Box 
		public static final String CheckBox = "checkbox" ;	// 체크박스 형태
		public static final String RadioButton = "radio" ;	// 라디오버튼 형태
		public static final String FileUpload = "fileupload" ;	// 파일업로드 형태
		public static final String Button = "button" ;	// 버튼 형태
		public static final String PostNo = "postno" ;	// 우편번호 형태
		public static final String DIV = "div" ;		// 읽기전용의 내용형태 :  레이블의 대치를 위함 
		public static final String Hidden = "hidden" ;	// 히든 형태
		public static final String SearchText = "searchtext" ;	// 여기서 부터 조회시의 컨트롤의 형태
		public static final String SearchComboBox = "searchcombo" ;	// 콤보박스 형태 
		public static final String SearchCheckBox = "searchcheckbox" ;	// 체크박스 형태
		public static final String SearchRadioButton = "searchradio" ;	// 라디오버튼 형태
		public static final String PASS = "pass" ;	// 컨트롤 맨끝에 붙는 값 
		public static final String RightMouseMenu = "rightmenu" ;	// 우측 메뉴 문자열
		public static final String Password = "password" ;	// 암호 입력창
		public static final String Replace = "replace" ;	// 치환 문자

	}
	/**
	 * The constant for the button control is spelled in lower case; refer to it as button.
	 */
	public class mIntControlType
	{
		
		public static final int TextBox  = 1 ;			// 여기서 부터 컨트롤의 형태
		public static final int ComboBox = 2 ;			// 콤보박스 형태 
		public static final int MultiText = 3 ;			// Multi Text Box
		public static final int CheckBox = 4 ;			// 체크박스 형태
		public static final int RadioButton = 5 ;		// 라디오버튼 형태
		public static final int FileUpload = 6 ;		// 파일업로드 형태
		public static final int button = 7 ;			// 버튼 형태
		public static final int PostNo = 8 ;			// 우편번호 형태
		public static final int DIV = 9 ;				// 읽기전용의 내용형태 :  레이블의 대치를 위함 
		public static final int Hidden = 10 ;			// 히든 형태
		public static final int SearchText = 11 ;		// 여기서 부터 조회시의 컨트롤의 형태
		public static final int SearchComboBox = 12 ;	// 콤보박스 형태 
		public static final int SearchCheckBox = 13 ;	// 체크박스 형태
		public static final int SearchRadioButton = 14;	// 라디오버튼 형태
		public static final int PASS = 15 ;				// 컨트롤 맨끝에 붙는 값 
		public static final int RightMouseMenu = 16 ;	// 우측 메뉴 문자열
		public static final int Password = 17 ;			// 암호입력창
		public static final int Replace = 18 ;			// 치환 문자

	}
	public class mJoinType
	{
		
		public static final String Inner  = "INNER" ;			
		public static final String LeftOuter  = "LEFT OUTER" ;			
		public static final String RightOuter  = "RIGHT OUTER" ;			

	}
	
	public class mDataBaseCategory
	{
		
		public static final String MetaDB  = "MetaDB" ;			// 메타 프로그램 DB
		public static final String ProductionDB  = "ProductionDB" ;			// 운영 DB
		public static final String LogDB  = "LogDB" ;			// 로그 DB

	}
	/**
	 * "Oracle" and "Other" also appear in mDataProvider, so a value alone does not tell which
	 * table it came from.
	 */
	public class mDataBaseType
	{
		
		public static final String MDB  = "MDB" ;			
		public static final String MSSQL  = "MSSQL" ;			
		public static final String Oracle  = "Oracle" ;			
		public static final String Sybase  = "Sybase" ;			
		public static final String DB2  = "DB2" ;			
		public static final String Other  = "Other" ;			

	}
	public class mDataProvider
	{
		
		public static final String OleDb  = "OleDb" ;			
		public static final String SqlClient  = "SQL" ;			
		public static final String ODBC  = "ODBC" ;			
		public static final String JDBC  = "JDBC" ;			
		public static final String OracleClient  = "Oracle" ;			
		public static final String OracleDataProviderforOracle  = "ODP" ;			
		public static final String Other  = "Other" ;		

	}
	public class mMetaProIDStatus
	{
		
		public static final String Active  = "A" ;			
		public static final String Sleeping  = "S" ;
		public static final String ActiveOnModify  = "U" ;			
		public static final String ActiveOnRegister  = "I" ;			

	}
	public class mMetaConfigStatus
	{
		
		public static final String Active  = "A" ;			
		public static final String Sleeping  = "S" ;
		public static final String ActiveOnAddField  = "C" ;			
		public static final String SleepingOnAddField  = "H" ;
		public static final String ActiveOnModify  = "U" ;			
		public static final String ActiveOnRegister  = "I" ;			

	}
	public class mMetaAuthority
	{
		
		public static final String Person  = "PERSON" ;			
		public static final String Part  = "PART" ;
		public static final String Team  = "TEAM" ;			
		public static final String Department  = "DEPARTMENT" ;
		public static final String Role1  = "ROLE1" ;
		public static final String Role2  = "ROLE2" ;
		public static final String Role3  = "ROLE3" ;
		public static final String Role4  = "ROLE4" ;
		public static final String Role5  = "ROLE5" ;
		public static final String Role6  = "ROLE6" ;

	}
	
	public class mEncryptTpye
	{
		
		public static final int DES  = 0 ;

	}
	// 쿼리유형을 문자형태에서 숫자형태로 전환
	public static int getIntQueryType(String strQueryType)
	{
		// The two arrays are parallel: entry i of one maps to entry i of the other. Add or remove
		// codes in both at the same place.
		String arrayOfQueryType[] = {mQueryType.Text, mQueryType.Code, mQueryType.EtcCode, mQueryType.User,
				mQueryType.Join, mQueryType.GroupBy, mQueryType.InlineView, mQueryType.PASS,
				mQueryType.Functions, mQueryType.Number, mQueryType.OrderBy, mQueryType.Authority};
		int[] arrayOfIntQueryType = {mIntQueryType.Text, mIntQueryType.Code, mIntQueryType.EtcCode, mIntQueryType.User,
				mIntQueryType.Join, mIntQueryType.GroupBy, mIntQueryType.InlineView, mIntQueryType.PASS,
				mIntQueryType.Functions, mIntQueryType.Number, mIntQueryType.OrderBy, mIntQueryType.Authority};
		
		for(int index=0;index<arrayOfQueryType.length;index++)
		{
			// Calling equals on the table entry keeps a null argument from throwing; null simply
			// finds no match. If a string were listed twice, the first match would win.
			if(arrayOfQueryType[index].equals(strQueryType))
				return arrayOfIntQueryType[index];
		}
		// 0 means unknown. This includes null, empty, or differently cased input such as "TEXT".
		return 0;
	}
	// 컨트롤유형을 문자형태에서 숫자형태로 전환
	public static int getIntControlType(String strControlType)
	{
		// "rightmenu" and "password" are not listed, so they map to 0 even though mIntControlType
		// defines 16 and 17.
		String arrayOfControlType[] = {mControlType.TextBox, mControlType.ComboBox, mControlType.MultiText,
				mControlType.CheckBox, mControlType.RadioButton, mControlType.FileUpload, mControlType.Button,
				mControlType.PostNo, mControlType.DIV, mControlType.Hidden, mControlType.SearchText,
				mControlType.SearchComboBox, mControlType.SearchCheckBox, mControlType.SearchRadioButton,
				mControlType.PASS, mControlType.Replace};
		// Same parallel-array rule: both arrays hold 16 entries and must grow together.
		int[] arrayOfIntControlType = {mIntControlType.TextBox, mIntControlType.ComboBox, mIntControlType.MultiText,
				mIntControlType.CheckBox, mIntControlType.RadioButton, mIntControlType.FileUpload, mIntControlType.button,
				mIntControlType.PostNo, mIntControlType.DIV, mIntControlType.Hidden, mIntControlType.SearchText,
				mIntControlType.SearchComboBox, mIntControlType.SearchCheckBox, mIntControlType.SearchRadioButton,
				mIntControlType.PASS, mIntControlType.Replace};
		
		for(int index=0;index<arrayOfControlType.length;index++)
		{
			if(arrayOfControlType[index].equals(strControlType))
				return arrayOfIntControlType[index];
		}
		// 0 for any unmatched, null or empty value.
		return 0;
	}
	
}
