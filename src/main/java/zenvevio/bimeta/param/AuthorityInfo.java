package zenvevio.bimeta.param;

import zenvevio.bimeta.db.DataSet;
import zenvevio.bimeta.db.DataTable;
import zenvevio.bimeta.db.clsQueryMgr;
import zenvevio.bimeta.db.clsQueryMgrforJDBC;
import zenvevio.bimeta.exception.biException;
import zenvevio.bimeta.util.Text;

/**
 * @brief 중요 권한 정보 클래스. <br>
 * 
 *        Authority permission value class for the Meta data Click Execution event.
 * 
 *        메타 데이터 클릭 이벤트 발행 시 권한 정보 유효성 체크 클래스.
 */
public class AuthorityInfo
{
	/**
	 * AuthMapData and AuthMapEdit are only stored and returned; no permission logic in this class
	 * reads them. The per-level flags are filled only by setAuthorityInfo, so it must run before
	 * the button and condition methods, which otherwise see defaults.
	 */
	private String[] AuthMapData;		///< Meta data authority data (메타 데이터 권한 지정 값)
	private String[] AuthMapEdit;		///< Meta data authority data (메타 데이터 권한 지정 값)
	
	/**
	 * Numerically highest level code seen on any row; it also selects the list condition and the
	 * level used by setListButtonAuthInfo.
	 */
	private String strListAuth = "0000";				///< Dataview authority info (데이터뷰 권한 정보)
	
	/**
	 * Each array holds 11 slots, one per level code as mapped by getLevel. Slot 10 belongs to
	 * "9999" and to any unrecognised code.
	 */
	private boolean[] blnSaveAuth = new boolean[11];	///< Metadata save authority info (메타 데이터 입력 권한 정보)
	private boolean[] blnModifyAuth = new boolean[11];	///< Metadata modify authority info (메타 데이터 보기,수정 권한 정보)
	private boolean[] blnDeleteAuth = new boolean[11];	///< Metadata delete authority info (메타 데이터 삭제 권한 정보)
	private boolean[] blnFunc1Auth = new boolean[11];	///< Metadata Reserve1 authority info (메타 데이터 Reserve1 권한 정보)
	private boolean[] blnFunc2Auth = new boolean[11];	///< Metadata Reserve2 authority info (메타 데이터 Reserve2 권한 정보)
	private boolean[] blnFunc3Auth = new boolean[11];	///< Metadata Reserve3 authority info (메타 데이터 Reserve3 권한 정보)
	private boolean[] blnFunc4Auth = new boolean[11];	///< Metadata Reserve4 authority info (메타 데이터 Reserve4 권한 정보)
	private boolean[] blnFunc5Auth = new boolean[11];	///< Metadata Reserve5 authority info (메타 데이터 Reserve5 권한 정보)
	/**
	 * True once setEdit granted any flag at that level. getInputAuth ignores field matches at
	 * levels where this is false.
	 */
	private boolean[] blnAuthSet = new boolean[11];		///< Metadata authority set flag (메타 데이터 권한 설정 여부)
	
	private boolean chkRegister = false;	///< Button authority info(Register) (등록버튼 권한 정보)
	private boolean chkUpdate = false;		///< Button authority info(Update) (수정버튼 권한 정보)
	private boolean chkDelete = false;		///< Button authority info(Delete) (삭제버튼 권한 정보)
	private boolean chkFunc1 = false;		///< Button authority info(예비 Function1) (예비 Function1 권한 정보)
	private boolean chkFunc2 = false;		///< Button authority info(예비 Function2) (예비 Function2 권한 정보)
	private boolean chkFunc3 = false;		///< Button authority info(예비 Function3) (예비 Function3 권한 정보)
	private boolean chkFunc4 = false;		///< Button authority info(예비 Function4) (예비 Function4 권한 정보)
	private boolean chkFunc5 = false;		///< Button authority info(예비 Function5) (예비 Function5 권한 정보)
	
	private boolean chkUserAuth = false;	///< metadata user authority setting info (메타데이터 권한 사용자 지정 값)
	
	private String strAuthCondition = "";	///< metadata user authority setting condition value (메타데이터 권한 사용자 지정 조건 값)

	/**
	 * @brief 메타 데이터 권한 정보 설정. <br>
	 * 				메타 데이터에 권한 정보를 지정한다.
	 * 
	 *       set meta data authority data.
	 * 
	 * @param String[] authMapData : meta data authority data array. <br>
	 *                : 메타 데이터 권한 값 배열 데이터.
	 */
	public void setAuthMapData( String[] authMapData ) {
		this.AuthMapData = authMapData;
	}

	/**
	 * @brief 메타 데이터 권한 정보 반환. <br>
	 * 			등급별 메타 데이터 권한을 반환한다.
	 * 
	 *       get AuthorityInfo data object.
	 * 
	 * @return String[] : AuthorityInfo data array. <br>
	 *         :metadata authority data
	 */
	public String[] getAuthMapData() {
		return AuthMapData;
	}

	/**
	 * @brief 메타 데이터 권한 정보 설정. <br>
	 * 			등급별 메타 데이터 권한을 설정한다.
	 * 
	 *       set meta data authority data.
	 * 
	 * @param String[] authMapEdit : meta data authority data array. <br>
	 *                : 메타 데이터 권한 값 배열 데이터.
	 */
	public void setAuthMapEdit( String[] authMapEdit ) {
		this.AuthMapEdit = authMapEdit;
	}

	/**
	 * @brief 메타 데이터 권한 정보 반환. <br>
	 * 			등급별 메타 데이터 권한을 반환한다.
	 * 
	 *       get meta data authority data object.
	 * 
	 * @return String[] : AuthorityInfo data array. <br>
	 *         :metadata authority data
	 */
	public String[] getAuthMapEdit() {
		return AuthMapEdit;
	}

	/**
	 * @brief MetaAuthorityInfo 생성자.
	 * 
	 *        MetaAuthorityInfo constructor.
	 */
	public AuthorityInfo() {
		
		// Java already fills new boolean arrays with false. This loop covers slots 0 to 9 only and
		// changes no value.
		for (int i = 0; i < 10; i++) {
			blnSaveAuth[i] = false;
			blnModifyAuth[i] = false;
			blnDeleteAuth[i] = false;
			blnFunc1Auth[i] = false;
			blnFunc2Auth[i] = false;
			blnFunc3Auth[i] = false;
			blnFunc4Auth[i] = false;
			blnFunc5Auth[i] = false;
		}
	}

	/**
	 * @brief 목록 권한 저장. <br>
	 * 			목록 권한을 설정한다.
	 * 
	 *       add list authority info.
	 * 
	 * @param String strData : authority info. <br>
	 *                : 권한 정보.
	 */
	private void setListAuth(String strData) {
		this.strListAuth = strData;
	}

	/**
	 * @brief 목록 권한 체크 반환. <br>
	 * 			목록 권한을 반환한다.
	 * 
	 *       get list authority info.
	 * 
	 * @return String : list authority info. <br>
	 *     : 목록 권한 정보.
	 */
	public String getListAuth() {
		return this.strListAuth;
	}

	/**
	 * @brief 입력 권한 체크 반환. <br>
	 * 			입력 권한 반환한다.
	 * 
	 *       get input authority info.
	 * 
	 * @return String : list authority info. <br>
	 *     : 입력 권한 정보.
	 */
	public String getInputAuth(String[] auth, String[] data,  String strType) {
		// The result is a level code, not a flag; callers pass it back to the matching getXxxAuth
		// to get the answer. "9999" is returned at once when that slot grants the requested type,
		// since that grant needs no field match. An unknown strType skips both checks and yields
		// the lowest matching level. Both arrays need at least 10 entries, and every auth entry
		// must be non-null; null data entries simply never match.
		String rtnVal = "9999";
		
		int i;
		
		boolean chkAllAuth = false;
		
		if (strType.equals("U")) {
			if(getModifyAuth(rtnVal)) {
				chkAllAuth = true;
			}
		} else if (strType.equals("D")) {
			if(getDeleteAuth(rtnVal)) {
				chkAllAuth = true;
			}
		} else if (strType.equals("F1")) {
			if(getFunc1Auth(rtnVal)) {
				chkAllAuth = true;
			}
		} else if (strType.equals("F2")) {
			if(getFunc2Auth(rtnVal)) {
				chkAllAuth = true;
			}
		} else if (strType.equals("F3")) {
			if(getFunc3Auth(rtnVal)) {
				chkAllAuth = true;
			}
		} else if (strType.equals("F4")) {
			if(getFunc4Auth(rtnVal)) {
				chkAllAuth = true;
			}
		} else if (strType.equals("F5")) {
			if(getFunc5Auth(rtnVal)) {
				chkAllAuth = true;
			}
		}
		
		if (chkAllAuth) {
			return rtnVal;
		} else { 
			// Scan levels from 9000 down to 0000. A level counts only if the session value at that
			// index equals the record value and that level had some flag granted. Each match
			// overwrites rtnVal, and the scan stops at the first match that grants the requested
			// type. With no granting match, rtnVal ends as the lowest matching level; with no
			// match at all it stays "9999". Example: levels 5 and 2 match, 5 lacks modify and 2
			// has it, so rtnVal goes "5000", then "2000", and the loop stops.
			for (i = 9; i >= 0; i--) {
				if (auth[i].equals(data[i]) && blnAuthSet[i]){
					switch(i) {
					case 0 : 
						rtnVal = "0000";
						break;
					case 1 :
						rtnVal = "1000";
						break;
					case 2 :
						rtnVal = "2000";
						break;
					case 3 :
						rtnVal = "3000";
						break;
					case 4 :
						rtnVal = "4000";
						break;
					case 5 :
						rtnVal = "5000";
						break;
					case 6 :
						rtnVal = "6000";
						break;
					case 7 :
						rtnVal = "7000";
						break;
					case 8 :
						rtnVal = "8000";
						break;
					case 9 :
						rtnVal = "9000";
						break;
					}

					// Stop at the highest matching level that grants the permission (권한이 있는 최상위 일치 등급에서 중단)
					if (strType.equals("U")) {
						if(getModifyAuth(rtnVal)) 
							break;
					} else if (strType.equals("D")) {
						if(getDeleteAuth(rtnVal))
							break;
					} else if (strType.equals("F1")) {
						if(getFunc1Auth(rtnVal))
							break;
					} else if (strType.equals("F2")) {
						if(getFunc2Auth(rtnVal))
							break;
					} else if (strType.equals("F3")) {
						if(getFunc3Auth(rtnVal)) 
							break;
					} else if (strType.equals("F4")) {
						if(getFunc4Auth(rtnVal)) 
							break;
					} else if (strType.equals("F5")) {
						if(getFunc5Auth(rtnVal)) 
							break;
					}
				}
			}
			return rtnVal;
		}
	}
	
	/**
	 * @brief 메타 데이터 입력 권한 설정. <br>
	 * 				메타 데이터 입력 권한을 설정한다.
	 * 
	 *       set meta data save authority info.
	 * 
	 * @param strLevel  authority level code. <br>
	 *                 : 권한 등급 코드.
	 * @param blnAuth   save authority flag. <br>
	 *                 : 입력 권한 여부.
	 */
	private void setSaveAuth(String strLevel, boolean blnAuth) {
		int intLevel = getLevel(strLevel);
		
		blnAuthSet[intLevel] = true;
		blnSaveAuth[intLevel] = blnAuth; 
	}

	/**
	 * @brief 메타 데이터 입력 권한 체크. <br>
	 * 				어느 등급이든 입력 권한이 있는지 체크한다.
	 * 
	 *       check meta data save authority info.
	 * 
	 * @return boolean  save authority flag. <br>
	 *                 : 입력 권한 정보.
	 */
	public boolean getSaveAuth() {
		// Includes slot 10, so a save grant at "9999" or an unknown code counts.
		boolean rtnVal = false;
		
		for (int i = 0; i < 11; i++) {
			if (blnSaveAuth[i]) {
				rtnVal = true;
			}
		}
		return rtnVal;
	}

	/**
	 * @brief 메타 데이터 수정 권한 설정. <br>
	 * 				메타 데이터 수정 권한을 설정한다.
	 * 
	 *       set meta data modify authority info.
	 * 
	 * @param strLevel  authority level code. <br>
	 *                 : 권한 등급 코드.
	 * @param blnAuth   modify authority flag. <br>
	 *                 : 수정 권한 여부.
	 */
	private void setModifyAuth(String strLevel, boolean blnAuth) {
		int intLevel = getLevel(strLevel);
		
		blnAuthSet[intLevel] = true;
		blnModifyAuth[intLevel] = blnAuth; 
	}
		
	/**
	 * @brief 메타 데이터 수정 권한 체크. <br>
	 * 				메타 데이터 수정 권한을 체크한다.
	 * 
	 *       check meta data modify authority info.
	 * 
	 * @return boolean modify authority info.<br>
	 *         : 수정 권한 정보.
	 */
	public boolean getModifyAuth(String strLevel) {
		
		 int intLevel = getLevel(strLevel);
		 
		 return blnModifyAuth[intLevel];
	}
	
	/**
	 * @brief 메타 데이터 삭제 권한 설정. <br>
	 * 				메타 데이터 삭제 권한을 설정한다.
	 * 
	 *       set meta data delete authority info.
	 * 
	 * @param strLevel  authority level code. <br>
	 *                 : 권한 등급 코드.
	 * @param blnAuth   delete authority flag. <br>
	 *                 : 삭제 권한 여부.
	 */
	private void setDeleteAuth(String strLevel, boolean blnAuth) {
		int intLevel = getLevel(strLevel);
		
		blnAuthSet[intLevel] = true;
		blnDeleteAuth[intLevel] = blnAuth; 
	}
		
	/**
	 * @brief 메타 데이터 삭제 권한 체크. <br>
	 * 				메타 데이터 삭제 권한을 체크한다.
	 * 
	 *       check meta data delete authority info.
	 * 
	 * @return boolean delete authority info.<br>
	 *         : 삭제 권한 정보.
	 */
	public boolean getDeleteAuth(String strLevel) {
		
		 int intLevel = getLevel(strLevel);
		 
		 return blnDeleteAuth[intLevel];
	}

	/**
	 * @brief 메타 데이터 Reserve1 권한 설정. <br>
	 * 	Reserve1 권한을 설정한다.
	 * 
	 *       set meta data Reserve1 authority info.
	 * 
	 * @param strLevel  authority level code. <br>
	 *                 : 권한 등급 코드.
	 * @param blnAuth   Reserve1 authority flag. <br>
	 *                 : Reserve1 권한 여부.
	 */
	private void setFunc1Auth(String strLevel, boolean blnAuth) {
		int intLevel = getLevel(strLevel);
		
		blnAuthSet[intLevel] = true;
		blnFunc1Auth[intLevel] = blnAuth; 
	}
		
	/**
	 * @brief 메타 데이터 Reserve1 권한 체크. <br>
	 * 	Reserve1 권한을 체크한다.
	 * 
	 *       check meta data Reserve1 authority info.
	 * 
	 * @return boolean Reserve1 authority info.<br>
	 *         : Reserve1 권한 정보.
	 */
	public boolean getFunc1Auth(String strLevel) {
		
		 int intLevel = getLevel(strLevel);
		 
		 return blnFunc1Auth[intLevel];
	}
	
	/**
	 * @brief 메타 데이터 Reserve2 권한 설정. <br>
	 * 	Reserve2 권한을 설정한다.
	 * 
	 *       set meta data Reserve2 authority info.
	 * 
	 * @param strLevel  authority level code. <br>
	 *                 : 권한 등급 코드.
	 * @param blnAuth   Reserve2 authority flag. <br>
	 *                 : Reserve2 권한 여부.
	 */
	private void setFunc2Auth(String strLevel, boolean blnAuth) {
		int intLevel = getLevel(strLevel);
		
		blnAuthSet[intLevel] = true;
		blnFunc2Auth[intLevel] = blnAuth; 
	}
		
	/**
	 * @brief 메타 데이터 Reserve2 권한 체크. <br>
	 * 	Reserve2 권한을 체크한다.
	 * 
	 *       check meta data Reserve2 authority info.
	 * 
	 * @return boolean Reserve2 authority info.<br>
	 *         : Reserve2 권한 정보.
	 */
	public boolean getFunc2Auth(String strLevel) {
		
		 int intLevel = getLevel(strLevel);
		 
		 return blnFunc2Auth[intLevel];
	}
	
	/**
	 * @brief 메타 데이터 Reserve3 권한 설정. <br>
	 * 	Reserve3 권한을 설정한다.
	 * 
	 *       set meta data Reserve3 authority info.
	 * 
	 * @param strLevel  authority level code. <br>
	 *                 : 권한 등급 코드.
	 * @param blnAuth   Reserve3 authority flag. <br>
	 *                 : Reserve3 권한 여부.
	 */
	private void setFunc3Auth(String strLevel, boolean blnAuth) {
		int intLevel = getLevel(strLevel);
		
		blnAuthSet[intLevel] = true;
		blnFunc3Auth[intLevel] = blnAuth; 
	}
		
	/**
	 * @brief 메타 데이터 Reserve3 권한 체크. <br>
	 * 	Reserve3 권한을 체크한다.
	 * 
	 *       check meta data Reserve3 authority info.
	 * 
	 * @return boolean Reserve3 authority info.<br>
	 *         : Reserve3 권한 정보.
	 */
	public boolean getFunc3Auth(String strLevel) {
		
		 int intLevel = getLevel(strLevel);
		 
		 return blnFunc3Auth[intLevel];
	}
	
	/**
	 * @brief 메타 데이터 Reserve4 권한 설정. <br>
	 * 	Reserve4 권한을 설정한다.
	 * 
	 *       set meta data Reserve4 authority info.
	 * 
	 * @param strLevel  authority level code. <br>
	 *                 : 권한 등급 코드.
	 * @param blnAuth   Reserve4 authority flag. <br>
	 *                 : Reserve4 권한 여부.
	 */
	private void setFunc4Auth(String strLevel, boolean blnAuth) {
		int intLevel = getLevel(strLevel);
		
		blnAuthSet[intLevel] = true;
		blnFunc4Auth[intLevel] = blnAuth; 
	}
		
	/**
	 * @brief 메타 데이터 Reserve4 권한 체크. <br>
	 * 	Reserve4 권한을 체크한다.
	 * 
	 *       check meta data Reserve4 authority info.
	 * 
	 * @return boolean Reserve4 authority info.<br>
	 *         : Reserve4 권한 정보.
	 */
	public boolean getFunc4Auth(String strLevel) {
		
		 int intLevel = getLevel(strLevel);
		 
		 return blnFunc4Auth[intLevel];
	}
	
	/**
	 * @brief 메타 데이터 Reserve5 권한 설정. <br>
	 * 	Reserve5 권한을 설정한다.
	 * 
	 *       set meta data Reserve5 authority info.
	 * 
	 * @param strLevel  authority level code. <br>
	 *                 : 권한 등급 코드.
	 * @param blnAuth   Reserve5 authority flag. <br>
	 *                 : Reserve5 권한 여부.
	 */
	private void setFunc5Auth(String strLevel, boolean blnAuth) {
		int intLevel = getLevel(strLevel);
		
		blnAuthSet[intLevel] = true;
		blnFunc5Auth[intLevel] = blnAuth; 
	}
		
	/**
	 * @brief 메타 데이터 Reserve5 권한 체크. <br>
	 * 	Reserve5 권한을 체크한다.
	 * 
	 *       check meta data Reserve5 authority info.
	 * 
	 * @return boolean Reserve5 authority info.<br>
	 *         : Reserve5 권한 정보.
	 */
	public boolean getFunc5Auth(String strLevel) {
		
		 int intLevel = getLevel(strLevel);
		 
		 return blnFunc5Auth[intLevel];
	}
	
	/**
	 * @brief 입력 권한 체크. <br>
	 * 				입력 권한을 체크한다.
	 * 
	 *       get meta data save authority info.
	 * 
	 * @return boolean save authority info.<br>
	 *         : 입력 권한 정보.
	 */
	public boolean getRegister() {
		
		return chkRegister;
	}

	/**
	 * @brief 수정 권한 체크. <br>
	 * 				수정 권한을 체크한다.
	 * 
	 *       get meta data modify authority info.
	 * 
	 * @return boolean modify authority info.<br>
	 *         : 수정 권한 정보.
	 */
	public boolean getUpdate() {
		
		return chkUpdate;
	}

	/**
	 * @brief 삭제 권한 체크. <br>
	 * 				삭제 권한을 체크한다.
	 * 
	 *       get meta data delete authority info.
	 * 
	 * @return boolean delete authority info.<br>
	 *         : 삭제 권한 정보.
	 */
	public boolean getDelete() {
		
		return chkDelete;
	}
	
	/**
	 * @brief 예비 Function1 권한 체크. <br>
	 * 예비 Function1 권한을 체크한다.
	 * 
	 *  get meta data Reserve1 authority info.
	 * 
	 * @return boolean Reserve1 authority info.<br>
	 *         : Reserve1 권한 정보.
	 */
	public boolean getFunc1() {
		
		return chkFunc1;
	}
	
	/**
	 * @brief 예비 Function2 권한 체크. <br>
	 * 예비 Function2 권한을 체크한다.
	 * 
	 *  get meta data Reserve2 authority info.
	 * 
	 * @return boolean Reserve2 authority info.<br>
	 *         : Reserve2 권한 정보.
	 */
	public boolean getFunc2() {
		
		return chkFunc2;
	}

	
	/**
	 * @brief 예비 Function3 권한 체크. <br>
	 * 예비 Function3 권한을 체크한다.
	 * 
	 *  get meta data Reserve3 authority info.
	 * 
	 * @return boolean Reserve3 authority info.<br>
	 *         : Reserve3 권한 정보.
	 */
	public boolean getFunc3() {
		
		return chkFunc3;
	}
	
	
	/**
	 * @brief 예비 Function4 권한 체크. <br>
	 * 예비 Function4 권한을 체크한다.
	 * 
	 *  get meta data Reserve4 authority info.
	 * 
	 * @return boolean Reserve4 authority info.<br>
	 *         : Reserve4 권한 정보.
	 */
	public boolean getFunc4() {
		
		return chkFunc4;
	}

	
	/**
	 * @brief 예비 Function5 권한 체크. <br>
	 * 예비 Function5 권한을 체크한다.
	 * 
	 *  get meta data Reserve5 authority info.
	 * 
	 * @return boolean Reserve5 authority info.<br>
	 *         : Reserve5 권한 정보.
	 */
	public boolean getFunc5() {
		
		return chkFunc5;
	}

	
	/**
	 * @brief 메타 데이터 사용자 권한 유효성 체크. <br>
	 * 						사용자 권한 유효성을 체크한다.
	 * 
	 * check meta data user authority info.
	 * 
	 * @param strUserAuthYN user authority info. <br>
	 *                      :사용자 권한 정보.
	 */
	private void setUserAuth(String strUserAuthYN) {
		// Only an exact "Y" turns user authority on; a null argument throws NullPointerException.
		if (strUserAuthYN.equals("Y")) {
			chkUserAuth = true;
		} else {
			chkUserAuth = false;
		}
	}

	/**
	 * @brief 사용자 권한 유무 반환. <br>
	 * 				사용자 권한 유무를 반환한다.
	 * 
	 *       get authority mode flag.
	 * 
	 * @return boolean authority mode flag.<br>
	 *         : 권한 유효성 체크 결과.
	 */
	public boolean getUserAuth() {
		
		return chkUserAuth;
	}

	/**
	 * @brief 권한 조건 저장. <br>
	 * 				권한 조건을 저장한다.
	 * 
	 *       add authority qurey condition.
	 * 
	 * @param strCondition query condition data. <br>
	 *                     : 쿼리 조건 정보.
	 */
	private void setAuthCondition(String strCondition) {
		this.strAuthCondition = strCondition;
	}

	/**
	 * @brief 권한 조건 검색. <br>
	 * 		권한 조건을 검색한다.
	 * 
	 *       get authority qurey condition.
	 * 
	 * @return String authority query condition. <br>
	 *         : 권한 쿼리 조건.
	 */
	public String getAuthCondition() {
		return this.strAuthCondition;
	}
	
	/**
	 * @brief 권한 설정. <br>
	 * 			 등급별 권한을 설정한다.
	 * 
	 *       set authority flags for a level.
	 * 
	 * @param strData   authority level code. <br>
	 *                 : 권한 등급 코드.
	 * @param strEdit   edit option string. <br>
	 *                 : 수정여부 옵션 스트링.
	 * @param strEdit2  edit option string2. <br>
	 *                 : 수정여부 옵션 스트링2.
	 */
	private void setEdit(String strData, String strEdit, String strEdit2) {
		
		// Input Button Authority Setting (입력 Button 권한 설정)
		if (strEdit.substring(0, 1).equals("1")) {
			// strEdit is read as three position flags (save, modify, delete) and strEdit2 as five
			// (Reserve1 to Reserve5). Only "1" grants, and flags are only ever raised, so several
			// rows for one level combine as OR. Shorter strings throw
			// StringIndexOutOfBoundsException partway through.
			setSaveAuth(strData, true);
		}
		// Edit Button Authority Setting (수정 Button 권한 설정)
		if (strEdit.substring(1, 2).equals("1")) {
			setModifyAuth(strData, true);
		}
		// Delete Button Authority Setting (삭제 Button 권한 설정)
		if (strEdit.substring(2, 3).equals("1")) {
			setDeleteAuth(strData, true);
		}
		
		// Reserve1 Button Authority Setting (예비 Reserve1 권한 설정)
		if (strEdit2.substring(0, 1).equals("1")) {
			setFunc1Auth(strData, true);
		}
		// Reserve2 Button Authority Setting (예비 Reserve2 권한 설정)
		if (strEdit2.substring(1, 2).equals("1")) {
			setFunc2Auth(strData, true);
		}
		// Reserve3 Button Authority Setting (예비 Reserve3 권한 설정)
		if (strEdit2.substring(2, 3).equals("1")) {
			setFunc3Auth(strData, true);
		}
		// Reserve4 Button Authority Setting (예비 Reserve4 권한 설정)
		if (strEdit2.substring(3, 4).equals("1")) {
			setFunc4Auth(strData, true);
		}
		// Reserve5 Button Authority Setting (예비 Reserve5 권한 설정)
		if (strEdit2.substring(4, 5).equals("1")){
			setFunc5Auth(strData, true);
		}
		
		// The list level tracks the numerically largest level code seen across rows, whether or
		// not that row granted any button. Example: rows "1000" and "3000" leave "3000". It starts
		// at "0000", so no row lowers it. A code that is not an integer throws
		// NumberFormatException after that row's flags are already set.
		if (Integer.parseInt(strData) > Integer.parseInt(strListAuth)) {
			setListAuth(strData);
		}
	}

	/**
	 * @brief 권한 정보 설정. <br>
	 * 		 권한 정보를 설정한다.
	 * 
	 *       check authority level.
	 * 
	 * @param MProID        MDB data code(3th data). <br>
	 *                      : 권한 정보일련번호.
	 * @param bises   session object. <br>
	 *                      : 세션 객체( 로그인정보 등).
	 */
	public void setAuthorityInfo(String MProID, BiSession bises) {

		String strCurListAuth;
				
		int intRowCnt;

		String strAuthMapData[];
		
		String strAuthMapEdit[];
		
		String strAuthMapEdit2[];

		try {
			clsQueryMgr qm = new clsQueryMgrforJDBC();
			
			StringBuffer strQuery = new StringBuffer();
			
			//쿼리 작성 부분
			strQuery.append("SELECT  ");
			strQuery.append("   MAUTHPROCODE, MPROID, AUTHMAPTYPE,  ");
			strQuery.append("   AUTHMAPCODE, AUTHMAPDATA, AUTHMAPEDIT, AUTHMAPEDIT2, ");
			strQuery.append("   USERAUTHYN ");
			strQuery.append("FROM  METAAUTHPRO ");
			// Quotes in the id are doubled so it stays inside the SQL literal.
			strQuery.append("WHERE MPROID = '" + (MProID == null ? null : MProID.replace("'", "''")) + "' ");
			
			String strPartWhere = "";
			String strTitleWhere = "";
			String strDutyWhere = "";
			String strUnionWhere = "";
			
			// 로그인 한 사용자 부서
			strPartWhere = setString(bises.getSessionCode("$[LOGINAUTHPART]", 1));	
			
			if(! (bises.getString("$[ADDAUTHPART]").equals("") )){
				// Extra codes from the ADD key are appended to the same IN list, after a comma when it has codes.
				strPartWhere = (strPartWhere.equals("") ? "" : strPartWhere + ",") + setString(bises.getString("$[ADDAUTHPART]"));
			}
			
			// 로그인 한 사용자 타이틀
			strTitleWhere = setString(bises.getString("$[LOGINAUTHTITLE]"));	
			
			if(! (bises.getString("$[ADDAUTHTITLE]").equals("") )){
				strTitleWhere = (strTitleWhere.equals("") ? "" : strTitleWhere + ",") + setString(bises.getString("$[ADDAUTHTITLE]"));
			}
			
			// 로그인 한 사용자 역할
			strDutyWhere = setString(bises.getSessionCode("$[LOGINDUTY]", 1));	
			
			if(! (bises.getString("$[ADDAUTHDUTY]").equals("") )){
				strDutyWhere = (strDutyWhere.equals("") ? "" : strDutyWhere + ",") + setString(bises.getString("$[ADDAUTHDUTY]"));
			}
			
			// 로그인 한 사용자 노조
			strUnionWhere = setString(bises.getSessionCode("$[LOGINAUTHUNION]", 1));	
			
			if(! (bises.getString("$[ADDAUTHUNION]").equals("") )){
				strUnionWhere = (strUnionWhere.equals("") ? "" : strUnionWhere + ",") + setString(bises.getString("$[ADDAUTHUNION]"));
			}
			
			// The bracketed group opens when a part, title, duty or union list exists. The first
			// clause present is written bare and later ones are joined with OR. With no list at
			// all, no row applies.
			if (!strPartWhere.equals("") || !strTitleWhere.equals("") || !strDutyWhere.equals("") || !strUnionWhere.equals("")) {
				strQuery.append("AND (");
				
				if (! strPartWhere.equals("")) {
					strQuery.append(
								"("+
								"AUTHMAPTYPE = 'P' AND " + 
								"AUTHMAPCODE IN (" + strPartWhere + ")" + 
								") ");
				}
				if (! strTitleWhere.equals("")) {
					if (strPartWhere.equals("")) {
						strQuery.append(" (" + 
								"AUTHMAPTYPE = 'T' AND " + 
								"AUTHMAPCODE IN (" + strTitleWhere + ")"  + 
								") ");
					} else {
						strQuery.append(" OR (" + 
								"AUTHMAPTYPE = 'T' AND " + 
								"AUTHMAPCODE IN (" + strTitleWhere + ")" + 
								") ");
					}
				}
				if (! strDutyWhere.equals("")) {
					if (strPartWhere.equals("") && strTitleWhere.equals("")){
						strQuery.append(" (" + 
								"AUTHMAPTYPE = 'D' AND "	+  
								"AUTHMAPCODE IN (" + strDutyWhere + "))  " ); 
					} else {
						strQuery.append(" OR (" + 
								"AUTHMAPTYPE = 'D' AND "	+  
								"AUTHMAPCODE IN (" + strDutyWhere + "))  ");
					}
				}
				
				if (! strUnionWhere.equals("")) {
					if (strPartWhere.equals("") && strTitleWhere.equals("") && strDutyWhere.equals("")) {
						strQuery.append(" (" + 
								"AUTHMAPTYPE = 'U' AND "	+  
								"AUTHMAPCODE IN (" + strUnionWhere + "))  " ); 
					} else {
						strQuery.append(" OR (" + 
								"AUTHMAPTYPE = 'U' AND "	+  
								"AUTHMAPCODE IN (" + strUnionWhere + "))  ");
					}
				}
				
				
				strQuery.append(") ");
			} else {
				strQuery.append("AND 1 = 0 ");
			}
			
			// Only rows with status 'A' are read.
			strQuery.append("AND STATUS = 'A' ");
			
			// 쿼리 실행
			DataSet ds = qm.ExecSQLDS(strQuery.toString());

			// 쿼리 결과 확인
			DataTable dt = ds.get(0);

			intRowCnt = dt.getRowCount();
			strAuthMapData = new String[intRowCnt];
			strAuthMapEdit = new String[intRowCnt];
			strAuthMapEdit2 = new String[intRowCnt];

			// 사용자 지정 권한 여부 추출
			this.setUserAuth(dt.getData(0, "UserAuthYN"));
			
			// The user-authority flag comes from the first row only. When it is "Y", no rows are
			// read and no condition is built, so every permission stays false, the list level
			// stays "0000" and the condition stays empty.
			if (!getUserAuth()) {
				//권한 처리 부분
				for (int i = 0; i < intRowCnt; i++) {
					strAuthMapData[i] = dt.getData(i, "AuthMapData"); // 테이블 컬럼 이름으로 지정함
					strAuthMapEdit[i] = dt.getData(i, "AuthMapEdit");
					strAuthMapEdit2[i] = dt.getData(i, "AuthMapEdit2");
					
					this.setEdit(strAuthMapData[i], strAuthMapEdit[i], strAuthMapEdit2[i]);
				}
				
				// 최상위 데이터뷰 등급 검출
				strCurListAuth = getListAuth();

				// The stored condition keeps a placeholder such as AUTH[PERSON] for the record
				// field, which getAuthCondition(String[], String[]) fills in later. Only the
				// session value is quoted here, with its quotes doubled. "9999" leaves the
				// condition empty, so no row filter applies.
				if (strCurListAuth.equals("0000")) {
					this.setAuthCondition(" AUTH[PERSON] = '" + escapeQuotes(bises.getSessionCode("$[LOGINID]", 1)) + "'");
				} else if (strCurListAuth.equals("1000")) {
					this.setAuthCondition(" AUTH[PART] = '" + escapeQuotes(bises.getSessionCode("$[LOGINPART]", 1)) + "'");
				} else if (strCurListAuth.equals("2000")) {
					this.setAuthCondition(" AUTH[TEAM] = '" + escapeQuotes(bises.getSessionCode("$[LOGINTEAM]", 1)) + "'");
				} else if (strCurListAuth.equals("3000")) {
					this.setAuthCondition(" AUTH[DEPARTMENT] = '" + escapeQuotes(bises.getSessionCode("$[LOGINDEPARTMENT]", 1)) + "'");
				} else if (strCurListAuth.equals("4000")) {
					this.setAuthCondition(" AUTH[ROLE1] = '" + escapeQuotes(bises.getSessionCode("$[ROLE1]", 1)) + "'");
				} else if (strCurListAuth.equals("5000")) {
					this.setAuthCondition(" AUTH[ROLE2] = '" + escapeQuotes(bises.getSessionCode("$[ROLE2]", 1)) + "'");
				} else if (strCurListAuth.equals("6000")) {
					this.setAuthCondition(" AUTH[ROLE3] = '" + escapeQuotes(bises.getSessionCode("$[ROLE3]", 1)) + "'");

				} else if (strCurListAuth.equals("7000")) {
					this.setAuthCondition(" AUTH[ROLE4] = '" + escapeQuotes(bises.getSessionCode("$[ROLE4]", 1)) + "'");
				} else if (strCurListAuth.equals("8000")) {
					this.setAuthCondition(" AUTH[ROLE5] = '" + escapeQuotes(bises.getSessionCode("$[ROLE5]", 1)) + "'");
				} else if (strCurListAuth.equals("9000")) {
					this.setAuthCondition(" AUTH[ROLE6] = '" + escapeQuotes(bises.getSessionCode("$[ROLE6]", 1)) + "'");
				} else if (strCurListAuth.equals("9999")) {
					this.setAuthCondition("");
				}
			}
		}

		catch (Exception ex) {
			// Any failure is printed and swallowed. Flags and the list level already set by
			// earlier rows remain, and the condition lets no record through.
			System.out.println(ex);
			this.setAuthCondition(" 1 = 0");
		}
	}

	/**
	 * @brief 권한 쿼리 조건식 생성. <br>
	 * 			권한 쿼리 조건식을 생성한다.
	 * 
	 *       get authority query condition.
	 * 
	 * @param strRuledQuery    rule query condition array. <br>
	 *                        : html 태그 조건 분석부.
	 * @param strUserQuery     user query condition array.<br>
	 *                        : 사용자 권한 조건 분석 결과.
	 * @return String authority condition string.<br>
	 *         : 권한 체크 결과.
	 * @exception biException
	 */
	public String getAuthCondition(String[] strRuledQuery, String[] strUserQuery) 
			throws biException {
		
		String METHOD_NAME = this.toString() + " : getAuthCondition";
		
		// Starts from the condition built by setAuthorityInfo. A non-null strUserQuery entry at
		// the list level replaces it whole; otherwise the level placeholder is replaced by the
		// field name in strRuledQuery at the same index. Both arrays need entries up to index 9.
		String strCondition = this.strAuthCondition;
		
		try {
			String strCurListAuth = getListAuth();
			
			// chkRegister is updated before any check, so it keeps its new value even when this
			// method throws.
			this.chkRegister = this.getSaveAuth();
			
			if (strCurListAuth.equals("0000")) {
				if (strUserQuery[0] == null) {
					strCondition = Text.replace(strCondition,
							"AUTH[PERSON]", strRuledQuery[0]);
				} else {
					strCondition = strUserQuery[0];
				}

				// The empty-field check runs after the replacement, so an empty field name still
				// throws and the built condition is discarded.
				if (strRuledQuery[0].equals("")) {
					throw new Exception("권한 설정을 위한 담당자 필드 정보가 없습니다. [MetaConfig]를 확인하세요.");
				}
			} else if (strCurListAuth.equals("1000")) {
				if (strUserQuery[1] == null) {
					strCondition = Text.replace(strCondition,
							"AUTH[PART]", strRuledQuery[1]);
				} else {
					strCondition = strUserQuery[1];
				}

				if (strRuledQuery[1].equals("")) {
					throw new Exception("권한 설정을 위한 부서 필드 정보가 없습니다. [MetaConfig]를 확인하세요.");
				}
			} else if (strCurListAuth.equals("2000")) {
				if (strUserQuery[2] == null) {
					strCondition = Text.replace(strCondition,
							"AUTH[TEAM]", strRuledQuery[2]);
				} else {
					strCondition = strUserQuery[2];
				}

				if (strRuledQuery[2].equals("")) {
					throw new Exception("권한 설정을 위한 팀 필드 정보가 없습니다. [MetaConfig]를 확인하세요.");
				}
			} else if (strCurListAuth.equals("3000")) {
				if (strUserQuery[3] == null) {
					strCondition = Text.replace(strCondition,
							"AUTH[DEPARTMENT]", strRuledQuery[3]);
				} else {
					strCondition = strUserQuery[3];
				}

				if (strRuledQuery[3].equals("")) {
					throw new Exception("권한 설정을 위한 사업부 필드 정보가 없습니다. [MetaConfig]를 확인하세요.");
				}
			} else if (strCurListAuth.equals("4000")) {
				if (strUserQuery[4] == null) {
					strCondition = Text.replace(strCondition,
							"AUTH[ROLE1]", strRuledQuery[4]);
				} else {
					strCondition = strUserQuery[4];
				}

				if (strRuledQuery[4].equals("")) {
					throw new Exception("권한 설정을 위한 ROLE1 필드 정보가 없습니다. [MetaConfig]를 확인하세요.");
				}
			} else if (strCurListAuth.equals("5000")) {
				if (strUserQuery[5] == null) {
					strCondition = Text.replace(strCondition,
							"AUTH[ROLE2]", strRuledQuery[5]);
				} else {
					strCondition = strUserQuery[5];
				}

				if (strRuledQuery[5].equals("")) {
					throw new Exception("권한 설정을 위한 ROLE2 필드 정보가 없습니다. [MetaConfig]를 확인하세요.");
				}
			} else if (strCurListAuth.equals("6000")) {
				if (strUserQuery[6] == null) {
					strCondition = Text.replace(strCondition,
							"AUTH[ROLE3]", strRuledQuery[6]);
				} else {
					strCondition = strUserQuery[6];
				}

				if (strRuledQuery[6].equals("")) {
					throw new Exception("권한 설정을 위한 ROLE3 필드 정보가 없습니다. [MetaConfig]를 확인하세요.");
				}
			} else if (strCurListAuth.equals("7000")) {
				if (strUserQuery[7] == null) {
					strCondition = Text.replace(strCondition,
							"AUTH[ROLE4]", strRuledQuery[7]);
				} else {
					strCondition = strUserQuery[7];
				}

				if (strRuledQuery[7].equals("")) {
					throw new Exception("권한 설정을 위한 사업부 필드 정보가 없습니다. [MetaConfig]를 확인하세요.");
				}
			} else if (strCurListAuth.equals("8000")) {
				if (strUserQuery[8] == null) {
					strCondition = Text.replace(strCondition,
							"AUTH[ROLE5]", strRuledQuery[8]);
				} else {
					strCondition = strUserQuery[8];
				}

				if (strRuledQuery[8].equals("")) {
					throw new Exception("권한 설정을 위한 ROLE5 필드 정보가 없습니다. [MetaConfig]를 확인하세요.");
				}
			} else if (strCurListAuth.equals("9000")) {
				if (strUserQuery[9] == null) {
					strCondition = Text.replace(strCondition,
							"AUTH[ROLE6]", strRuledQuery[9]);
				} else {
					strCondition = strUserQuery[9];
				}

				if (strRuledQuery[9].equals("")){
					throw new Exception("권한 설정을 위한 ROLE6 필드 정보가 없습니다. [MetaConfig]를 확인하세요.");
				}
			}

			// For "9999" or an unrecognised level, the stored condition is returned unchanged.
			return strCondition;
		}

		catch (Exception ex) {
			// Every failure, including the missing-field messages above, reaches the caller
			// wrapped with this method's name.
			throw new biException(METHOD_NAME, ex);
		}
	}
	
	/**
	 * @brief 버튼 권한 체크. <br>
	 * 			버튼 권한을 체크한다.
	 * 
	 *       set input button authority info.
	 * 
	 * @param dtMeta    metadata DataTable Instance. <br>
	 *                 : 코드 정보 테이블 객체.
	 * @param dtContent metadata info DataTable Instance(content data).<br>
	 *                 : 컨텐츠 코드 정보 테이블 객체.
	 * @param bises     session object. <br>
	 *                 : 세션 객체.
	 */
	public void setInputButtonAuthInfo(DataTable dtMeta, DataTable dtContent, BiSession bises) {
		String strQueryType = "";
		String strEtcInfo1 = "";
		String strFieldDesc = "";

		int i = 0;

		int rowCnt = dtMeta == null ? 0 : dtMeta.getRowCount();
		// With either table missing, registration is allowed and the other button flags keep their
		// prior values.
		if (dtMeta == null || dtContent == null) {   //  Input Button 권한 부여 필드가 설정되어 있지 않을 경우
			chkRegister = true;              
		} else {									//	Input Button 권한 부여 필드가 설정되어 있는 경우
			// Slots follow the level order of getLevel: PERSON at 0 through ROLE6 at 9. Values
			// come from the first content row only. A later meta row naming the same key
			// overwrites the earlier value. Slots with no auth field stay null and never match.
			String [] strRegData = new String[10];
			for(i = 0; i < rowCnt; i++) {
				strFieldDesc = dtMeta.getData(i, "MFIELDDESC");
				strQueryType = dtMeta.getData(i, "MQUERYTYPE");
				strEtcInfo1 = dtMeta.getData(i, "METCINFO1");
				if (strQueryType.equals("auth")) {	
					if (strEtcInfo1.equals("PERSON")) {
						strRegData[0] =  dtContent.getData(0, strFieldDesc);
					} else if (strEtcInfo1.equals("PART")) {
						strRegData[1] =  dtContent.getData(0, strFieldDesc);
					} else if (strEtcInfo1.equals("TEAM")) {
						strRegData[2] =  dtContent.getData(0, strFieldDesc);						
					} else if (strEtcInfo1.equals("DEPARTMENT")) {
						strRegData[3] =  dtContent.getData(0, strFieldDesc);
					} else if (strEtcInfo1.equals("ROLE1")) {
						strRegData[4] =  dtContent.getData(0, strFieldDesc);
					}  else if (strEtcInfo1.equals("ROLE2")) {
						strRegData[5] =  dtContent.getData(0, strFieldDesc);
					}  else if (strEtcInfo1.equals("ROLE3")) {
						strRegData[6] =  dtContent.getData(0, strFieldDesc);
					}  else if (strEtcInfo1.equals("ROLE4")) {
						strRegData[7] =  dtContent.getData(0, strFieldDesc);
					}  else if (strEtcInfo1.equals("ROLE5")) {
						strRegData[8] =  dtContent.getData(0, strFieldDesc);
					}  else if (strEtcInfo1.equals("ROLE6")) {
						strRegData[9] =  dtContent.getData(0, strFieldDesc);
					}
				}
			}
			// Must keep the same order as strRegData. Every entry is compared with equals, so none
			// may be null.
			String[] strLogin = {bises.getSessionCode("$[LOGINID]", 1), 
					bises.getSessionCode("$[LOGINPART]", 1),
					bises.getSessionCode("$[LOGINTEAM]", 1),
					bises.getSessionCode("$[LOGINDEPARTMENT]", 1),
					bises.getString("$[ROLE1]"),
					bises.getString("$[ROLE2]"),
					bises.getString("$[ROLE3]"),
					bises.getString("$[ROLE4]"),
					bises.getString("$[ROLE5]"),
					bises.getString("$[ROLE6]") };
			
			// Input Authority Check. (입력 권한 체크)
			chkRegister = this.getSaveAuth();
			
			// Update Authority Check. (수정 권한 체크)
			String InputAuth = this.getInputAuth(strLogin, strRegData, "U");
			// The returned level is checked again, because getInputAuth may return a matching
			// level that lacks this permission.
			chkUpdate = this.getModifyAuth(InputAuth);

			// Delete Authority Check. (삭제 권한 체크)
			InputAuth = this.getInputAuth(strLogin, strRegData, "D");
			chkDelete = this.getDeleteAuth(InputAuth);

			// Reserve1 Authority Check. (예비 Reserve1 권한 체크)
			InputAuth = this.getInputAuth(strLogin, strRegData, "F1");
			chkFunc1 = this.getFunc1Auth(InputAuth);
			
			// Reserve2 Authority Check. (예비 Reserve2 권한 체크)
			InputAuth = this.getInputAuth(strLogin, strRegData, "F2");
			chkFunc2 = this.getFunc2Auth(InputAuth);
			
			// Reserve3 Authority Check. (예비 Reserve3 권한 체크)
			InputAuth = this.getInputAuth(strLogin, strRegData, "F3");
			chkFunc3 = this.getFunc3Auth(InputAuth);
	
			// Reserve4 Authority Check. (예비 Reserve4 권한 체크)
			InputAuth = this.getInputAuth(strLogin, strRegData, "F4");
			chkFunc4 = this.getFunc4Auth(InputAuth);
			
			// Reserve5 Authority Check. (예비 Reserve5 권한 체크)
			InputAuth = this.getInputAuth(strLogin, strRegData, "F5");
			chkFunc5 = this.getFunc5Auth(InputAuth);
		}
	}

	/**
	 * @brief 버튼 권한 체크. <br>
	 * 				버튼 권한을 체크한다.
	 * 
	 *       set list button authority info.
	 */
	public void setListButtonAuthInfo() {
		// Update and delete are judged at the list level alone, and register needs save at any
		// level. The Reserve flags are left as they were.
		String ListAuth = getListAuth();
		
		chkRegister = this.getSaveAuth();		
		chkUpdate = this.getModifyAuth(ListAuth);
		chkDelete = this.getDeleteAuth(ListAuth);	
	}

	/**
	 * @brief Splitting the Array String. <br>
	 * 			배열 문자열을 잘라낸다.
	 * 
	 *       Splitting the Array String.
	 * 
	 * @param strValue     Array String. <br>
	 *                     : 배열 문자열.
	 * @return String   Splitted String. <br>
	 *                  : 잘라낸 문자열.
	 */
	public String setString(String strValue) {
		// Each element from Text.split on commas is quoted, with its quotes doubled, and joined
		// with commas for use inside IN (...). Example: if the split gives A and B, the result is
		// 'A' ,'B' . An empty result makes the caller leave that clause out.
		String rtnVal = "";
		String strCode[] = Text.split(strValue, ',');
		
		if (strCode == null || strCode.length <= 0) { 
			
			return rtnVal;
			
		} else {
			for (int i = 0; i < strCode.length; i++) {
				rtnVal += ",'" + escapeQuotes(strCode[i]) + "' ";
			}
		
			if (rtnVal.length() > 0) {
				// Drops the comma written before the first element.
				rtnVal = rtnVal.substring(1);
			}
			return rtnVal;
		}
	}
	
	/**
	 * Doubles single quotes for use inside an SQL string literal.
	 */
	private String escapeQuotes(String strValue) {
		return strValue == null ? null : strValue.replace("'", "''");
	}

	/**
	 * @brief Return array number. <br>
	 * 			배열 번호를 반환한다.
	 * 
	 *       Return array number.
	 * 
	 * @param strLevel     Level Code
	 * @return int array number.
	 */
	public int getLevel (String strLevel) {
		// Position in this table is the slot index used by every boolean array: "0000" is 0,
		// "9000" is 9 and "9999" is 10. Any other code also returns 10, so it reads and writes the
		// "9999" slot. A null code throws NullPointerException.
		String[] strInfoLevel = {"0000", "1000", "2000","3000", "4000", "5000",
				"6000", "7000", "8000", "9000","9999"};
		
		for (int i = 0; i < strInfoLevel.length; i++) {
			if(strLevel.equals(strInfoLevel[i])) {
				return i;
			}
		}
		return 10;
	}

}
