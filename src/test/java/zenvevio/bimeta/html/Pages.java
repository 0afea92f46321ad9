package zenvevio.bimeta.html;

import zenvevio.bimeta.TestEnv;
import zenvevio.bimeta.dev.NullHttpServletRequest;
import zenvevio.bimeta.param.MetaInfo;

/** Renders one program as a JSP page does, for login "html" (password pw1) of the test data. */
final class Pages {

    private Pages() {}

    /** Loads the rows all page tests share (common.sql), then the page's own data file. */
    static void load(String name) throws Exception {
        TestEnv.load("/zenvevio/bimeta/html/common.sql");
        TestEnv.load("/zenvevio/bimeta/html/" + name + ".sql");
    }

    /** The GET request of login "html" with the name/value parameters. */
    static NullHttpServletRequest request(String... params) throws Exception {
        return TestEnv.request("html", "pw1", params);
    }

    static String render(String proId, NullHttpServletRequest request) throws Exception {
        MetaInfo metaInfo = new MetaInfo();
        metaInfo.setStrProID(proId);
        return TestEnv.render(metaInfo, request);
    }

    static String render(String proId, String... params) throws Exception {
        return render(proId, request(params));
    }
}
