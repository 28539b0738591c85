/*
 * Static logger that sends each message to Android logcat and, once init has run and the external
 * FullTeem folder already exists, also appends it as a line to a per-day text file under
 * FullTeem/log. All state is static and shared by every caller. init fixes the file name and opens
 * the stream once, the level methods (d, e, i, v, w) write through writeLogLine, and close flushes
 * and shuts the stream. Before init, or when that folder is absent, file writing is skipped.
 */
package com.torritix.SuperSoftBus2.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.util.Calendar;
import java.util.Date;

/**
 * 日志操作类
 */
public final class LogUtil {
	/**
	 * Gates logcat output; in the Object overloads it also gates the file write, because they
	 * return before delegating.
	 */
	private static boolean isLog = true;
	
	//日志文件管理
	private static boolean init = false; 		//确认是否经过了初始化
	private static boolean isLogFile = false; 	//是否写日志文件
	private static String ExternalPath = Environment.getExternalStorageDirectory().getAbsolutePath();
	private static String LogDir = "FullTeem";
	private static String LogFileName;
	/**
	 * Captured when the class loads, so the file name carries the date of that moment rather than
	 * of the init call.
	 */
	private static Calendar Cal = Calendar.getInstance();
	private static PrintStream LogPrintStream;
	
	private static String prefix = "fullteem:";
	private static String dir = ExternalPath + "/" + LogDir + "/log/";
	
	private static String getTagName(Object obj) {
		return obj.getClass().getSimpleName();
	}
	
	private static void openLogFile() {
		if(isLogFile) {
			try {
				File dir = new File(LogUtil.dir);
				if (!dir.exists()) { //日志路径是否存在
				    dir.mkdirs();
				}
				
				File logFile = new File(LogFileName);
				// A new file is opened without append; an existing one is opened in append mode so
				// earlier lines stay. If createNewFile returns false, the stream stays null and
				// later writes are dropped.
				if(!logFile.exists()) { //日志文件是否存在，不存在则创建
					if(logFile.createNewFile()) {
						LogPrintStream = new PrintStream(new FileOutputStream(LogFileName),true);
					}
				} else {
					LogPrintStream = new PrintStream(new FileOutputStream(LogFileName, true),true); //追加写
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	private static void writeLogLine(String type, String tag, String msg) {
		if(LogPrintStream != null) {
			Date dtNow = new Date(); 
			
			// Line layout is level letter, locale-formatted current time, tag, then message, e.g.
			// "d <time> fullteem:MainActivity started".
			String buffer = type + " " + dtNow.toLocaleString() + " "
							+ tag + " "	+ msg + "\n";
			try {
				LogPrintStream.write(buffer.getBytes("UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	private static boolean isLogDirExists() {
		File file = new File(ExternalPath + "/" + LogDir);
		return file.exists();
	}
	
	public static void close() {
		if(LogPrintStream != null) {
			LogPrintStream.flush();
			LogPrintStream.close();
		}
	}
	
	/**
	 * The tag is the prefix plus the caller's simple class name, e.g. "fullteem:" + "MainActivity"
	 * gives "fullteem:MainActivity".
	 */
	public static final void d(Object obj, String msg) {
		if(isLog) {
			d(prefix + getTagName(obj), msg);
		}
	}
	
	/**
	 * Logcat and file output are gated separately here: isLog controls logcat and isLogFile
	 * controls the file.
	 */
	public static void d(String tag, String msg) {
		if(isLog) {
			Log.d(tag, msg);
		}
		
		if(isLogFile) {
			writeLogLine("d", tag, msg);
		}
	}
	
	public static final void e(Object obj, String msg) {
		if(isLog) {
			e(prefix + getTagName(obj), msg);
		}
	}
	
	public static void e(String tag, String msg) {
		if(isLog) {
			Log.e(tag, msg);
		}
		
		if(isLogFile) {
			writeLogLine("e", tag, msg);
		}
	}
	
	public static final void i(Object obj, String msg) {
		if(isLog) {
			i(prefix + getTagName(obj), msg);
		}
	}
	
	public static void i(String tag, String msg) {
		if(isLog) {
			Log.i(tag, msg);
		}
		
		if(isLogFile) {
			writeLogLine("i", tag, msg);
		}
	}
	
	public static void init(Context context, String prefix) {
		if(!init) {
			// A null prefix keeps the current one; otherwise a colon is appended, so "bus" becomes
			// "bus:".
			if(prefix != null) {
				LogUtil.prefix = prefix + ":";
			}
			
			String pkg = context.getPackageName().replace(".","_");
			// Package dots become underscores. Calendar.MONTH is zero-based, hence the +1, so
			// January gives 1. The date fields are not zero-padded.
			LogFileName = dir + pkg + " " + Cal.get(Calendar.YEAR) + "-" + (Cal.get(Calendar.MONTH) + 1) + "-" + Cal.get(Calendar.DATE) +".txt";
			init = true;
			// File logging turns on only if the FullTeem folder already exists; init does not
			// create it, though openLogFile then creates its log subfolder.
			isLogFile = isLogDirExists();
			openLogFile();
		}
	}
	
	public static void setLog(boolean log) {
		LogUtil.isLog = log;
	}
	
	public static void setLogPrefix(String prefix) {
		if(prefix != null) {
			LogUtil.prefix = prefix + ":";
		} else {
			LogUtil.prefix = "";
		}
	}
	
	/**
	 * With a log file open, the trace is printed to the stream and each frame is also sent through
	 * e(), so frames reach logcat and the file again.
	 */
	public static void showError(String msg,Throwable e) {
		// With e null this logs msg followed by "null" and stops; stack output needs both a
		// throwable and an open file.
		e(LogUtil.prefix + " error", msg + " " + e);
		if(e != null) {
			if(LogPrintStream != null) {
				e.printStackTrace(LogPrintStream);
				for(StackTraceElement element : e.getStackTrace()) {
					e(LogUtil.prefix, element.toString());
				}
			}
		}
	}
	
	public static void showError(Throwable e) {
		showError("", e);
	}

	public static void showMsg(String msg) {
		v(LogUtil.prefix, msg);
	}
	
	public static final void v(Object obj, String msg) {
		if(isLog) {
			v(LogUtil.prefix + getTagName(obj), msg);
		}
	}
	
	public static void v(String tag, String msg) {
		if(isLog) {
			Log.v(tag, msg);
		}
		
		if(isLogFile) {
			writeLogLine("v", tag, msg);
		}
	}
	
	public static final void w(Object obj, String msg) {
		if(isLog) {
			w(LogUtil.prefix + getTagName(obj), msg);
		}
	}
	
	public static void w(String tag, String msg) {
		if(isLog) {
			Log.w(tag, msg);
		}
		
		if(isLogFile) {
			writeLogLine("w", tag, msg);
		}
	}
}
