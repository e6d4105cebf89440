package com.prilabex.cup001.cup001;

import java.util.Vector;

import jpos.config.JposEntry;
import jpos.services.POSPrinterService12;

/**
 * Base device service that tracks one claim owner and one reservation owner and refuses I/O to
 * anyone else. Subclasses supply the actual transfer and shutdown through sendData and doClose.
 */
public abstract class AbstractDevice implements DeviceConstants, DeviceService 
{
  protected String logicalName = null;
  protected int handle = CODE_255;
  protected EventQueue eventQueue = null;
  protected Vector buffers = null;
  protected Vector registries = null;
  protected Vector exceptionListeners = null;
  protected Vector eventQueues = null;
  protected Vector serviceListeners = null;
  protected Object claimedBy = null;
  protected Object reservedBy = null;
  protected boolean pending = false;
  protected boolean busy = false;
  protected Object pendingData = null;
  protected int waitTimeout = CODE_0;
  protected int retryCount = CODE_0;
  protected POSPrinterService12 printerService = null;
  protected JposEntry entry = null;
  protected boolean ready = false;

  /**
   * The device starts ready with retryCount 10 and waitTimeout 1000. The listener lists stay null
   * until the first matching addListener call.
   */
  public AbstractDevice(String logicalName, JposEntry entry) throws JposException
  {
    this.pending = false;
    this.entry = null;
    this.claimedBy = null;
    this.buffers = null;
    this.eventQueue = new EventQueue();
    this.printerService = null;
    this.busy = false;
    this.exceptionListeners = null;
    this.retryCount = CODE_10;
    this.reservedBy = null;
    this.ready = true;
    this.waitTimeout = 1000;
    this.eventQueues = null;
    this.entry = entry;
    this.pendingData = null;
    this.pending = false;
    this.claimedBy = null;
    this.registries = null;
    this.reservedBy = null;
    this.serviceListeners = null;
    this.printerService = null;
    this.logicalName = logicalName;
  }

  /**
   * Passes a null owner, so this succeeds only while the device is neither claimed nor reserved.
   */
  public synchronized void send(byte[] data) throws JposException
  {
    send(null, data);
  }

  /**
   * Fails with 1005 if someone other than owner holds the claim or the reservation. With neither
   * held, any owner, including null, gets through.
   */
  public synchronized void send(Object owner, byte[] data) throws JposException
  {
    if (((this.claimedBy != null) && (this.claimedBy != owner)) || ((this.reservedBy != null) && (this.reservedBy != owner)))
      throw new JposException(CODE_1005);
    sendData(data);
  }

  /**
   * The current reservation holder may reserve again. Any other caller gets 10004 while a claim or
   * reservation exists.
   */
  public void reserve(Object owner) throws JposException
  {
    if (((this.claimedBy != null) || (this.reservedBy != null)) && (this.reservedBy != owner))
      throw new JposException(CODE_10004);
    this.reservedBy = owner;
    // Defer while the device is busy or events are still queued
    if ((this.busy) || (this.eventQueue.size() != CODE_0))
    {
      // Stays set until claim or release clears it.
      this.pending = true;
      return;
    }
    if ((this.serviceListeners != null) && (this.serviceListeners.contains(owner)))
    {
      new com.prilabex.cup001.cup001.cup001.cuc006(this);
      // The cast cannot fail, because serviceListeners only receives cuc007 instances through
      // addListener.
      com.prilabex.cup001.cup001.cup001.cuc007 check = (com.prilabex.cup001.cup001.cup001.cuc007)owner;
    }
  }

  /**
   * Claiming twice as the holder does nothing. Otherwise the caller must already hold the
   * reservation and nobody may hold the claim, else 10004.
   */
  public void claim(Object owner) throws JposException
  {
    if (this.claimedBy != owner)
    {
      if ((this.claimedBy != null) || (this.reservedBy != owner))
        throw new JposException(CODE_10004);
      this.pending = false;
      this.claimedBy = owner;
    }
  }

  /**
   * Either holder may release, and doing so drops the claim and the reservation together.
   */
  public void release(Object owner) throws JposException
  {
    if ((this.claimedBy != owner) && (this.reservedBy != owner))
      throw new JposException(CODE_10004);
    this.pending = false;
    this.claimedBy = null;
    this.reservedBy = null;
  }

  /**
   * Removes every queued item whose key equals key. While busy, the key is also kept in
   * pendingData.
   */
  public synchronized void removeFromQueue(Object key) throws JposException
  {
    this.eventQueue.removeMatching(key);
    if (this.busy)
      this.pendingData = key;
  }

  public synchronized void initialize() throws JposException
  {
  }

  public synchronized void close() throws JposException
  {
    // isLastReference must run before registry.release, because release removes the entry at the
    // last reference and would make the check read false.
    DeviceRegistry registry = DeviceRegistry.getInstance();
    // Only the last holder of this logical name closes the device itself
    if (registry.isLastReference(this.handle, this.logicalName).booleanValue())
    {
      try
      {
        doClose();
      }
      catch (Throwable e)
      {
        // Any Throwable from doClose becomes code 10000. The registry count and the queue are then
        // left untouched.
        throw new JposException(10000);
      }
    }
    registry.release(this.handle, this.logicalName);
    // A null item wakes a thread blocked in EventQueue.take, and that thread receives null.
    this.eventQueue.add(null, false);
  }

  /**
   * Each listener list is created on first use. Adding a listener that is already present has no
   * effect.
   */
  public void addListener(com.prilabex.cup001.cup001.cup001.cuc011 listener)
  {
    if (this.buffers == null)
      this.buffers = new Vector();
    if (!this.buffers.contains(listener))
      this.buffers.addElement(listener);
  }

  /**
   * Removing an absent listener is ignored. trimToSize shrinks the list's capacity after a
   * removal.
   */
  public void removeListener(com.prilabex.cup001.cup001.cup001.cuc011 listener)
  {
    if ((this.buffers != null) && (this.buffers.contains(listener)))
    {
      this.buffers.removeElement(listener);
      this.buffers.trimToSize();
    }
  }

  public void addListener(com.prilabex.cup001.cup001.cup001.cuc003 listener)
  {
    if (this.registries == null)
      this.registries = new Vector();
    if (!this.registries.contains(listener))
      this.registries.addElement(listener);
  }

  public void removeListener(com.prilabex.cup001.cup001.cup001.cuc003 listener)
  {
    if ((this.registries != null) && (this.registries.contains(listener)))
    {
      this.registries.removeElement(listener);
      this.registries.trimToSize();
    }
  }

  public void addListener(com.prilabex.cup001.cup001.cup001.cuc009 listener)
  {
    if (this.eventQueues == null)
      this.eventQueues = new Vector();
    if (!this.eventQueues.contains(listener))
      this.eventQueues.addElement(listener);
  }

  public void removeListener(com.prilabex.cup001.cup001.cup001.cuc009 listener)
  {
    if ((this.eventQueues != null) && (this.eventQueues.contains(listener)))
    {
      this.eventQueues.removeElement(listener);
      this.eventQueues.trimToSize();
    }
  }

  public void addListener(com.prilabex.cup001.cup001.cup001.cuc005 listener)
  {
    if (this.exceptionListeners == null)
      this.exceptionListeners = new Vector();
    if (!this.exceptionListeners.contains(listener))
      this.exceptionListeners.addElement(listener);
  }

  public void removeListener(com.prilabex.cup001.cup001.cup001.cuc005 listener)
  {
    if ((this.exceptionListeners != null) && (this.exceptionListeners.contains(listener)))
    {
      this.exceptionListeners.removeElement(listener);
      this.exceptionListeners.trimToSize();
    }
  }

  public void addListener(com.prilabex.cup001.cup001.cup001.cuc007 listener)
  {
    if (this.serviceListeners == null)
      this.serviceListeners = new Vector();
    if (!this.serviceListeners.contains(listener))
      this.serviceListeners.addElement(listener);
  }

  public void removeListener(com.prilabex.cup001.cup001.cup001.cuc007 listener)
  {
    if ((this.serviceListeners != null) && (this.serviceListeners.contains(listener)))
    {
      this.serviceListeners.removeElement(listener);
      this.serviceListeners.trimToSize();
    }
  }

  public void setPrinterService(POSPrinterService12 service)
  {
    this.printerService = service;
  }

  public POSPrinterService12 getPrinterService()
  {
    return this.printerService;
  }

  public boolean isReady()
  {
    return this.ready;
  }

  public abstract boolean isSupported(int value) throws JposException;

  public abstract void cancel();

  /**
   * Called by close only when this holder is the last reference to the logical name.
   */
  abstract void doClose();

  /**
   * Called by send only after the ownership check has passed.
   */
  abstract void sendData(byte[] data) throws JposException;

  public abstract int getStatus() throws JposException;

  public abstract Boolean checkFlag(int value) throws JposException;

  public abstract int getCount() throws JposException;

  public abstract Boolean checkOption(int value) throws JposException;

  public abstract byte[] transform(byte[] data) throws JposException;
}
