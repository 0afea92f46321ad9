/*
 * Renders the basic-info block of a metadata-driven page as an HTML string: a collapsible title
 * bar with a top button, followed by a detail table of read-only label and value spans.
 * genControlBasicInfoPage pulls three tables from the MetaInfo data set and copies each metadata
 * row into instance fields. genControlID, genServerScript and genClientScript then read those
 * fields instead of taking them all as parameters. Each value passes through the server-script
 * keywords in a fixed order before it is HTML-encoded. Skin and web-root path parts come from
 * shared properties read once in the constructor.
 */
package zenvevio.bimeta.html.basic;

import zenvevio.bimeta.db.DataSet;
import zenvevio.bimeta.db.DataTable;
import zenvevio.bimeta.encrypt.Encrypt;
import zenvevio.bimeta.env.clsSharedPropertyMgr;
import zenvevio.bimeta.exception.biException;
import zenvevio.bimeta.param.AuthorityInfo;
import zenvevio.bimeta.param.BiSession;
import zenvevio.bimeta.param.MetaInfo;
import zenvevio.bimeta.util.DateTime;
import zenvevio.bimeta.util.Html;
import zenvevio.bimeta.util.Text;
import zenvevio.bimeta.variable.MetaType;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * HTML 코드의 생성 및 기능을 구현하기
 * 위한 유틸리티 클래스를 정의하고 있다.
 **/

public class clsHtmlMgrforBasicDEFAULT implements clsHtmlMgrforBasic {

  /* Title Info Variables */
  private String strMThreadText;
  private String strMTitleBar;
  private String strMProReg;
  private String strMProName;
  private String strMTitleText;
  private String strMTitleText_Eng;
  private String strMTitleImage;
  private String strMTitleMenu;
  private String strMInputMenu;

  private boolean NavigationVisible = true; // 경로 보임 Y/N
  private boolean TitleVisible = true; // 제목 보임 Y/N
  private boolean SearchVisible = true; // 검색조건 보임 Y/N
  private boolean HeadVisible = true; // 헤드정보 보임 Y/N
  private boolean ContentVisible = true; // 컨텐츠 보임  Y/N
  private boolean TailVisible = true;    // 테일정보 보임 Y/N
  private boolean PopupVisible = true; // 레이어팝업 보임 Y/N
  private int headCnt;

  private String strMProID;
  private String strMSeq;
  private String strMRank;
  private String strMTableOwner;
  private String strMTableName;
  private String strMFieldName;
  private String strMFieldDesc;
  private String strMFieldUniqueID;
  private String strMFieldComment;
  private String strMLabelWidth;
  private String strMCtrlWidth;
  private String strMCtlHeight;
  private String strMStatus;
  private String strMQueryType;
  private String strMCtrlType;
  private String strMEtcInfo1;
  private String strMEtcInfo2;
  private String strMEtcInfo3;
  private String strMEtcInfo4;
  private String strMEssential;
  private String strMEdit;
  private String strMCtrlLocation;
  private String strMCScript;
  private String strMSScript;
  private String strMCtrlPointer;
  private String strMButton;
  private String strMMaxLength;
  private String strLoginID;

  /**
   * Per-call state set at the start of genControlBasicInfoPage; genClientScript reads strPrefix
   * and strControlID here, and getDefaultValue reads session, so those helpers give meaningful
   * results only inside that call.
   */
  private DataSet rtnDS;
  private String strProID;
  private BiSession session;
  private String strPrefix;
  private String strControlID;

  private static Text utilText = new Text();
  private static DateTime utilDateTime = new DateTime();
  private static zenvevio.bimeta.util.Integer utilInteger = new zenvevio.bimeta.util.Integer();

  /**
   * 영문과 숫자의 픽셀 오프셋
   */
  private int eng_pix = 6;
  private int num_pix = 5;
  /**
   * Pixel width written into both the title-bar table and the detail table.
   */
  private int intBasicWidth = 820;

  private String skin; // 스킨
  private String webroot; // 가상루트경로

  /**
   * Both lookups share one try, so if the skin lookup fails the web root is not read either; the
   * exception is dropped and any unread field stays null.
   */
  public clsHtmlMgrforBasicDEFAULT() {
    clsSharedPropertyMgr objSPM = new clsSharedPropertyMgr();

    try {
      skin = objSPM.getSharedProperty("ASP.NETConfig", "Skin");
      webroot = objSPM.getSharedProperty("ASP.NETConfig", "WebRoot");
    } catch (biException ex) {

    }
  }

  /**
   * Writes the title bar first, then at most two lines of TextBox controls, each a label span plus
   * a content span. Any exception inside the main try is wrapped in a biException tagged with
   * METHOD_NAME.
   */
  public String genControlBasicInfoPage(MetaInfo metaInfo) throws biException {
    String METHOD_NAME = toString() + " : genControlBasicInfoPage";

    /* 사용되는 변수 선언 */
    rtnDS = metaInfo.getDsMeta();
    strProID = metaInfo.getStrProID();
    session = metaInfo.getSession();
    // Prefix handed to the client GetDate handler; for example an int prefix of 3 gives
    // "BasicInfo3".
    strPrefix = "BasicInfo" + metaInfo.getIntPrefix();

    ArrayList aryMproID = rtnDS.get("MProID" + strProID).getData();
    // Only the first row of the program table is read; this runs before the try, so a missing or
    // empty table is not wrapped in biException.
    HashMap hmMProID = (HashMap) aryMproID.get(0);

    String strMetaConfigDTName = "META" + metaInfo.getStrProID() + "B";
    String strMainDTName = "MMMM" + metaInfo.getStrProID();

    strMThreadText = (String) hmMProID.get("MTHREADTEXT"); // 쓰레드텍스트
    strMTitleBar = (String) hmMProID.get("MTITLETEXT"); // Title bar에 쓸 텍스트.
    strMProReg = (String) hmMProID.get("MPROREG");
    strMTitleImage = (String) hmMProID.get("MTITLEIMAGE"); // Title Image name
    strMTitleMenu = (String) hmMProID.get("MTITLEMENU"); // Title 우측 입력 코드
    /* 변수 설정 완료 */

    // ====================================================
    // #########################Title Bar Table###################################
    // ====================================================
    StringBuffer tempHtml = new StringBuffer();
    try {
      // Only an empty string gets the default title; a null value is left as it is.
      if ("".equals(strMTitleBar)) {
        strMTitleBar = "BasicInfo";
      }

      AuthorityInfo authinfo = metaInfo.getAuthorityInfo();
      // The authority info is filled from the meta and main tables before getSaveAuth is read for
      // the top button below.
      authinfo.setInputButtonAuthInfo(metaInfo.getDsMeta().get(strMetaConfigDTName), metaInfo.getDsMeta().get(strMainDTName), session);

 
      tempHtml.append("<table  width=\"" + intBasicWidth + "\" width='171'  border='0' cellspacing='0' cellpadding='0'>\n");
      tempHtml.append("  <tr>\n");
      tempHtml.append("\t<td width='35' style='cursor:hand;' onclick='expandtoggle()'><img src='" + webroot + "/images/" + skin + "/main/title_01.gif' width='35' height='31'></td>\n");
      tempHtml.append("\t<td id='TitleBar' style='cursor:hand;' onclick='expandtoggle()' width='112' background='" + webroot + "/images/" + skin
          + "/main/title_02.gif' class='main_title'><SCRIPT LANGUAGE=\"JavaScript\">SetTitle(\"" + strMTitleBar + "\");</SCRIPT></td>\n");
      tempHtml.append("\t<td width='24' onclick='expandtoggle()' style='cursor:hand;'><img id='expd' src='" + webroot + "/images/" + skin + "/main/title_03_01.gif' act='" + webroot + "/images/" + skin
          + "/main/title_03_02.gif' width='24' height='31'></td>\n");
      tempHtml.append("   <td id=\"TopButton\">&nbsp;</td>\n");

      tempHtml.append("   <td>");

      // Passes the title-menu code and the save authority to Html.getTopButton; the last two
      // arguments are true and that authority.
      tempHtml.append(Html.getTopButton(strMTitleMenu, "", skin, webroot, true, authinfo.getSaveAuth()));

      tempHtml.append("</td>\n");
      tempHtml.append("</tr>");
      tempHtml.append("</table>\n");
      tempHtml.append("<script>imgset();</script>");

      // ====================================================
      // #########################Basic Table(TAG LIST)#################
      // Make HTML Control
      // ====================================================
      int metaSize = 0;
      int linecnt = 0;

      DataTable dtMeta = rtnDS.get("META" + strProID + "B");
      DataTable dtTemp = rtnDS.get("MMMM" + strProID);

      // Without the main data table the detail rows are skipped and only the closing tags below
      // are appended.
      if (dtTemp != null) {
 
        tempHtml.append("<TABLE WIDTH='" + intBasicWidth + "' CLASS='box-detail' cellspacing='0' cellpadding='0' border='0'><tr><td width='740'>\n");

        ArrayList aryRow = dtTemp.getData();
        ArrayList aryMetaRow = dtMeta.getData();

        metaSize = aryMetaRow.size();
        HashMap hmColumn = null;

        // Every content value comes from this first data row, so the block shows a single record.
        hmColumn = (HashMap) aryRow.get(0);

        // 출력된 줄이 2줄이 되면 더 이상 출력하지 않는다.
        for (int iCnt = 0; iCnt < metaSize && linecnt < 2; iCnt++) {

          HashMap hmMetaColumn = (HashMap) aryMetaRow.get(iCnt);

          strMTableName = (String) hmMetaColumn.get("MTABLENAME");
          strMFieldName = (String) hmMetaColumn.get("MFIELDNAME");
          strMEtcInfo2 = (String) hmMetaColumn.get("METCINFO2");
          strMFieldDesc = (String) hmMetaColumn.get("MFIELDDESC");
          strMCtrlWidth = (String) hmMetaColumn.get("MCTRLWIDTH");
          strMLabelWidth = (String) hmMetaColumn.get("MLABELWIDTH");
          strMCtlHeight = (String) hmMetaColumn.get("MCTLHEIGHT");
          strMCtrlType = (String) hmMetaColumn.get("MCTRLTYPE");
          strMQueryType = (String) hmMetaColumn.get("MQUERYTYPE");
          strMCScript = (String) hmMetaColumn.get("MCSCRIPT");
          strMSScript = (String) hmMetaColumn.get("MSSCRIPT");
          strMCtrlPointer = (String) hmMetaColumn.get("MCTRLPOINTER");
          strMMaxLength = (String) hmMetaColumn.get("MMAXLENGTH");
          strMFieldUniqueID = (String) hmMetaColumn.get("MFIELDUNIQUEID");
          strMCtrlLocation = (String) hmMetaColumn.get("MCTRLLOCATION");
          strMStatus = (String) hmMetaColumn.get("MSTATUS");

          // Converts the type text to the MetaType constant that the switch below selects on.
          int intCtrlType = MetaType.getIntControlType(strMCtrlType);

          // The label's icon; a LABEL script later drops it and replaces the description.
          String strBullet = "<img class='search-b' src=\"" + webroot + "/images/" + skin + "/icon/icon_gray.gif\">";

          // strMSScript가 null일 경우 값을 ""으로 치환한다.
          if (strMSScript == null) {
            strMSScript = "";
          }

          // Only rows with status A are drawn, and pass, hidden and button types are skipped even
          // when active.
          if (strMStatus.equals("A")
              && !strMCtrlType.equals("pass")
              && !strMCtrlType.equals("hidden")
              && !strMCtrlType.equals("button")) {

            // Each N location starts a new line and counts toward the two-line limit. For example,
            // with three active rows at location N, rows one and two each write a BR and render,
            // linecnt reaches 2, and the loop ends before the third row.
            if (strMCtrlLocation.equals("N")) {
              tempHtml.append("<BR>");
              linecnt++;
            }
            strControlID = "";
            // A failure here is ignored, so unsupported types simply render nothing. The TextBox
            // case repeats the call without a catch, so there it aborts the whole page.
            try {
              strControlID = genControlID(strMCtrlType, strMFieldName, strMFieldUniqueID);
            } catch (biException ex) {

            }

            // Only TextBox controls produce output.
            switch (intCtrlType) { // ControlType 별 값 생성
              case MetaType.mIntControlType.TextBox:
                strControlID = genControlID(strMCtrlType, strMFieldName, strMFieldUniqueID);

                // 여기에서 MSSCRIPT를 가지고 LABEL을 처리한다.
                if (strMSScript.indexOf("LABEL") >= 0) {
                  strMFieldDesc = genServerScript(strMSScript, "LABEL", "");
                  strBullet = "";
                }

                // The value is read by the column's alias, the row's MFIELDDESC (keys are upper-cased).
                String strContent = (String) hmColumn.get(((String) hmMetaColumn.get("MFIELDDESC")).toUpperCase());

                // ENCRYPT 값처리
                if (strMSScript.indexOf("ENCRYPT") >= 0) {
                  strContent = genServerScript(strMSScript, "ENCRYPT", strContent);
                }

                // FORMATNUMBER
                if (strMSScript.indexOf("FORMATNUMBER") >= 0) {
                  strContent = genServerScript(strMSScript, "FORMATNUMBER", strContent);
                }
                // FORMATDATE
                else if (strMSScript.indexOf("FORMATDATE") >= 0) {
                  strContent = genServerScript(strMSScript, "FORMATDATE", strContent);
                }
                // FORMATSTRING
                else if (strMSScript.indexOf("FORMATSTRING") >= 0) {
                  strContent = genServerScript(strMSScript, "FORMATSTRING", strContent);
                }
                // UNIT
                if (strMSScript.indexOf("UNIT") >= 0) {
                  strContent = genServerScript(strMSScript, "UNIT", strContent);
                }

                // The label width comes straight from MLABELWIDTH and is written as CSS without a
                // unit being added.
                String lblNew = "<span class='BasicInfoLabel' style='width:" + strMLabelWidth + ";'>" + strBullet + strMFieldDesc + "</span>";

                String txtNew = "<span class='BasicInfoContent' NAME='" + strControlID + "' ID='" + strControlID + "' style='width:" + strMCtrlWidth + ";'";
                // The title attribute carries the full encoded value, while the visible text is
                // utilText.omit applied with the control width; a null value becomes whatever
                // nullCheck returns.
                txtNew += genClientScript(strMCScript) + " title='" + utilText.SCEnCode("TAG", utilText.nullCheck(strContent)) + "'>"
                    + utilText.SCEnCode("TAG", utilText.omit(utilText.nullCheck(strContent), strMCtrlWidth)) + "</span>";

                tempHtml.append(lblNew + txtNew + "\n");
                break;
              default:
                break;
            }
          }
        }
      }
      // Closes the detail table opened above together with its single cell.
      tempHtml.append("</td></tr></table>\n");
    } catch (Exception ex) {
      // Wraps every failure in the body, checked or unchecked, as a biException.
      throw new biException(METHOD_NAME, ex);
    }
    return tempHtml.toString();
  }

  /**
   * 각 Control 에 대한 ControlID 를 생성한다.
   *
   * @param strCtrlType      Control Type
   * @param strFieldName     Field Name
   * @param strFieldUniqueID Field Unique ID
   * @return String ControlID
   * @exception biException
   */
  private String genControlID(String strCtrlType, String strFieldName, String strFieldUniqueID) throws biException {
    String METHOD_NAME = toString() + " : genControlID";

    String strControlID = "";
    try {
      // A non-empty unique ID wins outright. Otherwise spaces and hyphens in the field name become
      // underscores and a type prefix is added: type text with field ORDER NO-1 gives
      // txtORDER_NO_1.
      if (utilText.isEmpty(strFieldUniqueID) == true) {
        strFieldName = utilText.replace(strFieldName, " ", "_");
        strFieldName = utilText.replace(strFieldName, "-", "_");

        if (strCtrlType.equals("hidden")) {
          strControlID = "hidden" + strFieldName;
        } else if (strCtrlType.equals("text")) {
          strControlID = "txt" + strFieldName;
        } else if (strCtrlType.equals("multitext")) {
          strControlID = "txt" + strFieldName;
        } else if (strCtrlType.equals("combo")) {
          strControlID = "cmb" + strFieldName;
        } else if (strCtrlType.equals("checkbox")) {
          strControlID = "chk" + strFieldName;
        } else if (strCtrlType.equals("radio")) {
          strControlID = "rdo" + strFieldName;
        } else if (strCtrlType.equals("fileupload")) {
          strControlID = "txt" + strFieldName;
        } else if (strCtrlType.equals("postno")) {
          strControlID = "txt" + strFieldName;
        } else if (strCtrlType.equals("searchtext")) {
          strControlID = "searchtxt" + strFieldName;
        } else if (strCtrlType.equals("searchcombo")) {
          strControlID = "searchcmb" + strFieldName;
        } else if (strCtrlType.equals("searchcheckbox")) {
          strControlID = "searchchk" + strFieldName;
        } else if (strCtrlType.equals("searchradio")) {
          strControlID = "searchrdo" + strFieldName;
        } else {
          // Types without a prefix rule raise here; the catch below turns this into a biException.
          throw new Exception("List Page에서 Control을 생성하지 않는 [MCtrlType]입니다.(메타테이블을 확인하십시오.[ControlType:" + strCtrlType + "])");
        }
      } else {
        // The unique ID is returned as given, without the underscore replacement.
        strControlID = strFieldUniqueID;
      }
    } catch (Exception ex) {
      throw new biException(METHOD_NAME, ex);
    }
    return strControlID;
  }

  /**
   * 상단 버튼을 표시한다.
   *
   * @param ButtonText Button Text
   * @param Script     Button Script
   * @param Visible    Button Showing(1 : show)
   * @param Width      Cell Width
   * @param isSubPage  true - Sub Page 경우
   * @return String HTML Code
   * @exception none
   */
  private String getTopButton(String ButtonText, String Script, String Visible, String Width, boolean isSubPage) {
    StringBuffer tempHtml = new StringBuffer();

    String styleCss = "";
    // Sub pages get no style; other pages get a gray bottom border.
    if (isSubPage == true) {
      styleCss = "";
    } else {
      styleCss = "border-bottom:2 solid #D9D9D9;padding-bottom:2px;";
    }

    // Any Visible value other than "1" yields an empty string, so no cell is written.
    if (Visible.equals("1")) {
      tempHtml.append("<td align='right' width='" + Width + "' style=\"" + styleCss + "\">");
      tempHtml.append("<SCRIPT LANGUAGE=\"JavaScript\">JButtonT(\"" + ButtonText + "\",\"" + Script + "\");</SCRIPT>");
      tempHtml.append("</td>\n");
    }
    return tempHtml.toString();
  }


  /**
   * Scans the script as name and value pairs and returns the result of the first pair whose name
   * equals action and is one of the known keywords; if none matches it returns an empty string.
   * For example, with the pair UNIT and kg, action UNIT and value 12, the result is 12kg. With a
   * LABEL pair, action LABEL returns the pair's value and ignores value.
   */
  private String genServerScript(String scriptText, String action, String value) 
      throws biException {
    String strValue = "";
    // Even indexes hold keywords and odd indexes hold their arguments, hence the step of two.
    String[] ss = utilText.split(scriptText, '†');
    for (int i = 0; i < ss.length; i += 2) {
      // Each test requires the element to equal both the keyword and action, so a pair is used
      // only when action names it.
      if (ss[i].equals("DEFAULT") && ss[i].equals(action)) {
        strValue = getDefaultValue(ss[i + 1]);
        break;
      } else if (ss[i].equals("HGROUP") && ss[i].equals(action)) {
        strValue = ss[i + 1] + "#" + value + "#";
        break;
      } else if (ss[i].equals("ENCRYPT") && ss[i].equals(action)) {
        // Its value must parse as an int.
        strValue = Encrypt.decode(value, Integer.parseInt(ss[i + 1]));
        break;
      } else if (ss[i].equals("FORMATNUMBER") && ss[i].equals(action)) {
        strValue = utilInteger.getFormatNumber(value, ss[i + 1]);
        break;
      } else if (ss[i].equals("FORMATDATE") && ss[i].equals(action)) {
        strValue = utilDateTime.getFormatDate(value, ss[i + 1]);
        break;
      } else if (ss[i].equals("FORMATSTRING") && ss[i].equals(action)) {
        strValue = utilText.getFormatString(value, ss[i + 1]);
        break;
      } else if (ss[i].equals("UNIT") && ss[i].equals(action)) {
        strValue = value + ss[i + 1];
        break;
      } else if (ss[i].equals("LABEL") && ss[i].equals(action)) {
        strValue = ss[i + 1];
        break;
      } else if (ss[i].equals("COMBOTEXT") && ss[i].equals(action)) {
        strValue = ss[i + 1];
        break;
      }
    }
    return strValue;
  }

  /**
   * session값을 파싱해서 값을 셋팅한다.
   *
   * @param svrVal MetaTable 에서 읽어온 기본값 설정값
   * @return String 치환된 기본값
   * @exception none
   */
  private String getDefaultValue(String svrVal) {
    // Depends on the session field set in genControlBasicInfoPage.
    return Html.replaceSessionValue(svrVal, session);
  }

  /**
   * 각 Control 에 대한 Client Script 를 생성한다.
   *
   * @param strMCScript MCScript Meta Info
   * @return String Client Script
   * @exception biException
   */
  private String genClientScript(String strMCScript) throws biException {
    String METHOD_NAME = toString() + " : genClientScript";
    StringBuffer strClientScript = new StringBuffer();
    try {
      // An empty script yields an empty string, so no attributes are added.
      if (utilText.isEmpty(strMCScript) == false) {
        String strScript[] = utilText.split(strMCScript, '†');
        // Reads name and value pairs; getDate, chkEmail and chkResidentNumber ignore their value
        // element, while the other names use it. For example, chkNumeric with 2 adds right
        // alignment and an onKeyUp handler calling ChkNumeric(this,2).
        for (int iCnt = 0; iCnt < strScript.length; iCnt += 2) {
          if (strScript[iCnt].equals("getDate")) {
            strClientScript.append(" onClick=\"");
            strClientScript.append("GetDate('" + strPrefix + "','" + strControlID + "',this.value);\"");
          } else if (strScript[iCnt].equals("chkEmail")) {
            strClientScript.append(" onblur=ChkEmail(this)");
          } else if (strScript[iCnt].equals("chkNumeric")) {
            strClientScript.append(" style='text-align:right;'");
            strClientScript.append(" onKeyUp=\"");
            strClientScript.append("ChkNumeric(this," + strScript[iCnt + 1] + ");\"");
          } else if (strScript[iCnt].equals("chkResidentNumber")) {
            strClientScript.append(" onblur=\"if(this.value!='') ChkResident(this);\"");
          } else if (strScript[iCnt].equals("goSearch")) {
            strClientScript.append(" onClick=\"");
            strClientScript.append("goSearch('" + strScript[iCnt + 1] + "');\"");
          } else if (strScript[iCnt].equals("chkLength")) {
            strClientScript.append(" onblur=\"");
            // strMFieldDesc here holds the description or the LABEL text, without the icon.
            strClientScript.append("if(this.value!='') ChkLength(this, \'" + strMFieldDesc + "\', " + strScript[iCnt + 1] + " );\"");
          } else if (strScript[iCnt].equals("chkEmpty")) { // chkEmpty
            if (strMCtrlType.equals("text") || strMCtrlType.equals("multitext")) {
              strClientScript.append(" onblur=\"");
              strClientScript.append("ChkEmpty(this, \'" + strMFieldDesc + "\', 0);\"");
            } else if (strMCtrlType.equals("combo")) {
              strClientScript.append(" onblur=\"");
              strClientScript.append("ChkEmpty(this, \'" + strMFieldDesc + "\', 1);\"");
            } else {
              strClientScript.append(" onblur=\"");
              strClientScript.append("ChkEmpty(this, \'" + strMFieldDesc + "\', 0);\"");
            }
          } else { // UserFunction
            strClientScript.append(strScript[iCnt] + "=\"");
            strClientScript.append(strScript[iCnt + 1] + "\"");
          }

        }

      }
    } catch (Exception ex) {
      throw new biException(METHOD_NAME, ex);
    }
    return strClientScript.toString();
  }

}
