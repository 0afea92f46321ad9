package zenvevio.bimeta.variable;

public class WebType
{
	public WebType()
	{
	}
	
	/**
	 * PageSize and SubPageSize differ, so pick the one that matches the list being paged.
	 */
	public class mPaging
	{
		
		public static final int PageSize = 15 ;		// 페이징 사이즈
		public static final int PageBlock = 10 ;	// 페이징 블럭
		public static final int SubPageSize = 10 ;	// 서브페이징 사이즈

	}

	/**
	 * Display-name ids start with txt and their code ids with hidden; the sales ids start with
	 * cmb. Keep these prefixes when adding pairs.
	 */
	public class mUniqueFieldID
	{
		
		public static final String AccountName = "txtAccountName" ;		// Account Name
		public static final String AccountCode = "hiddenAccountCode" ;	// Account Cd
		public static final String OpportunityName = "txtOpportunityName" ;		// Opportunity Name
		public static final String OpportunityCode = "hiddenOpportunityCode" ;	// Opportunity Cd
		public static final String ActivityName = "txtActivityName" ;		// Activity Name
		public static final String ActivityCode = "hiddenActivityCode" ;	// Activity Cd
		public static final String SalesMan = "cmbSalesMan" ;		// Sales Man ID
		public static final String SalesManPart = "cmbSalesManPart" ;	// Sales Man PArt

	}
	
	public class mControlLocation
	{
		
		public static final String Common = "C" ;		// 막써도 되어요
		public static final String All = "A" ;			// 반드시 써야되욤
		public static final String AlignRight = "R" ;	// 콤마 앞에 기술하셈
		public static final String AlignLeft = "L" ;	// 콤마 뒤에 기술하셈

	}
	
	/**
	 * Several keywords begin with another one: DEFAULT starts DEFAULTDATE, SPAN starts SPANSET,
	 * FILTER starts FILTERSET, and SESSION starts SESSIONCLEAR. Any prefix match must try the
	 * longer keyword first.
	 */
	public class mServerScript
	{
		
		public static final String DefaultValue = "DEFAULT" ;// 기본 문자열설정
		public static final String DefaultDate = "DEFAULTDATE" ;// 기본 일자설정
		public static final String FormatNumber = "FORMATNUMBER" ;// 기본 숫자설정
		public static final String FormatDate = "FORMATDATE" ;// 기본 일자포맷설정
		public static final String Identity = "IDENTITY" ;// Identity필드 설정
		public static final String Auto = "AUTO" ;// 자동입력 설정 
		public static final String ALIGN = "ALIGN" ;// 정렬방식 설정 
		public static final String UNIT = "UNIT" ;// 단위 설정 
		public static final String HeaderGroup = "HGROUP" ;// 상위 Header 설정 
		public static final String Label = "LABEL" ;// Label 설정 
		public static final String ComboText = "COMBOTEXT" ;// 코드 값으로 리스트 값을 대체하기위함 
		public static final String FormatString = "FORMATSTRING" ;// 일반문자열로 치환하기 위함 
		public static final String Size = "SIZE" ;// Size를 조정하기 위함 
		public static final String Request = "REQUEST" ;// Request형식을 조정하기 위함 
		/**
		 * HDEFAULT contains DEFAULT, so a search for DEFAULT anywhere in a string also hits it.
		 */
		public static final String HDefaultValue = "HDEFAULT" ;// Multi Hidden 필드 Default설정
		public static final String SpanSet = "SPANSET" ;// 같은 값이 연속될 때 Merge설정 // 그룹별 설정 
		public static final String Span = "SPAN" ;// 같은 값이 연속될 때 Merge설정 // 그룹별 설정 
		public static final String TreeList = "TREE" ;
		public static final String Split = "SPLIT" ;// 별도의 타켓 필드문자열로 생성 
		public static final String MetaSql = "METASQL" ;
		public static final String Session = "SESSION" ;
		public static final String SessionClear = "SESSIONCLEAR" ;
		public static final String CheckBoxValue = "CHECKBOXVALUE" ;
		public static final String SQLFunction = "SQLFUNC" ;
		public static final String Encrypt = "ENCRYPT" ; // 암호화필드 설정
		public static final String TuneDate = "TUNEDATE" ; // FormatDate시의 입력, 마스크 보정 설정
		public static final String FilterSet = "FILTERSET" ; // PivotTable용 Filter설정
		public static final String Filter = "FILTER" ; // PivotTable용 Filter설정
		public static final String RowSpan = "ROWSPAN" ; // PivotTable용 RowSpan설정
		public static final String Omit = "OMIT" ; // OMIT 설정 : 대보다 글자수가 작으면 텍스트 생략하는 것

	}

	/**
	 * Values keep their mixed case except the last two, which are upper-case keywords.
	 */
	public class mClientScript
	{
		
		public static final String chkNumeric = "chkNumeric" ;// 보정
		public static final String chkEmail = "chkEmail" ;// 이메일형식
		public static final String chkResidentNumber = "chkResidentNumber" ;// 주민등록번호형식
		public static final String chkLength = "chkLength" ;// 길이설정
		public static final String chkEmpty = "chkEmpty" ;// 빈값설정
		public static final String getDate = "getDate" ;// 날짜획득
		public static final String goSearch = "goSearch" ;// 조회실행 : 전체조회조건으로 실행
		public static final String BodyEndSrcipt = "BODYEND" ;// 전체화면 하단에 스트립트 호출
		public static final String DblClickClear = "DBLCLICKCLEAR" ;// DblClickClear 클라이언트 스크립트

	}

}
