package zenvevio.bimeta.access;

import zenvevio.bimeta.env.WASEngine;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * All lookups share one cached InitialContext, built by whichever getContext overload runs first.
 */
public final class JndiManager {
    private static Context initialContext = null;
    private static final Object lock = new Object();

    /**
     * Returns an InitialContext using the Contx, Purl
     * parameters. The object is a singleton
     *
     * @param Contx the initial context factory class name
     * @param Purl the provider URL
     * @return the initial context
     * @throws javax.naming.NamingException on a JNDI error
     */
    public static javax.naming.Context getContext(String Contx, String Purl) throws NamingException {

        // These properties only matter on the first call. Once the shared context exists, a
        // different Contx or Purl is ignored and the existing context is returned.
        java.util.Properties p = new java.util.Properties();
        p.put(Context.INITIAL_CONTEXT_FACTORY,Contx);
        p.put(Context.PROVIDER_URL,Purl);
            
        return getInitialContext(p);
    }

	/**
	 * Returns the default InitialContext. The object is a singleton
	 *
	 * @return the initial context
     * @throws javax.naming.NamingException on a JNDI error
	 */
	public static javax.naming.Context getContext() throws NamingException {
        return getInitialContext();
	}

    private synchronized static Context getInitialContext(java.util.Properties p) throws javax.naming.NamingException {
		// The class lock held by these synchronized methods makes the check and the creation one
		// step, so only one context is ever built.
		if (initialContext == null) {
			synchronized(lock) {
               	initialContext = new InitialContext(p);
			}
        }       
        return initialContext;
    }
    
    private synchronized static Context getInitialContext() throws javax.naming.NamingException {
		if (initialContext == null) {
			synchronized(lock) {
               	initialContext = new InitialContext();
			}
        }       
        return initialContext;
    }    
    
	/**
	 * looks up and narrows a name from the default JNDI context.
	 *
	 * @param lookupName the full name of the resource to 
     * lookup. for example "ejb/EJB1" or "jdbc/myDS"
	 * @param lookupClass the class to cast the JNDI object 
     * to. for example EJBHome for an EJB lookup or DataSource for a 
     * Datasource lookup
	 * @return the object
     * @throws javax.naming.NamingException on a JNDI error
     * @throws java.lang.ClassCastException if the object 
     * cannot be narrowed to lookupClass
	 */
	public static Object lookupNarrow(String lookupName,
							   Class lookupClass) 
		throws NamingException, ClassCastException {

        // narrow converts a remote RMI-IIOP stub to lookupClass, where a plain cast would fail for
        // such stubs.
        return javax.rmi.PortableRemoteObject.narrow( 
            getContext().lookup(lookupName), lookupClass);
    }

	/**
	 * looks up a name from the default JNDI context.
	 *
	 * @param lookupName the full name of the resource to 
     * lookup. for example "ejb/EJB1" or "jdbc/myDS"
	 * @return the object
     * @throws javax.naming.NamingException on a JNDI error
     * @throws java.lang.ClassCastException if java:comp/env 
     * is not a Context
     * @see WASEngine
	 */
	public static Object lookup(String lookupName) 
		throws NamingException, ClassCastException {
	
        String Engine_Name = WASEngine.getName();

		Object result;
		// The engine name picks the lookup path. With "JEUS" the name resolves directly in the
		// root context; with "TOMCAT" it resolves under java:comp/env.
		if (Engine_Name.equals("JEUS")) {
            result = getContext().lookup(lookupName);
		} 
        else if (Engine_Name.equals("TOMCAT")) {
            Context c = (Context)getContext().lookup("java:comp/env");
            result = c.lookup(lookupName);                    
        }
        else {
            // Any other engine name is switched to TOMCAT for all later lookups, so the first
            // unknown engine fixes the path from then on.
            WASEngine.setName("TOMCAT");
            Context c = (Context)getContext().lookup("java:comp/env");
            result = c.lookup(lookupName);              
        }
        return result ;
    }

	/**
	 * looks up and narrows a name from the JNDI context given by Contx and Purl.
	 *
	 * @param lookupName the full name of the resource to 
     * lookup. for example "ejb/EJB1" or "jdbc/myDS"
	 * @param lookupClass the class to cast the JNDI object 
     * to. for example EJBHome for an EJB lookup or DataSource for a 
     * Datasource lookup
	 * @param Contx the initial context factory class name
	 * @param Purl the provider URL
	 * @return the object
     * @throws javax.naming.NamingException on a JNDI error
     * @throws java.lang.ClassCastException if the object 
     * cannot be narrowed to lookupClass
	 */
	public static Object lookupNarrow(String lookupName,
							   Class lookupClass, String Contx,
							   String Purl)
		throws NamingException, ClassCastException {

        // Contx and Purl apply only if no shared context exists yet.
        return javax.rmi.PortableRemoteObject.narrow( 
            getContext(Contx, Purl).lookup(lookupName), lookupClass);
    }

	/**
	 * looks up a name from the JNDI context given by Contx and Purl.
	 *
	 * @param Contx the initial context factory class name
	 * @param Purl the provider URL
	 * @param lookupName the full name of the resource to 
     * lookup. for example "ejb/EJB1" or "jdbc/myDS"
	 * @return the object
     * @throws javax.naming.NamingException on a JNDI error
	 */
	public static Object lookup(String Contx, String Purl, String lookupName) 
		throws NamingException, ClassCastException {
	
		// Unlike lookup(String), this never goes through java:comp/env, whatever the engine name.
		return getContext(Contx, Purl).lookup(lookupName);
    }    
}
