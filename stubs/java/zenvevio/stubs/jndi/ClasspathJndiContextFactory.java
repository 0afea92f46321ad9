/*
 * TEST STAND-IN (not product code): the web container's JNDI for tests (what Tomcat gives under
 * java:comp/env). Simple-JNDI's context factory, with its root folder taken from the classpath
 * resource folder "jndi" (stubs/resources/jndi) so that the working directory does not matter.
 * Named by java.naming.factory.initial in stubs/resources/jndi.properties.
 */
package zenvevio.stubs.jndi;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.NamingException;

import org.osjava.sj.SimpleJndiContextFactory;

public class ClasspathJndiContextFactory extends SimpleJndiContextFactory {

    public static final String ROOT = "org.osjava.sj.root";

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Context getInitialContext(Hashtable env) throws NamingException {
        Hashtable e = env == null ? new Hashtable() : (Hashtable) env.clone();
        if (e.get(ROOT) == null) {
            URL url = ClasspathJndiContextFactory.class.getClassLoader().getResource("jndi");
            if (url == null || !"file".equals(url.getProtocol())) {
                throw new NamingException("stand-in JNDI: classpath folder 'jndi' not found as a directory: " + url);
            }
            try {
                e.put(ROOT, new File(url.toURI()).getAbsolutePath());
            } catch (URISyntaxException x) {
                throw new NamingException("stand-in JNDI: bad root " + url);
            }
        }
        return super.getInitialContext(e);
    }
}
