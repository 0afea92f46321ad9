/*
 * Appends text lines to a dated file on the C drive, either by static write calls that open,
 * append and close the file on each call, or by an instance that keeps the file open until close.
 * Write, newline and close catch and ignore I/O errors, so callers never see a failed write.
 */
package zenvevio.bimeta.log;

import zenvevio.bimeta.util.DateTime;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;

public class qLog {

	/**
	 * Buffered, so text reaches the file only when flushed or closed.
	 */
	private BufferedWriter fw;

	/** Opens the day's log file for appending; newline and close write to it. */
	public qLog() throws IOException {
		fw = new BufferedWriter(new FileWriter("c:\\qLog" + DateTime.getCurrentDate()+".txt", true));
	}

	public static void write(String content) {
		BufferedWriter fw;
		try {
			fw = new BufferedWriter(new FileWriter("c:\\qLog" + DateTime.getCurrentDate()+".txt", true));
			fw.write(content);
			fw.newLine();
			fw.close();
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}

	}
	
	public static void write(String ComputerName, String content) {
		BufferedWriter fw;
		try {
			InetAddress Address = InetAddress.getLocalHost();
			String ComName = Address.getHostName();
			// The exact host name must match, or nothing is written; the file name then also
			// carries that name.
			if(ComputerName.equals(ComName)){

				fw = new BufferedWriter(new FileWriter("c:\\qLog" + DateTime.getCurrentDate()+ "_" + ComName+".txt", true));
				fw.write(content);
				fw.newLine();
				fw.close();
			}
		} catch (FileNotFoundException e) {
		} catch (IOException e) {
		}

	}
	

	public void newline() {
		try {
			fw.newLine();
		} catch (IOException e) {
		}
	}

	public void close() {
		try {
			fw.flush();
			fw.close();
		} catch (IOException e) {
		}
	}
}
