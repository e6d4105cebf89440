/*
 * Loads the platform's native configuration library and declares the native functions that return
 * RetData. LoadLibrary must run before any native method is called, otherwise the JVM cannot link
 * them and throws UnsatisfiedLinkError. It also sets the shared bWindowsflag and, on Windows only,
 * records the loaded library name in Log.DLL.
 */
package com.cu.config;

import com.cu.main.Log;

public class nat 
{
	static final Log logger = new Log(nat.class.getName());
	/**
	 * True only after LoadLibrary finds an OS name containing "window"; each call first resets it
	 * to false.
	 */
	public static boolean bWindowsflag = false; 
	
	public static void LoadLibrary()
	{
		bWindowsflag = false; 
		String strOsName = System.getProperty("os.name");
		String strOsArchModel = System.getProperty("sun.arch.data.model"); 
		// Expects sun.arch.data.model to hold a number such as 32 or 64, which also picks the ARM
		// library width below.
		int iOsArchModel = Integer.parseInt(strOsArchModel);
		strOsName = strOsName.toLowerCase();
		if(strOsName.indexOf("window") != -1)
		{
			bWindowsflag = true; 
			if (iOsArchModel == 32)
			{
				System.loadLibrary("CU_JPOSCfgDLL_x86"); 
				Log.DLL = "CU_JPOSCfgDLL_x86";
			}
			else if (iOsArchModel == 64)
			{
				System.loadLibrary("CU_JPOSCfgDLL_x64");
				Log.DLL = "CU_JPOSCfgDLL_x64";
			}
		}
		else
		{
			bWindowsflag = false;
			String strOsArch = System.getProperty("os.arch");
			strOsArch = strOsArch.toLowerCase();
			// For example, os.arch aarch64 with model 64 loads the ARM64 library, while a non-ARM
			// 64-bit Linux such as amd64 falls through to the last branch.
			if (strOsArch.indexOf("aarch") != -1)
			{
				if (iOsArchModel == 32)
				{
					System.loadLibrary("cujposconfiguratorlinuxARM32");
					logger.debug("Loaded lib : cujposconfiguratorlinuxARM32");
				}
				else
				{
					System.loadLibrary("cujposconfiguratorlinuxARM64");
					logger.debug("Loaded lib : cujposconfiguratorlinuxARM64");					
				}
			}
			else if (strOsArch.indexOf("arm") != -1)
			{
				System.loadLibrary("cujposconfiguratorlinuxARM32"); 
				logger.debug("Loaded lib : cujposconfiguratorlinuxARM32");
			}
			else if (iOsArchModel == 32)
			{
				System.loadLibrary("cujposconfiguratorlinux");
				logger.debug("Loaded lib : cujposconfiguratorlinux");
			}
			else if (iOsArchModel == 64)
			{
				System.loadLibrary("cujposconfiguratorlinux64");
				logger.debug("Loaded lib : cujposconfiguratorlinux64");
			}
		}
	}
	
	public native static RetData getUSBDevices();
	public native static RetData getETHDevices(int iTimeout);
	public native static RetData getCOMPorts();
	public native static RetData getVirtualCOMPorts();
	static native RetData SetLogVerbosity(int iVerbosity);
	public native static RetData Init(int iMode);
	public native static RetData DeInit();
	public native static RetData getAPIVersion();
	public native static RetData getXMLFilePath(boolean bCreate, String strPath, String strFileName);
	public native static RetData getIMAGEFilePath(boolean bCreate, String strPath , String strImageName);
}
