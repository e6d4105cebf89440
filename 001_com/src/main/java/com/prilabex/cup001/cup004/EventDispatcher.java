/*
 * Runs a thread that delivers events from a JposEventQueue to a BaseJposService listener one at a
 * time, in queue order. run blocks while paused, peeks at the head event and hands it to a
 * per-type method. That method checks the readiness flags under this object's monitor. Only when
 * the flags already allow delivery does it dequeue the event, if the event is still at the head,
 * and fire it outside the lock. If delivery has to wait, the event stays queued and run peeks
 * again. init must be called before start, and nothing is delivered until setReady clears paused.
 */
package com.prilabex.cup001.cup004;

import jpos.events.DataEvent;
import jpos.events.DirectIOEvent;
import jpos.events.ErrorEvent;
import jpos.events.JposEvent;
import jpos.events.OutputCompleteEvent;
import jpos.events.StatusUpdateEvent;

public class EventDispatcher extends Thread {
  /**
   * Only running is volatile because run also reads it outside the monitor; the other flags are
   * read and written under synchronized(this).
   */
  volatile boolean running  = false;
  boolean dataEnabled       = false;
  boolean directIoEnabled   = false;
  boolean errorEnabled      = false;
  /**
   * ready1 gates every event type. ready2 also gates data, error, output-complete and status
   * events, and ready3 gates only data and error events.
   */
  boolean ready1            = false;
  boolean ready2            = false;
  boolean ready3            = false;
  boolean paused            = false;
  BaseJposService listener           = null;
  JposEventQueue queue      = null;

  public EventDispatcher() {
    running         = true;
    dataEnabled     = false;
    directIoEnabled = false;
    errorEnabled    = false;
    ready1          = false;
    ready2          = false;
    ready3          = false;
    // Starts paused, so a started thread blocks in run until setReady or terminate clears the
    // flag.
    paused          = true;
    listener        = null;
  }

  /**
   * Resets every flag and attaches the listener and queue. run dereferences queue without a null
   * check, so this call must come before start.
   */
  public void init(BaseJposService listener, JposEventQueue queue) {
    this.listener   = listener;
    this.queue      = queue;
    running         = true;
    dataEnabled     = false;
    directIoEnabled = false;
    errorEnabled    = false;
    ready1          = false;
    ready2          = false;
    ready3          = false;
    paused          = true;
  }

  /**
   * Clears paused as well as running, then notifies, so a run loop blocked on paused wakes and
   * exits at the running check.
   */
  public synchronized void terminate() {
    running = false;
    paused = false;
    this.notify();
  }

  /**
   * Turning a category off sets its ready flag to true, so a disabled category never holds back
   * the others. Turning one on leaves its flag unchanged until setReady sets it.
   */
  public synchronized void setEnabled(boolean dataEnabled,
                         boolean directIoEnabled,
                         boolean errorEnabled) {
    this.dataEnabled      = dataEnabled;
    this.directIoEnabled  = directIoEnabled;
    this.errorEnabled     = errorEnabled;
    if ( !this.dataEnabled ) {
      ready1 = true;
    }
    if ( !this.directIoEnabled ) {
      ready2 = true;
    }
    if ( !this.errorEnabled ) {
      ready3 = true;
    }
    this.notify();
  }

  /**
   * Ready flags change only for enabled categories; paused always takes the third argument.
   * Example: after setEnabled(false, true, true), setReady(false, false, false, true) keeps ready1
   * true, sets ready2 false and ready3 true, and unpauses. Direct-IO events then flow while the
   * other types are held.
   */
  public synchronized void setReady( boolean flag1, boolean flag2,
                                    boolean flagPause, boolean flag3 ) {
    if ( dataEnabled == true ) {
      ready1 = flag1;
    }
    if ( directIoEnabled == true ) {
      ready2 = flag2;
    }
    if ( errorEnabled == true ) {
      ready3 = flag3;
    }
    paused = flagPause;
    this.notify();
  }

  public void run () {
    JposEvent event;

    while( running == true ) {
      synchronized ( this ) {
        while( paused == true ) {
          try {
            this.wait();
          } catch( InterruptedException e ) {
          }
        }
        // terminate also clears paused, so this check is what ends the loop after the wait.
        if( running == false ) break;
      }

      try {
        // peek blocks until the queue holds an event. It throws InterruptedException only when the
        // queue was made interruptible, and that stops this thread.
        event = queue.peek();
      } catch ( InterruptedException e ) {
        running = false;
        break;
      }
      if ( event == null ) {
        break;
      } else if ( event instanceof DataEvent ) {
        dispatchData( (DataEvent)event );
      } else if ( event instanceof DirectIOEvent ) {
        dispatchDirectIO( (DirectIOEvent)event );
      } else if ( event instanceof ErrorEvent ) {
        dispatchError( (ErrorEvent)event );
      } else if ( event instanceof OutputCompleteEvent ) {
        dispatchOutputComplete( (OutputCompleteEvent)event );
      } else if ( event instanceof StatusUpdateEvent ) {
        dispatchStatusUpdate( (StatusUpdateEvent)event );
      }
    }
  }

  /**
   * Delivers only if all three ready flags are set and the dispatcher is not paused at the first
   * check. Otherwise it returns at once when ready1 is false. If ready1 is true, it waits in
   * one-second steps and returns as soon as the queue head is no longer this event.
   */
  private void dispatchData( DataEvent event ) {
    boolean last    = false;
    boolean valid   = false;

    synchronized ( this ) {
      while ( ready1 == false || ready2 == false ||
              ready3 == false || paused == true )
      {
        last = true;
        if ( ready1 == false || running == false ) {
          return;
        }

        try {
          wait( 1000 );
        } catch( InterruptedException e ) {
        }

        try {
          synchronized( queue ) {
            if ( queue.isEmpty() ) {
              return;
            } else if ( !( queue.peek() instanceof DataEvent ) ) {
              return;
            } else if ( event != (DataEvent)queue.peek() ) {
              return;
            }
          }
        } catch( InterruptedException e ) {
          running = false;
        }
     }

     if ( ready1 == true && running == true ) {
        // 等待过则不派发, 由run()重新取出事件
        if ( last ) return;
        try {
          synchronized( queue ) {
            // Dequeues only if the head is still this event, since enqueue can place an input-data
            // error in front of it.
            if ( event == queue.peek() ) {
              queue.dequeue();
              valid = true;
            }
          }
        } catch( InterruptedException e ) {
              running = false;
        }
      }
    }

    // The listener is called after the monitor is released, so setReady and setEnabled calls from
    // other threads do not block while the handler runs.
    if ( valid == true ) {
      listener.fireDataEvent( event );
    }
  }

  /**
   * Needs only ready1 and an unpaused dispatcher. Unlike dispatchData, it waits without a timeout
   * until setEnabled, setReady or terminate notifies, and it does not return early when ready1 is
   * false.
   */
  private void dispatchDirectIO( DirectIOEvent event ) {
    boolean last = false;
    boolean valid   = false;
    synchronized ( this ) {
      while ( ready1 == false || paused == true )
      {
        last = true;
        if ( running == false ) {
          return;
        }

        try {
          wait();
        } catch( InterruptedException e ) {
        }
     }

     if ( ready1 == true && running == true ) {
        if ( last ) return;
        try { // remove the event from the queue
          synchronized( queue ) {
            if ( event == queue.peek() ) {
              queue.dequeue();
              valid = true;
            }
          }
        } catch( InterruptedException e ) {
          running = false;
        }
      }
    }

    if ( valid == true ) {
      listener.fireDirectIOEvent( event );
    }
  }

  /**
   * Follows the same steps as dispatchData but rechecks that the head is this ErrorEvent. An
   * input-data error that enqueue placed ahead of it makes the call return without delivery.
   */
  private void dispatchError( ErrorEvent event ) {
    boolean last    = false;
    boolean valid   = false;

    synchronized ( this ) {
      while ( ready1 == false || ready3 == false ||
              ready2 == false || paused == true )
      {
        last = true;
        if ( ready1 == false || running == false ) {
          return;
        }

        try {
          wait( 1000 );
        } catch( InterruptedException e ) {
        }

        try {
          synchronized( queue ) {
            if ( queue.isEmpty() ) {
              return;
            } else if ( !( queue.peek() instanceof ErrorEvent ) ) {
              return;
            } else if ( event != (ErrorEvent)queue.peek() ) {
              return;
            }
          }
        } catch( InterruptedException e ) {
          running = false;
        }
     }

     if ( ready1 == true && running == true ) {
        if ( last ) return;
        try {
          synchronized( queue ) {
            if ( event == queue.peek() ) {
              queue.dequeue();
              valid = true;
            }
          }
        } catch( InterruptedException e ) {
              running = false;
        }
      }
    }

    if ( valid == true ) {
      listener.fireErrorEvent( event );
    }
  }

  /**
   * Needs ready1, ready2 and an unpaused dispatcher. It returns at once if ready1 is false;
   * otherwise it waits for a notify with no timeout. After any wait it leaves the event for run to
   * pick up again.
   */
  private void dispatchOutputComplete( OutputCompleteEvent event ) {
    boolean last    = false;
    boolean valid   = false;

    synchronized ( this ) {
      while ( ready1 == false || ready2 == false || paused == true )
      {
        last = true;
        if ( ready1 == false || running == false ) {
          return;
        }

        try {
          wait();
        } catch( InterruptedException e ) {
        }
     }

     if ( ready1 == true && running == true ) {
        if ( last ) return;
        try { // remove the event from the queue
          synchronized( queue ) {
            if ( event == queue.peek() ) {
              queue.dequeue();
              valid = true;
            }
          }
        } catch( InterruptedException e ) {
          running = false;
        }
      }
    }

    if ( valid == true ) {
      listener.fireOutputCompleteEvent( event );
    }
  }

  /**
   * Uses the same gating and waiting as dispatchOutputComplete.
   */
  private void dispatchStatusUpdate( StatusUpdateEvent event ) {
    boolean last    = false;
    boolean valid   = false;

    synchronized ( this ) {
      while ( ready1 == false || ready2 == false || paused == true )
      {
        last = true;
        if ( ready1 == false || running == false ) {
          return;
        }

        try {
          wait();
        } catch( InterruptedException e ) {
        }
     }

     if ( ready1 == true && running == true ) {
        if ( last ) return;
        try { // remove the event from the queue
          synchronized( queue ) {
            if ( event == queue.peek() ) {
              queue.dequeue();
              valid = true;
            }
          }
        } catch( InterruptedException e ) {
          running = false;
        }
      }
    }

    if ( valid == true ) {
      listener.fireStatusUpdateEvent( event );
    }
  }
}
