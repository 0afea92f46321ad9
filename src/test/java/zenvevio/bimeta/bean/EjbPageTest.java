/*
 * Deploys the detail-info bean from META-INF/ejb-jar.xml into a test EJB container and renders a
 * list page through MetaMgrEjb, checking the rows, item names and title script. It also checks
 * that an unknown program and an unknown bean name both fail.
 */
package zenvevio.bimeta.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.BeforeClass;
import org.junit.Test;

import zenvevio.bimeta.TestEnv;
import zenvevio.bimeta.dev.NullHttpServletRequest;
import zenvevio.bimeta.ejb.detailinfo.clsDetailInfoHome;
import zenvevio.bimeta.exception.HomeFactoryException;
import zenvevio.bimeta.factory.EJBHomeFactory;
import zenvevio.bimeta.param.MetaInfo;
import zenvevio.stubs.ejb.EjbContainer;

/** J28: a list page rendered through the detail-info EJB, deployed from META-INF/ejb-jar.xml. */
public class EjbPageTest {

    @BeforeClass
    public static void deploy() throws Exception {
        TestEnv.load("/zenvevio/bimeta/common/items.sql");
        assertEquals(1, EjbContainer.deploy());
    }

    @Test
    public void ejbRendersListPage() throws Exception {
        NullHttpServletRequest request = TestEnv.request("0000000000000", "TESTUSER01");
        MetaInfo metaInfo = new MetaInfo();
        metaInfo.setStrProID("LLOG0001");
        // Fills metaInfo from the request before rendering, the same order TestEnv.render uses.
        new PageInfo(request, metaInfo).set();

        String html = new MetaMgrEjb().getHtmlPage(metaInfo);
        assertEquals(html, 2, ListPageTest.rows(html));
        assertTrue(html, html.contains(">Pencil") && html.contains(">Ruler") && html.contains("SetTitle(\"Items\")"));
    }

    @Test
    public void failedRenderThrows() throws Exception {
        MetaInfo metaInfo = new MetaInfo();
        metaInfo.setStrProID("LNONE001");
        new PageInfo(TestEnv.request("0000000000000", "TESTUSER01"), metaInfo).set();
        // Any exception passes; only a normal return fails the test.
        try {
            new MetaMgrEjb().getHtmlPage(metaInfo);
            fail();
        } catch (Exception expected) {
        }
    }

    @Test
    public void unknownNameFailsLookup() throws Exception {
        try {
            // A name no bean was deployed under must surface as HomeFactoryException rather than
            // returning a home.
            EJBHomeFactory.getInstance().lookupRemoteHome(clsDetailInfoHome.class, "zenvevio.bimeta.ejb.NoSuchEjb");
            fail();
        } catch (HomeFactoryException expected) {
        }
    }
}
