/*
 * Loads one native library, chosen from the os.name, os.arch and sun.arch.data.model system
 * properties, then exposes static native calls to open USB, RS-232 and Ethernet devices, send and
 * receive bytes, set timeouts, close them, and run text and font helpers. cum001 must run before
 * any native method is called, or the JVM throws UnsatisfiedLinkError. Most transfer calls take an
 * int handle, the same type the Open methods return.
 */
package com.cu.services.nat;

public class nativef
  {
    public static void cum001()
    {
      String sys = System.getProperty("os.name");
      sys = sys.toLowerCase();
      // os.name is lowercased first, so "Windows 10" matches "window" here.
      if (sys.indexOf("window") != -1) {
        String is64bit = System.getProperty("sun.arch.data.model");
        // A data model other than 32 or 64 loads nothing, and a missing property makes
        // Integer.parseInt throw NumberFormatException.
        switch (Integer.parseInt(is64bit)) {
          case 32:
            System.loadLibrary("jposprintercommCU");
            break;
          case 64:
            System.loadLibrary("jposprintercommCU64");
        }
      } else {
        String arch = System.getProperty("os.arch");
        arch = arch.toLowerCase();
        if (arch.indexOf("aarch") != -1) {
          String is64bit2 = System.getProperty("sun.arch.data.model");
          switch (Integer.parseInt(is64bit2)) {
            case 32:
              System.loadLibrary("jposCUJPOSPrinterARM32");
              break;
            // On an aarch machine, any data model other than 32 loads the 64-bit ARM library.
            default:
              System.loadLibrary("jposCUJPOSPrinterARM64");
          } 
        } else if (arch.indexOf("arm") != -1) {
          // Other arm architectures always get the 32-bit library without reading the data model.
          System.loadLibrary("jposCUJPOSPrinterARM32");
        } else {
          String is64bit3 = System.getProperty("sun.arch.data.model");
          // As on Windows, a data model other than 32 or 64 loads no library.
          switch (Integer.parseInt(is64bit3)) {
            case 32:
              System.loadLibrary("jposCUJPOSPrinter");
              break;
            case 64:
              System.loadLibrary("jposCUJPOSPrinter64");
          } 
        } 
      } 
    }
    
    public static native void SetLogType(int logType, boolean enable, String logPath);
    
    public static native int OpenUSBPrinterFromSN(String serialNumber);
    
    public static native int OpenRS232DeviceWithSettings(String portName, int baudRate, String format, int handshake, boolean option, int value);
    
    public static native int OpenETHERNETDevice(String ipAddress, int port);
    
    public static native void CloseDevice(int handle);
    
    public static native void ClearPipeTX(int handle);
    
    public static native void ClearPipeRX(int handle);
    
    public static native int WriteToDevice(int handle, byte[] data);
    
    public static native int[] ReadFromDevice(int handle, int length);
    
    public static native void SetTimeoutTX(int handle, int timeout);
    
    public static native void SetTimeoutRX(int handle, int timeout);
    
    public static native String GetComPortFromUSBSN(String serialNumber);
    
    public static native long[] ReverseTextRWC(long[] values);
    
    public static native long[] ReverseTextRWCWordMode(long[] values);
    
    public static native boolean CharAvailable(int font, int codePage, int style, int character);
    
    public static native int[] GetFontDrawBuffer(int font, int width, int height, int style, byte[] text, int length);
  }
