package zenvevio.bimeta.db;

import zenvevio.bimeta.exception.biException;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

/**
 * 목적 : Query 수행 인터페이스
 */
public interface clsQueryMgr  {
	/**
	 * 목적 : Query 수행 후 결과를 DataSet 형태로 반환
	 * @return DataSet : Query 결과
	 * @throws biException
	 */
	public abstract DataSet ExecSQLDS(String sql, String strGroupName)  throws biException;
	/**
	 * Variants of the call above that take no strGroupName, or an open Connection in its place.
	 */
	public abstract DataSet ExecSQLDS(String sql)  throws biException;
	public abstract DataSet ExecSQLDS(String sql,  Connection conn) throws biException;
	/**
	 * 목적 : 구분자로 나뉜 여러 Query 수행 후 결과를 DataSet 형태로 반환
	 * @return DataSet : Query 결과
	 * @throws biException
	 */
	public abstract DataSet ExecSQLDS2(String sql, String rtnDTName, String strGroupName) throws biException;
	/**
	 * Variants without an explicit strGroupName, or with an open Connection in its place.
	 */
	public abstract DataSet ExecSQLDS2(String sql, String rtnDTName) throws biException;
	public abstract DataSet ExecSQLDS2(String sql, String rtnDTName,Connection conn) throws biException;
	/**
	 * 목적 : Update/Delete Query 수행 후 결과를 int 형태로 반환
	 * @return int : Query 결과에 영향받은 row수 반환 
	 * @throws biException
	 */
	public abstract int InputSQLDS(String sql, String strGroupName) throws biException;
	/**
	 * Variants of InputSQLDS that take no strGroupName, or an open Connection in its place. Each
	 * returns the affected row count.
	 */
	public abstract int InputSQLDS(String sql) throws biException;
	public abstract int InputSQLDS(String sql, Connection conn) throws biException;
	/**
	 * 목적 : SqlMap 정보를 Properties에 담아 반환한다.
	 * @throws biException
	 */
	public abstract Properties setMetaSql() throws biException;
	/**
	 * 목적 : Session 정보를 Properties에 담아 반환한다.
	 * @throws biException
	 */
	public abstract Properties setMetaSession() throws biException;	
	/**
	 * 목적 : Preparedstatement방식의 SELECT 작업
	 * @return DataTable : Query 결과
	 * @throws biException
	 */
	public abstract DataTable PreSelectSQLDS(String sql,String []value ,String []type , String strGroupName) throws biException;
	/**
	 * Variants that take an open Connection in place of strGroupName, or drop it.
	 */
	public abstract DataTable PreSelectSQLDS(String sql,String []value,String []type , Connection conn) throws biException;
	public abstract DataTable PreSelectSQLDS(String sql,String []value,String []type ) throws biException;
	/**
	 * 목적 : Preparedstatement방식의 DML작업 
	 * @return int : Query 결과에 영향받은 row수
	 * @throws biException
	 */
	int PreUpdateSQL(String sql,String []value ,String []type , Connection conn) throws biException;	
	/**
	 * Variants that take strGroupName in place of a Connection, or neither.
	 */
	int PreUpdateSQL(String sql,String []value ,String []type , String strGroupName) throws biException;	
	int PreUpdateSQL(String sql,String []value ,String []type ) throws biException;	
	/**
	 * 목적 : DB별 Connection 정보 Get
	 * @return Connection : DB Connection
	 * @throws SQLException
	 */
	public Connection getConnection(String dataSourceName) throws SQLException;

}
