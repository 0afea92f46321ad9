package zenvevio.bimeta.env;

import zenvevio.bimeta.util.Text;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Flattens the configuration XML into a table keyed by property group and property name. The table
 * is static, so setDocument on any instance replaces the data every instance reads.
 */
public class clsDOMTree implements Serializable {
    // XML Document를 저장하는 Hashtable   
    private static Hashtable htclsDOMTree = new Hashtable();

    // 최종 수정시간을 저장하기 위한 Config Time 그룹의 key
    private final String CFG_GROUP = "Config Time";
    private final String CFG_PROPERTY = "Modified Time";

    private Document document;

    private String strPropGroup = new String();
    private String strProp = new String();
    private String strValue = new String();
    private clsProperties hKey;

    private StringBuffer sbRoot = new StringBuffer();
    private String strConfigInfo = new String();
    /**
     * Section names. searchConfigInfo relies on this order: index 1 takes the group from an
     * attribute, index 2 from the element name.
     */
    private String[] strRoot = {"SystemConfiguration","DbConnectionInformation","ApplicationInformation"};
    /**
     * Index equals the DOM node type constant: ELEMENT_NODE is 1, TEXT_NODE 3, DOCUMENT_NODE 9;
     * index 0 is not a node type.
     */
    public String[] tagArr = {"ALL", "ELEMENT", "ATTRIBUTE", "TEXT", "CDATA_SECTION", "ENTITY_REFERENCE", "ENTITY",
            "PROCESSING_INSTRUCTION", "COMMENT", "DOCUMENT", "DOCUMENT_TYPE", "DOCUMENT_FRAGMENT", "NOTATION"};

       /**
         Hashtable이 비어있는지를 갖고온다.
     */
    public boolean isEmpty(){
        return htclsDOMTree.isEmpty();
    }

    /**
         특정 value를 저장하는 key가 존재하는지 알아내는 함수
         @Parameter Key인 strPropertyGroup
         @Parameter Key인 strProperty
         @Return 해당하는 key의 존재유무를 boolean형식으로 받아옴
     */
    public boolean isKey(String strPropertyGroup, String strProperty) {
        clsProperties clsprop = new clsProperties(strPropertyGroup, strProperty);
        clsProperties temp = null;
        boolean returnValue=false;
        // Keys have no equals or hashCode, so a direct get with a new key never matches; the group
        // and property strings are compared over every key.
        Enumeration keys = htclsDOMTree.keys();
        
        while(keys.hasMoreElements()) {
            temp = (clsProperties)keys.nextElement();
            if(    temp.getPropertyGroup().equals(clsprop.getPropertyGroup())
                && temp.getProperty().equals(clsprop.getProperty())
            )
            {
                returnValue = true;
            }
        }
        return returnValue;   
    }

    /**
         특정 key의 value를 갖고오는 함수
         @Parameter Key인 strPropertyGroup
         @Parameter Key인 strProperty
         @Return 해당하는 key에서 추출된 value가 출력된다.
     */
    public String getValue(String strPropertyGroup, String strProperty) {
        clsProperties clsprop = new clsProperties(strPropertyGroup, strProperty);
        clsProperties temp = null;
        String returnValue = new String();
        Enumeration keys = htclsDOMTree.keys();
        
        // Returns an empty string when nothing matches; if several keys match, the one enumerated
        // last wins.
        while(keys.hasMoreElements()) {
            temp = (clsProperties)keys.nextElement();
            if(    temp.getPropertyGroup().equals(clsprop.getPropertyGroup())
                && temp.getProperty().equals(clsprop.getProperty())
                )
            {
                returnValue = (String)htclsDOMTree.get(temp);
            }
        }
        return returnValue;
    }
    /**
         ASP.NETConfig, TraceLog, Config Time 이외의 property group 명칭을 중복 없이 갖고옴 
         @Return dbcategory 명칭을 담은 배열 (없으면 빈 배열)
     */
    public String[] getDBCategory() {
        String strDBCategory = "";
        clsProperties temp = null;
        Enumeration keys = htclsDOMTree.keys();
        
        while(keys.hasMoreElements()) {
            temp = (clsProperties)keys.nextElement();
            // Example: groups ASP.NETConfig, DB1, DB1, DB2 build ",DB1,DB2", giving {DB1, DB2}. A
            // group is looked for with the commas on both sides, so DB is not taken as part of DB1.
            if(   !temp.getPropertyGroup().equals("ASP.NETConfig")
                   && !temp.getPropertyGroup().equals("TraceLog")
                   && !temp.getPropertyGroup().equals(CFG_GROUP)
                    && (strDBCategory + ",").indexOf("," + temp.getPropertyGroup() + ",")<0
                )
            {
                strDBCategory +=  "," + temp.getPropertyGroup();
            }
        }
        
        if(strDBCategory.equals("")) return new String[0];
        return Text.split(strDBCategory.substring(1),',');
    }

    /**
         XML file로 부터 얻은 값을 DOM Parsing에 의해 Hashtable형태로 저장하는 함수
         Config Information을 setting하며 DOM Parsing된 값들을 담아 두기위해 만들어진 Hashtable에 담는다.
         @Parameter DOM Parsing이 이루어진 XML Document
     */
     public synchronized void setDocument(Document document) {
        // Synchronized only against other setDocument calls; readers take no lock.
        this.document = document;
        htclsDOMTree.clear();       // 모든 Hashtable 지움
        // Clears the pending entry from the previous parse; strConfigInfo is not reset and keeps
        // the last section seen.
        strPropGroup = "";
        strProp = "";
        strValue = "";
        searchConfigInfo(document);
    }

    public Document getDocument() {
        return document;
    }

    /**
         XML Document의 Node tree구조를 파악하기 위한 재귀함수이다. 
         또한 SystemConfiguration tree구조에 알맞게 필요한 정보를 지역변수에 동적할당한다.
         @Parameter 해당 XML Document를 담고 있는node
     */
    private void searchConfigInfo(Node node) {

        // is there anything to do?
        if (node == null) {
            return;
        }

    // what is this node? 
        NodeList nodes = node.getChildNodes();
        // A node with no children ends the recursion.
        int length = (nodes != null) ? nodes.getLength() : 0;
        
    
        for (int i = 0; i < length; i++) {
            Node child = nodes.item(i);
                    
            // Each child's subtree is handled before this node reacts to that child. Group,
            // property, value and section are fields shared across the whole walk, so a node sees
            // what earlier nodes left there.
            searchConfigInfo(child);        // recursive call...
            
            boolean flag = true;    
        
            // When the parent is a section element, the pending entry is cleared, the section
            // recorded, and flag set so nothing is stored for this child.
            if(node.getNodeType() == Node.ELEMENT_NODE) {
                for(int j = 0; j < strRoot.length; j++) {
                    if(strRoot[j].equals(node.getNodeName())) {
                        strPropGroup = "";
                        strProp = "";
                        strValue = "";
                        strConfigInfo = strRoot[j];
                        flag = false;
                    }
                }
                if(strPropGroup.equals("")) {
                    // ApplicationInformation: the group is this element's own name, but not the
                    // section element itself.
                    if(strConfigInfo.equals(strRoot[2])) {
                        strPropGroup = node.getNodeName();
                        if(strPropGroup.equals(strConfigInfo)) {
                            strPropGroup = "";
                        }
                    } else if (strConfigInfo.equals(strRoot[1])) {
                        // DbConnectionInformation: each attribute overwrites the group, so the
                        // value of the attribute whose name sorts last wins.
                        Attr[] attrs = sortAttributes(node.getAttributes());
                        for (int j = 0; j < attrs.length; j++) {
                            Attr attr = attrs[j];
                            strPropGroup = attr.getNodeValue();
                        }
                    } else {
                        // SystemConfiguration or no section yet: no group is set, so the pending
                        // property and value are dropped.
                        strProp = "";
                        strValue = "";
                    }
                }
                // A child element's name and first child value become the pending property and
                // value.
                insertNode(child);
            }

            // Stored only when group and property are both set, then cleared for the next entry. A
            // repeat of an existing group and property adds another key instead of replacing it.
            if(flag && (!strPropGroup.equals("")) && (!strProp.equals(""))) {
                hKey = new clsProperties(strPropGroup, strProp);
                htclsDOMTree.put(hKey, strValue);
                strPropGroup = "";
                strProp = "";
                strValue = "";
            }
        }        
    } // searchConfigInfo(Node)
    
    
    /**
         XML Document의 Node Value를 Hashtable이 담기 위한 key, value별로 동적할당한다.
         @Parameter XML Document 의 node Information
     
     */       
    private void insertNode(Node node) {
        // is there anything to do?
        if (node == null) {
            return;
        }

        // variables
        int type = node.getNodeType();
    
        switch (type) {
            
            // Only elements are used. The value is the first child's node value, so
            // "<a>x<!--c-->y</a>" yields "x"; an empty element yields "".
            case Node.ELEMENT_NODE: {
                strProp = node.getNodeName();
                
                if(node.getChildNodes().getLength() > 0) {
                    strValue = node.getFirstChild().getNodeValue();
                } else {
                    strValue = "";
                }
                // A section name never becomes a property; it clears the pending entry.
                for(int j = 0; j < strRoot.length; j++) {
                    if(strRoot[j].equals(node.getNodeName())) {
                        strPropGroup = "";
                        strProp = "";
                        strValue = "";
                    }
                }
                break;
            }
        }
    }

    /** 
         Normalizes the given string for use as XML content
         or an attribute value.
         @Parameter strings
         @Return normalization된 string 형식을 갖고옴. 
     */
    protected String normalize(String s) {

        // Escapes <, >, & and double quote; single quotes pass through and null gives "". Example:
        // a<"b" becomes a&lt;&quot;b&quot;.
        StringBuffer str = new StringBuffer();

        int len = (s != null) ? s.length() : 0;
        for (int i=0; i<len; i++) {
        
            char ch = s.charAt(i);
            switch (ch) {
                case '<': {
                    str.append("&lt;");
                    break;
                }
                case '>': {
                    str.append("&gt;");
                    break;
                }
                case '&': {
                    str.append("&amp;");
                    break;
                }
                case '"': {
                    str.append("&quot;");
                    break;
                }
                default: {
                    str.append(ch);
                }
            }
        }

        return str.toString();

    } // normalize(String)

    /**
         attribute들을 이름순으로 정렬하는 함수
         @Parameter attributes
         @Return sorted된 attr 배열을 전달
     */
    protected Attr[] sortAttributes(NamedNodeMap attrs) {

        int len = (attrs != null) ? attrs.getLength() : 0;
        Attr array[] = new Attr[len];
        for (int i = 0; i < len; i++) {

            array[i] = (Attr)attrs.item(i);

        }
        // Selection sort on String.compareTo, which is case-sensitive, so "Z" sorts before "a". A
        // null map yields an empty array.
        for (int i = 0; i < len - 1; i++) {

            String name  = array[i].getNodeName();
            int    index = i;
            for (int j = i + 1; j < len; j++) {

                String curName = array[j].getNodeName();
                if (curName.compareTo(name) < 0) {

                    name  = curName;
                    index = j;

                }
            }
            if (index != i) {

                Attr temp    = array[i];
                array[i]     = array[index];
                array[index] = temp;

            }
        }
        return (array);

    } // sortAttributes(NamedNodeMap):Attr[]
    
    /**
         최종 수정날짜 확인 함수. 새로 가져온 SystemConfig의 최종 수정 Time 값을 Compare하기 위한 함수
         @Parameter lastModifiedTime
         @Return Return값이 false인경우 SystemConfig의 수정이 없었다는 의미이고
         Return값이 true인경우 SystemConfig의 수정이 있었다는 의미이다.
     */
    public boolean chkModified(long lastModified) {
        clsProperties clsprop = new clsProperties(CFG_GROUP, CFG_PROPERTY);
        clsProperties temp = null;
        boolean returnValue=false;
        Enumeration keys = htclsDOMTree.keys();
        
        while(keys.hasMoreElements()) {
            temp = (clsProperties)keys.nextElement();
            if(    temp.getPropertyGroup().equals(clsprop.getPropertyGroup())
                && temp.getProperty().equals(clsprop.getProperty())
                )
            {
                // True when the recorded time differs from lastModified; the new time then
                // replaces it.
                if(!((String)htclsDOMTree.get(temp)).equals(String.valueOf(lastModified))) {
                    returnValue = true;
                    writeModifiedTime(lastModified);
                }
            }else if(!isKey(CFG_GROUP, CFG_PROPERTY)) { // 수정 Time이 없으면 기록
                // A table with no recorded time records this one and returns false; an empty
                // table records nothing and returns false.
                writeModifiedTime(lastModified);
            }
        }
    
        return returnValue;
    }
    
    /**
         최종 수정날짜 입력 함수. 최종 수정 Time 값을 Hashtable에 기록하는 함수
         @Parameter last Modified at time
         
     */
     public void writeModifiedTime(long lastModified) {
        // Keys compare by identity, so the recorded time's key is found by its strings and
        // removed before the new one is put.
        clsProperties clsprop = new clsProperties(CFG_GROUP, CFG_PROPERTY);
        Enumeration keys = htclsDOMTree.keys();
        while(keys.hasMoreElements()) {
            clsProperties temp = (clsProperties)keys.nextElement();
            if(temp.getPropertyGroup().equals(CFG_GROUP) && temp.getProperty().equals(CFG_PROPERTY)) {
                htclsDOMTree.remove(temp);
            }
        }
        htclsDOMTree.put(clsprop, String.valueOf(lastModified));
    }

    /**
     * Table key. Two keys with the same strings are distinct in a Hashtable, so lookups must scan
     * and compare the strings.
     */
    class clsProperties {
        String sharedPropertyGroup;
        String SharedProperty;
        
        public clsProperties(String sharedPropertyGroup, String SharedProperty){
            this.sharedPropertyGroup = sharedPropertyGroup;
            this.SharedProperty = SharedProperty;
        }
        
        public String getPropertyGroup() {
            return this.sharedPropertyGroup;
        }
        public String getProperty() {
            return this.SharedProperty;
        }
    }
}
