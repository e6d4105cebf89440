/*
 * Keeps pending JPOS events in a Vector in arrival order, except that errors with input-data locus
 * jump to the front. Callers block in peek or dequeue until enqueue adds something. count mirrors
 * the Vector size, and every synchronized mutator updates both together. The remove methods filter
 * out groups of queued events by type and error locus.
 */
package com.prilabex.cup001.cup004;

import java.util.Vector;

import jpos.events.DataEvent;
import jpos.events.ErrorEvent;
import jpos.events.JposEvent;

public class JposEventQueue {
  private Vector events = null;
  private volatile int count = 0;
  /**
   * Read by a waiting peek or dequeue when it is interrupted. If false, the interrupt is ignored
   * and waiting resumes. If true, the flag is cleared and the exception rethrown, so it covers one
   * interrupt only.
   */
  private volatile boolean interruptible = false;

  public JposEventQueue() {
    events = new Vector(0);
    interruptible = false;
    count = 0;
  }
  public void setInterruptible( boolean flag ) {
    interruptible = flag;
  }

  public synchronized void enqueue( JposEvent event ) {
    if ( event instanceof ErrorEvent ) {
      if ( ( ( ErrorEvent ) event ).getErrorLocus() ==
          jpos.JposConst.JPOS_EL_INPUT_DATA ) {
        // Input-data errors go to the head, ahead of events already queued, so they are taken
        // next.
        events.insertElementAt(event, 0);
      } else {
        events.addElement(event);
      }
    } else {
      events.addElement(event);
    }
    count++;
    // notify wakes a single thread blocked in peek or dequeue.
    this.notify();
  }
  public synchronized JposEvent peek() throws InterruptedException {
    JposEvent event;

    while( count == 0 ) {
      try {
        wait();
      } catch ( InterruptedException e ) {
        if ( interruptible == true ) {
          interruptible = false;
          throw e;
        }
      }
    }
    // peek leaves the event queued; only dequeue removes it.
    event = (JposEvent)events.firstElement();
    return event;
  }
  public synchronized JposEvent dequeue() throws InterruptedException {
    JposEvent event;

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
    event = (JposEvent)events.firstElement();
    count--;
    events.removeElementAt(0);
    return event;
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

  public synchronized void removeLocus1Errors() {
    Object event;
    int type;
    // Walks from the last index down so a removal never shifts an element not yet visited. Only
    // error events whose locus is JPOS_EL_OUTPUT are removed.
    for ( int index = count - 1; index >= 0; index-- ) {
      event = events.elementAt(index);
      if ( event instanceof ErrorEvent ) {
        type = ( (ErrorEvent)event ).getErrorLocus();
        if ( type == jpos.JposConst.JPOS_EL_OUTPUT ) {
          events.removeElementAt(index);
          count--;
        }
      }
    }
  }

  /**
   * Drops every DataEvent and every error with input or input-data locus, keeping the order of the
   * rest.
   */
  public synchronized void removeStaleEvents() {
    Object event;
    int type;
    for ( int index = count -1; index >= 0; index-- ) {
      event = events.elementAt(index);
      if ( event instanceof ErrorEvent ) {
        type = ( (ErrorEvent)event ).getErrorLocus();
        if ( type == jpos.JposConst.JPOS_EL_INPUT ||
             type == jpos.JposConst.JPOS_EL_INPUT_DATA ) {
          events.removeElementAt(index);
          count--;
        }
      } else if ( event instanceof DataEvent ) {
        events.removeElementAt(index);
        count--;
      }
    }
  }
}
