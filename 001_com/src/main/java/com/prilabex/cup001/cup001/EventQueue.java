/*
 * Monitor-guarded list of QueueItems. add puts an item at the head or tail and notifies one
 * waiter, and take blocks until an item exists, then removes the head. count is what take and
 * removeAt test, while size reads the list itself.
 */
package com.prilabex.cup001.cup001;

import java.util.Vector;

class EventQueue {
    protected Vector items = null;
    private int count = 0;

    public EventQueue() {
        this.items = new Vector(0);
        this.count = 0;
    }

    public synchronized void add(QueueItem item, boolean first) {
        if (first)
            this.items.insertElementAt(item, 0);
        else
            this.items.addElement(item);
        this.count++;
        // Wakes one thread blocked in take.
        notify();
    }

    public synchronized void removeAt(int index) {
        // An index at or past count is ignored rather than thrown.
        if (index >= this.count)
            return;
        this.items.removeElementAt(index);
        this.items.trimToSize();
        this.count--;
    }

    public synchronized void removeMatching(Object key) {
        // Walking backward keeps the indices of unvisited items valid as matches are removed.
        for (int index = this.items.size() - 1; index >= 0; index--) {
            QueueItem item = (QueueItem) this.items.elementAt(index);
            if (item.key.equals(key))
                removeAt(index);
        }
    }

    public synchronized void clear() {
        this.items.removeAllElements();
        this.count = 0;
    }

    // Blocks until an item is available
    public synchronized QueueItem take() {
        while (this.count == 0)
            try {
                // An interrupt is caught and the loop waits again.
                wait();
            } catch (InterruptedException e) {
            }
        QueueItem item = (QueueItem) this.items.firstElement();
        removeAt(0);
        return item;
    }

    public synchronized int size() {
        return this.items != null ? this.items.size() : 0;
    }
}
