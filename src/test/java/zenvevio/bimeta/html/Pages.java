package zenvevio.bimeta.html;

import zenvevio.bimeta.authority.AuthorityMgr;
import zenvevio.bimeta.bean.MetaMgr;
import zenvevio.bimeta.bean.PageInfo;
import zenvevio.bimeta.dev.NullHttpServletRequest;
import zenvevio.bimeta.dev.NullHttpSession;
import zenvevio.bimeta.param.MetaInfo;

/** Renders one program as a JSP page does, for login "html" (password pw1) of the test data. */
final class Pages {

    private Pages() {}

    static String render(String proId, NullHttpServletRequest request) throws Exception {
        MetaInfo metaInfo = new MetaInfo();
        metaInfo.setStrProID(proId);
        return render(metaInfo, request);
    }

    /** For a page whose settings the JSP sets itself before PageInfo.set(), e.g. the page size. */
    static String render(MetaInfo metaInfo, NullHttpServletRequest request) throws Exception {
        NullHttpSession session = new NullHttpSession();
        session.setAttribute("BiSession",
                new AuthorityMgr().checkAuthentication("html", "pw1", "127.0.0.1", "s1").getBiSession());
        request.setSession(session);
        new PageInfo(request, metaInfo).set();
        return new MetaMgr().getHtmlPage(metaInfo);
    }

    static String render(String proId, String... params) throws Exception {
        NullHttpServletRequest request = new NullHttpServletRequest();
        for (int i = 0; i < params.length; i += 2) request.setParameter(params[i], params[i + 1]);
        return render(proId, request);
    }
}
