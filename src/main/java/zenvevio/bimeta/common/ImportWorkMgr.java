/*
 * Handles file chores for the import work. It copies a file from one directory to another, and it
 * reads the first line of a delimited file in the upload directory to get either its column count
 * or its column names. Each public method starts a timer, wraps any failure in a biException that
 * carries the method name, and logs the elapsed time in finally. The two header readers run the
 * same read loop and differ only in what they keep from the split line.
 */
package zenvevio.bimeta.common;

import zenvevio.bimeta.db.clsQueryMgr;
import zenvevio.bimeta.db.clsQueryMgrforJDBC;
import zenvevio.bimeta.exception.biException;
import zenvevio.bimeta.log.clsTimeTraceLogMgr;
import zenvevio.bimeta.util.FileUpload;
import zenvevio.bimeta.util.Text;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.sql.Connection;
import java.util.Date;

/**
 * <DL>
 * <DT>ImportWorkMgr</DT>
 * <DD>엑셀 임포트 작업시 주로 사용등록된 파일관련 Manager입니다</DD>
 * </DL>
 * <br>
 * 
 */
public class ImportWorkMgr {

    private Connection conn;

    private clsQueryMgr objQueryMgr = new clsQueryMgrforJDBC();

    /**
     * <DL>
     * <DT>copyFile</DT>
     * <DD>파일을 복사하는 메소드</DD>
     * </DL>
     * 
     * @param <li>readfilepath 읽을파일경로
     * @param <li>writefilepath 쓸파일경로
     * @param <li>readfilename 읽을파일이름
     * @throws Exception
     */
    public void copyFile(String readfilepath, String writefilepath, String readfilename)
            throws biException, Exception {

        String METHOD_NAME = toString() + " : copyFile";
        FileInputStream inputpipe = null;
        FileOutputStream outputpipe = null;
        Date dTTLStartTime = new Date();

        try {
            // Source and target use the same readfilename, so the copy keeps its name inside
            // writefilepath. FileOutputStream replaces any file of that name that is already
            // there.
            File readfile = new File(readfilepath, readfilename);
            inputpipe = new FileInputStream(readfile);
            File writefile = new File(writefilepath, readfilename);
            outputpipe = new FileOutputStream(writefile);
            int i, len = 0;
            // Copies one byte per read and write call until read returns -1 at end of file.
            while ((i = inputpipe.read()) != -1) {
                outputpipe.write(i);
                len++;
            }
        } catch (Exception e) {
            throw new biException(METHOD_NAME, e);
        } finally {
            // These closes run in finally, so the streams are released whether the copy succeeded
            // or threw, and the timing is logged after them.
            if (inputpipe != null)
                inputpipe.close();
            if (outputpipe != null)
                outputpipe.close();
            clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME);
        }
    }

    /**
     * <DL>
     * <DT>getFileColumnCount</DT>
     * <DD>파일의 컬럼갯수를 반환하는 메소드</DD>
     * </DL>
     * 
     * @param <li>filename 읽을파일이름
     * @param <li>cDelimeter 구분자
     * @throws biException
     * @throws Exception
     * @return int
     */
    public int getFileColumnCount(String filename, char cDelimeter) throws Exception {

        String METHOD_NAME = toString() + " : getFileColumnCount";
        int int_returncount = 0;

        // 기본 경로 읽어오기
        String readpath = FileUpload.getUploadFilePath();

        FileInputStream inputpipe = null;
        BufferedReader inreader = null;

        Date dTTLStartTime = new Date();

        try {

            // The name is resolved against the upload directory from FileUpload.getUploadFilePath,
            // not against the working directory.
            File readfile = new File(readpath, filename);
            inputpipe = new FileInputStream(readfile);
            inreader = new BufferedReader(new FileReader(readfile)); // 원본

            int intreadline = 0;
            String view_line = "";
            String str_tp_line = "";
            String[] arr_str_cols = null;

            // Only the header line is used. A blank first line breaks at once. Otherwise the first
            // pass records the split and sets intreadline to 1, and the next pass breaks because
            // intreadline > 0, so at most one line is processed.
            while ((view_line = inreader.readLine()) != null) {

                str_tp_line = Text.NullToTrim(view_line);
                if (str_tp_line.equals("") || intreadline > 0)
                    break;
                if (intreadline == 0) {
                    // The count is the length of Text.split applied to the line after
                    // Text.NullToTrim, so the delimiter must match the file's header.
                    arr_str_cols = Text.split(str_tp_line, cDelimeter);
                    int_returncount = arr_str_cols.length;
                }
                intreadline++;
            }
        } catch (Exception e) {
            throw new biException(METHOD_NAME, e);
        } finally {
            if (inputpipe != null)
                inputpipe.close();
            if (inreader != null)
                inreader.close();
            clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME);
        }

        // Stays 0 when the file is empty or its first line is blank, because the count is only set
        // in the first-line branch.
        return int_returncount;

    }

    /**
     * <DL>
     * <DT>getFileColumnName</DT>
     * <DD>파일의 컬럼이름들을 구하는 메소드</DD>
     * </DL>
     * 
     * @param <li>filename 읽을파일이름
     * @param <li>cDelimeter 구분자
     * @throws biException
     * @throws Exception
     * @return String[]
     */
    public String[] getFileColumnName(String filename, char cDelimeter) throws Exception {

        String METHOD_NAME = toString() + " : getFileColumnName";
        String[] arr_returnname = null;

        // 기본 경로 읽어오기
        String readpath = FileUpload.getUploadFilePath();

        FileInputStream inputpipe = null;
        BufferedReader inreader = null;

        Date dTTLStartTime = new Date();

        try {

            File readfile = new File(readpath, filename);
            inputpipe = new FileInputStream(readfile);
            // Reads through the same one-line loop as getFileColumnCount, so both methods agree on
            // which line is the header.
            inreader = new BufferedReader(new FileReader(readfile)); // 원본

            int intreadline = 0;// 소스에서 읽은 라인 수
            String view_line = "";
            String str_tp_line = "";
            String[] arr_str_cols = null;

            while ((view_line = inreader.readLine()) != null) {

                str_tp_line = Text.NullToTrim(view_line);
                if (str_tp_line.equals("") || intreadline > 0)
                    break;
                if (intreadline == 0) {
                    arr_str_cols = Text.split(str_tp_line, cDelimeter);
                    // The split array is returned as is, so its length equals the count
                    // getFileColumnCount gives for the same file and delimiter.
                    arr_returnname = arr_str_cols;
                }
                intreadline++;
            }
        } catch (Exception e) {
            throw new biException(METHOD_NAME, e);
        } finally {
            if (inputpipe != null)
                inputpipe.close();
            if (inreader != null)
                inreader.close();
            clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME);
        }

        // Is null, not an empty array, when the file is empty or the first line is blank, so
        // callers must check before indexing.
        return arr_returnname;

    }

} //end of ImportWorkMgr class
