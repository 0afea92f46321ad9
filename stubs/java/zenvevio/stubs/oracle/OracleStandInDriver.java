/*
 * TEST STAND-IN (not product code): the "Oracle server" the tests give the product.
 * A java.sql.Driver for URLs "jdbc:oraclestandin:<name>[;SCRIPTS=a.sql,b.sql]" that hands on to an
 * in-memory H2 database (jdbc:h2:mem:<name>;MODE=Oracle;DB_CLOSE_DELAY=-1) and fills in what H2
 * lacks: "(+)" outer joins (see OuterJoinRewriter) and TO_NUMBER (see OracleFunctions).
 * On the first connection to <name> in this JVM the SCRIPTS (classpath resources, UTF-8) run once,
 * in order, through the same rewriting. Registered through META-INF/services/java.sql.Driver.
 */
package zenvevio.stubs.oracle;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.BufferedReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Logger;

public final class OracleStandInDriver implements Driver {

    public static final String PREFIX = "jdbc:oraclestandin:";

    /** Names whose SCRIPTS have run in this JVM. */
    private static final Set<String> READY = new HashSet<String>();

    static {
        try {
            DriverManager.registerDriver(new OracleStandInDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** The H2 URL that backs a stand-in database name. */
    public static String h2Url(String name) {
        // The database lives only in this JVM's memory and, with DB_CLOSE_DELAY=-1, lasts until
        // the JVM ends, whereas an Oracle database keeps its data on disk across restarts.
        return "jdbc:h2:mem:" + name + ";MODE=Oracle;DB_CLOSE_DELAY=-1;DEFAULT_NULL_ORDERING=HIGH";
    }

    @Override
    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIX);
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        String[] parts = url.substring(PREFIX.length()).split(";");
        String name = parts[0].trim();
        if (!name.matches("[A-Za-z0-9_]+")) {
            throw new SQLException("oraclestandin: bad database name in " + url);
        }
        List<String> scripts = new ArrayList<String>();
        for (int i = 1; i < parts.length; i++) {
            String p = parts[i].trim();
            if (p.toUpperCase(java.util.Locale.ROOT).startsWith("SCRIPTS=")) {
                for (String s : p.substring("SCRIPTS=".length()).split(",")) {
                    if (!s.trim().isEmpty()) {
                        scripts.add(s.trim());
                    }
                }
            } else if (!p.isEmpty()) {
                throw new SQLException("oraclestandin: unknown setting " + p + " in " + url);
            }
        }
        Properties h2Props = new Properties();
        // The user and password in info are ignored and H2's sa account with an empty password is
        // always used, so any credentials connect, unlike an Oracle server, which checks them.
        h2Props.setProperty("user", "sa");
        h2Props.setProperty("password", "");
        Connection raw = org.h2.Driver.load().connect(h2Url(name), h2Props);
        Connection con = SqlRewritingProxy.wrap(raw);
        synchronized (READY) {
            // SCRIPTS only take effect on the first successful connection to a name in this JVM,
            // and later URLs naming other scripts for that name are not run. A failed script drops
            // everything and leaves the name unmarked, so the next connection runs the scripts
            // again.
            if (!READY.contains(name)) {
                try {
                    initialise(con, scripts);
                } catch (SQLException e) {
                    dropAll(raw);
                    raw.close();
                    throw e;
                }
                READY.add(name);
            }
        }
        return con;
    }

    private static void initialise(Connection con, List<String> scripts) throws SQLException {
        Statement st = con.createStatement();
        try {
            // H2 2.2.224 has no TO_NUMBER, even in Oracle mode; both overloads (1 and 2 args) are mapped.
            st.execute("CREATE ALIAS IF NOT EXISTS TO_NUMBER FOR '" + OracleFunctions.class.getName() + ".toNumber'");
            for (String script : scripts) {
                for (String sql : readStatements(script)) {
                    try {
                        st.execute(sql);
                    } catch (SQLException e) {
                        throw new SQLException("oraclestandin: " + script + " failed at: " + sql + " : " + e.getMessage(), e);
                    }
                }
            }
        } finally {
            st.close();
        }
    }

    private static void dropAll(Connection raw) {
        try {
            Statement st = raw.createStatement();
            st.execute("DROP ALL OBJECTS");
            st.close();
        } catch (SQLException ignored) {
            // best effort: the next connection retries the scripts
        }
    }

    /** Statements of a classpath script: ";" at line end closes one; "--" comments and blank ones dropped. */
    public static List<String> readStatements(String resource) throws SQLException {
        String path = resource.startsWith("/") ? resource.substring(1) : resource;
        ClassLoader cl = Thread.currentThread().getContextClassLoader();
        InputStream in = cl == null ? null : cl.getResourceAsStream(path);
        if (in == null) {
            in = OracleStandInDriver.class.getClassLoader().getResourceAsStream(path);
        }
        if (in == null) {
            throw new SQLException("oraclestandin: script not on the classpath: " + resource);
        }
        List<String> out = new ArrayList<String>();
        StringBuilder cur = new StringBuilder();
        try {
            BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            try {
                String line;
                boolean first = true;
                while ((line = r.readLine()) != null) {
                    if (first && line.startsWith("\uFEFF")) {
                        line = line.substring(1);
                    }
                    first = false;
                    line = stripComment(line);
                    String t = line.trim();
                    if (t.equals("/")) {
                        continue;
                    }
                    if (t.endsWith(";")) {
                        cur.append(t, 0, t.length() - 1);
                        add(out, cur);
                    } else {
                        cur.append(line).append('\n');
                    }
                }
                add(out, cur);
            } finally {
                r.close();
            }
        } catch (IOException e) {
            throw new SQLException("oraclestandin: cannot read " + resource, e);
        }
        return out;
    }

    private static void add(List<String> out, StringBuilder cur) {
        String s = cur.toString().trim();
        if (!s.isEmpty()) {
            out.add(s);
        }
        cur.setLength(0);
    }

    /** Drops a "--" comment that is not inside a '...' or "..." literal on the line. */
    private static String stripComment(String line) {
        boolean sq = false;
        boolean dq = false;
        for (int i = 0; i < line.length(); i++) {
            char c = line.charAt(i);
            if (c == '\'' && !dq) {
                sq = !sq;
            } else if (c == '"' && !sq) {
                dq = !dq;
            } else if (c == '-' && !sq && !dq && i + 1 < line.length() && line.charAt(i + 1) == '-') {
                return line.substring(0, i);
            }
        }
        return line;
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() {
        return 1;
    }

    @Override
    public int getMinorVersion() {
        return 0;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
