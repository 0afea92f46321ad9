package zenvevio.bimeta;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.Statement;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.servlet.http.HttpServletRequest;
import javax.sql.DataSource;

import zenvevio.bimeta.authority.AuthorityMgr;
import zenvevio.bimeta.bean.MetaMgr;
import zenvevio.bimeta.bean.PageInfo;
import zenvevio.bimeta.db.DataTable;
import zenvevio.bimeta.db.clsQueryMgrforJDBC;
import zenvevio.bimeta.dev.NullHttpServletRequest;
import zenvevio.bimeta.dev.NullHttpSession;
import zenvevio.bimeta.env.StartUp;
import zenvevio.bimeta.param.BiSession;
import zenvevio.bimeta.param.MetaInfo;
import zenvevio.stubs.oracle.OracleStandInDriver;

/**
 * Starts the framework once per JVM on the shipped settings folder, as the host does, loads
 * test data scripts into the stand-in database, and builds and renders requests as a JSP page does.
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

    /**
     * Starts this JVM, before anything else, on a copy of the settings folder in which each
     * {text, replacement} pair of biMeta.xml is replaced.
     */
    public static synchronized void startWith(String... replacements) throws Exception {
        Path dir = Files.createTempDirectory("webinf");
        for (File f : new File(WEB_INF).listFiles()) {
            String text = new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1);
            for (int i = 0; f.getName().equals("biMeta.xml") && i < replacements.length; i += 2) {
                text = text.replace(replacements[i], replacements[i + 1]);
            }
            Files.write(dir.resolve(f.getName()), text.getBytes(StandardCharsets.ISO_8859_1));
        }
        new StartUp().execute(dir.toString());
        started = true;
    }

    /** Runs a classpath SQL script on ProductionDB, split into statements as the stand-in splits its own. */
    public static void load(String resource) throws Exception {
        start();
        DataSource ds = (DataSource) ((Context) new InitialContext().lookup("java:comp/env")).lookup("ProductionDB");
        try (Connection con = ds.getConnection(); Statement st = con.createStatement()) {
            for (String sql : OracleStandInDriver.readStatements(resource)) {
                st.execute(sql);
            }
            if (!con.getAutoCommit()) con.commit();
        }
    }

    /** The rows of a query on ProductionDB: columns joined by '|', rows by ';'. */
    public static String rows(String sql) throws Exception {
        DataTable dt = new clsQueryMgrforJDBC().ExecSQLDS(sql, "ProductionDB").get(0);
        StringBuilder sb = new StringBuilder();
        for (int r = 0; r < dt.getRowCount(); r++)
            for (int c = 0; c < dt.getColumnCount(); c++) sb.append(c == 0 ? (r == 0 ? "" : ";") : "|").append(dt.getData(r, c));
        return sb.toString();
    }

    /**
     * A GET request from a session holding the BiSession of login (logged in from 127.0.0.1), with
     * the name/value parameters; get the BiSession back with getSession().getAttribute("BiSession").
     */
    public static NullHttpServletRequest request(String login, String password, String... params) throws Exception {
        return request(new AuthorityMgr().checkAuthentication(login, password, "127.0.0.1", "s1").getBiSession(), params);
    }

    /** A GET request from a session holding the given BiSession, with the name/value parameters. */
    public static NullHttpServletRequest request(BiSession bises, String... params) {
        NullHttpSession session = new NullHttpSession();
        session.setAttribute("BiSession", bises);
        NullHttpServletRequest request = new NullHttpServletRequest();
        request.setSession(session);
        for (int i = 0; i < params.length; i += 2) {
            request.setParameter(params[i], params[i + 1]);
        }
        return request;
    }

    /** Builds the page settings from the request and renders the page, as a JSP page does. */
    public static String render(MetaInfo metaInfo, HttpServletRequest request) throws Exception {
        new PageInfo(request, metaInfo).set();
        return new MetaMgr().getHtmlPage(metaInfo);
    }
}
