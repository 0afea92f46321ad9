/*
 * Carries the state one metadata-driven page needs: program and parent IDs, paging and WHERE/ORDER
 * BY settings, list-filter fields, the session, a DataSet of meta tables, and a per-pointer store
 * of accumulated meta data. Most members are plain accessors. The copy constructor builds a new
 * instance from an existing one. setDsMeta also rebuilds the AuthorityInfo from the program ID and
 * session when a matching meta table is found. Reference-typed fields are shared between an
 * instance and its copy rather than duplicated.
 */
package zenvevio.bimeta.param;

import zenvevio.bimeta.db.DataSet;
import zenvevio.bimeta.db.DataTable;

import java.io.Serializable;
import java.util.Properties;

/**
 * <p>Title: Bi-Meta</p>
 * <p>Description: 프로젝트 그룹 정보가 가지는 정보</p>
 */

public class MetaInfo
	implements java.io.Serializable
{

	/**
	 * Own program ID. getDtMetaProID uses it in the key "MProID"+id as the fallback lookup, and it
	 * is the ID passed when authority info is rebuilt.
	 */
	private String strProID; // ProID
	/**
	 * May stay null. The copy constructor then uses the source's strProID in its place.
	 */
	private String strParentProID; //서브페이지를 가진 메타의 상위메타와 리스트 메타의 상세를 가진 ProID
	private String strParentProType = ""; //상위 ProID의 Type
	/**
	 * strLogin, strProID, strParentProID and clientUrl start null, while most other string fields
	 * start as empty strings.
	 */
	private String strLogin;

	private boolean chkDataBind = false; // [F]Databind 여부(자료를 가져올 것이면 false)
	private boolean blnPrevNextView = false; // [F]이전/이후 출력
	private String strWhere = ""; // [S]Where 절
	private String strEtcWhere = ""; // [S]Where 절
	private boolean chkPaging = true; // [F]Paging을 사용
	private int intPageSize = 0; // [I]페이지 사이즈
	/**
	 * Current page and block both start at 1 and are copied as is. No bounds are enforced here.
	 */
	private int intCurrentPage = 1; // [I]현재 페이지
	private int intCurrentBlock = 1; // [I]현재 블럭
	private String strOrderBy = ""; // [S]정렬 순서
	private String strEtc = ""; // [S]기타 정보
	private String strLog = ""; // [S]Log DB 명
	private String strGroupName = "MetaDB";  // [S]그룹명
	private boolean chkUseMeta = true; // [F]Meta 정보 사용 여부
	private String clientUrl; // [S]접속하는 브라우저의 주소값

	private String strPageWhere = ""; // [String]Page Next & Prev Click 유지

	/**
	 * Shared by reference with copies. setDsMeta passes it on when authority info is rebuilt.
	 */
	private BiSession session; // [BiSession]getSession() 으로 부터의 반환 값

	private boolean isPostBack = false; // [F]현재 페이지가 이동인지 입력인지를 구분
	private int iCntColumn = 2; // [I]한 라인에 만들어질 컬럼의 수

	private int intPrefix = 0; // [I]그림의 다른 이름을 위해

	/**
	 * Tables are keyed by "MProID" plus a program ID. Assigning through setDsMeta may also reset
	 * authInfo.
	 */
	private DataSet dsMeta; // DataSet
	private DataTable dtMetaConfig; // DataTable

	//ListMeta와 연결을 위한 필드
	private String strmTable = ""; // [S]ListMeta의 필터테이블
	private String strmField = ""; // [S]ListMeta의 필터필드
	private String strmValue = ""; // [S]ListMeta의 필터값
	private String strmWhere = ""; // [S]ListMeta의 필터조건자
	private String strmType = ""; // [S]ListMeta의 필터전략(A:replace B:append C:take it in) 필터명@필터값(콤마로구분)../필터명
	private String KeyCode = ""; // [S]이전GUI 키코드

	private boolean isSubPage = false; // 서브페이지 사용여부
	private String strMainName = ""; // [S]상세 스키마 명
	private String strTableName = ""; // [S]테이블 명
	private String strReplaceSQL = "";

	/**
	 * Null until setPropParam is called. A copy holds the same Properties object.
	 */
	private java.util.Properties propParam = null;
	/**
	 * Each pointer key maps to one growing string of field↑value pairs joined by ↕. See the
	 * three-argument setMetaData.
	 */
	private java.util.Properties MetaData = new java.util.Properties();

	/**
	 * Created empty with each instance and refilled only by setDsMeta when a meta table for the
	 * program exists. The copy constructor gets it that way, not by copying the field.
	 */
	private AuthorityInfo authInfo = new AuthorityInfo();

	public AuthorityInfo getAuthorityInfo(){
		return authInfo;
	}

	private void setAuthInfo(String proid, BiSession bises)
	{
		// Delegates to AuthorityInfo with the given program ID and session.
		authInfo.setAuthorityInfo(proid, bises);
	}

	//default 생성자
	public MetaInfo(){
	}

	//copy 생성자
	public MetaInfo(MetaInfo param){
		// Copies each setting by plain assignment, so the DataSet, DataTable, session, propParam
		// and MetaData are shared with the source. strTableName is not carried over: the
		// one-argument setStrMainName leaves it empty.
		this.setChkDataBind(param.isChkDataBind());
		this.setPrevNextView(param.isPrevNextView());
		this.setChkPaging(param.isChkPaging());
		this.setChkUseMeta(param.isChkUseMeta());
		this.setClientUrl(param.getClientUrl());
		this.setDtMetaConfig(param.getDtMetaConfig());
		this.setICntColumn(param.getICntColumn());
		this.setIntCurrentBlock(param.getIntCurrentBlock());
		this.setIntCurrentPage(param.getIntCurrentPage());
		this.setIntPageSize(param.getIntPageSize());
		this.setIntPrefix(param.getIntPrefix());
		this.setPostBack(param.isPostBack());
		this.setSession(param.getSession());
		this.setStrEtc(param.getStrEtc());
		this.setStrEtcWhere(param.getStrEtcWhere());
		this.setStrGroupName(param.getStrGroupName());
		this.setStrLog(param.getStrLog());
		this.setStrLogin(param.getStrLogin());
		this.setStrOrderBy(param.getStrOrderBy());
		this.setStrPageWhere(param.getStrPageWhere());
		this.setStrProID(param.getStrProID());
		// A source without a parent becomes the copy's parent. A source with ProID "P1" and a null
		// parent gives a copy whose strParentProID is "P1".
		if(param.getStrParentProID()==null){
			this.setStrParentProID(param.getStrProID());
		}else{
			this.setStrParentProID(param.getStrParentProID());
		}
		this.setStrParentProType(param.getStrParentProType());
		this.setStrWhere(param.getStrWhere());
		this.setStrmField(param.getStrmField());
			this.setStrmTable(param.getStrmTable());
			this.setStrmType(param.getStrmType());
			this.setStrmValue(param.getStrmValue());
			this.setStrmWhere(param.getStrmWhere());
			this.setKeyCode(param.getKeyCode());
			this.setChkSubPage(param.isSubPage());
			this.setStrMainName(param.getStrMainName());
			this.setPropParam(param.getPropParam());
			// Must run after setSession, setStrProID and setStrParentProID above, because
			// setDsMeta reads them to pick the meta table and rebuild authInfo. Calling it earlier
			// would rebuild with null values.
			this.setDsMeta(param.getDsMeta());
			// Assigns the source's Properties object itself, so later setMetaData(pointer, field,
			// data) calls on either instance show in both.
			this.setMetaData(param.getMetaData());
			this.setStrReplaceSQL(param.getStrReplaceSQL());
	}

  	public String getStrMainName() {
  		return strMainName;
  	}
  	
  	public String getStrTableName() {
  		return strTableName;
  	}

	public boolean isChkDataBind() {
		return this.chkDataBind;
	}

	public boolean isPrevNextView() {
		return this.blnPrevNextView;
	}

	public boolean isChkPaging() {
		return this.chkPaging;
	}

	public boolean isChkUseMeta() {
		return this.chkUseMeta;
	}

	public String getClientUrl() {
		return this.clientUrl;
	}

	public DataSet getDsMeta() {
		return this.dsMeta;
	}

	public DataTable getDtMetaConfig() {
		return this.dtMetaConfig;
	}

	public DataTable getDtMetaProID()
	{
		// Prefers the parent's meta table. With strProID "P2" and strParentProID "P1", it returns
		// dsMeta's "MProIDP1" if present, else "MProIDP2". A null parent makes the key
		// "MProIDnull". dsMeta must be set, or this throws NullPointerException.
		if (this.dsMeta.get("MProID" + strParentProID) == null)
		{
			return this.dsMeta.get("MProID" + strProID);
		}
		else
		{
			return this.dsMeta.get("MProID" + strParentProID);
		}
	}

	public int getICntColumn() {
		return this.iCntColumn;
	}

	public int getIntCurrentBlock() {
		return this.intCurrentBlock;
	}

	public int getIntCurrentPage() {
		return this.intCurrentPage;
	}

	public int getIntPageSize() {
		return this.intPageSize;
	}

	public int getIntPrefix() {
		return this.intPrefix;
	}

	public boolean isPostBack() {
		return this.isPostBack;
	}

	public BiSession getSession() {
		return this.session;
	}

	public String getStrEtc() {
		return this.strEtc;
	}

	public String getStrEtcWhere() {
		return this.strEtcWhere;
	}

	public String getStrGroupName() {
		return this.strGroupName;
	}

	public String getStrLog() {
		return this.strLog;
	}

	public String getStrLogin() {
		return this.strLogin;
	}

	public String getStrOrderBy() {
		return this.strOrderBy;
	}

	public String getStrPageWhere() {
		return this.strPageWhere;
	}

	public String getStrProID() {
		return this.strProID;
	}

	public String getStrParentProID() {
		return this.strParentProID;
	}

	public String getStrWhere() {
		return this.strWhere;
	}

	public boolean isSubPage() {
		return this.isSubPage;
	}

	public void setChkDataBind(boolean b) {
		this.chkDataBind = b;
	}

	public void setPrevNextView(boolean a) {
		this.blnPrevNextView = a;
	}

	public void setChkPaging(boolean b) {
		this.chkPaging = b;
	}

	public void setChkUseMeta(boolean b) {
		this.chkUseMeta = b;
	}

	public void setClientUrl(String string) {
		this.clientUrl = string;
	}

	// ProID 메타 정보가 있으면 권한 정보를 다시 셋팅함
	public void setDsMeta(DataSet set)
	{
		// The DataSet must not be null, since getDtMetaProID reads from it right away.
		this.dsMeta = set;

		// When neither the parent's nor the own meta table exists, authInfo keeps whatever it held
		// before.
		if (getDtMetaProID() != null)
		{
			this.setAuthInfo(this.getStrProID(), this.getSession());
		}
	}

	public void setDtMetaConfig(DataTable table) {
		this.dtMetaConfig = table;
	}

	public void setICntColumn(int i) {
		this.iCntColumn = i;
	}

	public void setIntCurrentBlock(int i) {
		this.intCurrentBlock = i;
	}

	public void setIntCurrentPage(int i) {
		this.intCurrentPage = i;
	}

	public void setIntPageSize(int i) {
		this.intPageSize = i;
	}

	public void setIntPrefix(int i) {
		this.intPrefix = i;
	}

	public void setPostBack(boolean b) {
		this.isPostBack = b;
	}

	public void setSession(BiSession session) {
		this.session = session;
	}

	public void setStrEtc(String string) {
		this.strEtc = string;
	}

	public void setStrEtcWhere(String string) {
		this.strEtcWhere = string;
	}

	public void setStrGroupName(String string) {
		this.strGroupName = string;
	}

	public void setStrLog(String string) {
		this.strLog = string;
	}

	public void setStrLogin(String string) {
		this.strLogin = string;
	}
	
	//테이블 명은 비움
	public void setStrMainName(String string) {
		this.strMainName = string;
		this.strTableName = "";
	}
	
	/**
	 * Sets both values. getStrTableName returns table until the one-argument form clears it again.
	 */
	public void setStrMainName(String string, String table) {
		this.strMainName = string;
		this.strTableName = table;
	}

	public void setStrOrderBy(String string) {
		this.strOrderBy = string;
	}

	public void setStrPageWhere(String string) {
		this.strPageWhere = string;
	}

	public void setStrProID(String string) {
		this.strProID = string;
	}

	public void setStrParentProID(String string) {
		this.strParentProID = string;
	}

	public void setStrWhere(String string) {
		this.strWhere = string;
	}

	public String getStrmField() {
		return strmField;
	}

	public String getStrmTable() {
		return strmTable;
	}

	public String getStrmType() {
		return strmType;
	}

	public String getStrmValue() {
		return strmValue;
	}

	public String getStrmWhere() {
		return strmWhere;
	}

	public void setStrmField(String string) {
		strmField = string;
	}

	public void setStrmTable(String string) {
		strmTable = string;
	}

	public void setStrmType(String string) {
		strmType = string;
	}

	public void setStrmValue(String string) {
		strmValue = string;
	}

	public void setStrmWhere(String string) {
		strmWhere = string;
	}

	public String getKeyCode() {
		return KeyCode;
	}

	public void setKeyCode(String string) {
		KeyCode = string;
	}

	public void setChkSubPage(boolean b) {
		isSubPage = b;
	}

	public String getStrParentProType() {
		return strParentProType;
	}

	public void setStrParentProType(String string) {
		strParentProType = string;
	}


	public java.util.Properties getPropParam() {
		return propParam;
	}

	public void setPropParam(Properties properties) {
		propParam = properties;
	}

	/**
	  * Function Name : getMetaData(String strPointer)
	  * Description : Meta Data를 반환함
	  * Parameters : 1. strPointer : Pointer
	  * Return Type : String
	  */
	public String getMetaData(String strPointer){
		// Returns null, not an empty string, for a pointer never set.
		return MetaData.getProperty(strPointer);
	}

	/**
	  * Function Name : setMetaData(String strPointer, String strMetaField, String strMetaData)
	  * Description : Meta Data를 셋팅함
	  * Parameters : 1. strPointer : Pointer
	  *			   2. strMetaField : Meta Field 이름
	  *			   3.	strMetaData : Meta Data 값
	  * Return Type : void
	  */
	public void setMetaData(String strPointer, String strMetaField, String strMetaData){
		// Appends rather than replaces. setMetaData("P","A","1") stores "A↑1", and a later
		// setMetaData("P","B","2") turns it into "A↑1↕B↑2". Parts containing ↑ or ↕ cannot be told
		// apart from the separators.
		String mData = MetaData.getProperty(strPointer);
		if(mData == null){
			MetaData.setProperty(strPointer, strMetaField+"↑"+strMetaData);
		}else{
			MetaData.setProperty(strPointer, mData+"↕"+strMetaField+"↑"+strMetaData);
		}
	}

	/**
	  * Function Name : getMetaData()
	  * Description : Meta Data를 반환함
	  * Parameters : 없음
	  * Return Type : Properties
	  */
	public Properties getMetaData(){
		// Returns the live Properties, so changes made through it change this instance.
		return MetaData;
	}

	/**
	 * Only the copy constructor calls this. It replaces the whole store with the given object
	 * rather than merging.
	 */
	private void setMetaData(Properties properties) {
		MetaData = properties;
	}

	public String getStrReplaceSQL() {
		return strReplaceSQL;
	}

	public void setStrReplaceSQL(String str) {
		strReplaceSQL = str;
	}
}
