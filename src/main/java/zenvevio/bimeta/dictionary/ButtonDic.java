/*
 * Keeps a static table of button IDs mapped to image URLs, read from button.dictionary in the
 * web-root path held by ContextManager. get reloads the file under a lock whenever its
 * modification time is later than the time recorded at the last load, so edits are picked up while
 * running. Loading adds or overwrites entries but never clears the table, so keys from earlier
 * loads or from set remain.
 */
package zenvevio.bimeta.dictionary;

import zenvevio.bimeta.env.ContextManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.StringTokenizer;

public class ButtonDic {

    private final static String DEFAULT_FILENAME = "button.dictionary";
    
    private static String path = "";
    static Hashtable data = new Hashtable();
    /**
     * The file's modification time at the last load; it starts at 0 so the first get triggers a
     * load.
     */
    static long ld_time = 0;
    static long cur_time;

    static File f = null;
    private static Object lock = new Object();

    /** Load ButtonDic */
    public static void load() {

        try {
            ContextManager cm = ContextManager.getInstance();
            path = cm.getWebRootPath();
            if(path == "") throw new Exception();
        } catch(Exception ex){
            System.out.println("ContextManager에 Web Root의 물리적 경로가 설정되지 않았습니다. ");
        }
        
        BufferedReader br = null;
        try {
            System.out.println("[BI-META] ButtonDic starts load()..");
            
            
            // Uses a forward-slash separator; if ContextManager has no instance, path keeps its
            // previous value.
            f = new File(path + "/" + DEFAULT_FILENAME);
            System.out.println("[BI-META] ButtonDic is loading file "+f.toString());
            ld_time = f.lastModified();
            String temp;
            // The file is decoded as KSC5601 text.
            InputStreamReader fr = new InputStreamReader(new FileInputStream(f), "KSC5601");
            br = new BufferedReader(fr);
            String stBtnID = null;
            String stImgUrl = null;

            while ((temp = br.readLine())!= null) {
                try {
                    // Blank lines and lines whose first character is # are skipped; a # after
                    // leading spaces is not treated as a comment.
                    if (temp.trim().length() == 0 || temp.charAt(0) == '#')
                        continue;
                    // Example: "ok : img/ok.gif" stores ok → img/ok.gif. With "a:b:c" only a and b
                    // are used. A line with no colon fails on the second nextToken, and the catch
                    // below skips it.
                    StringTokenizer st = new StringTokenizer(temp, ":");
                    stBtnID = st.nextToken().trim();
                    stImgUrl = st.nextToken().trim();
                    data.put(stBtnID, stImgUrl);
                } catch (Exception e) {}
            }
            
            System.out.println("[BI-META] ButtonDic finished...");

        } catch (Exception e) {
            try {
                e.printStackTrace();
                System.out.println("[ButtonDic] ButtonDic catched Exception "+e.toString());
            }catch(Exception e1) {}
        } finally {
            if (br != null) try { br.close(); } catch (IOException e) {}
        }
    }

    public static String get(String btnID) {
        String msg = null;

        try {

            // Before the first load f is null, so cur_time 1 exceeds ld_time 0 and forces loading.
            if (f == null) {
                cur_time = 1;
            } else {
                cur_time = f.lastModified();
            }

            synchronized (lock) {
                if (ld_time < cur_time) {
                    load();
                }
            }
            if (data.containsKey(btnID)) {
                msg = (String) data.get(btnID);
            } else {
                // An unknown ID yields ""; null comes back only when an exception leaves this
                // block before msg is assigned.
                msg = "";
            }

        } catch (Exception e) {}
        return msg;

    }
    /**
     * Writes straight into the shared table; the next reload replaces this value if the file holds
     * the same ID.
     */
    public static void set(String btnID, String btnText) {
        data.put(btnID, btnText);
    }

}
