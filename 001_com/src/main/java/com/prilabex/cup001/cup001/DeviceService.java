package com.prilabex.cup001.cup001;

import jpos.services.POSPrinterService12;

/**
 * Contract for a shared device. Ownership moves from reserve to claim to release, and each
 * listener type is registered separately.
 */
public abstract interface DeviceService
{
  public abstract void cum005();

  public abstract void cum001(byte[] data)
    throws CommPortException;

  /**
   * Refused when another owner holds the claim or the reservation.
   */
  public abstract void cum001(Object owner, byte[] data)
    throws CommPortException;

  public abstract void reserve(Object owner)
    throws CommPortException;

  /**
   * The caller must already hold the reservation.
   */
  public abstract void claim(Object owner)
    throws CommPortException;

  /**
   * Drops both the claim and the reservation.
   */
  public abstract void release(Object owner)
    throws CommPortException;

  public abstract void removeFromQueue(Object key)
    throws CommPortException;

  public abstract void initialize()
    throws CommPortException;

  public abstract boolean cum001(int value)
    throws CommPortException;

  /**
   * AbstractDevice leaves this method, and the others it does not declare, to concrete subclasses.
   */
  public abstract boolean cum016()
    throws CommPortException;

  public abstract long cum017()
    throws CommPortException;

  public abstract byte[] cum004(byte[] data)
    throws CommPortException;

  public abstract int cum018();

  public abstract void cum001(POSPrinterService12 service);

  public abstract POSPrinterService12 getPrinterService();

  /**
   * Each close should balance one acquire from DeviceFactory.
   */
  public abstract void cum002()
    throws CommPortException;

  /**
   * In AbstractDevice, registering the same listener twice has no effect.
   */
  public abstract void cum001(com.prilabex.cup001.cup001.cup001.ThreadStatusListener listener);

  public abstract void cum002(com.prilabex.cup001.cup001.cup001.ThreadStatusListener listener);

  public abstract void cum001(com.prilabex.cup001.cup001.cup001.InputErrorListener listener);

  public abstract void cum002(com.prilabex.cup001.cup001.cup001.InputErrorListener listener);

  public abstract void cum001(com.prilabex.cup001.cup001.cup001.OutputErrorListener listener);

  public abstract void cum002(com.prilabex.cup001.cup001.cup001.OutputErrorListener listener);

  public abstract void cum001(com.prilabex.cup001.cup001.cup001.OutputEmptyListener listener);

  public abstract void cum002(com.prilabex.cup001.cup001.cup001.OutputEmptyListener listener);

  public abstract void cum001(com.prilabex.cup001.cup001.cup001.GenericListener listener);

  public abstract void cum002(com.prilabex.cup001.cup001.cup001.GenericListener listener);

  public abstract int cum007()
    throws CommPortException;

  public abstract int cum011()
    throws CommPortException;

  public abstract Boolean cum002(int value)
    throws CommPortException;

  public abstract Boolean cum004(int value)
    throws CommPortException;

  public abstract int cum008()
    throws CommPortException;

  public abstract Boolean cum003(int value)
    throws CommPortException;

  public abstract byte[] cum003(byte[] data)
    throws CommPortException;

  public abstract int cum012()
    throws CommPortException;
}
