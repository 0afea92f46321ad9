/*
 * Turns an HTTP request's parameters into query pieces stored on a MetaInfo: WHERE clauses, ORDER
 * BY, paging settings, and the field and value lists for insert and update. The constructor takes
 * the BiSession from the HTTP session and makes sure it carries a QryStrInfo. set() first calls
 * setParam to collect the KeyCode and Param tokens and the request parameters into properties,
 * then branches on the first letter of the program ID. Values bound for SQL are either matched
 * against the regex constants by checkShape or quoted with Text.SCEnCode. setSesValue, getParam
 * and setParamString read the same ¶-joined "field@type@value…" tokens for session storage and
 * link building.
 */
package zenvevio.bimeta.bean;

import zenvevio.bimeta.db.SessionSharedMgr;
import zenvevio.bimeta.encrypt.Encrypt;
import zenvevio.bimeta.exception.biException;
import zenvevio.bimeta.log.clsTimeTraceLogMgr;
import zenvevio.bimeta.param.BiSession;
import zenvevio.bimeta.param.MetaInfo;
import zenvevio.bimeta.param.QryStrInfo;
import zenvevio.bimeta.util.CharacterSet;
import zenvevio.bimeta.util.DateTime;
import zenvevio.bimeta.util.Text;
import zenvevio.bimeta.variable.WebType;

import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 * One instance wraps one request. The strDefaultWhere and strAddWhere fields carry state between
 * set(), setDefaultWhere and setSQLWhere, so set() has to fill them before setSQLWhere reads them.
 */
public class PageInfo {
    private HttpServletRequest request;
    private MetaInfo metaInfo;
    /**
     * Holds either a bare "WHERE " or "WHERE <cond> AND ", so callers can append another condition
     * or cut the trailing "AND " with substring(length-4).
     */
    private String strDefaultWhere;
    /**
     * An extra condition supplied through setStrAddWhere; each branch of set() joins it to the
     * clause it builds with AND, and an empty string means none.
     */
    private String strAddWhere;
    /**
     * Taken from the BiSession and shared across requests of the same session; setParam stores
     * this program's parameters into it under the program ID.
     */
    private QryStrInfo qinfo;
    /**
     * Written only by setParamString and returned by getParamString.
     */
    private String strParamString;

    /**
     * Metadata properties of the program; setSQLWhere looks up control-pointer keys here to
     * override per-field search settings.
     */
    private Properties propMetaData;

    // 요청으로 넘어와 SQL에 들어가는 이름(테이블, 필드)과 숫자 값, 연산자, 정렬이 가져야 할 형태
    private static final String SQL_NAME = "[\\p{L}_][\\p{L}\\p{N}_$#]*";
    /**
     * SQL_QNAME allows one optional qualifier, e.g. "T1.CODE"; SQL_TABLE also allows an alias
     * after whitespace, e.g. "ORDERS o".
     */
    private static final String SQL_QNAME = SQL_NAME + "(\\." + SQL_NAME + ")?";
    private static final String SQL_TABLE = SQL_QNAME + "(\\s+" + SQL_NAME + ")?";
    /**
     * Matches an empty string or names joined by ¶, e.g. "A¶B_1", which is the shape of the
     * mMTable and mMField lists.
     */
    private static final String SQL_NAMES = "(" + SQL_NAME + "(¶" + SQL_NAME + ")*)?";
    /**
     * Accepts "-12", ".5" and "3.14", but rejects "1.", "+1" and "1e3".
     */
    private static final String SQL_NUMBER = "-?[0-9]*\\.?[0-9]+";
    /**
     * Because checkShape uses matches(), the whole operator has to equal one of the alternatives;
     * the leading (?i) makes "LIKE" and "like" both pass.
     */
    private static final String SQL_OPERATOR = "(?i)=|<>|!=|<|>|<=|>=|like|llike|rlike|null";
    /**
     * Allows blank text or exactly one column with an optional ASC/DESC, so a list such as "a, b"
     * is rejected.
     */
    private static final String SQL_ORDER = "(\\s*" + SQL_QNAME + "(\\s+(?i)(ASC|DESC))?)?\\s*";

    /**
     * Expects the HTTP session to hold a BiSession under "BiSession"; getSession() creates a
     * session if none exists, but without that attribute getQryStrInfo is called on null.
     */
    public PageInfo(HttpServletRequest request, MetaInfo metaInfo) throws Exception {
        this.request = request;
        this.metaInfo = metaInfo;
        this.propMetaData = metaInfo.getMetaData();
        HttpSession htses = request.getSession();
        BiSession bises = (BiSession)htses.getAttribute("BiSession");
        qinfo = bises.getQryStrInfo();
        // The QryStrInfo is created once per BiSession, so every later setParam call in that
        // session writes into the same object.
        if(qinfo == null)
        {
        	qinfo = new QryStrInfo();
        	bises.setQryStrInfo(qinfo);
        }

        // The session is attached to metaInfo before anything else runs, because setDefaultWhere,
        // set() and setSesValue read session codes through metaInfo.getSession().
        metaInfo.setSession(bises);
        strDefaultWhere = "";
        strAddWhere = "";
        //현재 사용자
        metaInfo.setStrLogin(
            bises.getSessionCode("$[LOGINID]", 1));
    }


    /**
     * Dispatches on the first character of the program ID: L/H build list or help paging and
     * search, D/V/P build a keyed WHERE and insert/update pieces, B builds only a sub-page
     * condition, and C only flags data binding. setParam runs before postBack is set below, so its
     * isPostBack check sees whatever value metaInfo held before this call.
     */
    public void set() throws biException {
       String mProType = "";
       if(Text.NullToTrim(metaInfo.getStrProID()).length() > 0)
         mProType  = metaInfo.getStrProID().substring(0,1);
       setParam(request, metaInfo);
       int i = 0;

       if(mProType.equals("L")|| mProType.equals("H"))
       {
         // postBack becomes true only for a POST that carries MetaSearchFieldType, that is, a
         // submitted search form.
         if (request.getMethod().equals("POST")) {
           if(request.getParameter("MetaSearchFieldType") != null)
             metaInfo.setPostBack(true);
           else
             metaInfo.setPostBack(false);
         } else {
           metaInfo.setPostBack(false);
         }

         metaInfo.setClientUrl(request.getRequestURI());
         // CurrentBlock is read only when CurrentPage is present; both must be integers, or
         // parseInt throws NumberFormatException.
         if(request.getParameter("CurrentPage") != null )
         {
           metaInfo.setIntCurrentPage(Integer.parseInt(request.getParameter("CurrentPage")));
           metaInfo.setIntCurrentBlock(Integer.parseInt(request.getParameter("CurrentBlock")));
         }

         // Help programs get a page size of 10 before the generic defaults below, which apply only
         // while the size is still zero.
         if(mProType.equals("H") && metaInfo.getIntPageSize() == 0)
           metaInfo.setIntPageSize(10);

         // On a sub page, the default condition comes from the session code stored under the main
         // name, e.g. "WHERE ID = 'abc' AND ". Other pages start from a bare "WHERE ".
         if(metaInfo.isSubPage()){
           //deault field 와 Value 설정
           if(Text.isEmpty(metaInfo.getStrTableName()))
             setDefaultWhere(metaInfo.getStrMainName());
           else
             setDefaultWhere(metaInfo.getStrMainName(),metaInfo.getStrTableName());

           if(metaInfo.getIntPageSize() == 0)
           {
        	   metaInfo.setIntPageSize(WebType.mPaging.SubPageSize);
           }
         }else{
           strDefaultWhere = "WHERE ";
           if(metaInfo.getIntPageSize() == 0){
        	   metaInfo.setIntPageSize(WebType.mPaging.PageSize);
           }
         }
           // For example, strDefaultWhere "WHERE " with strAddWhere "x = 1" becomes "WHERE x = 1
           // AND ".
           if(!strAddWhere.equals(""))
             strDefaultWhere = strDefaultWhere + strAddWhere + " AND ";

         // A search form lets setSQLWhere build the whole clause. Otherwise only the trailing "AND
         // " is cut, e.g. "WHERE ID = 'a' AND " becomes "WHERE ID = 'a' ". A bare "WHERE " leaves
         // strWhere unchanged.
         if(request.getParameter("MetaSearchFieldType") != null)
           setSQLWhere();
         else
         {
             if(!strDefaultWhere.equals("WHERE "))
                 metaInfo.setStrWhere(strDefaultWhere.substring(0,strDefaultWhere.length()-4));
         }

         // MultiWhere replaces any clause set above. Its text is wrapped in parentheses after
         // strDefaultWhere, which ends in "WHERE " or "AND ", so the result reads as one
         // condition.
         if(request.getParameter("MultiWhere") != null)
             metaInfo.setStrWhere(" " + strDefaultWhere + "(" + request.getParameter("MultiWhere") + ")");


         // The order text has to match SQL_ORDER, otherwise checkShape throws biException and
         // set() stops here.
         if(request.getParameter("order") != null)
             metaInfo.setStrOrderBy(checkShape(CharacterSet.toKorean(request.getParameter("order")), SQL_ORDER));
       }

       else if(mProType.equals("D") || mProType.equals("V") || mProType.equals("P")) //DB인경우의 포인터
       {
           String strType = request.getParameter("mType"); //U,I,D
           String req_whflag =  CharacterSet.toKorean(Text.NullToTrim(request.getParameter("KeyCode")));
           StringBuffer comp_where = new StringBuffer();

           String[] dw = null;
           // The session code array holds the field name at [0], the encoded value at [1] and the
           // type at [2]. "text" values are decoded, SQL-escaped and quoted; any other type must
           // decode to a SQL_NUMBER.
           if(metaInfo.isSubPage()){
             dw = metaInfo.getSession().getSessionCode(metaInfo.getStrMainName());
             if(dw != null){
               comp_where.append(" WHERE ");
               if(Text.isEmpty(metaInfo.getStrTableName())){
                 if(dw[2].equals("text")){
                   comp_where.append(" " + dw[0]
                                       + " = '" + Text.SCEnCode("SQL",Text.SCDeCode(dw[1])) + "' ");
                 }else{
                   comp_where.append(" " + dw[0]
                                       + " = " + checkShape(Text.SCDeCode(dw[1]), SQL_NUMBER));
                 }
               }else{
                 if(dw[2].equals("text")){
                   // With a table name the field is prefixed with "t" plus that name, e.g. table
                   // "2" and field "ID" give "t2.ID = 'abc'".
                   comp_where.append(" t" + metaInfo.getStrTableName()
                                       + "." + dw[0]
                                       + " = '" + Text.SCEnCode("SQL",Text.SCDeCode(dw[1])) + "' ");
                 }else{
                   comp_where.append(" t" + metaInfo.getStrTableName()
                                       + "." + dw[0]
                                       + " = " + checkShape(Text.SCDeCode(dw[1]), SQL_NUMBER));
                 }
               }
             }
           }


           if(req_whflag != null && req_whflag.length() > 0)
           {
             // The KeyCode conditions are joined to the session condition with AND, or they open
             // the clause when there is no session condition.
             if(comp_where.length() > 0 )
               comp_where.append(" AND ");
             else
               comp_where.append(" WHERE ");
             if(!strAddWhere.equals(""))
               comp_where.append(strAddWhere).append(" AND ");
             // KeyCode holds tokens separated by ¶, each "field@type@value@table", and each token
             // needs four parts or indexing throws. For example, "ID@text@abc@1¶NO@num@5@1" builds
             // " t1.ID = 'abc'  AND  t1.NO = 5 ".
             String[] st = Text.split(req_whflag, '¶');
             String wh_field = "";
             String wh_type = "";
             String wh_value = "";
             String wh_table = "";

             for(i= 0; i < st.length; i++) {
               String[] st_sub2 = Text.split(st[i], '@');
               wh_field = checkShape(Text.NullToTrim(st_sub2[0]), SQL_NAME);
               wh_type = Text.NullToTrim(st_sub2[1]);
               wh_value = Text.NullToTrim(st_sub2[2]);
               // The field and the table part are each checked as a single SQL_NAME before being
               // put into the alias "t<table>.".
               wh_table = "t" + checkShape(Text.NullToTrim(st_sub2[3]), SQL_NAME) + ".";
               if (wh_type.equals("text")) {
                 comp_where.append(" "
                                    + wh_table + wh_field + " = '"
                                    + Text.SCEnCode("SQL",Text.SCDeCode(wh_value)) + "' ");
                 // AND is appended only between tokens, never after the last one.
                 if(i < st.length -1)
                   comp_where.append(" AND ");
               }
               else {
                 comp_where.append(" "
                                    + wh_table + wh_field + " = "
                                    + checkShape(Text.SCDeCode(wh_value), SQL_NUMBER) + " ");
                 if(i < st.length -1)
                   comp_where.append(" AND ");
               }
             }

             // The raw KeyCode is kept on metaInfo, and chkDataBind true marks that a keyed record
             // is being bound.
             metaInfo.setKeyCode(req_whflag);
             metaInfo.setStrWhere(comp_where.toString());
             metaInfo.setChkDataBind(true);
           }
           else {
             // Without a KeyCode, only the session condition and strAddWhere remain, and
             // chkDataBind is false.
             if(!strAddWhere.equals("")){
                if(comp_where.length() > 0 )
                   comp_where.append(" AND ");
                else
                   comp_where.append(" WHERE ");
                comp_where.append(strAddWhere);
             }

             metaInfo.setStrWhere(comp_where.toString());
             metaInfo.setChkDataBind(false);
           }

           // Only the I, U and D mode values fill the main-table field and value lists; any other
           // mType leaves them as they are.
           if (strType != null) {
             if (strType.equals("I") || strType.equals("U") || strType.equals("D")) {
               metaInfo.setStrmType(CharacterSet.toKorean(request.getParameter("mType")));
               metaInfo.setStrmWhere(CharacterSet.toKorean(request.getParameter("mWhere")));

               //Propertys에서 Table,Field,Value의 정보를 가져 온다.
               String strTable = checkShape(metaInfo.getPropParam().getProperty("mMTable"), SQL_NAMES);
               // mMTable and mMField come from propParam, which setParam filled, and must be
               // ¶-joined names. By this point setParam has already passed mMValue through
               // getEncryptValue.
               String strField = checkShape(metaInfo.getPropParam().getProperty("mMField"), SQL_NAMES);
               String strValue = metaInfo.getPropParam().getProperty("mMValue");
               String strServerScript = metaInfo.getPropParam().getProperty("mMSvrScript");

               //메인 테이블의 Field 와 Value값을 세팅한다.
               if(metaInfo.getStrmTable().trim().indexOf(" ") > 0 )
               {
                 String[] parts = getQueryString(metaInfo.getStrmTable(), strTable, strField, strValue, strType);
                 metaInfo.setStrmField(parts[0]);
                 metaInfo.setStrmValue(parts[1]);
                 // strmTable is replaced by the mTable parameter only after the lists are built,
                 // so the lookup above used the previous value.
                 metaInfo.setStrmTable(checkShape(CharacterSet.toKorean(request.getParameter("mTable")), SQL_TABLE));  //메인테이블
               }
               else
               {
                 // For an insert, the field list has to be comma-separated names; the return value
                 // is discarded, because only the exception matters.
                 if(strType.equals("I"))
                   checkShape(CharacterSet.toKorean(request.getParameter("mField")), SQL_NAME + "(\\s*,\\s*" + SQL_NAME + ")*");
                 // The six-argument getQueryString returns the request text unchanged unless the
                 // server script contains ENCRYPT, in which case it rebuilds the list from the
                 // meta lists.
                 String mField = getQueryString(CharacterSet.toKorean(request.getParameter("mField")), "F", strField, strValue, strServerScript, strType);
                 String mValue = getQueryString(CharacterSet.toKorean(request.getParameter("mValue")), "V", strField, strValue, strServerScript, strType);
                 metaInfo.setStrmField(mField);  //메인테이블
                 metaInfo.setStrmValue(mValue);
                 metaInfo.setStrmTable(checkShape(CharacterSet.toKorean(request.getParameter("mTable")), SQL_TABLE));  //메인테이블
               }
             }
           }
       }
       else if(mProType.equals("B"))
       {
           // For B programs only sub pages receive a WHERE clause; paging and search are not
           // touched.
           if(metaInfo.isSubPage()){
             //deault field 와 Value 설정
             if(Text.isEmpty(metaInfo.getStrTableName()))
               setDefaultWhere(metaInfo.getStrMainName());
             else
               setDefaultWhere(metaInfo.getStrMainName(),metaInfo.getStrTableName());

             if(!strAddWhere.equals(""))
               strDefaultWhere = strDefaultWhere + strAddWhere + " AND ";

             if(!strDefaultWhere.equals("WHERE "))
                 metaInfo.setStrWhere(strDefaultWhere.substring(0,strDefaultWhere.length()-4));
           }
       }
       else if(mProType.equals("C")) //Context 인 경우의 포인터
       {
           // For C programs, only the presence of a KeyCode is recorded, as chkDataBind.
           String req_whflag =  CharacterSet.toKorean(Text.NullToTrim(request.getParameter("KeyCode")));
           if(req_whflag != null && req_whflag.length() > 0)
             metaInfo.setChkDataBind(true);
           else
             metaInfo.setChkDataBind(false);
       }
    }

    /**
     * SResources Key에 선언된 Where절 조건을 적용하는 Method
     */
    private void setSQLWhere() throws biException {
        // Each search field is one index i across the parallel ¶-split arrays: table, field,
        // operator, type, id, etc info, server script and control pointer. chkDataBind is set to
        // true below before any value is read.
        int i = 0;
        int j = 0;
        StringBuffer strTemp = new StringBuffer();
        StringBuffer strPageWhere = new StringBuffer();
        String[] tname = Text.split(CharacterSet.toKorean(request.getParameter("MetaSearchTableName")), '¶');
        String[] fname = Text.split(CharacterSet.toKorean(request.getParameter("MetaSearchFieldName")), '¶');
        String[] op = Text.split(CharacterSet.toKorean(request.getParameter("MetaSearchFieldOperater")), '¶');
        String[] ftype = Text.split(CharacterSet.toKorean(request.getParameter("MetaSearchFieldType")), '¶');
        String[] fid = Text.split(CharacterSet.toKorean(request.getParameter("MetaSearchFieldID")), '¶');
        String[] fetcinfo3 = Text.split(CharacterSet.toKorean(request.getParameter("MetaSearchEtcInfo3")), '¶');
        String[] fetcinfo4 = Text.split(CharacterSet.toKorean(request.getParameter("MetaSearchEtcInfo4")), '¶');
        String[] fsscript = Text.split(CharacterSet.toKorean(request.getParameter("MetaSearchSScript")) + "¶", '¶');
        String[] fctrlpointer = Text.split(CharacterSet.toKorean(request.getParameter("MetaSearchCtrlPointer")) + "¶", '¶');
        metaInfo.setChkDataBind(true);
        if(tname.length > 0) {
            String qryString = CharacterSet.toKorean(Text.NullToTrim(request.getQueryString()));
            if(qryString == null) qryString = "";

            //Get And Post 방식구분
            for(i= 0; i < tname.length; i++) {
                // Both branches read request.getParameter(fid[i]), so GET and POST values are
                // collected the same way. Java string concatenation turns a missing value into the
                // text "null", which the check below filters out.
                if(qryString.indexOf(fid[i]) > 0) {
                		strTemp.append("¶" + CharacterSet.toKorean(request.getParameter(fid[i])));
                } else {
                	strTemp.append("¶" + CharacterSet.toKorean(request.getParameter(fid[i])));
                }
            }
            // The leading separator is dropped before splitting, so fvalue lines up index for
            // index with the other arrays.
            String[] fvalue = Text.split(strTemp.toString().substring(1), '¶');

            // Building is skipped when the collected text is a single separator, e.g. one search
            // field whose value came back empty.
            if(!strTemp.toString().trim().equals("¶")) {
                // This deletes all but the last character, so strTemp keeps one leftover character
                // that substring(5) removes later together with the first " AND ".
                strTemp.delete(0, strTemp.length()-1);
                for (i = 0; i < fname.length; i++) {
                    if(!fctrlpointer[i].equals("null") && !fctrlpointer[i].equals("")) {
                    	String metaData = propMetaData.getProperty(fctrlpointer[i]);
                    	if(metaData != null) {
	                        String[] exTemp1 = Text.split(metaData, '\u2195');
	                        for(j = 0; j < exTemp1.length; j ++) {
	                            String[] exTemp2 = Text.split(exTemp1[j], '↑');
	                            if(exTemp2.length > 1) {
		                            String exField = exTemp2[0];
		                            String exMetaData = exTemp2[1];
		                            if(exField.equalsIgnoreCase("MTABLENAME"))
		                                tname[i] = exMetaData;
		                            else if(exField.equalsIgnoreCase("MFIELDNAME"))
		                                fname[i] = exMetaData;
		                            else if(exField.equalsIgnoreCase("METCINFO2"))
		                                op[i] = exMetaData;
		                            else if(exField.equalsIgnoreCase("METCINFO3"))
		                                fetcinfo3[i] = exMetaData;
		                            else if(exField.equalsIgnoreCase("METCINFO4"))
		                                fetcinfo4[i] = exMetaData;
		                            else if(exField.equalsIgnoreCase("MSSCRIPT"))
		                                fsscript[i] = exMetaData;
	                            }
	                        }
                    	}
                    }
                    // Empty or "null" values add no condition. Those that count are also collected
                    // as "&id=value" in strPageWhere, so paging links can repeat the search.
                    if (!fvalue[i].equals("null") && !fvalue[i].trim().equals("")) {
                      strPageWhere.append("&" + fid[i] + "=" + fvalue[i].trim());
                      // Text-like types get "=" when no operator was given. The value is cleaned
                      // by decodeSScript, escaped, then quoted: like gives '%v%', llike gives '%v'
                      // and rlike gives 'v%', the last two with the operator changed to like. For
                      // example, abc with rlike gives like 'abc%'.
                      if (ftype[i].equals("text") || ftype[i].equals("code") ||
                          ftype[i].equals("acode")) {
                        if (op[i].equals("null"))
                          op[i] = "=";
                        fvalue[i] =  Text.SCEnCode("SQL",decodeSScript(fsscript[i], fvalue[i]));
                        if (op[i].equalsIgnoreCase("like")) {
                          fvalue[i] = "'%" + fvalue[i].trim() + "%'";
                        }
                        else if (op[i].equalsIgnoreCase("llike")) {
                          fvalue[i] = "'%" + fvalue[i].trim() + "'";
                          op[i] = "like";
                        }
                        else if (op[i].equalsIgnoreCase("rlike")) {
                          fvalue[i] = "'" + fvalue[i].trim() + "%'";
                          op[i] = "like";
                        }
                        else fvalue[i] = "'" + fvalue[i].trim() + "'";
                        // The server script may then wrap the quoted value in a SQL function or
                        // encrypt it; see setServerScript.
                        fvalue[i] = setServerScript(fsscript[i], fvalue[i]);
                      }
                      else if (!fname[i].equals("inline"))
                        checkShape(fvalue[i].trim(), SQL_NUMBER);

                      // Three forms: table "pass" uses the field name as given, which may be
                      // qualified; field "inline" substitutes the value for THIS_VALUE in the
                      // first †-part of etc info 3; everything else becomes t<table>.<field>.
                      if (tname[i].equals("pass")) {
                          strTemp.append(" AND " + checkShape(fname[i], SQL_QNAME) + " " + checkShape(op[i], SQL_OPERATOR) + " " + fvalue[i]);
                      } else if (fname[i].equals("inline")) {
                          String[] aryEtcinfo3 = Text.split(fetcinfo3[i], '†');
                          strTemp.append(" AND " + Text.replace(aryEtcinfo3[0], "THIS_VALUE", fvalue[i]));
                      }
                      else {
                          strTemp.append(" AND t" + checkShape(tname[i], SQL_NAME) + "." + checkShape(fname[i], SQL_NAME) + " " + checkShape(op[i], SQL_OPERATOR) + " " + fvalue[i]);
                      }
                    }
                }
                // strTemp is the leftover character followed by " AND cond…", e.g. "x AND t1.A =
                // 1". substring(5) gives "t1.A = 1", which is appended to strDefaultWhere. A
                // length of 4 or less means no condition was added.
                if (strTemp.toString().length() > 4) {
                    metaInfo.setStrWhere(strDefaultWhere + strTemp.toString().substring(5));
                    //페이지 이동시 해당 where 조건을 유지하기 위해 HTML에 reparameters로 넘기기 위함
                    metaInfo.setStrPageWhere(strPageWhere.toString());
                } else {
                    //페이지 이동시 해당 where 조건을 유지하기 위해 HTML에 reparameters로 넘기기 위함
                    if(!strDefaultWhere.equals("WHERE "))
                          metaInfo.setStrWhere(strDefaultWhere.substring(0,strDefaultWhere.length()-4));
                    else
                        metaInfo.setStrWhere("");
                    // With nothing usable, the default clause minus its trailing "AND " is used,
                    // or an empty string, and no page-where is carried.
                    metaInfo.setStrPageWhere("");
                }
            } else {
                //페이지 이동시 해당 where 조건을 유지하기 위해 HTML에 reparameters로 넘기기 위함
                if(!strDefaultWhere.equals("WHERE "))
                      metaInfo.setStrWhere(strDefaultWhere.substring(0,strDefaultWhere.length()-4));
                else
                    metaInfo.setStrWhere("");
                metaInfo.setStrPageWhere("");
            }
        }
    }

    //권한 쿼리 생성
    private String genAuthQuery(String strCate, String strIdentyField, String strSalesManField) {
    	return "";
    }

    /**
     * 요청 파라미터의 값을 Session에 저장하는 Method
     * @param session_tag 조건 필드
     * @param paramname 요청 파라미터명
     * @param valuename 질의 데이터
     * @param type 데이터 TYPE
     */
    public void setSesValue(String session_tag, String paramname, String valuename, String type) {
      // Tokens in the named parameter are "field@type@value" joined by ¶. A token whose field
      // equals valuename, ignoring case, is stored in the session under session_tag.
      // StringTokenizer skips empty parts, so each token needs three non-empty parts or nextToken
      // throws NoSuchElementException. An empty parameter clears the attribute.
      String req_whflag = CharacterSet.toKorean(Text.NullToTrim(request.getParameter(paramname)));
      //setting
      if(req_whflag != null && req_whflag.length() > 0)
      {
        StringTokenizer st = new StringTokenizer(req_whflag, "¶");
        String wh_field = "";
        String wh_type = "";
        String wh_value = "";
        while(st.hasMoreTokens())
        {
          StringTokenizer st_sub = new StringTokenizer(st.nextToken(), "@");
          wh_field = Text.NullToTrim(st_sub.nextToken());
          wh_type = Text.NullToTrim(st_sub.nextToken());
          wh_value = Text.NullToTrim(st_sub.nextToken());
          if (valuename.toUpperCase().equals(wh_field.toUpperCase()))
            metaInfo.getSession().setSessionCode(session_tag, valuename, wh_value, type);
        }
      }
      else{ //제거
          metaInfo.getSession().setAttribute(session_tag, null);
      }
    }

    /**
     * KeyCode 파라미터의 값을 Session에 저장하는 Method
     * @param session_tag 조건 필드
     * @param valuename 질의 데이터
     * @param type 데이터 TYPE
     */
    public void setSesValue(String session_tag, String valuename, String type) {
      // Same matching as the four-argument version, but always reads the KeyCode parameter and
      // does not decode it first.
      String req_whflag = CharacterSet.toKorean(Text.NullToTrim(request.getParameter("KeyCode")));
      //setting
      if(req_whflag != null && req_whflag.length() > 0)
      {
        StringTokenizer st = new StringTokenizer(req_whflag, "¶");
        String wh_field = "";
        String wh_type = "";
        String wh_value = "";
        while(st.hasMoreTokens())
        {
          StringTokenizer st_sub = new StringTokenizer(st.nextToken(), "@");
          wh_field = Text.NullToTrim(st_sub.nextToken());
          wh_type = Text.NullToTrim(st_sub.nextToken());
          wh_value = Text.NullToTrim(st_sub.nextToken());
          if (valuename.toUpperCase().equals(wh_field.toUpperCase()))
            metaInfo.getSession().setSessionCode(session_tag, valuename, wh_value, type);
        }
      }
      else{ //제거
          metaInfo.getSession().setAttribute(session_tag, null);
      }
    }

    /**
     * KeyCode, Param 파라미터의 값을 Session에 저장하는 Method
     * @param session_tag 조건 필드
     * @param type 데이터 TYPE
     */
    public void setSesValue(String session_tag, String type) {
      // The field name comes from SessionSharedMgr.getFieldName, and the decoded KeyCode and Param
      // are scanned in that order. The attribute is cleared only by an empty source before any
      // match. For example, with KeyCode matching and Param empty the stored value stays; with
      // KeyCode empty and Param matching it is cleared at the first pass and set at the second.
      boolean blnSetting = false;
      String req_whflag[] = new String[2];
      req_whflag[0] = CharacterSet.toKorean(Text.SCDeCode(Text.NullToTrim(request.getParameter("KeyCode"))));
      req_whflag[1] = CharacterSet.toKorean(Text.SCDeCode(Text.NullToTrim(request.getParameter("Param"))));
      String valuename = SessionSharedMgr.getFieldName(session_tag);

      //setting
      for(int i = 0; i<2; i++){
      if(req_whflag[i] != null && valuename != null && req_whflag[i].length() > 0)
      {
        StringTokenizer st = new StringTokenizer(req_whflag[i], "¶");
        String wh_field = "";
        String wh_type = "";
        String wh_value = "";
        while(st.hasMoreTokens())
        {
          StringTokenizer st_sub = new StringTokenizer(st.nextToken(), "@");
          wh_field = Text.NullToTrim(st_sub.nextToken());
          wh_type = Text.NullToTrim(st_sub.nextToken());
          wh_value = Text.NullToTrim(st_sub.nextToken());
          if (valuename.toUpperCase().equals(wh_field.toUpperCase()))
          {
            metaInfo.getSession().setSessionCode(session_tag, valuename, wh_value, type);
            blnSetting = true;
          }
        }
      }
      else{ //제거
        if(!blnSetting)
          metaInfo.getSession().setAttribute(session_tag, null);
      }
      }
    }


    /**
     * 넘어가는 파라미터를 스트링으로 처리한다.
     *
     */
    public String getParamString()
    {
      // Recomputes the string on every call, so it reflects the current request.
      setParamString();
      return strParamString;
    }

    /**
     * 넘어가는 파라미터를 스트링으로 처리한다.
     *
     */
    public void setParamString()
    {
      // Rebuilds the Param tokens, replacing each value with the mMValue entry at the same index
      // as its field in mMField. The comparison is case-sensitive against the upper-cased mMField,
      // so only upper-case token fields match. Parts are URL-encoded and rejoined with ¶. An empty
      // mMField or mMValue gives "".
      StringBuffer sb = new StringBuffer();

      String strParam = CharacterSet.toKorean(Text.NullToTrim(request.getParameter("Param")));
      String strField = CharacterSet.toKorean(Text.NullToTrim(request.getParameter("mMField")));
      String strValue = CharacterSet.toKorean(Text.NullToTrim(request.getParameter("mMValue")));
      String[] strMField = Text.split(strField.toUpperCase(), '¶');
      String[] strMValue = Text.split(strValue, '¶');


      if(strField.equals("") || strValue.equals(""))
      {
         strParamString = "";
         return;
      }

      if(strParam != null && strParam.length() > 0)
      {
        String[] st = Text.split(strParam, '¶');
        String wh_field = "";
        String wh_type = "";
        String wh_value = "";
        String wh_table = "";
        for(int l= 0; l <st.length; l++) {
          String[] st_sub = Text.split(st[l],'@');
          wh_field = Text.NullToTrim(st_sub[0]);
          wh_type = Text.NullToTrim(st_sub[1]);
          wh_value = Text.NullToTrim(st_sub[2]);
          wh_table = Text.NullToTrim(st_sub[3]);

          for(int iCnt = 0; iCnt < strMField.length; iCnt++)
          {
              // The else belongs to the inner type test. A matching text field has the first and
              // last characters stripped, e.g. "'abc'" becomes "abc", but only when the token
              // already had a value; other types take the mMValue entry whole. Both are
              // SQL-decoded.
              if(strMField[iCnt].equals(wh_field))
                  if(wh_type.equals("text")){
                  	if(wh_value.length() > 0)
                      wh_value = Text.SCSQLDeCode(strMValue[iCnt].substring(1).substring(0,strMValue[iCnt].substring(1).length()-1));
                  }else{
                      wh_value = Text.SCSQLDeCode(strMValue[iCnt]);
                  }
          }
          sb.append("¶"
                          + Text.SCEnCode("URL",wh_field) + "@"
                          + Text.SCEnCode("URL",wh_type) + "@"
                          + Text.SCEnCode("URL",wh_value) + "@"
                          + Text.SCEnCode("URL",wh_table));
        }
      }
      // The first separator is cut, and no tokens give an empty string.
      if(sb.length() > 0)
        strParamString = sb.toString().substring(1);
      else
        strParamString = sb.toString();
    }

    /**
     * 넘어온 param의 정보를 처리한다 .
     * @param name 필드명
     * @param pos 1:유형 2:값 3:테이블명
     */
    public String getParam(String name, int pos) {
      // pos 1 returns the type, 2 the value and 3 the table of the token whose field equals name
      // exactly. KeyCode is scanned before Param and the last match wins, so Param overrides
      // KeyCode. Any other pos, or no match, gives "".
      String req_whflag = "";
      String[] tmp_param = new String[2];
      tmp_param[0] = CharacterSet.toKorean(Text.SCDeCode(Text.NullToTrim(request.getParameter("KeyCode"))));
      tmp_param[1] = CharacterSet.toKorean(Text.SCDeCode(Text.NullToTrim(request.getParameter("Param"))));
      String rtnValue = "";
      //setting
      for(int kk = 0; kk<tmp_param.length; kk++)
      {
          req_whflag = tmp_param[kk];
          if(req_whflag != null && req_whflag.length() > 0)
          {
            String[] st = Text.split(req_whflag, '¶');
            String wh_field = "";
            String wh_type = "";
            String wh_value = "";
            String wh_table = "";

              for(int l= 0; l <st.length; l++) {
                  String[] st_sub = Text.split(st[l],'@');
                  wh_field = Text.NullToTrim(st_sub[0]);
                  wh_type = Text.NullToTrim(st_sub[1]);
                  wh_value = Text.NullToTrim(st_sub[2]);
                  wh_table = Text.NullToTrim(st_sub[3]);
                  if(wh_field.equals(name)) {
                      switch(pos){
                          case 1 : rtnValue = wh_type; break;
                          case 2 : rtnValue = wh_value; break;
                          case 3 : rtnValue = wh_table; break;
                          default : rtnValue = ""; break;
                      }
                  }
              }
          }
      }
      return rtnValue;
    }

    /**
     * 넘어온 param의 정보를 처리한다 .
     * @param request
     * @param metainfo
     */
    public void setParam(HttpServletRequest request, MetaInfo metainfo)throws biException {
	    // Collects the KeyCode and Param token values plus every request parameter except KeyCode
	    // into param, which becomes metaInfo's propParam. A request parameter overrides a token
	    // with the same name. The non-empty KeyCode and the request parameters also go into
	    // qinfoparam, which is stored in qinfo.
	    String METHOD_NAME = this.toString() + " : set";
      String[] tmp_param = new String[2];
      tmp_param[0] = CharacterSet.toKorean(Text.SCDeCode(Text.NullToTrim(request.getParameter("KeyCode"))));
      tmp_param[1] = CharacterSet.toKorean(Text.SCDeCode(Text.NullToTrim(request.getParameter("Param"))));

      Enumeration e = null;
      String name = null;
      String value = null;
      boolean setchecked = false;
      Properties param = new Properties();
      Properties qinfoparam = new Properties();
      Date dTTLStartTime = new Date();
      String fFormName = request.getParameter("FormName");
      // KeyCode is stored in qinfoparam before the form-name check, so it is kept even when the
      // form does not match.
      if(!Text.NullToTrim(request.getParameter("KeyCode")).equals(""))
    	  qinfoparam.setProperty("KeyCode", tmp_param[0]);
      try{
    	  if(fFormName != null )
    	  {
    		  //Request Form Form Name
    		  String fProType = "";
    		  String fProID = metaInfo.getStrProID();
              // The expected form name is the first letter mapped to ListForm, InputForm, HelpForm
              // or NotForm, plus the prefix, e.g. "ListForm2". An ID of one character or fewer
              // maps to NotForm. A submitted FormName must equal it, or no parameters are
              // collected.
              if(fProID.length() > 1){
                  fProType = fProID.substring(0, 1);
              }else{
                  fProType = "";
              }

    		  if(fProType.equals("L"))
    			  fProType = "ListForm";
    		  else if(fProType.equals("D") || fProType.equals("P"))
    			  fProType = "InputForm";
    		  else if(fProType.equals("H"))
    			  fProType = "HelpForm";
    		  else
    			  fProType = "NotForm";
    		  fProType = fProType + metaInfo.getIntPrefix();

    		  if(fFormName.equals(fProType))
    			  setchecked = true;
    	  }
    	  else
    		  setchecked = true;

    	  if(setchecked)
    	  {
    		  for(int kk = 0; kk<tmp_param.length; kk++) {
    			  if(!tmp_param[kk].equals("")) {
    				  //loadSessionParam arguments Translate
    				  String[] st = Text.split(tmp_param[kk], '¶');
    				  String wh_field = "";
    				  String wh_type = "";
    				  String wh_value = "";
    				  String wh_table = "";
    				  for(int l= 0; l <st.length; l++) {
    					  String[] st_sub = Text.split(st[l],'@');
    					  wh_field = Text.NullToTrim(st_sub[0]);
    					  wh_type = Text.NullToTrim(st_sub[1]);
    					  wh_value = Text.NullToTrim(st_sub[2]);
    					  wh_table = Text.NullToTrim(st_sub[3]);
    					  param.setProperty(wh_field,wh_value);
    				  }
    			  }
    		  }

    		  //assort request parameter
    		  e = request.getParameterNames();
    		  while(e.hasMoreElements())
    		  {
	    	      name = (String)e.nextElement();
	    	      name = CharacterSet.toKorean(name);
	    	      value = CharacterSet.toKorean(request.getParameter(name));
    			  if (name != null && value != null && !name.equals("KeyCode")) {
	    	          param.setProperty(name,Text.SCDeCode(value));
	    	          qinfoparam.setProperty(name, Text.SCDeCode(value));
    			  }
    		  }
    	  }

    	  //버튼 이동시 QryStr에 mMfield와 mMValue가 안남게 하기 위해 strings 처리
    	  if(!metaInfo.isPostBack())
    	  {
	          // Outside a postback, getEncryptValue's result is stored in qinfoparam under the key
	          // read into strSearchName; an empty result stores nothing.
	          String strSearchName = param.getProperty("mMValue");
	          String strSearchValue = param.getProperty("mMValue");
	          String strSearchServerScript = param.getProperty("mMSvrScript");
	          strSearchValue = getEncryptValue(strSearchValue, strSearchServerScript);
	          if(strSearchValue.length() > 0)
	        	  qinfoparam.setProperty(strSearchName, Text.SCDeCode(strSearchValue));
    	  }

    	  //qInfo session 갱신되므로 mMvalue tag값 encrypt 처리하고 qInfo session은 decrypt 처리
    	  if(param != null)
    	  {
	          // mMValue in param is replaced only when the server script contains ENCRYPT, because
	          // otherwise getEncryptValue returns an empty string.
	          String strValue = param.getProperty("mMValue");
	          String strServerScript = param.getProperty("mMSvrScript");
	          strValue = getEncryptValue(strValue, strServerScript);
	          if(strValue.length() > 0)
	        	  param.setProperty("mMValue", strValue);
    	  }

    	  // propParam is replaced on every call, even when the form check collected nothing, and
    	  // qinfo keeps the query parameters under the program ID.
    	  metainfo.setPropParam(param);
    	  // Set QrySrtInfo
    	  qinfo.set(metaInfo.getStrProID(), qinfoparam);
      }catch (Exception ex) {
	      // Any failure is wrapped in biException with this method's name, and the finally block
	      // logs the elapsed time whether or not it failed.
	      throw new biException(METHOD_NAME, ex);
	  }finally{
		  clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME);
	  }
    }

    /**
     * Session에 저장된 data로 기본 Where절을 설정하는 Method
     * @param sessionKey 조건 필드
     */
    private void setDefaultWhere(String sessionKey) throws biException {
      // The session code array is [field, encoded value, type]. For example {"ID","abc","text"}
      // gives "WHERE ID = 'abc' AND ". A missing code leaves a bare "WHERE ".
      String[] dw = metaInfo.getSession().getSessionCode(sessionKey);
      //setting
      if(dw != null){
        if(dw[2].equals("text")){
          strDefaultWhere = "WHERE " + dw[0] + " = "
                              + "'" + Text.SCEnCode("SQL",Text.SCDeCode(dw[1])) + "' AND ";
        }else{
          strDefaultWhere = "WHERE " + dw[0] + " = "
                              + checkShape(Text.SCDeCode(dw[1]), SQL_NUMBER) + " AND ";
        }
      }
      else
        strDefaultWhere = "WHERE ";
    }

    /**
     * Same as the one-argument form, but the field is prefixed with "t" plus the table, e.g. table
     * "2" gives "WHERE t2.ID = 5 AND ".
     */
    private void setDefaultWhere(String sessionKey, String table) throws biException {
      String[] dw = metaInfo.getSession().getSessionCode(sessionKey);
      table = "t" + table + ".";
      //setting
      if(dw != null){
        if(dw[2].equals("text")){
          strDefaultWhere = "WHERE " + table + dw[0] + " = "
                              + "'" + Text.SCEnCode("SQL",Text.SCDeCode(dw[1])) + "' AND ";
        }else{
          strDefaultWhere = "WHERE " + table + dw[0] + " = "
                              + checkShape(Text.SCDeCode(dw[1]), SQL_NUMBER) + " AND ";
        }
      }
      else
        strDefaultWhere = "WHERE ";
    }

    public String getStrAddWhere() {
      return strAddWhere;
    }

    public void setStrAddWhere(String strAddWhere) {
      this.strAddWhere = strAddWhere;
    }

    /**
     * 요청으로 넘어와 SQL에 들어가는 값이 있어야 할 형태인지 확인한다.
     * @param value 값 (null은 그대로)
     * @param shape 형태 (정규식)
     * @return 값
     * @throws biException 형태가 맞지 않을 때
     */
    private String checkShape(String value, String shape) throws biException {
      // matches() requires the whole value to fit the shape. null passes through unchanged, and
      // the value is returned so calls can sit inside string concatenation.
      if (value != null && !value.matches(shape))
        throw new biException(this.toString() + " : checkShape", new Exception("SQL에 넣을 요청 값의 형태가 올바르지 않습니다."));
      return value;
    }

    /**
     * SQL문의 value부분을 서버스크립트처리한다.
     * @param ss 서버스크립트
     * @param val 값
     * @return String
     */
    private String decodeSScript(String ss ,String val){
      // The script is a †-separated list of name and argument pairs, so i steps by 2. FORMATNUMBER
      // turns "1,234" into "1234", and FORMATDATE removes dashes. TUNEDATE adds the next element's
      // number of days; a dashed input is returned in the "####-##-##" pattern, and an undashed
      // one comes back as returned by DateTime.getAddDate.
      if (Text.isEmpty(ss))
        return val;
      String[] strScript = Text.split(ss, '†');
      for (int i = 0; i < strScript.length; i += 2) {
        if (strScript[i].equals("FORMATDATE"))
          val = Text.replace(val, "-", "");
        else if (strScript[i].equals("FORMATNUMBER"))
          val = Text.replace(val, ",", "");
        else if (strScript[i].equals("TUNEDATE")) {
          if (val.indexOf("-") >= 0) {
            val = Text.getFormatString(DateTime.getAddDate(Text.replace(val, "-", ""), Calendar.DATE, Integer.parseInt(strScript[i+1])), "####-##-##");
          }else
            val = DateTime.getAddDate(val, Calendar.DATE, Integer.parseInt(strScript[i+1]));
        }
      }
      return val;
    }

    /**
     * SQL문의 value부분을 서버스크립트처리한다.
     * @param ss 서버스크립트
     * @param val 값
     * @return String
     */
    private String setServerScript(String ss ,String val) throws biException {
      // Scripts are applied in list order. SQLFUNC replaces THIS_VALUE in its template, so
      // "UPPER(THIS_VALUE)" with 'abc' gives "UPPER('abc')". ENCRYPT encodes with the next element
      // parsed as an integer.
      if (Text.isEmpty(ss))
        return val;
      String[] strScript = Text.split(ss, '†');
      for (int i = 0; i < strScript.length; i += 2) {
        if (strScript[i].equals("SQLFUNC")) {
          val = Text.replace(strScript[i + 1], "THIS_VALUE", val);
        }
        else if (strScript[i].equals("ENCRYPT")) {
          //이름식 Where 조건절에 적용되기 위해 암호화할 필드의 값들은  ' 로 감싸졌기 때문에 암호화 하기 위해서 제거하는 루틴이 필요함.
          //i value 가 ' 로 시작되고 끝나면 제거함.
          int len = val.length();
          // A value in single quotes is encoded without its quotes and then re-quoted. Anything
          // else, such as the result of an earlier SQLFUNC, is encoded whole.
          if(len >= 2 && val.substring(0,1).equals("'") && val.substring(len-1,len).equals("'")) {
        	  val = val.substring(1, len-1);
        	  val = Encrypt.encode(val, Integer.parseInt(strScript[i + 1]));
        	  val = "'" + val + "'";
          } else {
        	  val = Encrypt.encode(val, Integer.parseInt(strScript[i+1]));
          }
        }
      }
      return val;
    }

    /**
     * Strmfield, Strmvalue 파라미터값을 Key를 기준으로 찾아내는 로직
     * @param Key 필드명
     * @return string
     *
     */
    public String getStrmValue(String Key){
      // Returns the mValue entry at the index of the first mField entry equal to Key, or "" when
      // there is none. Both lists are split on commas, so the indexes must line up.
      String rtnVal = "";
      String[] fields = Text.split(CharacterSet.toKorean(request.getParameter("mField")), ',');
      String[] values = Text.split(CharacterSet.toKorean(request.getParameter("mValue")), ',');

      for(int i = 0; i<fields.length; i++){
        if(Key.equals(fields[i])){
          rtnVal = values[i];
          break;
        }
      }
      return rtnVal;
    }

    /**
     * Encrypt  처리
     * @param metaValue
     * @param metaServerScript
     * @return String
     * @throws biException
     */
    public String getEncryptValue(String metaValue, String metaServerScript) throws biException {
    	// Returns "" unless both inputs are non-null and the script contains ENCRYPT somewhere.
    	// Otherwise each ¶ entry whose script entry starts with ENCRYPT is encoded with the key
    	// after †, quotes kept, and all entries are rejoined. For example "'a'¶5" with
    	// "ENCRYPT†3¶" encodes only 'a'.
    	String METHOD_NAME = this.toString() + " : getEncryptValue";
    	String rtnVal = "";
    	Date dTTLStartTime = new Date();

    	try {
    		StringBuffer sbMValue = new StringBuffer();
    		if(metaServerScript != null && metaValue != null && metaServerScript.indexOf("ENCRYPT") >= 0) {
    			String[] strMValue = Text.split(metaValue, '¶');
    			String[] strMServerScript = Text.split(metaServerScript, '¶');

    			for(int iCnt = 0; iCnt < strMValue.length; iCnt++) {
    				// The script list must have at least as many entries as the value list, or the
    				// index throws and is wrapped as biException.
    				if(!strMServerScript[iCnt].equals("")) {
    					String[] sstemp = Text.split(strMServerScript[iCnt],'†');
    					int iLen = strMValue[iCnt].length();
    					if(sstemp[0].equals("ENCRYPT")){
    						if(strMValue[iCnt].length() >= 2 && strMValue[iCnt].substring(0,1).equals("'") && strMValue[iCnt].substring(iLen-1,iLen).equals("'")) {
    							strMValue[iCnt] = strMValue[iCnt].substring(1, iLen-1);
    							strMValue[iCnt] = Encrypt.encode(strMValue[iCnt],Integer.parseInt(sstemp[1]));
    							strMValue[iCnt] = "'" + strMValue[iCnt] + "'";
    						} else {
    							strMValue[iCnt] = Encrypt.encode(strMValue[iCnt],Integer.parseInt(sstemp[1]));
    						}
    					}
    					sbMValue.append("¶" + strMValue[iCnt]);
    				} else {
    					sbMValue.append("¶" + strMValue[iCnt]);
    				}
    			}

    			if(sbMValue.length() > 0)
    				rtnVal = sbMValue.toString().substring(1);
    		}
    	} catch(Exception ex) {
    		throw new biException(METHOD_NAME, ex);
    	}finally{
    		clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME);
    	}
    	return rtnVal;
    }

    /**
     * Qeury String 생성
     * @param source
     * @param metaField
     * @param metaValue
     * @return String
     * @throws biException
     */
    private String getQueryString(String source, String strSourceType, String metaField, String metaValue, String metaServerScript, String strType) throws biException {
    	// Returns "" when the script or the value list is null. With ENCRYPT, an update field
    	// source yields "f1 = v1 , f2 = v2" and an insert value source yields "v1 , v2", both
    	// taken from the meta lists. Any other combination returns source unchanged.
    	String METHOD_NAME = this.toString() + " : getQueryString";
    	String rtnVal = "";
    	Date dTTLStartTime = new Date();

    	try {
    		StringBuffer sbMValue = new StringBuffer();
    		String[] strMField = null;
    		if(metaServerScript != null && metaValue != null) {
    			if(metaServerScript.indexOf("ENCRYPT") >= 0)
    			{

    				strMField = Text.split(metaField, '¶');
    				String[] strMValue = Text.split(metaValue, '¶');

    				if(strType.equals("U") && strSourceType.equals("F")){
    					for(int iCnt = 0; iCnt < strMField.length; iCnt++) {
    						sbMValue.append(" , " + strMField[iCnt] + " = " + strMValue[iCnt]);
    					}
    				}else if(strType.equals("I") && strSourceType.equals("V")) {
    					for(int iCnt = 0; iCnt < strMField.length; iCnt++) {
    						sbMValue.append(" , " + strMValue[iCnt]);
    					}
    				}
    			}

    			// A length above 2 means at least one " , " item was added; substring(3) removes
    			// the leading separator.
    			if(sbMValue.length() > 2)
    				rtnVal = sbMValue.toString().substring(3);
    			else
    				rtnVal = source;
    		}
    	} catch(Exception ex) {
    		throw new biException(METHOD_NAME, ex);
    	} finally{
    		clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME);
    	}
    	return rtnVal;
    }

    /**
     * Qeury String 생성
     * @param strMasterTable
     * @param metaTable
     * @param metaField
     * @param metaValue
     * @return String[]
     * @throws biException
     */
    private String[] getQueryString(String strMasterTable, String metaTable, String metaField, String metaValue,  String strType) throws biException {
      String METHOD_NAME = this.toString() + " : getQueryString";
      String[] rtnVal = new String[]{"",""};
      Date dTTLStartTime = new Date();

      try {
        StringBuffer sbMField = new StringBuffer();
        StringBuffer sbMValue = new StringBuffer();

        strMasterTable = Text.split(strMasterTable, ' ')[0].toUpperCase();

        String[] strMTable = Text.split(metaTable, '¶');
        String[] strMField = Text.split(metaField, '¶');
        String[] strMValue = Text.split(metaValue, '¶');

        if(strType.equals("U")) {
          for (int iCnt = 0; iCnt < strMField.length; iCnt++) {
            if(strMTable[iCnt].toUpperCase().equals(strMasterTable))
              sbMField.append(" , " + strMField[iCnt] + " = " + strMValue[iCnt]);
          }
        }else if(strType.equals("I")){
          for (int iCnt = 0; iCnt < strMField.length; iCnt++) {
            if(strMTable[iCnt].toUpperCase().equals(strMasterTable)){
              sbMField.append(" , " + strMField[iCnt]);
              sbMValue.append(" , " + strMValue[iCnt]);
            }
          }
        }

        // Each list is stored only if something was appended, so a table with no matching entries
        // keeps "".
        if(sbMField.length() > 2)
          rtnVal[0] = sbMField.toString().substring(3);
        if(sbMValue.length() > 2)
          rtnVal[1] = sbMValue.toString().substring(3);

      }catch (Exception ex) {
        throw new biException(METHOD_NAME, ex);
      }finally{
        clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME);
      }
      return rtnVal;
    }
}
