package com.prilabex.cup001;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

/**
 * The static logger of the services. Lines go where cum002 says: FILE appends them to the log
 * file, VIDEO prints them on the console and NONE drops them. cum007, cum005 and cum004 are only
 * handed to the native library (nativef.SetLogType) when a port opens.
 */
public class cuc008 {
	/** NONE, FILE, VIDEO in this order; the native side gets the ordinal. */
	public enum LogMode { NONE, FILE, VIDEO }

	/** Where the lines of this class go. */
	public static LogMode cum002 = LogMode.NONE;
	/** The log file FILE appends to. */
	private static String cum003 = null;
	/** The log folder. */
	public static String cum004 = "";
	public static boolean cum005 = false;
	/** Set by the first configuration; the services configure only while it is false. */
	public static boolean cum006 = false;
	public static LogMode cum007 = LogMode.NONE;

	/**
	 * Sets the target of the lines, the native log mode and its flag, and marks the logger as
	 * configured.
	 */
	public static void cum001(LogMode method, LogMode mode, boolean flag) {
		cum002 = method;
		cum007 = mode;
		cum005 = flag;
		cum006 = true;
	}

	/** Sets the log folder and creates it if it is missing. */
	public static void cum001(String folder) {
		cum004 = folder;
		if (folder != null) {
			new File(folder).mkdirs();
		}
	}

	/** Sets the log file that FILE appends to. */
	public static void cum002(String file) {
		cum003 = file;
	}

	/** Info line. */
	public static void cum003(String message) {
		write("I", message);
	}

	/** Error line. */
	public static void cum004(String message) {
		write("E", message);
	}

	/** Method-entry trace: the method name and its arguments; args may be null. */
	public static void cum001(String method, Object[] args) {
		String list = "";
		if (args != null) {
			list = Arrays.deepToString(args);
			list = list.substring(1, list.length() - 1);
		}
		write("T", method + "(" + list + ")");
	}

	/** An exception with its stack trace. */
	public static void cum001(Throwable e) {
		StringWriter trace = new StringWriter();
		e.printStackTrace(new PrintWriter(trace));
		write("E", trace.toString().trim());
	}

	private static synchronized void write(String level, String message) {
		if (cum002 == LogMode.NONE) {
			return;
		}
		String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(new Date()) + " ["
				+ Thread.currentThread().getName() + "] " + level + " " + message;
		if (cum002 == LogMode.VIDEO) {
			System.out.println(line);
		} else if (cum003 != null) {
			try (FileWriter out = new FileWriter(cum003, true)) {
				out.write(line + System.lineSeparator());
			} catch (Exception e) {
				// a log line that cannot be written is dropped
			}
		}
	}
}
