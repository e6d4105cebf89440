/*
 * Same shape as USBDevice, for devices exposed as virtual serial ports.
 */
package com.cu.config;

public class VirtualCOMDevice 
{
	public short VID = 3540;
	public short PID;
	public String SerialNumber;
	
	VirtualCOMDevice()
	{
		
	}

}
