package zenvevio.bimeta.common;

import zenvevio.bimeta.db.DataTable;
import zenvevio.bimeta.db.clsQueryMgr;
import zenvevio.bimeta.db.clsQueryMgrforJDBC;
import zenvevio.bimeta.env.clsSharedPropertyMgr;
import zenvevio.bimeta.exception.biException;
import zenvevio.bimeta.log.clsTimeTraceLogMgr;
import zenvevio.bimeta.util.DateTime;

import java.io.File;
import java.util.Date;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

/**
 * <DL>
 * <DT> ExportExcelMgr </DT>
 * <DD> 엑셀 쓰기 기능을 수행하는 클래스 </DD>
 * </DL>
 */
public class ExportExcelMgr {

    private clsQueryMgr objQueryMgr = new clsQueryMgrforJDBC();

    /**
     * <DL>
     * <DT> exportExcel </DT>
     * <DD> SQL로 엑셀을 생성하는 메소드 (makeExcel 사용) </DD>
     * </DL>
     * 
     * @param <li> strSQL 질의어
     * @return String [생성된 파일명]
     * @throws biException
     */
    public String exportExcel(String strSQL) throws biException {

        String METHOD_NAME = toString() + " : exportExcel";
        String strFileName = "";

        Date dTTLStartTime = new Date();

        try {
            // SQL실행
            DataTable dt = objQueryMgr.ExecSQLDS(strSQL).get(0);

            strFileName = makeExcel(dt);

        } catch (Exception e) {
            throw new biException(METHOD_NAME, e);
        } finally {
            clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME);
        }

        return strFileName;
    }

    /**
     * <DL>
     * <DT>exportExcel</DT>
     * <DD>DataTable로 엑셀을 생성하는 메소드 (makeExcel 사용)</DD>
     * </DL>
     * 
     * @param <li> dt DataTable
     * @return String [생성된 파일명]
     * @throws biException
     */
    public String exportExcel(DataTable dt) throws biException {

        String METHOD_NAME = toString() + " : exportExcel";
        String strFileName = "";

        Date dTTLStartTime = new Date();

        try {

            strFileName = makeExcel(dt);

        } catch (Exception e) {
            throw new biException(METHOD_NAME, e);
        } finally {
            clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME);
        }

        return strFileName;
    }

    /**
     * <DL>
     * <DT>makeExcel</DT>
     * <DD>엑셀을 생성하는 메소드</DD>
     * </DL>
     * 
     * @param <li> dt DataTable
     * @return String [생성된 파일명]
     * @throws biException
     */
    private String makeExcel(DataTable dt) throws biException {

        String METHOD_NAME = toString() + " : makeExcel";
        String strFilePath = getExportPath(); //엑셀파일 생성 경로를 구한다.
        String strFileName = "ExportToExcel_" + DateTime.getCurrentDateTime() + ".xls";

        Date dTTLStartTime = new Date();
        WritableWorkbook wb = null;

        try {
            // 파일 path가 없을 경우 생성
            File path = new File(strFilePath);
            path.mkdirs();
            strFileName = strFilePath + "/" + strFileName;
            wb = Workbook.createWorkbook(new File(strFileName));
            WritableSheet ws = wb.createSheet("ExportToExcel", 0);

            //데이터 쓰기 Method 호출
            writeExecute(ws, dt);

            wb.write(); // 쓰기 작업 반영

            wb.close(); // 실질적으로 파일을 쓰고 메모리 할당을 푼다

        } catch (Exception e) {
            // a failed write still releases the file
            try { if (wb != null) wb.close(); } catch (Exception ignored) {}
            throw new biException(METHOD_NAME, e);
        } finally {
            clsTimeTraceLogMgr.regTTLog(dTTLStartTime, METHOD_NAME);
        }

        return strFileName;
    }

    /**
     * <DL>
     * <DT>writeExecute</DT>
     * <DD>엑셀에 데이터를 쓰는 메소드 (makeExcel 사용)</DD>
     * </DL>
     * 
     * @param <li> ws WritableSheet <li> dt DataTable
     * @throws WriteException
     */
    private void writeExecute(WritableSheet ws, DataTable dt) throws WriteException {

        Label cell = null;

        // 헤더 write
        WritableFont fontHeader = new WritableFont(
                WritableFont.createFont("굴림"), 10, WritableFont.BOLD);
        WritableCellFormat formatHeader = new WritableCellFormat(fontHeader);

        // 일반 컨텐츠 write
        WritableFont fontContent = new WritableFont(
                WritableFont.createFont("굴림"), 10);
        WritableCellFormat formatContent = new WritableCellFormat(fontContent);

        for (int indexCol = 0; indexCol < dt.getColumnCount(); indexCol++) {

            ws.setColumnView(indexCol, 20); //컬럼의 width를 설정

            //헤더정보영역을 설정한다.
            cell = new Label(indexCol, 0, dt.getKey()[indexCol], formatHeader);
            ws.addCell(cell);
        }

        for (int indexRow = 0; indexRow < dt.getRowCount(); indexRow++) {
            for (int indexCol = 0; indexCol < dt.getColumnCount(); indexCol++) {

                //비어있지 않을 경우 write 하도록 처리
                if (!dt.getData(indexRow, indexCol).equals("")) {

                    cell = new Label(indexCol, indexRow + 1, dt.getData(indexRow, indexCol),
                            formatContent);
                    ws.addCell(cell);
                }
            }
        }
    }

    /**
     * <DL>
     * <DT>getExportPath</DT>
     * <DD>엑셀 다운로드 폴더를 반환한다.</DD>
     * </DL>
     * 
     * @throws biException
     * @return String
     */
    private static String getExportPath() throws biException {

        String exportPath = ""; // 다운로드 경로
        clsSharedPropertyMgr objSPM = new clsSharedPropertyMgr();

        //엑셀 다운로드 경로에 대한 셋팅을 읽어와서 저장
        exportPath = objSPM.getSharedProperty("ASP.NETConfig", "ExportPath");

        return exportPath;
    }
}
