/*
 * Base class for a shared communication device. It tracks a claim owner and a reservation owner,
 * keeps five lazily built listener lists and an EventQueue, and leaves the actual port work to
 * subclasses through sendData, doClose and the other abstract methods. claim succeeds only after
 * reserve by the same owner, send checks both owners, and release clears both. close asks
 * DeviceRegistry whether this is the last holder of the logical name, then appends a null item to
 * the queue.
 */
package com.prilabex.cup001.cup001;

import java.util.Enumeration;
import java.util.Vector;

import jpos.config.JposEntry;
import jpos.services.POSPrinterService12;

public abstract class AbstractDevice implements DeviceConstants, DeviceService 
{
  protected String logicalName = null;
  /**
   * Starts at 255; close passes it to the registry together with the logical name.
   */
  protected int handle = CODE_255;
  protected EventQueue eventQueue = null;
  protected Vector buffers = null;
  protected Vector registries = null;
  protected Vector exceptionListeners = null;
  protected Vector eventQueues = null;
  protected Vector serviceListeners = null;
  /**
   * Owner holding the claim: set by claim, cleared by release, and checked by send and reserve.
   */
  protected Object cum009 = null;
  /**
   * Owner recorded by reserve; claim requires it to equal the claimer, and claiming leaves it in
   * place.
   */
  protected Object reservedBy = null;
  /**
   * Set when reserve finds the device busy or the queue non-empty; claim and release clear it.
   */
  protected boolean pending = false;
  protected boolean cum012 = false;
  protected Object pendingData = null;
  protected int waitTimeout = CODE_0;
  protected int retryCount = CODE_0;
  protected POSPrinterService12 printerService = null;
  protected JposEntry cum017 = null;
  protected boolean ready = false;

  /**
   * After all assignments, retryCount is 10, waitTimeout is 1000, ready is true, cum017 holds the
   * entry and every listener list is still null.
   */
  public AbstractDevice(String logicalName, JposEntry entry) throws CommPortException
  {
    this.pending = false;
    this.cum017 = null;
    this.cum009 = null;
    this.buffers = null;
    this.eventQueue = new EventQueue();
    this.printerService = null;
    this.cum012 = false;
    this.exceptionListeners = null;
    this.retryCount = CODE_10;
    this.reservedBy = null;
    this.ready = true;
    this.waitTimeout = 1000;
    this.eventQueues = null;
    this.cum017 = entry;
    this.pendingData = null;
    this.pending = false;
    this.cum009 = null;
    this.registries = null;
    this.reservedBy = null;
    this.serviceListeners = null;
    this.printerService = null;
    this.logicalName = logicalName;
  }

  /**
   * Passes a null owner, so it only succeeds while nobody has claimed or reserved the device;
   * otherwise the two-argument send throws 1005.
   */
  public synchronized void send(byte[] data) throws CommPortException
  {
    send(null, data);
  }

  public synchronized void send(Object owner, byte[] data) throws CommPortException
  {
    // A mismatch with either owner rejects the call: claimed and reserved by A, sending as B
    // throws CommPortException 1005, while sending as A passes.
    if (((this.cum009 != null) && (this.cum009 != owner)) || ((this.reservedBy != null) && (this.reservedBy != owner)))
      throw new CommPortException(CODE_1005);
    try
    {
      sendData(data);
    }
    catch (CommPortException e)
    {
      // The output error listeners hear of a failed send before it is thrown.
      if (this.eventQueues != null)
      {
        Enumeration listenerEnum = this.eventQueues.elements();
        // One event object is shared by every listener in the list.
        com.prilabex.cup001.cup001.cup001.OutputErrorEvent event = new com.prilabex.cup001.cup001.cup001.OutputErrorEvent(this, 0, 0);
        while (listenerEnum.hasMoreElements())
          ((com.prilabex.cup001.cup001.cup001.OutputErrorListener)listenerEnum.nextElement()).outputErrorAvailable(event);
      }
      throw e;
    }
  }

  public synchronized void reserve(Object owner) throws CommPortException
  {
    // Refused with 10004 when the device is claimed or reserved and the reservation belongs to
    // someone else; a repeat call by the current reserver passes.
    if (((this.cum009 != null) || (this.reservedBy != null)) && (this.reservedBy != owner))
      throw new CommPortException(CODE_10004);
    // The reservation is recorded before the busy check, so a deferred call still holds the device
    // for this owner.
    this.reservedBy = owner;
    // Defer while the device is busy or events are still queued
    if ((this.cum012) || (this.eventQueue.size() != CODE_0))
    {
      this.pending = true;
      return;
    }
    if ((this.serviceListeners != null) && (this.serviceListeners.contains(owner)))
    {
      new com.prilabex.cup001.cup001.cup001.GenericEvent(this);
      // The cast cannot fail, because serviceListeners only receives GenericListener instances through
      // addListener.
      com.prilabex.cup001.cup001.cup001.GenericListener check = (com.prilabex.cup001.cup001.cup001.GenericListener)owner;
    }
  }

  /**
   * Claiming needs a prior reserve by the same owner: with reservedBy A, claim(A) takes the claim
   * and clears pending, claim(B) throws 10004, and a second claim(A) changes nothing.
   */
  public void claim(Object owner) throws CommPortException
  {
    if (this.cum009 != owner)
    {
      if ((this.cum009 != null) || (this.reservedBy != owner))
        throw new CommPortException(CODE_10004);
      this.pending = false;
      this.cum009 = owner;
    }
  }

  public void release(Object owner) throws CommPortException
  {
    // Either the claimer or the reserver may release; release(null) on an idle device passes
    // because both fields are null.
    if ((this.cum009 != owner) && (this.reservedBy != owner))
      throw new CommPortException(CODE_10004);
    this.pending = false;
    this.cum009 = null;
    this.reservedBy = null;
  }

  public synchronized void removeFromQueue(Object key) throws CommPortException
  {
    this.eventQueue.removeMatching(key);
    // When cum012 is set, the key is also kept in pendingData.
    if (this.cum012)
      this.pendingData = key;
  }

  /**
   * Does nothing here; a subclass may override it.
   */
  public synchronized void initialize() throws CommPortException
  {
  }

  public synchronized void close() throws CommPortException
  {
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
        // Any failure in doClose, errors included, becomes CommPortException 10000, and the method
        // leaves before release, so the registry count is not lowered.
        throw new CommPortException(10000);
      }
    }
    // The count is checked before this call because release removes an entry whose count is 1,
    // after which isLastReference would no longer find the name and would answer false.
    registry.release(this.handle, this.logicalName);
    // The null item raises the queue count and wakes one thread waiting in EventQueue.take, which
    // then receives null.
    this.eventQueue.add(null, false);
  }

  /**
   * ThreadStatusListeners live in buffers, created on first use; a listener already present by
   * equals is not added twice.
   */
  public void addListener(com.prilabex.cup001.cup001.cup001.ThreadStatusListener listener)
  {
    if (this.buffers == null)
      this.buffers = new Vector();
    if (!this.buffers.contains(listener))
      this.buffers.addElement(listener);
  }

  public void removeListener(com.prilabex.cup001.cup001.cup001.ThreadStatusListener listener)
  {
    // Removing an absent listener, or removing before the list exists, does nothing; after a
    // removal the list is trimmed.
    if ((this.buffers != null) && (this.buffers.contains(listener)))
    {
      this.buffers.removeElement(listener);
      this.buffers.trimToSize();
    }
  }

  /**
   * InputErrorListeners live in registries, built lazily and without duplicates.
   */
  public void addListener(com.prilabex.cup001.cup001.cup001.InputErrorListener listener)
  {
    if (this.registries == null)
      this.registries = new Vector();
    if (!this.registries.contains(listener))
      this.registries.addElement(listener);
  }

  public void removeListener(com.prilabex.cup001.cup001.cup001.InputErrorListener listener)
  {
    if ((this.registries != null) && (this.registries.contains(listener)))
    {
      this.registries.removeElement(listener);
      this.registries.trimToSize();
    }
  }

  /**
   * OutputErrorListeners live in eventQueues, the list that send notifies when sendData fails.
   */
  public void addListener(com.prilabex.cup001.cup001.cup001.OutputErrorListener listener)
  {
    if (this.eventQueues == null)
      this.eventQueues = new Vector();
    if (!this.eventQueues.contains(listener))
      this.eventQueues.addElement(listener);
  }

  public void removeListener(com.prilabex.cup001.cup001.cup001.OutputErrorListener listener)
  {
    if ((this.eventQueues != null) && (this.eventQueues.contains(listener)))
    {
      this.eventQueues.removeElement(listener);
      this.eventQueues.trimToSize();
    }
  }

  /**
   * OutputEmptyListeners live in exceptionListeners.
   */
  public void addListener(com.prilabex.cup001.cup001.cup001.OutputEmptyListener listener)
  {
    if (this.exceptionListeners == null)
      this.exceptionListeners = new Vector();
    if (!this.exceptionListeners.contains(listener))
      this.exceptionListeners.addElement(listener);
  }

  public void removeListener(com.prilabex.cup001.cup001.cup001.OutputEmptyListener listener)
  {
    if ((this.exceptionListeners != null) && (this.exceptionListeners.contains(listener)))
    {
      this.exceptionListeners.removeElement(listener);
      this.exceptionListeners.trimToSize();
    }
  }

  /**
   * GenericListeners live in serviceListeners, the list that reserve checks the owner against.
   */
  public void addListener(com.prilabex.cup001.cup001.cup001.GenericListener listener)
  {
    if (this.serviceListeners == null)
      this.serviceListeners = new Vector();
    if (!this.serviceListeners.contains(listener))
      this.serviceListeners.addElement(listener);
  }

  public void removeListener(com.prilabex.cup001.cup001.cup001.GenericListener listener)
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

  /**
   * The constructor sets this true and nothing in this class sets it false.
   */
  public boolean isReady()
  {
    return this.ready;
  }

  public abstract boolean checkStatus(int value) throws CommPortException;

  public abstract void cum005();

  /**
   * Called by close only when the registry reports this holder as the last one for the logical
   * name.
   */
  abstract void doClose();

  /**
   * A CommPortException thrown here makes send notify the output error listeners before it
   * propagates.
   */
  abstract void sendData(byte[] data) throws CommPortException;

  public abstract int readPrinterId() throws CommPortException;

  public abstract Boolean isKnownPrinterId(int value) throws CommPortException;

  public abstract int readCustomerId() throws CommPortException;

  public abstract Boolean isKnownCustomerId(int value) throws CommPortException;

  public abstract byte[] sendAndReceive(byte[] data) throws CommPortException;
}
