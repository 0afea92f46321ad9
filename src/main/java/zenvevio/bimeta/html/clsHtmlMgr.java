/*
 * Builds the HTML for a screen from the meta tables in a MetaInfo's DataSet, walking them in table
 * order. Each table with a 13-character name split as a 4-character prefix, an 8-character program
 * ID and a 1-character type gets a banner comment. When the prefix is "META", the page section
 * comes from a renderer class loaded by name with the skin suffix. C and U tables produce no HTML;
 * they set parent-program fields on the caller's MetaInfo for later tables. The finished page is
 * the code frame and help div followed by the rendered HTML with session values filled in.
 */
package zenvevio.bimeta.html;

import zenvevio.bimeta.db.DataSet;
import zenvevio.bimeta.env.clsSharedPropertyMgr;
import zenvevio.bimeta.exception.biException;
import zenvevio.bimeta.html.basic.clsHtmlMgrforBasic;
import zenvevio.bimeta.html.help.clsHtmlMgrforHelp;
import zenvevio.bimeta.html.input.clsHtmlMgrforInput;
import zenvevio.bimeta.html.list.clsHtmlMgrforList;
import zenvevio.bimeta.html.popupinput.clsHtmlMgrforPopupInput;
import zenvevio.bimeta.html.view.clsHtmlMgrforView;
import zenvevio.bimeta.log.clsTimeTraceLogMgr;
import zenvevio.bimeta.param.MetaInfo;
import zenvevio.bimeta.util.Html;
import zenvevio.bimeta.util.Text;

import java.util.Date;
import java.util.Properties;

/**********************************************************************************************
<p>
<b>Aims</b>   : 모든 디스플레이(UI)를 담당하는 Manager
**********************************************************************************************/

public class clsHtmlMgr
{
	/////////////////////////
	// Private Attributes
	/////////////////////////
	private Properties SessionInfo;
	/**
	 * Suffix appended to every renderer class name. The shared "Skin" setting "skincm1" maps to
	 * "DEFAULT", and if the lookup throws biException the value stays "DEFAULT".
	 */
	private String SKIN_NAME = "DEFAULT";

	//생성자
	public clsHtmlMgr()
	{
		SessionInfo = new Properties();

		clsSharedPropertyMgr objSPM = new clsSharedPropertyMgr();
		try
		{
			SKIN_NAME = objSPM.getSharedProperty("ASP.NETConfig", "Skin");
			if(SKIN_NAME.equals("skincm1")) {
				SKIN_NAME = "DEFAULT";
			}
		}catch(biException e){}
	}

	public String genHtml(MetaInfo metaInfo) throws biException
	{
		String METHOD_NAME = this.toString() + " : genHtml";

		StringBuffer strHTML = new StringBuffer();
		String strTmp = "";
		String strClassName = "";

		// Resets the static Html.BtnNo counter at the start of each page.
		Html.BtnNo = 0;
		// Time Trace Log 관련 변수 선언
		Date dTTLStartTime = new Date();

		try
		{
			DataSet dsMeta = metaInfo.getDsMeta();
			int iTableCount = dsMeta.getTableCount();
			int iTableLength = 0;
			String strProgramType = "";
			String strProgramID = "";
			String strMeta = "";
			String strTableName = "";

			for(int iCnt = 0; iCnt < iTableCount; iCnt++)
			{
				strTableName = dsMeta.get(iCnt).getTableName();
				iTableLength = strTableName.length();

				/**
				*	[MetaTable]ProgramType을 보고 각각의 화면단을 구성한다.
				*	L -> List
				*	D -> Detail
				*	B -> Basic Info
				*	H -> Help
				*	P -> PopupInput
				*	V -> View
				*	C, U -> 상위 Program 정보로 저장
				**/

				if(iTableLength == 13)
				{
					strMeta = strTableName.substring(0, 4);
					strProgramID = strTableName.substring(4, 12);
					strProgramType = strTableName.substring(12, 13);

					// [StartTag]
					strHTML.append("\n\n");
					strHTML.append("<!--=================================================-->\n");
					strHTML.append("<!-- This page is generated with the BI-META\u2122 \n");
					strHTML.append("<!-- \tProgram ID\t: " + strProgramID + "\n");
					strHTML.append("<!-- \t\n");
					strHTML.append("<!-- Copyright \u24D2 Acme Soft Corp. All rights reserved.\n");
					strHTML.append("<!--=================================================-->\n");
					strHTML.append("\n\n");

					if(strMeta.equals("META"))
					{
						if(strProgramType.equals("L"))
						{// List Program
							strClassName = "zenvevio.bimeta.html.list.clsHtmlMgrforList"+SKIN_NAME;
							MetaInfo pList = new MetaInfo(metaInfo);
							pList.setStrProID(strProgramID);
							// A prefix of 0 is replaced by the table's index, so the third table
							// gets 2. A table at index 0 keeps 0.
							if(pList.getIntPrefix() == 0) {
								pList.setIntPrefix(iCnt);
							}

							// An unknown skin makes Class.forName fail, and the catch below wraps
							// that failure in biException.
							clsHtmlMgrforList objList = (clsHtmlMgrforList)
								Class.forName(strClassName).newInstance();

							// When a union parent is set and the prefix exceeds 1, the list is
							// inserted in front of the "$UnionPartStart$" marker already in the
							// buffer. The marker is kept so later union parts land after this one.
							if(pList.getStrParentProType().equals("U")
								&& pList.getIntPrefix() > 1)
							{// UnionUI일 경우에 Left(마스터단)은 다 구성해놓고
							 // Right(디테일단)은 마지막에 Replace해준다.
								strTmp = Text.replace(
									strHTML.toString(),
									"$UnionPartStart$",
									objList.genControlListPageforUnion(pList)
									+"$UnionPartStart$");
								strHTML.delete(0, strHTML.length());
								strHTML.append(strTmp);
							}
							else
							{
								strHTML.append(objList.genControlListPage(pList));
							}
							// Only the List, Detail and View branches replace SessionInfo, so
							// after the loop it holds the last such renderer's properties.
							SessionInfo = objList.getSessionInfo();
						}
						else if(strProgramType.equals("D"))
						{// Detail Program
							strClassName = "zenvevio.bimeta.html.input.clsHtmlMgrforInput"+SKIN_NAME;
							MetaInfo pInput = new MetaInfo(metaInfo);
							pInput.setStrProID(strProgramID);
							if(pInput.getIntPrefix() == 0) {
								pInput.setIntPrefix(iCnt);
							}

							clsHtmlMgrforInput objInput = (clsHtmlMgrforInput)
								Class.forName(strClassName).newInstance();
							strHTML.append(objInput.genControlInputPage(pInput));
							SessionInfo = objInput.getSessionInfo();
						}
						else if(strProgramType.equals("B"))
						{// Basic Info
							strClassName = "zenvevio.bimeta.html.basic.clsHtmlMgrforBasic"+SKIN_NAME;
							MetaInfo pBasic = new MetaInfo(metaInfo);
							pBasic.setStrProID(strProgramID);
							if(pBasic.getIntPrefix() == 0) {
								pBasic.setIntPrefix(iCnt);
							}

							clsHtmlMgrforBasic objBasic = (clsHtmlMgrforBasic)
								Class.forName(strClassName).newInstance();
							strHTML.append(objBasic.genControlBasicInfoPage(pBasic));
						}
						else if(strProgramType.equals("H"))
						{// Help
							strClassName = "zenvevio.bimeta.html.help.clsHtmlMgrforHelp"+SKIN_NAME;
							MetaInfo pHelp = new MetaInfo(metaInfo);
							pHelp.setStrProID(strProgramID);
							
							clsHtmlMgrforHelp objHelp = (clsHtmlMgrforHelp)
								Class.forName(strClassName).newInstance();
							strHTML.append(objHelp.genControlHelpPage(pHelp));
						}
						else if(strProgramType.equals("P"))
						{// PopupInput
							strClassName = "zenvevio.bimeta.html.popupinput.clsHtmlMgrforPopupInput"+SKIN_NAME;
							MetaInfo pPopupInput = new MetaInfo(metaInfo);
							pPopupInput.setStrProID(strProgramID);

							clsHtmlMgrforPopupInput objPopupInput = (clsHtmlMgrforPopupInput)
								Class.forName(strClassName).newInstance();
							strHTML.append(objPopupInput.genControlPopupInputPage(pPopupInput));
						}
						else if(strProgramType.equals("V"))
						{// View Program
							strClassName = "zenvevio.bimeta.html.view.clsHtmlMgrforView"+SKIN_NAME;
							MetaInfo pView = new MetaInfo(metaInfo);
							pView.setStrProID(strProgramID);
							if(pView.getIntPrefix() == 0) {
								pView.setIntPrefix(iCnt);
							}

							clsHtmlMgrforView objView = (clsHtmlMgrforView)
								Class.forName(strClassName).newInstance();
							strHTML.append(objView.genControlViewPage(pView));
							SessionInfo = objView.getSessionInfo();
						}
						else if(strProgramType.equals("C"))
						{
							// These branches change the caller's metaInfo itself, which every
							// later table copies. A C or U table must come before the tables it
							// governs.
							metaInfo.setStrParentProType(strProgramType);
							metaInfo.setStrParentProID(strProgramID);
						}
						else if(strProgramType.equals("U"))
						{
							metaInfo.setStrParentProType(strProgramType);
							metaInfo.setStrParentProID(strProgramID);
						}
					}
				}
			}

			return this.genCodeGeneratorFrame()
							+this.genHelpMessageDiv()
							+Html.replaceSessionValue(strHTML.toString(), metaInfo.getSession());
		}
		catch(Exception ex)
		{
			throw new biException(METHOD_NAME, ex);
		}
		finally
		{
			// Logs the elapsed time whether the page was built or an exception was thrown.
			clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME);
		}
	}

	private String genCodeGeneratorFrame()
	{
		StringBuffer strHtml = new StringBuffer();

		// A zero-size iframe named frCode.
		strHtml.append("<iframe src='' width=0 height=0 name=frCode border=0></iframe>\n");

		return strHtml.toString();
	}

	private String genHelpMessageDiv()
	{
		StringBuffer strHtml = new StringBuffer();

		// An empty, absolutely positioned div with id explainDIV.
		strHtml.append("<div id=\"explainDIV\" style=\"POSITION:absolute\"></div>\n");

		return strHtml.toString();
	}

	public Properties getSessionInfo()
	{// [주의!!!] Session정보가 여러 UI에 걸쳐 있을 경우, 하나의 UI가 Skip된다...
	 // 단, UnionUI는 정상적으로 Session정보를 넘겨 받을 수 있다.
		return SessionInfo;
	}
}//end of class
