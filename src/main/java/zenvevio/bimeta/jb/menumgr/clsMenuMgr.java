/*
 * Picks a menu generator class by name from shared configuration and hands top and left menu
 * generation to it. The constructor settles the skin, the web root and the class name once. Each
 * generate call then loads and instantiates that class anew, passes skin and web root through
 * setMenu, and returns its output.
 */
package zenvevio.bimeta.jb.menumgr;

import zenvevio.bimeta.env.clsSharedPropertyMgr;
import zenvevio.bimeta.exception.biException;
import zenvevio.bimeta.param.BiSession;

public class clsMenuMgr
{
	private String skin, webroot;
	private String ClassName;
	
	public clsMenuMgr()
	{
		clsSharedPropertyMgr objSPM = new clsSharedPropertyMgr();

		// A biException from any lookup is swallowed. The fields read before it keep their values
		// and the rest stay null, and a null class name then fails later inside Class.forName.
		try{
			skin = objSPM.getSharedProperty("ASP.NETConfig", "Skin");
			webroot = objSPM.getSharedProperty("ASP.NETConfig", "WebRoot");
			ClassName = objSPM.getSharedProperty("ASP.NETConfig", "Menu").toUpperCase();
			//Default Menutype
			if(ClassName.equals("") || ClassName.equals("DEFAULT"))
				ClassName = "zenvevio.bimeta.jb.menumgr.clsMenuMgrforDEFAULT";
			else{
				// A non-default Menu value also becomes the skin. For example, "Blue" is
				// upper-cased to "BLUE", which gives skin "blue" and class clsMenuMgrforBLUE in
				// this package.
				skin = ClassName.toLowerCase();//skin정보변경
				ClassName = "zenvevio.bimeta.jb.menumgr.clsMenuMgrfor" + ClassName;
			}
		}catch( biException e )
		{		
		}	
	 }
	
    public String genTopMenu(BiSession bises) throws Exception
    {
        final String METHOD_NAME = this.toString() + " : genTopMenu";
		
        try{
			// Reflection failures are wrapped in biException tagged with METHOD_NAME. A class that
			// does not implement IMenuMgr surfaces as an unwrapped ClassCastException.
			IMenuMgr imenu = (IMenuMgr)Class.forName(ClassName).newInstance(); 
			imenu.setMenu(skin, webroot);
			return imenu.genTopMenu(bises);
		}
		catch (ClassNotFoundException ex1)
		{
			throw new biException( METHOD_NAME, ex1 );
		}
		catch (InstantiationException ex1) {
			throw new biException( METHOD_NAME, ex1 );
		}
		catch (IllegalAccessException ex1) {
			throw new biException( METHOD_NAME, ex1 );
		}
   }

    public String genLeftMenu(String proid, BiSession bises) throws Exception
    {
        final String METHOD_NAME = this.toString() + " : genLeftMenu";

        try{	
  			// Same flow as genTopMenu; proid is passed straight to the generator.
  			IMenuMgr imenu = (IMenuMgr)Class.forName(ClassName).newInstance(); 
 			imenu.setMenu(skin, webroot);
			return imenu.genLeftMenu(proid, bises);
 		}
		catch (ClassNotFoundException ex1)
		{
			throw new biException( METHOD_NAME, ex1 );
		}
		catch (InstantiationException ex1) {
			throw new biException( METHOD_NAME, ex1 );
		}
		catch (IllegalAccessException ex1) {
			throw new biException( METHOD_NAME, ex1 );
		}
    }
}
