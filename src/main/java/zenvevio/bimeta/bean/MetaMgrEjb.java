/*
 * Gets the detail-info HTML for a MetaInfo from a remote bean. The EJBHomeFactory singleton looks
 * up the clsDetailInfoHome interface under the LOOKUP name, the home creates a remote instance,
 * and that instance's getInfo result is returned.
 */
package zenvevio.bimeta.bean;

import zenvevio.bimeta.ejb.detailinfo.clsDetailInfoHome;
import zenvevio.bimeta.ejb.detailinfo.clsDetailInfoRemote;
import zenvevio.bimeta.factory.EJBHomeFactory;
import zenvevio.bimeta.param.MetaInfo;

import java.rmi.RemoteException;

public class MetaMgrEjb {
	
	public static final String LOOKUP = "zenvevio.bimeta.ejb.detailinfo.clsDetailInfoEjb";
	/**
	 * Holds the page from the latest call and is replaced on each call.
	 */
	private String strHtmlPage = "";
	
	public String getHtmlPage(MetaInfo p) throws Exception {

		try {
			//=============================================
			//  Detail Info Lookup
			//=============================================
			EJBHomeFactory ejbfactory = EJBHomeFactory.getInstance();

			Class homeClass = clsDetailInfoHome.class;
			
			clsDetailInfoHome home = (clsDetailInfoHome) ejbfactory
					.lookupRemoteHome(homeClass, LOOKUP);
			
			clsDetailInfoRemote remote = home.create();
			
			strHtmlPage = remote.getInfo(p);
			
			//=================================
			//  EJB Exception 처리
			//=================================
			// 오류는 호출한 곳으로 던진다.
		} catch (RemoteException e) {
			// Each handler prints the stack trace and rethrows the same exception object, so
			// callers see the original type.
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}

		return strHtmlPage;
		
	}
}
