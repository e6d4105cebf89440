/*
 * Plain holder for one serial port name, collected in RetData.comPortArray.
 */
package com.cu.config;

public class COMPort 
{
	public String Port;
	
	COMPort()
	{
		
	}
}
