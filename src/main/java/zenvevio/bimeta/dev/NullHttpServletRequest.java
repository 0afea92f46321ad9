/*
 * Gives pages run outside a servlet container a request whose parameters, attributes, session and
 * method are set by hand, while every other call returns a fixed answer such as null, false, 0,
 * -1, an empty string, an empty enumeration or list, the default locale or DispatcherType.REQUEST.
 * TestEnv.request builds one, attaches a NullHttpSession holding the BiSession and copies
 * name/value pairs into the parameters. PageInfo then reads it as it would a container request. No
 * body or stream exists, so getInputStream and getReader return null.
 */
package zenvevio.bimeta.dev;

import java.io.BufferedReader;
import java.security.Principal;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

import javax.servlet.AsyncContext;
import javax.servlet.DispatcherType;
import javax.servlet.RequestDispatcher;
import javax.servlet.ServletContext;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpUpgradeHandler;
import javax.servlet.http.Part;

/**
 * A GET request filled by hand, for running pages outside a container: parameters and the
 * session are set through setParameter and setSession; everything else answers as a null object.
 */
public class NullHttpServletRequest implements HttpServletRequest
{
	/**
	 * Each name maps to its array of values; getParameterMap hands out this very map, so a change
	 * made through it shows in getParameter, and the reverse.
	 */
	private final Map<String, String[]> parameters = new HashMap<String, String[]>();
	/**
	 * A Hashtable rejects null keys and values, which is why setAttribute turns a null value into
	 * a removal.
	 */
	private final Hashtable<String, Object> attributes = new Hashtable<String, Object>();
	/**
	 * Null until setSession is called; both getSession forms then return it, and neither creates
	 * one.
	 */
	private HttpSession session;
	/**
	 * Starts as GET; set it to POST when the code under test branches on the request method.
	 */
	private String method = "GET";

	/**
	 * Wraps the value in a one-element array, so a later call with the same name replaces the
	 * value rather than adding to it.
	 */
	public void setParameter(String name, String value) { parameters.put(name, new String[] { value }); }
	/**
	 * Stores the given array itself, so later edits to that array show through getParameterValues.
	 */
	public void setParameter(String name, String[] values) { parameters.put(name, values); }
	public void setSession(HttpSession session) { this.session = session; }
	public void setMethod(String method) { this.method = method; }

	/**
	 * The first value, or null when the name is absent or was set with an empty array; after
	 * setParameter("a", new String[] {"x", "y"}) this returns "x".
	 */
	public String getParameter(String name) { String[] v = parameters.get(name); return v == null || v.length == 0 ? null : v[0]; }
	public Enumeration<String> getParameterNames() { return Collections.enumeration(parameters.keySet()); }
	public String[] getParameterValues(String name) { return parameters.get(name); }
	public Map<String, String[]> getParameterMap() { return parameters; }
	public HttpSession getSession() { return session; }
	/**
	 * The create flag is ignored: with no session set, even getSession(true) returns null.
	 */
	public HttpSession getSession(boolean create) { return session; }
	public String getMethod() { return method; }
	public Object getAttribute(String name) { return attributes.get(name); }
	public Enumeration<String> getAttributeNames() { return attributes.keys(); }
	/**
	 * A null value removes the name, as in the servlet API, where setting null is the same as
	 * removing.
	 */
	public void setAttribute(String name, Object o) { if (o == null) attributes.remove(name); else attributes.put(name, o); }
	public void removeAttribute(String name) { attributes.remove(name); }

	/**
	 * From here on nothing is stored: headers, cookies, user, path and connection data all answer
	 * as absent.
	 */
	public String getAuthType() { return null; }
	public Cookie[] getCookies() { return null; }
	/**
	 * -1 is the servlet API's answer for a missing header, in both the date and the int form.
	 */
	public long getDateHeader(String name) { return -1; }
	public String getHeader(String name) { return null; }
	public Enumeration<String> getHeaders(String name) { return Collections.emptyEnumeration(); }
	public Enumeration<String> getHeaderNames() { return Collections.emptyEnumeration(); }
	public int getIntHeader(String name) { return -1; }
	public String getPathInfo() { return null; }
	public String getPathTranslated() { return null; }
	/**
	 * Empty strings rather than null, the values the servlet API gives for the root context.
	 */
	public String getContextPath() { return ""; }
	public String getQueryString() { return null; }
	public String getRemoteUser() { return null; }
	public boolean isUserInRole(String role) { return false; }
	public Principal getUserPrincipal() { return null; }
	public String getRequestedSessionId() { return null; }
	public String getRequestURI() { return null; }
	public StringBuffer getRequestURL() { return null; }
	public String getServletPath() { return ""; }
	public String changeSessionId() { return null; }
	public boolean isRequestedSessionIdValid() { return false; }
	public boolean isRequestedSessionIdFromCookie() { return false; }
	public boolean isRequestedSessionIdFromURL() { return false; }
	public boolean isRequestedSessionIdFromUrl() { return false; }
	public boolean authenticate(HttpServletResponse response) { return false; }
	public void login(String username, String password) {}
	public void logout() {}
	public Collection<Part> getParts() { return Collections.emptyList(); }
	public Part getPart(String name) { return null; }
	public <T extends HttpUpgradeHandler> T upgrade(Class<T> handlerClass) { return null; }
	public String getCharacterEncoding() { return null; }
	public void setCharacterEncoding(String env) {}
	/**
	 * -1 means the body length is unknown; both length forms agree.
	 */
	public int getContentLength() { return -1; }
	public long getContentLengthLong() { return -1; }
	public String getContentType() { return null; }
	public ServletInputStream getInputStream() { return null; }
	public String getProtocol() { return null; }
	public String getScheme() { return null; }
	public String getServerName() { return null; }
	public int getServerPort() { return 0; }
	public BufferedReader getReader() { return null; }
	public String getRemoteAddr() { return null; }
	public String getRemoteHost() { return null; }
	/**
	 * The JVM's default locale stands in for an Accept-Language header; getLocales yields just
	 * that one locale.
	 */
	public Locale getLocale() { return Locale.getDefault(); }
	public Enumeration<Locale> getLocales() { return Collections.enumeration(Collections.singleton(Locale.getDefault())); }
	public boolean isSecure() { return false; }
	public RequestDispatcher getRequestDispatcher(String path) { return null; }
	public String getRealPath(String path) { return null; }
	public int getRemotePort() { return 0; }
	public String getLocalName() { return null; }
	public String getLocalAddr() { return null; }
	public int getLocalPort() { return 0; }
	public ServletContext getServletContext() { return null; }
	public AsyncContext startAsync() { return null; }
	public AsyncContext startAsync(ServletRequest request, ServletResponse response) { return null; }
	public boolean isAsyncStarted() { return false; }
	public boolean isAsyncSupported() { return false; }
	public AsyncContext getAsyncContext() { return null; }
	/**
	 * REQUEST, as for a request that came straight from a client rather than through a forward or
	 * include.
	 */
	public DispatcherType getDispatcherType() { return DispatcherType.REQUEST; }
}
