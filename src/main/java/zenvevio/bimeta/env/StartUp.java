package zenvevio.bimeta.env;

import zenvevio.bimeta.dictionary.ButtonDic;
import zenvevio.bimeta.dictionary.MessageDic;

public class StartUp
{

    public StartUp(){}

    public void execute(String realpath)
    {        
        // Must come first: the dictionaries and clsSharedPropertyMgr read the web root from
        // ContextManager.
        ContextManager.getInstance(realpath);  // ContextManager가 초기화 됨
        System.out.println("[BI-META] ContextManager를 초기화합니다.");
        System.out.println("[WebRootPath] "+realpath);

        // Config 및 Key 관련 전역변수 초기화 - BIMETA Property File 읽기
        clsXMLParser.getInstance();
        System.out.println("[BI-META] XMLParser를 초기화합니다.");

        // Loads eagerly, so later get() calls reload only when a file changes.
        ButtonDic.load();
        MessageDic.load();
    }
}
