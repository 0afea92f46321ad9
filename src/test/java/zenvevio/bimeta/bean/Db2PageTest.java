/*
 * Restarts the framework with ProductionDB declared as DB2 while MetaDB stays Oracle. It then
 * renders list, input and view pages from the list.sql and input.sql data, checking the rows,
 * field values, combo options and error message.
 */
package zenvevio.bimeta.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.BeforeClass;
import org.junit.Test;

import zenvevio.bimeta.TestEnv;
import zenvevio.bimeta.env.clsSharedPropertyMgr;

/** J15: the list, input and view pages rendered against a target group of DataBaseType DB2 (MetaDB stays Oracle). */
public class Db2PageTest {

    @BeforeClass
    public static void startOnDb2Target() throws Exception {
        // The search text includes the newline and tabs of biMeta.xml, so it must match the file
        // exactly; if it does not, replace changes nothing and the DataBaseType check below fails.
        TestEnv.startWith("<ProductionDB group=\"ProductionDB\">\n\t\t\t<DataBaseType>Oracle", "<ProductionDB group=\"ProductionDB\">\n\t\t\t<DataBaseType>DB2");
        TestEnv.load("/zenvevio/bimeta/bean/list.sql");
        TestEnv.load("/zenvevio/bimeta/bean/input.sql");
    }

    @Test
    public void listAndInputPagesOnDb2Target() throws Exception {
        // Confirms that the replacement took effect before any page is judged.
        assertEquals("DB2", new clsSharedPropertyMgr().getSharedProperty("ProductionDB", "DataBaseType"));
        String html = ListPageTest.render("LORD0001", "clerk");
        assertEquals(2, ListPageTest.rows(html));
        assertTrue(html, html.contains(">Red kite") && html.contains(">Ordered") && html.contains(">Toys") && html.contains("전체 2 건"));
        String message = ListPageTest.error("LORD0002", "clerk");
        // LORD0002 must fail with the message saying its configuration lacks the owner field
        // needed for authority.
        assertTrue(message, message.endsWith("권한 설정을 위한 담당자 필드 정보가 없습니다. [MetaConfig]를 확인하세요."));

        html = ListPageTest.render("DMEM0001", "editor", "KeyCode", "MEMNO@text@M1@MEMBERS");
        assertTrue(html, html.contains("value='Kim'") && html.contains("value='CARD-77'") && html.contains("VAL='G2'"));
        assertTrue(html, html.contains("<option value='R2'>Busan</option>"));

        html = ListPageTest.render("VMEM0001", "editor", "KeyCode", "MEMNO@text@M1@MEMBERS");
        assertTrue(html, html.contains("value='Kim'"));

        html = ListPageTest.render("DMEM0002", "editor", "KeyCode", "MEMNO@text@M1@MEMBERS");
        assertTrue(html, html.contains("value='Kim'"));
    }
}
