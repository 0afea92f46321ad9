/*
 * Renders one metadata page outside a servlet container and prints its HTML to standard output. It
 * runs StartUp on the WEB-INF folder, authenticates through AuthorityMgr and puts the resulting
 * BiSession, with team and department attributes added, into a NullHttpSession. It then sets the
 * page parameters on a NullHttpServletRequest and passes that request with a MetaInfo naming the
 * program to PageInfo, before MetaMgr builds the HTML. Any exception inside the try is printed,
 * not rethrown.
 */
package zenvevio.bimeta.param;

import zenvevio.bimeta.authority.AuthorityMgr;
import zenvevio.bimeta.bean.MetaMgr;
import zenvevio.bimeta.bean.PageInfo;
import zenvevio.bimeta.dev.NullHttpServletRequest;
import zenvevio.bimeta.dev.NullHttpSession;
import zenvevio.bimeta.env.StartUp;
import zenvevio.bimeta.exception.biException;
import zenvevio.bimeta.util.CharacterSet;

class test {
 
	public static void main(String[] args) throws biException {
		String strHTML="";
		MetaMgr pagemaker = new MetaMgr();
		
		NullHttpServletRequest request = new NullHttpServletRequest();
		NullHttpSession session = new NullHttpSession();

		try {
			// The host's start: settings and dictionaries from the shipped WEB-INF folder.
			new StartUp().execute("src/main/webapp/WEB-INF");
			AuthorityMgr authorityMgr = new AuthorityMgr();
			BiAuthentication biauth = authorityMgr.checkAuthentication("0000000000000", "TESTUSER01", "127.0.0.1", "test");
			
			BiSession bises = biauth.getBiSession();
			bises.setAttribute("$[LOGINTEAM]","000307"); 
			bises.setAttribute("$[LOGINDEPARTMENT]","0003"); 
			
			session.setAttribute("BiSession",bises);
			
			// toDeCKorean returns this text unchanged when either configured character set is
			// PASS; otherwise it re-decodes it from the output set to the input set.
			request.setParameter("KeyCode", CharacterSet.toDeCKorean("VOCCODE@text@0406070411@FEEDBACK\u00b6FDBSEQ@text@0406160213@FEEDBACK"));
			request.setParameter("Param", ""); 
			request.setParameter("FormName", "InputForm0");
			
			// The session is attached only after the BiSession has been stored in it.
			request.setSession(session);

			MetaInfo metaInfo = new MetaInfo();
			metaInfo.setStrProID("DVMA1302"); //페이지
			PageInfo pi = new PageInfo(request, metaInfo);
			pi.setStrAddWhere("");
			pi.set();

			strHTML = pagemaker.getHtmlPage(metaInfo);
			System.out.println(strHTML);
		} catch (Exception ex) {
			System.out.println(ex);
		}
	}
}
