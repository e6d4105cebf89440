/*
 * A synchronized queue between producers calling enqueue and a consumer blocked in peek or
 * dequeue; each enqueue wakes one waiting thread. An interrupt ends a wait only after
 * setInterruptible(true), and the flag then resets to false, so every later interrupt needs a new
 * call.
 */
package com.prilabex.cup001.cup004;

import java.util.Vector;

/**
 * FIFO of OutputItem items; peek and dequeue block while it is empty. count always equals
 * events.size().
 */
public class JposAsyncQueue {
  private Vector events = null;
  private volatile int count = 0;
  private volatile boolean interruptible = false;

  /**
   * Vectorを使って、キューを実現する
   */
  public JposAsyncQueue() {
    events = new Vector(0);
    interruptible = false;
    count = 0;
  }
  public synchronized void setInterruptible( boolean flag ) {
    interruptible = flag;
  }

  public synchronized void enqueue( com.prilabex.cup001.OutputItem data ) {
    events.addElement(data);
    count++;
    this.notify();
  }
  public synchronized com.prilabex.cup001.OutputItem peek() throws InterruptedException {
    com.prilabex.cup001.OutputItem bcData;

    while( count == 0 ) {
      try {
        wait();
      } catch ( InterruptedException e ) {
        // Without the flag the interrupt is swallowed and the loop waits again; the thread's
        // interrupt status stays cleared.
        if ( interruptible == true ) {
          interruptible = false;
          throw e;
        }
      }
    }
    bcData = (com.prilabex.cup001.OutputItem) events.firstElement();
    return bcData;
  }
  public synchronized com.prilabex.cup001.OutputItem dequeue() throws InterruptedException {
    com.prilabex.cup001.OutputItem bcData;

    while ( count == 0 ) {
      try {
        wait();
      } catch ( InterruptedException e ) {
        if ( interruptible == true ) {
          interruptible = false;
          throw e;
        }
      }
    }
    bcData = (com.prilabex.cup001.OutputItem) events.firstElement();
    // count falls together with the removal, so isEmpty, which reads only count, agrees with the
    // vector.
    count--;
    events.removeElementAt(0);
    return bcData;
  }

  /**
   * Removes data if it is still queued, so an item cleared while it was sent takes no other with it.
   */
  public synchronized void remove( com.prilabex.cup001.OutputItem data ) {
    // removeElement matches by equals and takes only the first match; count drops only when
    // something was removed.
    if ( events.removeElement( data ) ) {
      count--;
    }
  }

  public synchronized boolean isEmpty() {
    boolean result = false;

    if (count ==0) {
      result = true;
    }
    return result;
  }

  public synchronized void clear() {
    events.removeAllElements();
    events.trimToSize();
    count = 0;
  }
}
