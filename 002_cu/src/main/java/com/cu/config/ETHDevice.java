/*
 * Plain holder for one network device; IPPort defaults to 9100 unless overwritten.
 */
package com.cu.config;

public class ETHDevice 
{
	public String DeviceName; 
	public String IPAddress;
	public int IPPort = 9100; 
	
	ETHDevice()
	{
		
	}
}
