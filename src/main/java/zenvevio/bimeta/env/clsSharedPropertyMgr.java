/*
 * Reads settings from biMeta.xml in the web-root path held by ContextManager. The constructor
 * points the shared clsXMLParser singleton at that file, and the getters then delegate to the
 * parser, wrapping any failure in biException.
 */
package zenvevio.bimeta.env;

import zenvevio.bimeta.exception.biException;

public class clsSharedPropertyMgr {
    private String errMsg = new String();

    private clsXMLParser xmlreader = null;
    private final String DEFAULT_FILENAME = "biMeta.xml";

    public clsSharedPropertyMgr() {
        
        try{
        // Config 및 Key 관련 전역변수 초기화 - BIMETA Property File 읽기
            ContextManager cm = ContextManager.getInstance();
            String path = cm.getWebRootPath();
            // If ContextManager has no instance, getInstance throws before this line, xmlreader
            // stays null, and later getters fail inside their try and throw biException.
            xmlreader = clsXMLParser.getInstance();
            // The file path uses a forward-slash separator, which every platform accepts.
            setFileName(path + "/" + DEFAULT_FILENAME);
            if(path == "") throw new Exception();
        } catch(Exception ex){
            System.out.println("ContextManager에 Web Root의 물리적 경로가 설정되지 않았습니다. ");
        }
        
    }

    public String getSharedProperty(String strGroup, String strProperty) throws biException {
        final String METHOD_NAME = this.toString() + " : getSharedProperty";
        try{
            return xmlreader.getValue(strGroup, strProperty);
        } catch(Exception ex){
            // The thrown biException wraps the original exception together with the method label.
            throw new biException(METHOD_NAME, ex);
        }
    }
    public String[] getDBCategory() throws biException {
        final String METHOD_NAME = this.toString() + " : getDBCategory";
        try{
            return xmlreader.getDBCategory();
        } catch(Exception ex){
            throw new biException(METHOD_NAME, ex);
        }
    }


    public void setFileName(String filename) {
        // An empty name falls back to the user.dir system property; the URL is set statically, so
        // it affects every user of clsXMLParser.
        if(filename.equals("")) {
            filename = System.getProperty("user.dir");
        }
        clsXMLParser.setURL(filename);
    }
}
