/*
 * TEST STAND-IN (not product code) for an EJB container: deploys the session beans of the
 * classpath's META-INF/ejb-jar.xml into the stand-in JNDI, each bound at the root under its
 * ejb-name as a home object (a java.lang.reflect.Proxy of its home interface). The home's create()
 * instantiates the bean class, calls setSessionContext and ejbCreate, and returns a proxy of the
 * remote interface that forwards business calls to that bean instance. No pooling, transactions,
 * security or remoting.
 */
package zenvevio.stubs.ejb;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.URL;

import javax.ejb.EJBHome;
import javax.ejb.SessionContext;
import javax.naming.InitialContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class EjbContainer {

    private EjbContainer() {}

    /** Binds a home object for every session bean of META-INF/ejb-jar.xml; returns their count. */
    public static synchronized int deploy() throws Exception {
        ClassLoader loader = EjbContainer.class.getClassLoader();
        URL url = loader.getResource("META-INF/ejb-jar.xml");
        if (url == null) throw new IllegalStateException("stand-in EJB container: no META-INF/ejb-jar.xml on the classpath");
        NodeList sessions = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(url.toString()).getElementsByTagName("session");
        InitialContext ctx = new InitialContext();
        for (int i = 0; i < sessions.getLength(); i++) {
            Element s = (Element) sessions.item(i);
            Class<?> home = loader.loadClass(text(s, "home"));
            ctx.rebind(text(s, "ejb-name"), homeProxy(home, loader.loadClass(text(s, "remote")),
                    loader.loadClass(text(s, "ejb-class"))));
        }
        return sessions.getLength();
    }

    private static String text(Element e, String tag) {
        return e.getElementsByTagName(tag).item(0).getTextContent().trim();
    }

    private static Object homeProxy(Class<?> homeIf, final Class<?> remoteIf, final Class<?> beanClass) {
        final Object[] home = new Object[1];
        home[0] = Proxy.newProxyInstance(homeIf.getClassLoader(), new Class<?>[] {homeIf}, new InvocationHandler() {
            public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                // Any create overload comes here and its arguments are ignored; ejbCreate is then
                // called with none. An EJB container instead calls the ejbCreate method that
                // matches create's arguments.
                if (m.getName().equals("create")) return create(remoteIf, beanClass, (EJBHome) home[0]);
                return objectMethod(proxy, m, args, "home of " + beanClass.getName());
            }
        });
        return home[0];
    }

    private static Object create(Class<?> remoteIf, Class<?> beanClass, final EJBHome home) throws Exception {
        final Object bean = beanClass.getDeclaredConstructor().newInstance();
        final Object[] remote = new Object[1];
        remote[0] = Proxy.newProxyInstance(remoteIf.getClassLoader(), new Class<?>[] {remoteIf}, new InvocationHandler() {
            public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
                if (m.getName().equals("remove") && m.getParameterTypes().length == 0) return call(bean, "ejbRemove");
                if (m.getName().equals("getEJBHome")) return home;
                if (m.getDeclaringClass() == Object.class || m.getDeclaringClass().getName().startsWith("javax.ejb."))
                    return objectMethod(proxy, m, args, "remote of " + bean.getClass().getName());
                return call(bean, m.getName(), m.getParameterTypes(), args);
            }
        });
        SessionContext sc = (SessionContext) Proxy.newProxyInstance(SessionContext.class.getClassLoader(),
                new Class<?>[] {SessionContext.class}, new InvocationHandler() {
                    public Object invoke(Object proxy, Method m, Object[] args) {
                        if (m.getName().equals("getEJBHome")) return home;
                        if (m.getName().equals("getEJBObject")) return remote[0];
                        return objectMethod(proxy, m, args, "session context");
                    }
                });
        call(bean, "setSessionContext", new Class<?>[] {SessionContext.class}, new Object[] {sc});
        call(bean, "ejbCreate");
        return remote[0];
    }

    private static Object call(Object target, String name, Class<?>[] types, Object[] args) throws Exception {
        try {
            return target.getClass().getMethod(name, types).invoke(target, args);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof Exception) throw (Exception) t;
            throw (Error) t;
        }
    }

    private static Object call(Object target, String name) throws Exception {
        return call(target, name, new Class<?>[0], new Object[0]);
    }

    /** toString, hashCode and equals as identity; any other container method is not held. */
    private static Object objectMethod(Object proxy, Method m, Object[] args, String what) {
        if (m.getName().equals("toString")) return "stand-in " + what;
        if (m.getName().equals("hashCode")) return System.identityHashCode(proxy);
        if (m.getName().equals("equals") || m.getName().equals("isIdentical")) return proxy == args[0];
        // Calls such as getHandle on the remote object or getEJBMetaData on the home throw here,
        // whereas an EJB container returns a handle or metadata.
        throw new UnsupportedOperationException("stand-in EJB container does not hold " + m.getName());
    }
}
