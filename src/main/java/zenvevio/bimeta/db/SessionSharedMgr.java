/*
 * Loads session metadata once per process through clsQueryMgrforJDBC.setMetaSession and answers
 * key lookups from it. The static accessors call init whenever the store is still null. When
 * loading fails, the stack trace and a message are printed and the store keeps its earlier value.
 */
package zenvevio.bimeta.db;

import zenvevio.bimeta.util.Text;

import java.util.Properties;

/**
 * bigest내부에서 사용되는 메타 세션 정보
 */
public class SessionSharedMgr{
	
	/**
	 * Static, so every instance and every caller shares one store.
	 */
	private static Properties session_store=null;
	
	public SessionSharedMgr(){
		
		// Reloads only when a store already exists; the first load is left to the static
		// accessors.
		if ( session_store != null ){
			try{
				clsQueryMgr objQueryMgr = new clsQueryMgrforJDBC();
				session_store = objQueryMgr.setMetaSession(); 
			
			}catch(Exception e){
				e.printStackTrace();
				System.out.println("SessionSharedMgr is create fail!");
			}			
		}		
	}
		
	public static String[] getSessionID(){
		String[] rtvalue=null;
		String sarry =null;
		
		if ( session_store != null){
			sarry = session_store.getProperty("SESSIONIDARRAY");
			if(sarry !=null ){
				// The SESSIONIDARRAY value holds session IDs separated by '|'. The result is null
				// when that key is absent.
				rtvalue = Text.split(sarry,'|'); 
			}			
		}else{			
			init();
	
			sarry = session_store.getProperty("SESSIONIDARRAY");
			if(sarry !=null ){
				rtvalue = Text.split(sarry,'|'); 
			}			
		}
		return rtvalue;
	}
	
	public static String getFieldName(String key){
		
		if ( session_store != null){
			return session_store.getProperty(key);	
		}else{			
			init();
			return session_store.getProperty(key);
		}		
	}	
	
	public static void init(){
		
		try{
			clsQueryMgr objQueryMgr = new clsQueryMgrforJDBC();
			session_store = objQueryMgr.setMetaSession(); 
		
		}catch(Exception e){
			e.printStackTrace();
			System.out.println("SessionSharedMgr is create fail!");
		}			
	}
}
