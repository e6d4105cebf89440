/*
 * Declares the acquire call that DeviceRegistry implements to hand out devices by logical name.
 */
package com.prilabex.cup001.cup001;

import jpos.config.JposEntry;

public abstract interface DeviceFactory
{
  public abstract Object acquire(int deviceType, String logicalName, JposEntry entry, boolean option1, boolean option2, boolean option3, int option4)
    throws CommPortException;
}
