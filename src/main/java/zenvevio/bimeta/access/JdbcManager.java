package zenvevio.bimeta.access;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;

import javax.sql.DataSource;

/**
 * Gets connections from a DataSource and retries on SQLException. Limits are read per instance
 * from system properties, and -1 means no limit; with neither limit set, no retry is made.
 */
public class JdbcManager {

	private int maxRetries = -1;

	private long maxWaitTime = -1;

	private static final HashMap instances = new HashMap();

	private JdbcManager() {
		// Negative property values are ignored, which leaves the limit at -1.
		Integer intTmp = Integer.getInteger("max.retries");
		if (intTmp != null) {
			int newMaxRetries = intTmp.intValue();
			if (newMaxRetries > -1) {
				maxRetries = newMaxRetries;
			}
		}

		Long longTmp = Long.getLong("max.wait");
		if (longTmp != null) {
			long newMaxWait = longTmp.longValue();
			if (newMaxWait > -1) {
				maxWaitTime = newMaxWait;
			}
		}
	}

	// one instance per context class loader
	public static JdbcManager getInstance() {
		// Instances are keyed by the context class loader, so each loader sees its own limits.
		JdbcManager it = (JdbcManager) instances.get(Thread.currentThread()
				.getContextClassLoader());
		if (it == null) {
			it = new JdbcManager();
			instances.put(Thread.currentThread().getContextClassLoader(), it);
		}
		return it;
	}

	public static Connection getConnection(DataSource src, int retries,
			long waitTime) throws SQLException {
		return getInstance()._getConnection(src, retries, waitTime);
	}

	private Connection _getConnection(DataSource src, int retries, long waitTime)
			throws SQLException {
		// A configured maximum caps the caller's value and replaces a negative one. With
		// max.retries=3, retries of -1 or 5 become 3, while 2 stays 2. Unset maxima leave the
		// caller's value as it is.
		if (((waitTime > this.maxWaitTime) || (waitTime < 0))
				&& (this.maxWaitTime >= 0)) {
			waitTime = this.maxWaitTime;
		}
		if (((retries > this.maxRetries) || (retries < 0))
				&& (this.maxRetries >= 0)) {
			retries = this.maxRetries;
		}
		SQLException lastEx = null;
		try {
			// This first attempt is outside the retry loop, so up to retries+1 attempts are made.
			return src.getConnection();
		} catch (SQLException ex) {
			lastEx = ex;
			// Elapsed time is measured from the first failure. Attempts follow each other with no
			// pause; with both limits negative the first failure is thrown.
			long startTime = (waitTime < 0) ? 0 : System.currentTimeMillis();

			// retry until the retry count or the wait time runs out; a negative count needs a wait time
			for (int i = 0; ((retries < 0) && (waitTime >= 0)) || (i < retries); i++) {
				try {
					return src.getConnection();
				} catch (SQLException ex1) {
					lastEx = ex1;
					if (waitTime >= 0) {
						if ((System.currentTimeMillis() - startTime) > waitTime) {
							break;
						}
					}
				}
			}
		}
		throw lastEx;
	}

	public static Connection getConnection(DataSource src, int retries)
			throws SQLException {
		return getConnection(src, retries, getInstance().maxWaitTime);
	}

	public static void close(Connection con) {
		close(null, null, con);
	}

	public static void close(Statement stmt) {
		close(null, stmt, null);
	}

	public static void close(ResultSet rs) {
		close(rs, null, null);
	}

	/**
	 * Each close failure is ignored so the later resources are still closed.
	 */
	public static void close(ResultSet rs, Statement stmt, Connection con) {
		if (rs != null) {
			try {
				rs.close();
			} catch (Exception ignored) {
			}
		}
		if (stmt != null) {
			try {
				stmt.close();
			} catch (Exception ignored) {
			}
		}
		if (con != null) {
			try {
				con.close();
			} catch (Exception ignored) {
			}
		}
	}
}
