/*
 * Holds message IDs mapped to message texts in a static table filled from message.dictionary under
 * ContextManager's web-root path. Each get compares the file's current modification time with the
 * one saved by load and, inside a lock, reloads when the file is newer. A reload puts entries on
 * top of the existing table without clearing it, so IDs dropped from the file or added by set stay
 * available.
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

public class MessageDic {

    private final static String DEFAULT_FILENAME = "message.dictionary";
    
    private static String path = "";

    static Hashtable data = new Hashtable();
    /**
     * Modification time saved by the last load; the initial 0 makes the first lookup load the
     * file.
     */
    static long ld_time = 0;
    static long cur_time;

    static File f = null;
    private static Object lock = new Object();

    /**
     * Load MessageDic
     */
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
            System.out.println("[BI-META] MessageDic starts load()..");
            // Forward-slash separator; if ContextManager is not initialized, path keeps its previous
            // value.
            f = new File(path + "/" + DEFAULT_FILENAME);
            System.out.println("[BI-META] MessageDic is loading file "+f.toString());
            
            ld_time = f.lastModified();
            
            // Text is decoded with the KSC5601 charset.
            InputStreamReader fr = new InputStreamReader(new FileInputStream(f), "KSC5601");
            br = new BufferedReader(fr);

            String temp;
            String stMsgID = null;
            String stMsgText = null;

            while ((temp = br.readLine()) != null) {
                try {
                    // Skips empty or whitespace-only lines and lines starting with # in the first
                    // column.
                    if (temp.trim().length() == 0 || temp.charAt(0) == '#')
                        continue;
                    // Only the first two colon-separated tokens count: "E01: Not found" stores E01
                    // → Not found, and text after a second colon is dropped. A line without a
                    // colon throws on the second token and is skipped by the catch.
                    StringTokenizer st = new StringTokenizer(temp, ":");
                    stMsgID = st.nextToken().trim();
                    stMsgText = st.nextToken().trim();
                    data.put(stMsgID, stMsgText);
                } catch (Exception e) {}
            }

            System.out.println("[BI-META] MessageDic finished");

        } catch (Exception e) {
            try {
                e.printStackTrace();
                System.out.println("[MessageDic] MessageDic catched Exception "+e.toString());
                            }catch(Exception e1) {}
        } finally {
            if (br != null) try { br.close(); } catch (IOException e) {}
        }
    }

    /**
     * Get value by key
     */
    public static String get(String msgID) {
        String msg = null;

        try {

            // With no file yet, cur_time 1 beats ld_time 0, so the first get always calls load.
            if (f == null) {
                cur_time = 1;
            } else {
                cur_time = f.lastModified();
            }

            // The lock stops two callers from reloading at the same moment.
            synchronized (lock) {
                if (ld_time < cur_time) {
                    load();
                }
            }
            if (data.containsKey(msgID)) {
                msg = (String) data.get(msgID);
            } else {
                // Missing IDs return ""; null is returned only if an exception occurs before msg
                // is set.
                msg = "";
            }

        } catch (Exception e) {
        }

        return msg;

    }

    /**
     * Set value by key
     */
    public static void set(String msgID, String msgText) {
        // Changes the shared table directly; a later reload overwrites this entry if the file
        // defines the same ID.
        data.put(msgID, msgText);
    }

}
