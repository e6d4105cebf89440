/*
 * Key and value pair stored in EventQueue; removeMatching compares keys with equals.
 */
package com.prilabex.cup001.cup001;

class QueueItem
{
  protected Object key = null;
  protected Object value = null;

  public QueueItem(Object key, Object value)
  {
    this.key = null;
    this.value = null;
    this.key = key;
    this.value = value;
  }
}
