/*
 * Builds the dated upload directory and copies files into it. getUploadFilePath reads UploadPath
 * from the shared "ASP.NETConfig" properties and turns backslashes into slashes. It appends
 * today's yyyyMMdd date and creates that directory when it is missing. copyFile copies a file of
 * the same name from one directory to another. Both methods wrap failures in a biException
 * carrying their method name.
 */
package zenvevio.bimeta.util;

import zenvevio.bimeta.env.clsSharedPropertyMgr;
import zenvevio.bimeta.exception.biException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileUpload{


	public static String getUploadFilePath() throws Exception {
		String METHOD_NAME = " FileUpload.getUploadFilePath()";
		String return_value = "";
		
		clsSharedPropertyMgr objSPM = new clsSharedPropertyMgr();
		try{
			// NullToTrim turns a missing property into "", which yields a path of the form
			// "/yyyyMMdd".
			String basePath = Text.NullToTrim(objSPM.getSharedProperty("ASP.NETConfig", "UploadPath"));
			basePath = Text.replace(basePath, "\\", "/");
			String makePath = basePath + "/" + DateTime.getCurrentDate();
			
          //오늘 날짜의 업로드 디렉터리 생성
			File newdir = new File(makePath);
			if (newdir.isDirectory()){
				return_value = makePath;
			}
			else{
				newdir.mkdirs();
				return_value = makePath;
			}
			
			
		}catch (Exception e) {
			e.printStackTrace();
			throw new biException(METHOD_NAME,e);
		}			
		return return_value;
	}
	
   public void copyFile(String readfilepath,String writefilepath,String readfilename) throws Exception  {			
		String METHOD_NAME = this.toString() + " : copyFile";
		FileInputStream inputpipe = null;
		FileOutputStream outputpipe = null;
		
		try {
          //읽어올 파일 객체 생성
			File readfile = new File(readfilepath,readfilename);
			inputpipe = new FileInputStream(readfile);
			
          //복사할 파일 객체 생성
			File writefile = new File(writefilepath,readfilename);

			// The copy keeps readfilename. FileOutputStream replaces the content of an existing
			// file with that name.
			outputpipe = new FileOutputStream(writefile);

			int i;
			// read() returns one byte as 0 to 255, or -1 at end of file, so the copy moves one
			// byte per call.
			while ((i = inputpipe.read()) != -1){
				outputpipe.write(i);
			}
		} catch (Exception e) {
			throw new biException(METHOD_NAME, e);
		} finally {
			// Both streams are closed in finally so they are released on failure as well.
			if (inputpipe != null)
				inputpipe.close();
			if (outputpipe != null)
				outputpipe.close();
		}			
	}
}
