package zenvevio.bimeta.env;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import zenvevio.bimeta.TestEnv;
import zenvevio.bimeta.dictionary.MessageDic;

public class StartUpTest {

    @Test
    public void startReadsSettingsAndDictionaries() throws Exception {
        TestEnv.start();
        assertEquals("TOMCAT", WASEngine.getName());
        assertEquals("ProductionDB", new clsSharedPropertyMgr().getSharedProperty("MetaDB", "TargetDataBaseCategory"));
        assertEquals("30", new clsSharedPropertyMgr().getSharedProperty("ASP.NETConfig", "SessionClearTime"));
        assertEquals("조회된 결과가 없습니다.", MessageDic.get("MSG_NORESULT"));
    }
}
