/*
 * Contract for a shared device: sending with or without an owner, the reserve, claim and release
 * ownership calls, queue removal, status and ID queries, paired add and remove methods for five
 * listener types, and close. AbstractDevice implements the ownership, sending, listener and close
 * parts. isDrawerOpen, readFullStatus, sendAndReceiveAll, getPollCount, readPrinterId5,
 * isKnownPrinterId5 and readHeadWidth are not defined there, so a concrete subclass must supply
 * them.
 */
package com.prilabex.cup001.cup001;

import jpos.services.POSPrinterService12;

public abstract interface DeviceService
{
  public abstract void cum005();

  public abstract void send(byte[] data)
    throws CommPortException;

  /**
   * In AbstractDevice, the call is refused with 1005 when another owner has claimed or reserved
   * the device.
   */
  public abstract void send(Object owner, byte[] data)
    throws CommPortException;

  /**
   * In AbstractDevice, reserve must come before claim by the same owner, and release by either
   * owner clears both.
   */
  public abstract void reserve(Object owner)
    throws CommPortException;

  public abstract void claim(Object owner)
    throws CommPortException;

  public abstract void release(Object owner)
    throws CommPortException;

  /**
   * In AbstractDevice, removes every queued item whose key equals the argument.
   */
  public abstract void removeFromQueue(Object key)
    throws CommPortException;

  public abstract void initialize()
    throws CommPortException;

  public abstract boolean checkStatus(int value)
    throws CommPortException;

  public abstract boolean isDrawerOpen()
    throws CommPortException;

  public abstract long readFullStatus()
    throws CommPortException;

  public abstract byte[] sendAndReceiveAll(byte[] data)
    throws CommPortException;

  public abstract int getPollCount();

  public abstract void setPrinterService(POSPrinterService12 service);

  public abstract POSPrinterService12 getPrinterService();

  /**
   * In AbstractDevice, the device itself is closed only for the last registry holder of the
   * logical name.
   */
  public abstract void close()
    throws CommPortException;

  public abstract void addListener(com.prilabex.cup001.cup001.cup001.ThreadStatusListener listener);

  public abstract void removeListener(com.prilabex.cup001.cup001.cup001.ThreadStatusListener listener);

  public abstract void addListener(com.prilabex.cup001.cup001.cup001.InputErrorListener listener);

  public abstract void removeListener(com.prilabex.cup001.cup001.cup001.InputErrorListener listener);

  public abstract void addListener(com.prilabex.cup001.cup001.cup001.OutputErrorListener listener);

  public abstract void removeListener(com.prilabex.cup001.cup001.cup001.OutputErrorListener listener);

  public abstract void addListener(com.prilabex.cup001.cup001.cup001.OutputEmptyListener listener);

  public abstract void removeListener(com.prilabex.cup001.cup001.cup001.OutputEmptyListener listener);

  public abstract void addListener(com.prilabex.cup001.cup001.cup001.GenericListener listener);

  public abstract void removeListener(com.prilabex.cup001.cup001.cup001.GenericListener listener);

  public abstract int readPrinterId()
    throws CommPortException;

  public abstract int readPrinterId5()
    throws CommPortException;

  public abstract Boolean isKnownPrinterId(int value)
    throws CommPortException;

  public abstract Boolean isKnownPrinterId5(int value)
    throws CommPortException;

  public abstract int readCustomerId()
    throws CommPortException;

  public abstract Boolean isKnownCustomerId(int value)
    throws CommPortException;

  public abstract byte[] sendAndReceive(byte[] data)
    throws CommPortException;

  public abstract int readHeadWidth()
    throws CommPortException;
}
