package zenvevio.bimeta;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.sql.Connection;
import java.sql.Statement;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.sql.DataSource;

import zenvevio.bimeta.env.StartUp;

/**
 * Starts the framework once per JVM on the shipped settings folder, as the host does, and loads
 * test data scripts into the stand-in database.
 */
public final class TestEnv {

    public static final String WEB_INF = new File("src/main/webapp/WEB-INF").getAbsolutePath();
    private static boolean started = false;

    private TestEnv() {}

    public static synchronized void start() {
        if (!started) {
            new StartUp().execute(WEB_INF);
            started = true;
        }
    }

    /** Runs a classpath SQL script (statements end with ';' at line end) on ProductionDB. */
    public static void load(String resource) throws Exception {
        start();
        DataSource ds = (DataSource) ((Context) new InitialContext().lookup("java:comp/env")).lookup("ProductionDB");
        try (Connection con = ds.getConnection(); Statement st = con.createStatement();
             BufferedReader in = new BufferedReader(new InputStreamReader(
                     TestEnv.class.getResourceAsStream(resource), "UTF-8"))) {
            StringBuilder sql = new StringBuilder();
            for (String line; (line = in.readLine()) != null; ) {
                if (line.trim().startsWith("--")) continue;
                sql.append(line).append('\n');
                if (line.trim().endsWith(";")) {
                    String s = sql.toString().trim();
                    st.execute(s.substring(0, s.length() - 1));
                    sql.setLength(0);
                }
            }
            if (!con.getAutoCommit()) con.commit();
        }
    }
}
