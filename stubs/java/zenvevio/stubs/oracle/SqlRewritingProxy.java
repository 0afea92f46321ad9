/*
 * TEST STAND-IN (not product code): part of the "Oracle server" stand-in used by tests only.
 * Dynamic proxies around H2's Connection / Statement / PreparedStatement / CallableStatement that
 * pass every SQL string (prepareStatement, prepareCall, nativeSQL, execute*, addBatch) through
 * OuterJoinRewriter before H2 sees it. Result sets read a number as Oracle writes it ("20", not H2's
 * "2E+1" for a bare NUMBER column). Everything else (commit, rollback, autocommit, ...) passes through.
 */
package zenvevio.stubs.oracle;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;

final class SqlRewritingProxy implements InvocationHandler {

    private final Object target;
    private final Connection owner; // for Statement.getConnection(); null for a connection

    private SqlRewritingProxy(Object target, Connection owner) {
        this.target = target;
        this.owner = owner;
    }

    static Connection wrap(Connection raw) {
        return (Connection) Proxy.newProxyInstance(SqlRewritingProxy.class.getClassLoader(),
                new Class<?>[] {Connection.class}, new SqlRewritingProxy(raw, null));
    }

    @Override
    public Object invoke(Object proxy, Method m, Object[] args) throws Throwable {
        String n = m.getName();
        if (n.equals("equals") && args != null && args.length == 1) {
            return proxy == args[0];
        }
        if (n.equals("hashCode") && (args == null || args.length == 0)) {
            return System.identityHashCode(proxy);
        }
        if (owner != null && n.equals("getConnection") && (args == null || args.length == 0)) {
            return owner;
        }
        if (args != null && args.length > 0 && args[0] instanceof String && rewrites(n)) {
            args = args.clone();
            args[0] = OuterJoinRewriter.rewrite((String) args[0]);
        }
        Object r;
        try {
            r = m.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
        if (r instanceof ResultSet && m.getReturnType() == ResultSet.class) {
            final ResultSet rs = (ResultSet) r;
            r = Proxy.newProxyInstance(SqlRewritingProxy.class.getClassLoader(), new Class<?>[] {ResultSet.class},
                    (p, rm, ra) -> {
                        if (rm.getName().equals("getString") && ra.length == 1) {
                            Object v = ra[0] instanceof Integer ? rs.getObject((Integer) ra[0]) : rs.getObject((String) ra[0]);
                            if (v instanceof BigDecimal) return ((BigDecimal) v).toPlainString();
                        }
                        try {
                            return rm.invoke(rs, ra);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    });
        }
        if (owner == null && r instanceof Statement && Statement.class.isAssignableFrom(m.getReturnType())) {
            r = Proxy.newProxyInstance(SqlRewritingProxy.class.getClassLoader(),
                    new Class<?>[] {m.getReturnType()}, new SqlRewritingProxy(r, (Connection) proxy));
        }
        return r;
    }

    private boolean rewrites(String n) {
        if (owner == null) {
            return n.equals("prepareStatement") || n.equals("prepareCall") || n.equals("nativeSQL");
        }
        return n.startsWith("execute") || n.equals("addBatch");
    }
}
