/*
 * Worker thread that drains the printer service's async output queue. It sleeps while the queue is
 * empty, peeks the head item, sends its bytes through the service's comm port, and on success
 * removes the item and enqueues an OutputCompleteEvent. A true CUSTOM_bOutputPending after the
 * send counts as failure: error fields are set and the response chosen on the service's error
 * event decides whether to retry or clear. wait has no timeout, so whoever adds work must call
 * wakeUp, and shutdown ends the loop; service fields are shared without locking beyond this
 * thread's monitor.
 */
package com.prilabex.cup001;

import jpos.JposConst;
import jpos.POSPrinterConst;
import jpos.JposException;
import jpos.events.OutputCompleteEvent;
import jpos.events.StatusUpdateEvent;

public class OutputThread extends Thread {
	
	/**
	 * Volatile because shutdown sets it from another thread while run reads it.
	 */
	volatile boolean running = false;
	com.prilabex.cup001.cup004.BasePrinterService service = null;
	/**
	 * Cleared by shutdown so the wait loop below exits even if the queue is empty.
	 */
	boolean waitWhenIdle = false;
	int outputId;
	int errorResponse;
	int reserved3;
	int reserved4;
	int reserved5;
	
	public OutputThread(com.prilabex.cup001.cup004.BasePrinterService service) {
		this.running = true;
		this.service = service;
		this.waitWhenIdle = true;
	}
	public synchronized void wakeUp() {
		notify();
	}
	
	public synchronized void shutdown() {
		this.running = false;
		this.waitWhenIdle = false;
		notify();
	}

	public void run() {
		while(this.running) 
		{
			if(service == null) {
				continue;
			}
			
			synchronized(this)
			{
				// Waits for wakeUp or shutdown while isEmpty on the queue reports true, the same
				// test used below to signal idle.
				while(this.waitWhenIdle && service.CUSTOM_JposAsyncQueue.isEmpty())
				{
					try {
						wait();
					} catch (InterruptedException e) {
					}			
				}
				// After shutdown wakes the wait, the thread returns before sending anything more.
				if(!this.running) {
					return;
				}
			}
			
			if(!service.CUSTOM_bDeviceEnabled)
				continue;
			
			OutputItem item = null;
			try
			{
			   // The item is peeked, not taken, so it stays at the head of the queue while retries
			   // resend it and is removed only after a successful send.
			   item = service.CUSTOM_JposAsyncQueue.peek();
			}
			catch (InterruptedException e)
			{
				this.running = false;
				return;
			}
			if (item == null)
			{
				// A null head ends the run loop for good.
				break;
			}

			service.CUSTOM_iState = JposConst.JPOS_S_BUSY;
			this.outputId = item.outputId;
			boolean retry;
			do 
			{
				retry = false;
				try {
					this.service.CUSTOM_BaseCommPort.send(service, item.data);
				} catch(Exception ex) {
					
				}
				
				if (service.CUSTOM_bOutputPending)
				{
					// error occured
					service.CUSTOM_bOutputPending = false;
					// Error level 2 needs the cover open and the receipt station known empty; the
					// null check keeps the Boolean unboxing from throwing.
					if( (this.service.CUSTOM_bCoverOpen) && (this.service.CUSTOM_bRecEmpty != null) && (this.service.CUSTOM_bRecEmpty == true) )
					{	
						this.service.CUSTOM_iErrorLevel = 2; 
						this.service.CUSTOM_strErrorString = "See ResultCodeExtended";
					}
					else
					{
						this.service.CUSTOM_iErrorLevel = 3;
						this.service.CUSTOM_strErrorString = "";
					}

					service.CUSTOM_iErrorStation = 2;
					
					try {
						sleep(10);
					} catch (Exception e) {
					}
					
					// act on the error response chosen by the application
					errorResponse = service.CUSTOM_eErrorEvent.getErrorResponse();
					switch(errorResponse)
					{
						// A retry resends only while the device is still enabled, so disabling it
						// stops the loop.
						case JposConst.JPOS_ER_RETRY:
							retry = service.CUSTOM_bDeviceEnabled;
							break;
						// Both responses drop the failed item along with all other queued output.
						case JposConst.JPOS_ER_CLEAR:
						case JposConst.JPOS_ER_CONTINUEINPUT:
							retry = false;
							try {
								service.clearOutput();
							} catch (JposException e) {
								throw new RuntimeException("Unable to clear all left outputs");
							}
							service.CUSTOM_JposAsyncQueue.clear();
							break;
						// Any other response leaves the failed item queued, so the next outer pass
						// peeks and sends it again.
						default: break;
					}
					
					this.service.CUSTOM_iErrorLevel = 1; 
					this.service.CUSTOM_strErrorString = "";
					
				}
				else
				{
					try
					{
					   service.CUSTOM_JposAsyncQueue.remove(item);
					}
					catch (Exception e)
					{
					}
					// An output id of -1 sends no completion event.
					if (outputId != -1)
					{
						OutputCompleteEvent oce = new OutputCompleteEvent(service.CUSTOM_EventSource, outputId);
						service.CUSTOM_JposEventQueue.enqueue(oce);
					}
				}
				
				// The idle event fires whenever the queue is found empty here, including right
				// after an error clears it.
				if( (service.CUSTOM_bFlagWhenIdle) && (service.CUSTOM_JposAsyncQueue.isEmpty()))
				{
					service.CUSTOM_iState = JposConst.JPOS_S_IDLE;							
					StatusUpdateEvent sue = new StatusUpdateEvent(service.CUSTOM_EventSource, POSPrinterConst.PTR_SUE_IDLE);
					service.CUSTOM_JposEventQueue.enqueue(sue);
				}
			}
			while(retry);
		} 
	}
}
