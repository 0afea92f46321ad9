/*
 * Contract for menu generators: setMenu supplies skin and web root, then top and left menus are
 * generated.
 */
package zenvevio.bimeta.jb.menumgr;

import zenvevio.bimeta.param.BiSession;

interface IMenuMgr
{
	public String genTopMenu(BiSession bises) throws Exception;		
	public String genLeftMenu(String proid, BiSession bises) throws Exception;		
	public void setMenu(String __skin, String __webroot);		
}
