/*
 * Holds session attributes in memory for NullHttpServletRequest; the older value-named methods
 * route to the attribute methods, and the rest return fixed answers.
 */
package zenvevio.bimeta.dev;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;

/**
 * A session kept in memory, for running pages outside a container: attributes are stored;
 * everything else answers as a null object.
 */
public class NullHttpSession implements HttpSession
{
	/**
	 * Hashtable rejects nulls, so setAttribute turns a null value into a removal.
	 */
	private final Hashtable<String, Object> attributes = new Hashtable<String, Object>();
	/**
	 * Taken once at construction; it is also returned as the last access time, which never
	 * advances.
	 */
	private final long creationTime = System.currentTimeMillis();

	public Object getAttribute(String name) { return attributes.get(name); }
	public Enumeration<String> getAttributeNames() { return attributes.keys(); }
	public void setAttribute(String name, Object value) { if (value == null) attributes.remove(name); else attributes.put(name, value); }
	public void removeAttribute(String name) { attributes.remove(name); }

	public long getCreationTime() { return creationTime; }
	/**
	 * Every instance reports this same id.
	 */
	public String getId() { return "NullHttpSession"; }
	public long getLastAccessedTime() { return creationTime; }
	public ServletContext getServletContext() { return null; }
	public void setMaxInactiveInterval(int interval) {}
	public int getMaxInactiveInterval() { return 0; }
	@SuppressWarnings("deprecation")
	public javax.servlet.http.HttpSessionContext getSessionContext() { return null; }
	public Object getValue(String name) { return getAttribute(name); }
	public String[] getValueNames() { return attributes.keySet().toArray(new String[0]); }
	public void putValue(String name, Object value) { setAttribute(name, value); }
	public void removeValue(String name) { removeAttribute(name); }
	/**
	 * Only clears the attributes; the object stays usable afterwards, and later setAttribute calls
	 * still work.
	 */
	public void invalidate() { attributes.clear(); }
	public boolean isNew() { return false; }
}
