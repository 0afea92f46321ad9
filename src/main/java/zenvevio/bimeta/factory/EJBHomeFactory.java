/*
 * Hands out EJB home interfaces looked up through JndiManager, from one lazily created factory.
 * Local lookups are cached per home class in a synchronized map, while remote lookups go to JNDI
 * and are narrowed to the class on every call. Each failure prints its stack trace and is rethrown
 * as HomeFactoryException, and refresh empties both caches so the next local lookup goes back to
 * JNDI.
 */
package zenvevio.bimeta.factory;

import zenvevio.bimeta.access.JndiManager;
import zenvevio.bimeta.exception.HomeFactoryException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.ejb.EJBHome;
import javax.naming.NamingException;

public class EJBHomeFactory {
	private static final Object lock = new Object();
	public Map localHomeCache = Collections.synchronizedMap(new HashMap());
	public Map remoteHomeCache = Collections.synchronizedMap(new HashMap());

	/**
	 * Volatile, so the double-checked creation in getInstance never hands another thread a
	 * half-built factory.
	 */
	private static volatile EJBHomeFactory aFactorySingleton;

	private EJBHomeFactory() throws NamingException
	{
		super();
	}

	public static EJBHomeFactory getInstance() throws HomeFactoryException
	{
		try { 
				if (aFactorySingleton == null)
				{ 
					synchronized(lock){
						if (aFactorySingleton == null) aFactorySingleton = new EJBHomeFactory();
					}
				}
		}
		catch (NamingException e)
		{ 
			e.printStackTrace(); 
			throw new HomeFactoryException(e); 
		}
		return aFactorySingleton;
	}

	public EJBHome lookupLocalHome(Class homeClass, String jndiName) throws HomeFactoryException
	{
		// The cache key is the home class, not jndiName, so a second JNDI name with the same class
		// gets the home cached for the first. The get and put are separate steps, so two threads
		// can both look up a missing home, and the later put wins.
		EJBHome home = (EJBHome) localHomeCache.get(homeClass);
		try {
			if (home == null){
				home = (EJBHome) JndiManager.lookup(jndiName);
				localHomeCache.put(homeClass, home);
			}
			return home;
		} catch (ClassCastException e) {
				e.printStackTrace(); 
				throw new HomeFactoryException(e); 
		} catch (NamingException e) {
				e.printStackTrace(); 
				throw new HomeFactoryException(e); 
		}
	}

	public EJBHome lookupRemoteHome(Class homeClass, String jndiName) throws HomeFactoryException
	{
		try
		{
				return (EJBHome)JndiManager.lookupNarrow( jndiName, homeClass );			
		}
		catch (ClassCastException cce) {
			cce.printStackTrace(); 
			throw new HomeFactoryException(cce);
		} 
		catch (NamingException ne) {
			ne.printStackTrace(); 
			throw new HomeFactoryException(ne);
		} 
		catch (Exception e) {
			e.printStackTrace();
			throw new HomeFactoryException(e);
		}
	}

	public void refresh() 
	{
		try 
		{
			localHomeCache.clear();
			remoteHomeCache.clear();
		} 
		catch(Exception e)
		{		e.printStackTrace();
				System.out.println("===>EJBHomeFactory("+ aFactorySingleton+")::refresh Exception:"+ e.toString());
		} 
	}

}
