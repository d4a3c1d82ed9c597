/*
 * Sends each message to Android's log under one tag and, when the external-storage folder can be
 * used, also appends it to a file there. The static initializer decides once, at class load,
 * whether file logging is on. Every public method passes its level constant to the private Log
 * method.
 */
package rs.heating.utils;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LogHelper {
	private static final int LOG_INFO = 1;
	private static final int LOG_DEBUG = 2;
	private static final int LOG_WARN = 3;
	private static final int LOG_ERROR = 4;	
	
	private static SimpleDateFormat DF = new SimpleDateFormat("HH:mm:ss", Locale.ENGLISH);
    private static File logFile = new File(Environment.getExternalStorageDirectory(), "RSHeating");
    static {
		// mkdir's result is ignored, so exists() also accepts a folder that was already there; if
		// the folder is missing or not writable, logFile becomes null and only Android's log is
		// used.
		logFile.mkdir();
		if (logFile.exists() && logFile.canWrite()) {
			logFile = new File(logFile, "RSHeating.log");			
		} else {
			logFile = null;
		}
    }
    private LogHelper() {		
	}
	
	private static void Log(int level, String message, Throwable e) {
		// 'I' is also kept for a level outside the four constants; then nothing reaches Android's
		// log, but the file still gets an 'I' line.
		char logLevel = 'I';
		switch (level) {
		case LOG_INFO: 
			logLevel = 'I';
			if (e != null) {
				Log.i("RSHeatingLog", message, e);
			} else {
				Log.i("RSHeatingLog", message);
			}
			break;
		case LOG_DEBUG: 
			logLevel = 'D';
			if (e != null) {
				Log.d("RSHeatingLog", message, e);
			} else {
				Log.d("RSHeatingLog", message);
			}
			break;
		case LOG_WARN: 
			logLevel = 'W';
			if (e != null) {
				Log.w("RSHeatingLog", message, e);
			} else {
				Log.w("RSHeatingLog", message);
			}
			break;
		case LOG_ERROR: 
			logLevel = 'E';
			if (e != null) {
				Log.e("RSHeatingLog", message, e);
			} else {
				Log.e("RSHeatingLog", message);
			}
			break;
		}
		if (logFile != null) {
			// The file is opened in append mode and closed on every call, and IOException is
			// swallowed, so a file failure never reaches the caller.
			try (FileOutputStream output = new FileOutputStream(logFile, true)) {
				
				output.write((DF.format(new Date(System.currentTimeMillis())) +
							  "\t" + logLevel + 
							  "\t" + message + 
							  "\n").getBytes());
				if (e != null) {
					// Only the stack frames are written to the file, not the throwable's own
					// message or cause.
					StackTraceElement[] stack = e.getStackTrace();
					for (StackTraceElement el: stack) {
						output.write(("\t" + el.getClassName() + "." + el.getMethodName() + " at " + el.getLineNumber() + "\n").getBytes());
					}
				}
			} catch (IOException ex) {				
			}				
		}		
	}
	
	/**
	 * Each pair of overloads differs only in whether a throwable is passed.
	 */
	public static void i(String message) {
		Log(LOG_INFO, message, null);
	}
	
	public static void i(String message, Throwable e) {
		Log(LOG_INFO, message, e);
	}
	
	public static void d(String message) {
		Log(LOG_DEBUG, message, null);
	}
	
	public static void d(String message, Throwable e) {
		Log(LOG_DEBUG, message, e);
	}
	
	public static void w(String message) {
		Log(LOG_WARN, message, null);
	}
	
	public static void w(String message, Throwable e) {
		Log(LOG_WARN, message, e);
	}
	
	public static void e(String message) {
		Log(LOG_ERROR, message, null);
	}
	
	public static void e(String message, Throwable e) {
		Log(LOG_ERROR, message, e);
	}
}
