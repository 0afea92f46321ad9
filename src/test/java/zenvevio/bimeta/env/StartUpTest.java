/*
 * Checks the start-up settings and the clsXMLParser settings tree. Most tests use tree() to write
 * a small settings XML to a temp file, point the singleton parser at it, and return the parsed
 * tree. The @After method points the singleton back at the shipped biMeta.xml, so later tests read
 * the normal settings. The tests cover read values, modification-time tracking, listing
 * data-source categories, and reads that run during a reparse.
 */
package zenvevio.bimeta.env;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import zenvevio.bimeta.TestEnv;
import zenvevio.bimeta.dictionary.MessageDic;

public class StartUpTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void shippedSettings() {
        // Without this reset, the singleton would keep a temp file that TemporaryFolder deletes
        // after each test.
        clsXMLParser.getInstance().initialize(TestEnv.WEB_INF + "/biMeta.xml");
    }

    /** Parses a settings file with the given data-source groups and an ASP.NETConfig group; returns the parser's tree. */
    private clsDOMTree tree(String... groups) throws Exception {
        StringBuilder s = new StringBuilder("<SystemConfiguration>\n<DbConnectionInformation>\n");
        // Each group gets its name as both the element tag and the group attribute; for example,
        // "MetaDB" gives <MetaDB group="MetaDB">.
        for (String g : groups) s.append("<" + g + " group=\"" + g + "\">\n<DataBaseType>Oracle</DataBaseType>\n</" + g + ">\n");
        s.append("</DbConnectionInformation>\n<ApplicationInformation>\n<ASP.NETConfig>\n<Engine>TOMCAT</Engine>\n</ASP.NETConfig>\n</ApplicationInformation>\n</SystemConfiguration>\n");
        File f = tmp.newFile();
        Files.write(f.toPath(), s.toString().getBytes("UTF-8"));
        clsXMLParser.getInstance().initialize(f.getPath());
        return clsXMLParser.getInstance().m_tree;
    }

    @Test
    public void startReadsSettingsAndDictionaries() throws Exception {
        TestEnv.start();
        assertEquals("TOMCAT", WASEngine.getName());
        assertEquals("ProductionDB", new clsSharedPropertyMgr().getSharedProperty("MetaDB", "TargetDataBaseCategory"));
        assertEquals("30", new clsSharedPropertyMgr().getSharedProperty("ASP.NETConfig", "SessionClearTime"));
        assertEquals("조회된 결과가 없습니다.", MessageDic.get("MSG_NORESULT"));
    }

    @Test
    public void modifiedTimeIsReportedOnceWhenItChanges() throws Exception {
        clsDOMTree tree = tree("MetaDB");
        // The first call with 1 must return false. A call with a new value (2) returns true, and
        // repeating that same value returns false.
        assertFalse(tree.chkModified(1L));
        assertTrue(tree.chkModified(2L));
        assertFalse(tree.chkModified(2L));
    }

    @Test
    public void categoriesLeaveOutTheModifiedTime() throws Exception {
        clsDOMTree tree = tree("MetaDB");
        // Writing the modified time adds it to the tree, yet getDBCategory must still list only
        // MetaDB.
        tree.writeModifiedTime(1L);
        assertArrayEquals(new String[] {"MetaDB"}, tree.getDBCategory());
    }

    @Test
    public void noDataSourceGroupGivesNoCategories() throws Exception {
        assertEquals(0, tree().getDBCategory().length);
    }

    @Test
    public void categoriesKeepGroupsThatBeginOthers() throws Exception {
        // DB1 is a prefix of every other name here, so gathering categories must not drop or merge
        // a name that begins another.
        String[] groups = {"DB1", "DB10", "DB11", "DB12", "DB13", "DB14", "DB15", "DB16", "DB17", "DB18", "DB19"};
        for (int i = 0; i < 3; i++) { // each parse enumerates the groups in another order
            String[] found = tree(groups).getDBCategory();
            Arrays.sort(found);
            assertArrayEquals(groups, found);
        }
    }

    @Test
    public void readsDuringAReparseKeepTheirValues() throws Exception {
        tree("MetaDB");
        final clsXMLParser parser = clsXMLParser.getInstance();
        Thread reparse = new Thread() {
            public void run() {
                for (int i = 0; i < 200; i++) parser.getValue("ASP.NETConfig", "NoSuchKey"); // a missing key parses the file again
            }
        };
        reparse.start();
        int lost = 0;
        while (reparse.isAlive()) if (!"TOMCAT".equals(parser.getValue("ASP.NETConfig", "Engine"))) lost++;
        assertEquals(0, lost);
    }
}
