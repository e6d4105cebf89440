/*
 * Carries the result of each native call declared in nat: an error code with an optional
 * description, one general slot each for a string, int, boolean and byte array, and four device
 * lists. Scalars start at zero, false or null. The lists start empty, so readers can iterate them
 * without null checks unless a caller reassigns the public field.
 */
package com.cu.config;

import java.util.ArrayList;

public class RetData 
{
	public int iErrorCode = 0;
	public String strErrorDescription = null;
	
	public String strData1 = null;
	public int intData1 = 0;
	public boolean bData1 = false;
	
	public byte[] bByteArray = null;
	
	public ArrayList<USBDevice> usbDeviceArray = new ArrayList<USBDevice>();
	public ArrayList<ETHDevice> ethDeviceArray = new ArrayList<ETHDevice>();
	public ArrayList<COMPort> comPortArray = new ArrayList<COMPort>();
	public ArrayList<VirtualCOMDevice> virtualCOMDeviceArray = new ArrayList<VirtualCOMDevice>();
	
	public RetData()
	{
		
	}
	
	/**
	 * Leaves the description null.
	 */
	public RetData(int _iErrorCode)
	{
		iErrorCode = _iErrorCode;
	}
	
	public RetData(int _iErrorCode, String _strErrorDescription)
	{
		iErrorCode = _iErrorCode;
		strErrorDescription = _strErrorDescription;
	}
	
	public void Set_iErroCode(int _iErrorCode)
	{
		iErrorCode = _iErrorCode;
	}
	
	public void Set_strErrorDescription(String _strErrorDescription)
	{
		strErrorDescription = _strErrorDescription;
	}

	public void Set_strData1(String _strData1)
	{
		strData1 = _strData1;
	}
	
	public void Set_intData1(int _intData1)
	{
		intData1 = _intData1;
	}

	public void Set_bData1(boolean _bData1)
	{
		bData1 = _bData1;
	}

	public void Set__bByteArray(byte[] _bByteArray)
	{
		bByteArray = _bByteArray;
	}
	
	/**
	 * Appends each element rather than replacing the list, as the other three array setters also
	 * do, so two calls accumulate both arrays. A null array throws NullPointerException in the
	 * for-each loop.
	 */
	public void Set_usbDeviceArray(USBDevice[] _usbDeviceArray)
	{
		for (USBDevice temp: _usbDeviceArray)
		{
			usbDeviceArray.add(temp);
		}
	}

	public void Set_ethDeviceArray(ETHDevice[] _ethDeviceArray)
	{
		for (ETHDevice temp: _ethDeviceArray)
		{
			ethDeviceArray.add(temp);
		}
	}

	public void Set_comPortArray(COMPort[] _comPortArray)
	{
		for (COMPort temp: _comPortArray)
		{
			comPortArray.add(temp);
		}
	}

	public void Set_virtualCOMDeviceArray(VirtualCOMDevice[] _virtualCOMDeviceArray)
	{
		for (VirtualCOMDevice temp: _virtualCOMDeviceArray)
		{
			virtualCOMDeviceArray.add(temp);
		}
	}
}
