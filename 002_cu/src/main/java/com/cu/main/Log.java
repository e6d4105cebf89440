/*
 * Writes levelled, timestamped log lines for named sources to standard output and appends them to
 * one shared log file. Every Log instance reads the same static threshold, which setLevel sets,
 * along with the static Log_Path, logname and DLL, so configuring one instance configures all of
 * them. Each write picks the file under Log_Path, or under the working directory when Log_Path is
 * empty. It creates the file if missing, starts it empty again once it passes 2097152 bytes, then
 * appends and closes it. init and end bracket a session through the shared init_flag, and copy
 * saves a reformatted copy of an XML file when the threshold is DEBUG or higher.
 */
package com.cu.main;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Instances differ only in Name; all other state that controls output is static.
 */
public final class Log {

	/**
	 * Threshold shared by every instance; a levelled method writes only when its constant is less
	 * than or equal to this value. It starts at 0, so until setLevel raises it no levelled method
	 * writes anything, though exception, init and end still do.
	 */
	static int level;
	/**
	 * Higher numbers mean more output: at 6 every levelled method writes, at 1 only fatal does.
	 */
	private final int TRACE = 6;
	private final int DEBUG = 5;
	private final int INFO = 4;
	private final int WARN = 3;
	private final int ERROR = 2;
	private final int FATAL = 1;
	private final int OFF = 0;
	/**
	 * Equal to ERROR, so "on" or "2" lets error and fatal through and nothing below them.
	 */
	private final int ON = 2;
	/**
	 * Directory of the log file and of copy's XML output; empty means the log goes to the working
	 * directory. A null value makes every write method throw NullPointerException at its equals
	 * check.
	 */
	public static String Log_Path = "";
	/**
	 * Text shown as the "Native:" line by init; skipped when null or empty.
	 */
	public static String DLL = "";
	/**
	 * Joined to the chosen directory by every write method, so all instances append to the same
	 * file.
	 */
	public static String logname = "CU_JPOSCfg.log";
	/**
	 * Tag placed in brackets after the timestamp of every line this instance writes.
	 */
	private String Name;
	/**
	 * Set by init and cleared by end after its closing line is written, so end writes once per
	 * init. Being static, any instance's end closes a session opened by any other.
	 */
	public static boolean init_flag = false;

	/**
	 * The name only labels lines; it has no effect on filtering.
	 */
	public Log(String name) {
		this.Name = name;
	}

	/**
	 * Accepts the digits "0" to "6" or the level names in any letter case, and at most one test
	 * can match. Any other string leaves the level unchanged, and null throws
	 * NullPointerException. Because level is static, the assignment through this affects all
	 * instances. For example "Debug" lowercases to "debug" and sets 5, enabling everything except
	 * trace.
	 */
	void setLevel(String string_level) {
		if (string_level.equals("0")) {
			this.level = this.OFF;
		}
		if (string_level.equals("1")) {
			this.level = this.FATAL;
		}
		if (string_level.equals("2")) {
			// "2" maps to ON rather than ERROR, which has the same value of 2.
			this.level = this.ON;
		}
		if (string_level.equals("3")) {
			this.level = this.WARN;
		}
		if (string_level.equals("4")) {
			this.level = this.INFO;
		}
		if (string_level.equals("5")) {
			this.level = this.DEBUG;
		}
		if (string_level.equals("6")) {
			this.level = this.TRACE;
		}
		// Name forms are compared after lowercasing, so "WARN" and "Warn" both set 3.
		if (string_level.toLowerCase().equals("trace")) {
			this.level = this.TRACE;
		}
		if (string_level.toLowerCase().equals("debug")) {
			this.level = this.DEBUG;
		}
		if (string_level.toLowerCase().equals("info")) {
			this.level = this.INFO;
		}
		if (string_level.toLowerCase().equals("warn")) {
			this.level = this.WARN;
		}
		if (string_level.toLowerCase().equals("error")) {
			this.level = this.ERROR;
		}
		if (string_level.toLowerCase().equals("fatal")) {
			this.level = this.FATAL;
		}
		if (string_level.toLowerCase().equals("off")) {
			this.level = this.OFF;
		}
		if (string_level.toLowerCase().equals("on")) {
			this.level = this.ON;
		}

	}

	/**
	 * Writes only when the threshold is 6. The console and file lines share one captured
	 * timestamp, so they match to the millisecond. The file line adds its own newline, while
	 * println supplies one on the console.
	 */
	public void trace(String msg) {
		// A new formatter per call means no formatter state is shared between calls or threads;
		// the pattern gives the date, the literal word at, then hours, minutes, seconds and
		// milliseconds separated by colons.
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd 'at' HH:mm:ss:SSS");
		Date currentTime = new Date();
		File file = null;
		if ((this.level >= this.TRACE)) {
			System.out.println(formatter.format(currentTime) + " [" + Name
					+ "] TRACE :" + msg);
			try {
				// Create file if it does not exist
				if (Log_Path.equals("")) {
					// With no Log_Path, the file lives in the directory named by the user.dir
					// property, the process working directory.
					file = new File(System.getProperty("user.dir") + "//"
							+ logname);
					if (!file.exists()) {
						file.createNewFile();
					}
					// 2097152 is 2 × 1024 × 1024 bytes. Once the file exceeds it, the file is
					// deleted and recreated empty before this line is appended, so all earlier
					// entries are lost rather than kept elsewhere. A file of exactly 2097152 bytes
					// is kept.
					if (file.length() > 2097152) {
						file.delete();
						file.createNewFile();
					}
					// write the content into file
				} else {
					file = new File(Log_Path + "//" + logname);
					if (!file.exists()) {
						file.createNewFile();
					}
					if (file.length() > 2097152) {
						file.delete();
						file.createNewFile();
					}
					// write the content into file
				}
				// Append mode keeps earlier lines; the finally block closes the writer even when
				// write fails.
				FileWriter fw = new FileWriter(file, true);
				try {
					fw.write(formatter.format(currentTime) + " [" + Name
							+ "] TRACE :" + msg + "\n");
				} finally {
					fw.close();
				}
			} catch (IOException e) {
				// I/O failures are only printed to standard error. The caller never learns that
				// the file line was not written, though the console line already appeared.
				e.printStackTrace();
			}

		}
	}

	/**
	 * Same path as trace, but passes at threshold 5 or above.
	 */
	public void debug(String msg) {
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd 'at' HH:mm:ss:SSS");
		Date currentTime = new Date();
		File file = null;
		if ((this.level >= this.DEBUG)) {
			System.out.println(formatter.format(currentTime) + " [" + Name
					+ "] DEBUG :" + msg);
			try {
				if (Log_Path.equals("")) {
					file = new File(System.getProperty("user.dir") + "//"
							+ logname);
					if (!file.exists()) {
						file.createNewFile();
					}
					if (file.length() > 2097152) {
						file.delete();
						file.createNewFile();
					}
					// write the content into file
				} else {
					file = new File(Log_Path + "//" + logname);
					if (!file.exists()) {
						file.createNewFile();
					}
					if (file.length() > 2097152) {
						file.delete();
						file.createNewFile();
					}
					// write the content into file
				}
				FileWriter fw = new FileWriter(file, true);
				try {
					fw.write(formatter.format(currentTime) + " [" + Name
							+ "] DEBUG :" + msg + "\n");
				} finally {
					fw.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same path as trace, but passes at threshold 4 or above.
	 */
	public void info(String msg) {
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd 'at' HH:mm:ss:SSS");
		Date currentTime = new Date();
		File file = null;
		if ((this.level >= this.INFO)) {
			System.out.println(formatter.format(currentTime) + " [" + Name
					+ "] INFO :" + msg);
			try {
				if (Log_Path.equals("")) {
					file = new File(System.getProperty("user.dir") + "//"
							+ logname);
					if (!file.exists()) {
						file.createNewFile();
					}
					if (file.length() > 2097152) {
						file.delete();
						file.createNewFile();
					}
					// write the content into file
				} else {
					file = new File(Log_Path + "//" + logname);
					if (!file.exists()) {
						file.createNewFile();
					}
					if (file.length() > 2097152) {
						file.delete();
						file.createNewFile();
					}
					// write the content into file
				}
				FileWriter fw = new FileWriter(file, true);
				try {
					fw.write(formatter.format(currentTime) + " [" + Name
							+ "] INFO :" + msg + "\n");
				} finally {
					fw.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same path as trace, but passes at threshold 3 or above.
	 */
	public void warn(String msg) {
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd 'at' HH:mm:ss:SSS");
		Date currentTime = new Date();
		File file = null;
		if ((this.level >= this.WARN)) {
			System.out.println(formatter.format(currentTime) + " [" + Name
					+ "] WARN :" + msg);
			try {
				if (Log_Path.equals("")) {
					file = new File(System.getProperty("user.dir") + "//"
							+ logname);
					if (!file.exists()) {
						file.createNewFile();
					}
					if (file.length() > 2097152) {
						file.delete();
						file.createNewFile();
					}
					// write the content into file
				} else {
					file = new File(Log_Path + "//" + logname);
					if (!file.exists()) {
						file.createNewFile();
					}
					if (file.length() > 2097152) {
						file.delete();
						file.createNewFile();
					}
					// write the content into file
				}
				FileWriter fw = new FileWriter(file, true);
				try {
					fw.write(formatter.format(currentTime) + " [" + Name
							+ "] WARN :" + msg + "\n");
				} finally {
					fw.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same path as trace, but passes at threshold 2 or above, which includes the value set by
	 * "on".
	 */
	public void error(String msg) {
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd 'at' HH:mm:ss:SSS");
		Date currentTime = new Date();
		File file = null;
		if ((this.level >= this.ERROR)) {
			System.out.println(formatter.format(currentTime) + " [" + Name
					+ "] ERROR :" + msg);
			try {
				if (Log_Path.equals("")) {
					file = new File(System.getProperty("user.dir") + "//"
							+ logname);
					if (!file.exists()) {
						file.createNewFile();
					}
					if (file.length() > 2097152) {
						file.delete();
						file.createNewFile();
					}
					// write the content into file
				} else {
					file = new File(Log_Path + "//" + logname);
					if (!file.exists()) {
						file.createNewFile();
					}
					if (file.length() > 2097152) {
						file.delete();
						file.createNewFile();
					}
					// write the content into file
				}
				FileWriter fw = new FileWriter(file, true);
				try {
					fw.write(formatter.format(currentTime) + " [" + Name
							+ "] ERROR :" + msg + "\n");
				} finally {
					fw.close();
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Passes at any threshold of 1 or more; only 0, set by "off" or "0", suppresses it.
	 */
	public void fatal(String msg) {
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd 'at' HH:mm:ss:SSS");
		Date currentTime = new Date();
		File file = null;
		if ((this.level >= this.FATAL)) {
			System.out.println(formatter.format(currentTime) + " [" + Name
					+ "] FATAL :" + msg);
			try {

				if (Log_Path.equals("")) {
					file = new File(System.getProperty("user.dir") + "//"
							+ logname);
					if (!file.exists()) {
						file.createNewFile();
					}
					if (file.length() > 2097152) {
						file.delete();
						file.createNewFile();
					}
					// write the content into file
				} else {
					file = new File(Log_Path + "//" + logname);
					if (!file.exists()) {
						file.createNewFile();
					}
					if (file.length() > 2097152) {
						file.delete();
						file.createNewFile();
					}
					// write the content into file
				}
				FileWriter fw = new FileWriter(file, true);
				try {
					fw.write(formatter.format(currentTime) + " [" + Name
							+ "] FATAL :" + msg + "\n");
				} finally {
					fw.close();
				}

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Not gated by the threshold: the full stack trace, including printed causes, goes to console
	 * and file even at level 0. printStackTrace ends the text with a line separator, so the
	 * appended newline leaves a blank line after the entry.
	 */
	public void exception(Throwable t) {
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd 'at' HH:mm:ss:SSS");
		Date currentTime = new Date();
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		t.printStackTrace(pw);
		String sStackTrace = sw.toString(); // stack trace as a string
		File file = null;
		System.out.println(formatter.format(currentTime) + " [" + Name
				+ "] EXCEPTION :" + sStackTrace);
		try {
			if (Log_Path.equals("")) {
				file = new File(System.getProperty("user.dir") + "//" + logname);
				if (!file.exists()) {
					file.createNewFile();
				}
				if (file.length() > 2097152) {
					file.delete();
					file.createNewFile();
				}
				// write the content into file
			} else {
				file = new File(Log_Path + "//" + logname);
				if (!file.exists()) {
					file.createNewFile();
				}
				if (file.length() > 2097152) {
					file.delete();
					file.createNewFile();
				}
				// write the content into file
			}
			FileWriter fw = new FileWriter(file, true);
			try {
				fw.write(formatter.format(currentTime) + " [" + Name
						+ "] EXCEPTION :" + sStackTrace + "\n");
			} finally {
				fw.close();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Java picks this overload over the Throwable one only when the argument's static type is
	 * SAXParseException. A parse error held in a Throwable variable goes to the other method and
	 * loses the position text. After the stack trace, this method appends the system id, line and
	 * column reported by the parser, pointing to the place in the XML that failed.
	 */
	public void exception(SAXParseException t) {
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd 'at' HH:mm:ss:SSS");
		Date currentTime = new Date();
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		t.printStackTrace(pw);
		// The parser reports -1 for a line or column it does not know, and a null system id
		// concatenates as "null".
		String error_position = t.getSystemId()+" in line :"+ t.getLineNumber()+ " in column :"+t.getColumnNumber();
		// Appended before sw.toString below; otherwise the position would be missing from the
		// captured text.
		pw.append("Error is in :"+error_position);		
		
		String sStackTrace = sw.toString(); // stack trace as a string
		File file = null;
		System.out.println(formatter.format(currentTime) + " [" + Name
				+ "] EXCEPTION :" + sStackTrace);
		try {
			if (Log_Path.equals("")) {
				file = new File(System.getProperty("user.dir") + "//" + logname);
				if (!file.exists()) {
					file.createNewFile();
				}
				if (file.length() > 2097152) {
					file.delete();
					file.createNewFile();
				}
				// write the content into file
			} else {
				file = new File(Log_Path + "//" + logname);
				if (!file.exists()) {
					file.createNewFile();
				}
				if (file.length() > 2097152) {
					file.delete();
					file.createNewFile();
				}
				// write the content into file
			}
			FileWriter fw = new FileWriter(file, true);
			try {
				fw.write(formatter.format(currentTime) + " [" + Name
						+ "] EXCEPTION :" + sStackTrace + "\n");
			} finally {
				fw.close();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Writes the closing line only when init_flag is set, and ignores the threshold.
	 */
	public void end() {
		if (init_flag) {
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy-MM-dd 'at' HH:mm:ss:SSS");
			Date currentTime = new Date();
			File file = null;

			System.out
					.println(formatter.format(currentTime) + " [" + Name + "] "
							+ "End of Log");
			try {
				if (Log_Path.equals("")) {
					file = new File(System.getProperty("user.dir") + "//"
							+ logname);
					if (!file.exists()) {
						file.createNewFile();
					}
					if (file.length() > 2097152) {
						file.delete();
						file.createNewFile();
					}
					// write the content into file
				} else {
					file = new File(Log_Path + "//" + logname);
					if (!file.exists()) {
						file.createNewFile();
					}
					if (file.length() > 2097152) {
						file.delete();
						file.createNewFile();
					}
					// write the content into file
				}
				FileWriter fw = new FileWriter(file, true);
				try {
					fw.write(formatter.format(currentTime) + " [" + Name + "] "
							+ "End of Log \n");
				} finally {
					fw.close();
				}
				// Cleared only after the write succeeded; after an IOException the flag stays set,
				// and a later end call tries again.
				init_flag = false;
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Starts a session: sets init_flag, then records the environment on the console and in the
	 * file regardless of the threshold. Each call writes another header block.
	 */
	public void init() {
		// Set before any I/O, so end writes its line later even if this header could not be
		// written.
		init_flag = true;
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd 'at' HH:mm:ss:SSS");
		Date currentTime = new Date();
		File file = null;
		String Operating_System = System.getProperty("os.name");
		String Exe_Path = System.getProperty("user.dir");
		String Os_Arch = System.getProperty("sun.arch.data.model");
		String Java_Version = System.getProperty("java.runtime.version");

		System.out
				.println(formatter.format(currentTime) + " [" + Name + "] "
						+ "Operating System: " + Operating_System + " "
						+ Os_Arch);
		System.out.println(formatter.format(currentTime)
				+ " ["
				+ Name
				+ "] "
				+ "SW Path: "
				+ Exe_Path);
		System.out.println(formatter.format(currentTime)
				+ " ["
				+ Name
				+ "] "
				+ "Java Version: "
				+ Java_Version);
		// The version line goes only to the console. The file header below has no version line,
		// and its lines come in a different order.
		System.out.println(formatter.format(currentTime)
				+ " ["
				+ Name
				+ "] "
				+ "Version: "
				+ "1.1.2");
		if (DLL != null && DLL.length() > 0) {
			System.out.println(formatter.format(currentTime)
					+ " ["
					+ Name
					+ "] "
					+ "Native: "
					+ DLL);
		}

		// Same file resolution and size check as the levelled methods, so a header can start a
		// freshly emptied file.
		try {

			if (Log_Path.equals("")) {
				file = new File(System.getProperty("user.dir") + "//" + logname);
				if (!file.exists()) {
					file.createNewFile();
				}
				if (file.length() > 2097152) {
					file.delete();
					file.createNewFile();
				}
				// write the content into file
			} else {
				file = new File(Log_Path + "//" + logname);
				if (!file.exists()) {
					file.createNewFile();
				}
				if (file.length() > 2097152) {
					file.delete();
					file.createNewFile();
				}
				// write the content into file
			}
			FileWriter fw = new FileWriter(file, true);
			try {
				// The file header begins with a "Log Init :" marker line that the console output
				// does not have.
				fw.write(formatter.format(currentTime) + " [" + Name + "] "
						+ "Log Init :" + "\n");
				fw.write(formatter.format(currentTime) + " [" + Name + "] "
						+ "Operating System: " + Operating_System + " " + Os_Arch
						+ "\n");
				fw.write(formatter.format(currentTime) + " [" + Name + "] "
						+ "Java Version: " + Java_Version + "\n");
				fw.write(formatter.format(currentTime) + " [" + Name + "] "
						+ "SW Path: " + Exe_Path + "\n");

				if (DLL != null && DLL.length() > 0) {
					fw.write(formatter.format(currentTime)
							+ " ["
							+ Name
							+ "] "
							+ "Native: "
							+ DLL + "\n");
				}
			} finally {
				fw.close();
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs only at threshold 5 or above. Parses the given XML file and writes it back out,
	 * re-indented, as a new file in Log_Path. The file name is the current time to the millisecond
	 * plus ".xml", so each call keeps a separate snapshot. Each failure is printed and the method
	 * returns without a copy.
	 */
	public void copy(File jposxml) {
		if (this.level >= this.DEBUG) {
			SimpleDateFormat formatter = new SimpleDateFormat(
					"yyyy-MM-dd-HH-mm-ss-SSS");
			Date currentTime = new Date();
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

			// The feature settings below keep the parser from reading the DTD grammar or external
			// DTD while loading the document.
			dbf.setValidating(false);
			dbf.setNamespaceAware(true);

			try {
				dbf
						.setFeature("http://xml.org/sax/features/namespaces",
								false);
			} catch (ParserConfigurationException e1) {
				// A failed feature setting shows a dialog and is then ignored; parsing goes on
				// with that feature at its default.
				JOptionPane.showMessageDialog(null, e1.getMessage());
				e1.printStackTrace();
			}

			try {
				dbf.setFeature("http://xml.org/sax/features/validation", false);
			} catch (ParserConfigurationException e1) {
				JOptionPane.showMessageDialog(null, e1.getMessage());
				e1.printStackTrace();
			}

			try {
				dbf
						.setFeature(
								"http://apache.org/xml/features/nonvalidating/load-dtd-grammar",
								false);
			} catch (ParserConfigurationException e1) {
				JOptionPane.showMessageDialog(null, e1.getMessage());
				e1.printStackTrace();
			}

			try {
				dbf
						.setFeature(
								"http://apache.org/xml/features/nonvalidating/load-external-dtd",
								false);
			} catch (ParserConfigurationException e1) {
				JOptionPane.showMessageDialog(null, e1.getMessage());
				e1.printStackTrace();
			}

			// do not resolve external entities from the parsed file
			try {
				dbf.setFeature(
						"http://xml.org/sax/features/external-general-entities",
						false);
				dbf.setFeature(
						"http://xml.org/sax/features/external-parameter-entities",
						false);
			} catch (ParserConfigurationException e1) {
				// Unlike the settings above, a failure here shows no dialog, and if the first call
				// fails the second is skipped.
				e1.printStackTrace();
			}
			try {
				DocumentBuilder builder = dbf.newDocumentBuilder();
				// Loads the whole document into memory; a malformed file ends in the SAXException
				// handler and no copy is made.
				Document doc = builder.parse(jposxml);

				Transformer transformer = TransformerFactory.newInstance()
						.newTransformer();

				transformer.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
				transformer.setOutputProperty(OutputKeys.INDENT, "yes");
				doc.setXmlStandalone(true);
				DOMImplementation domImpl = doc.getImplementation();
				// Built only to supply the public and system identifiers for the output properties
				// below; it is never attached to the parsed document.
				DocumentType doctype = domImpl.createDocumentType("JposEntries",
						"-//JavaPOS//DTD//EN", "jpos/res/jcl.dtd");

				transformer.setOutputProperty(OutputKeys.DOCTYPE_PUBLIC,
						doctype.getPublicId());
				transformer.setOutputProperty(OutputKeys.DOCTYPE_SYSTEM,
						doctype.getSystemId());

				// Output property that sets four spaces per nesting level; INDENT alone does not
				// fix the width.
				transformer.setOutputProperty(
						"{http://xml.apache.org/xslt}indent-amount", "4");

				// The printed path and the output file use the same formatted time, so the console
				// shows exactly where the copy went. Unlike the log methods, an empty Log_Path is
				// not replaced by the working directory here, so the name then begins with the
				// separator.
				System.out.println(Log_Path + File.separator
						+ formatter.format(currentTime) + ".xml");
				StreamResult result = new StreamResult(new File(Log_Path + File.separator
						+ formatter.format(currentTime) + ".xml"));
				DOMSource source = new DOMSource(doc);
				transformer.transform(source, result);

			} catch (ParserConfigurationException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (TransformerConfigurationException e) {
				e.printStackTrace();
			} catch (TransformerFactoryConfigurationError e) {
				e.printStackTrace();
			} catch (TransformerException e) {
				e.printStackTrace();
			}
		}
	}
}
