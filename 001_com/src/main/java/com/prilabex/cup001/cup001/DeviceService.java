package com.prilabex.cup001.cup001;

import jpos.services.POSPrinterService12;

/**
 * Contract for a shared device. Ownership moves from reserve to claim to release, and each
 * listener type is registered separately.
 */
public abstract interface DeviceService
{
  public abstract void cancel();

  public abstract void send(byte[] data)
    throws JposException;

  /**
   * Refused when another owner holds the claim or the reservation.
   */
  public abstract void send(Object owner, byte[] data)
    throws JposException;

  public abstract void reserve(Object owner)
    throws JposException;

  /**
   * The caller must already hold the reservation.
   */
  public abstract void claim(Object owner)
    throws JposException;

  /**
   * Drops both the claim and the reservation.
   */
  public abstract void release(Object owner)
    throws JposException;

  public abstract void removeFromQueue(Object key)
    throws JposException;

  public abstract void initialize()
    throws JposException;

  public abstract boolean isSupported(int value)
    throws JposException;

  /**
   * AbstractDevice leaves this method, and the others it does not declare, to concrete subclasses.
   */
  public abstract boolean isAvailable()
    throws JposException;

  public abstract long getElapsed()
    throws JposException;

  public abstract byte[] encode(byte[] data)
    throws JposException;

  public abstract int getLevel();

  public abstract void setPrinterService(POSPrinterService12 service);

  public abstract POSPrinterService12 getPrinterService();

  /**
   * Each close should balance one acquire from DeviceFactory.
   */
  public abstract void close()
    throws JposException;

  /**
   * In AbstractDevice, registering the same listener twice has no effect.
   */
  public abstract void addListener(com.prilabex.cup001.cup001.cup001.cuc011 listener);

  public abstract void removeListener(com.prilabex.cup001.cup001.cup001.cuc011 listener);

  public abstract void addListener(com.prilabex.cup001.cup001.cup001.cuc003 listener);

  public abstract void removeListener(com.prilabex.cup001.cup001.cup001.cuc003 listener);

  public abstract void addListener(com.prilabex.cup001.cup001.cup001.cuc009 listener);

  public abstract void removeListener(com.prilabex.cup001.cup001.cup001.cuc009 listener);

  public abstract void addListener(com.prilabex.cup001.cup001.cup001.cuc005 listener);

  public abstract void removeListener(com.prilabex.cup001.cup001.cup001.cuc005 listener);

  public abstract void addListener(com.prilabex.cup001.cup001.cup001.cuc007 listener);

  public abstract void removeListener(com.prilabex.cup001.cup001.cup001.cuc007 listener);

  public abstract int getStatus()
    throws JposException;

  public abstract int getFlags()
    throws JposException;

  public abstract Boolean checkFlag(int value)
    throws JposException;

  public abstract Boolean checkValue(int value)
    throws JposException;

  public abstract int getCount()
    throws JposException;

  public abstract Boolean checkOption(int value)
    throws JposException;

  public abstract byte[] transform(byte[] data)
    throws JposException;

  public abstract int getMode()
    throws JposException;
}
