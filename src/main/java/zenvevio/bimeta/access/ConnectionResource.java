/*
 * Gives subclasses JDBC access. getDataSource looks up a DataSource through JndiManager, using a
 * default name when the name is null, and getConnection passes it to JdbcManager, which applies
 * its retry limits. The statement helpers build statements on a connection the caller already
 * holds, and close hands cleanup to JdbcManager.
 */
package zenvevio.bimeta.access;

import zenvevio.bimeta.util.Debug;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.sql.DataSource;

public abstract class ConnectionResource {
	
    /**
     * Name used by both getDataSource overloads when the caller passes null.
     */
    private static final String DEFAULT_DATASOURCE_NAME = "MetaDB";
	
	/**
	 * The caller owns the returned statement and should release it, for example through close.
	 */
	public PreparedStatement getStatement(Connection con, String sql) throws SQLException {
		
		return con.prepareStatement(sql);
	}
	
	public Statement getStatement(Connection con) throws SQLException {
		
		return con.createStatement();
	}

	/**
	 * Any SQLException from JdbcManager, which is the last failure after retries, is logged and
	 * then rethrown unchanged.
	 */
	public Connection getConnection(String dataSourceName) throws SQLException {
		Connection con = null;
		try{
			// Passing -1 for retries and wait time lets JdbcManager apply the max.retries and
			// max.wait system properties. When both are unset, it makes one attempt.
			con = JdbcManager.getConnection(getDataSource(dataSourceName), -1, -1);
			if (con == null) {
				String strExecSqlClass = getClass().getName();
				Debug.out( "EXEC SQL CLASS: " + strExecSqlClass + " in DS_NAME: "
                		+ dataSourceName + " DRIVER: " + con.getMetaData().getDriverName()
                		+ " VER: " + con.getMetaData().getDriverVersion() );
			}
			return con;
		} catch(SQLException ex) {
			Debug.out(ex);
			throw ex;
		}
	}
	
	/**
	 * Closes the result set, then the statement, then the connection. A null argument is skipped
	 * and close errors are ignored.
	 */
	public void close(ResultSet rs, Statement stmt, Connection con) {
		JdbcManager.close(rs, stmt, con);
	}
	
    /**
     * Any lookup failure, including a failed cast, is logged and yields null rather than an
     * exception.
     */
    public DataSource getDataSource(String dataSourceName) {
        DataSource src = null;
        try {
            if(dataSourceName != null){
                src = (DataSource)JndiManager.lookup(dataSourceName);
            }else{
                src = (DataSource)JndiManager.lookup(DEFAULT_DATASOURCE_NAME);
            }

        } catch (Exception e) {
			Debug.out(e);
        }

        return src;
    }
    /**
     * JndiManager keeps the first context it creates, so later calls with different Contx or Purl
     * values reuse that context.
     */
    public DataSource getDataSource(String Contx, String Purl, String dataSourceName) {
        DataSource src = null;
        try {
            if(dataSourceName != null){
                src = (DataSource)JndiManager.lookup(Contx, Purl, dataSourceName);
            }else{
                src = (DataSource)JndiManager.lookup(Contx, Purl, DEFAULT_DATASOURCE_NAME);
            }

        } catch (Exception e) {
			Debug.out(e);
        }

        return src;
    }    
    /**
     * Like getConnection, but the DataSource comes from the fixed factory and provider given to
     * the three-argument getDataSource.
     */
    public Connection getDSConnection(String dataSourceName) throws SQLException {
        Connection con = null;

        try{
                con = JdbcManager.getConnection(getDataSource("jeus.jndi.JEUSContextFactory", "127.0.0.1", dataSourceName), -1, -1);
                if (con == null) {
                        String strExecSqlClass = getClass().getName();
                        Debug.out( "EXEC SQL CLASS: " + strExecSqlClass + " in DS_NAME: "
                + dataSourceName + " DRIVER: " + con.getMetaData().getDriverName()
                + " VER: " + con.getMetaData().getDriverVersion() );
                }
                return con;
        } catch(SQLException ex) {
                        Debug.out(ex);
                        throw ex;
        }
    }    
}
