/*
 * Keeps a JDBC connection and a user name for each thread in a map held by a static ThreadLocal,
 * so a thread sees only the values it set itself. The setters create the map on first use, but the
 * getters read it directly, so a thread must call setConnection or setUser before calling
 * getConnection or getUser.
 */
package zenvevio.bimeta.db;

import zenvevio.bimeta.access.ConnectionResource;

import java.sql.Connection;
import java.util.HashMap;

public class clsThreadLocalConnection extends ConnectionResource {
		private static ThreadLocal threadLocal = new ThreadLocal();


		public Connection getResource() {
			return getConnection();
		}
		
		public void setResource(Connection conn) {
			setConnection(conn);
		}

		/**
		 * Checks for the map before asking for the connection, so a thread that has no map yet
		 * gets true instead of a failure inside getConnection.
		 */
		public boolean isNull() {
			if (threadLocal.get() == null) 
				return true;
			if (getConnection() == null)
				return true;
			return false;
			
		}
		public void setClear() {
			if (!isNull())
				close(null, null, getResource());
			// Runs even when nothing was open, so afterwards the map always exists and holds null
			// for the connection.
			setConnection(null);
		}

		public void setConnection(Connection conn) {
			HashMap map = threadLocal.get() == null ? new HashMap() : (HashMap)threadLocal.get();
			map.put(new String("CONNECTION"), conn);
			threadLocal.set(map);
		}

		public Connection getConnection() {
			HashMap map = (HashMap)threadLocal.get();
			return (Connection)map.get(new String("CONNECTION"));
		}

		public void setUser(String value) {
			HashMap map = threadLocal.get() == null ? new HashMap() : (HashMap)threadLocal.get();
			map.put(new String("USER"), value);
			threadLocal.set(map);
		}
		
		public String getUser() {
			HashMap map = (HashMap)threadLocal.get();
			return (String)map.get(new String("USER"));
		}
		
		

		
}
