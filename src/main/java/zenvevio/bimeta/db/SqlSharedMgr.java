/*
 * Loads named SQL text once per process through clsQueryMgrforJDBC.setMetaSql and returns it by
 * key. A null store triggers init on first lookup, and a failed load keeps the earlier store.
 */
package zenvevio.bimeta.db;

import java.util.Properties;

/**
 * bigest내부에서 사용되는 Query
 */
public class SqlSharedMgr{
	
	private static Properties sql_store=null;
	
	public SqlSharedMgr(){
		
		// Reloads only when a store already exists; the first load happens in getSql.
		if ( sql_store != null ){
			try{
				clsQueryMgr objQueryMgr = new clsQueryMgrforJDBC();
				sql_store = objQueryMgr.setMetaSql(); 
			
			}catch(Exception e){
				e.printStackTrace();
				System.out.println("SqlSharedMgr is create fail!");
			}			
		}		
	}
		
	/**
	 * Returns the SQL stored under key, or null when the key is absent.
	 */
	public static String getSql(String key){
		
		if ( sql_store != null){
			return sql_store.getProperty(key);	
		}else{			
			init();
			return sql_store.getProperty(key);
		}		
	}
	
	public static void init(){
		
		try{
			clsQueryMgr objQueryMgr = new clsQueryMgrforJDBC();
			sql_store = objQueryMgr.setMetaSql(); 
		
		}catch(Exception e){
			e.printStackTrace();
			System.out.println("SqlSharedMgr is create fail!");
		}			
	}
}
