/*
 * Integer codes and two string prefixes shared by implementing classes. Several names carry the
 * same value: CODE_1001, CODE_1001_B and CODE_1001_C are all 1001, and CODE_0, CODE_0_B and
 * CODE_0_C are all 0. In the shown code, 1001, 1005 and 10004 are thrown as CommPortException
 * codes, 0 to 3 are the device types acquire accepts, and 255 is AbstractDevice's starting handle.
 */
package com.prilabex.cup001.cup001;

public abstract interface DeviceConstants
{
  public static final int CODE_0 = 0;
  public static final int CODE_1001 = 1001;
  public static final int CODE_1001_B = 1001;
  public static final int CODE_10001 = 10001;
  public static final int CODE_1009 = 1009;
  public static final int CODE_1002 = 1002;
  public static final int CODE_1001_C = 1001;
  public static final int CODE_10002 = 10002;
  public static final int CODE_10003 = 10003;
  public static final int CODE_10004 = 10004;
  public static final int CODE_1005 = 1005;
  public static final int CODE_1 = 1;
  public static final int CODE_2 = 2;
  public static final int CODE_10 = 10;
  public static final int CODE_10_B = 10;
  public static final int CODE_3000 = 3000;
  public static final int CODE_150 = 150;
  public static final int CODE_0_B = 0;
  public static final int CODE_1_B = 1;
  public static final int CODE_2_B = 2;
  public static final int CODE_3 = 3;
  public static final int CODE_255 = 255;
  public static final int CODE_0_C = 0;
  public static final int CODE_1_C = 1;
  public static final int CODE_2_C = 2;
  public static final String USB_SERIAL_PREFIX = "USBSN:";
  public static final String USB_PRINTER_PREFIX = "USBPRN:";
}
