/*
 * acquire checks the device type, calls nativef.cum001 and searches entries by logical name. On a
 * miss it builds a PortDevice through its six-argument constructor and stores it with a count of
 * 1; on a hit it returns the stored device and adds 1. release lowers the count and drops the
 * entry when the count is 1, and isLastReference reports whether the count is exactly 1.
 * AbstractDevice.close calls isLastReference before release. Every method is synchronized on the
 * single instance, so lookups and count changes do not interleave.
 */
package com.prilabex.cup001.cup001;

import com.cu.services.nat.nativef;

import java.lang.reflect.Constructor;
import java.util.Vector;

import jpos.config.JposEntry;

/**
 * Process-wide singleton that shares one PortDevice per logical name and counts how many holders use
 * it.
 */
public class DeviceRegistry
  implements DeviceConstants, DeviceFactory
{
  private static DeviceRegistry instance = new DeviceRegistry();
  protected static Vector devices = new Vector(CODE_0);
  private Vector entries = null;

  protected DeviceRegistry()
  {
    this.entries = new Vector(CODE_0);
    this.entries.setSize(CODE_0);
  }

  public static synchronized DeviceRegistry getInstance()
  {
    return instance;
  }

  // Reuses the device already opened under this logical name or creates one through reflection
  public synchronized Object acquire(int deviceType, String logicalName, JposEntry entry, boolean option1, boolean option2, boolean option3, int option4)
    throws CommPortException
  {
    // Only types 0 to 3 pass; any other value throws CommPortException 1001 before any lookup.
    if ((deviceType != CODE_0) && (deviceType != CODE_1) && (deviceType != CODE_2) && (deviceType != CODE_3))
      throw new CommPortException(CODE_1001);
    nativef.cum001();
    boolean found = false;
    int index = CODE_0;
    // Linear search by name; index is left at the match so the reuse branch below can read that
    // entry.
    for (index = CODE_0; index < this.entries.size(); index++)
    {
      DeviceEntry deviceEntry = (DeviceEntry)this.entries.elementAt(index);
      if (deviceEntry.name.equals(logicalName))
      {
        found = true;
        break;
      }
    }
    PortDevice device;
    if (!found)
    {
      try
      {
        Class deviceClass = Class.forName("com.prilabex.cup001.cup001.PortDevice");

        Constructor constructor = deviceClass.getConstructor(new Class[] { String.class, JposEntry.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, Integer.TYPE });

        device = (PortDevice)constructor.newInstance(new Object[] { logicalName, entry, new Boolean(option1), new Boolean(option2), new Boolean(option3), new Integer(option4) });
      }
      catch (Exception e)
      {
        // Any reflection failure, including an exception from the PortDevice constructor, becomes
        // CommPortException -1 and no entry is stored.
        throw new CommPortException(-1);
      }
      DeviceEntry deviceEntry = new DeviceEntry();
      deviceEntry.name = logicalName;
      deviceEntry.device = device;
      deviceEntry.refCount = CODE_1;
      this.entries.addElement(deviceEntry);
    }
    else
    {
      DeviceEntry deviceEntry = (DeviceEntry)this.entries.elementAt(index);
      device = deviceEntry.device;
      // On reuse only option2 and option3 have an effect, and only to set their flags true;
      // option1, option4 and the new entry are ignored.
      if (option2)
        device.cum066 = true;
      if (option3)
        device.cum067 = true;
      // Two acquires of the same name give count 2 and the same device object.
      deviceEntry.refCount += CODE_1;
    }
    return device;
  }

  public synchronized Boolean release(int handle, String logicalName)
  {
    DeviceEntry deviceEntry = null;
    boolean found = false;
    int index = CODE_0;
    // If the name is not found, the method still returns TRUE.
    boolean doCloseFlag = true;
    for (index = CODE_0; index < this.entries.size(); index++)
    {
      deviceEntry = (DeviceEntry)this.entries.elementAt(index);
      if (deviceEntry.name.equals(logicalName))
      {
        found = true;
        break;
      }
    }
    if (found)
      if (deviceEntry.refCount == CODE_1)
      {
        this.entries.removeElementAt(index);
        doCloseFlag = true;
      }
      else
      {
        deviceEntry.refCount -= CODE_1;
        doCloseFlag = false;
      }
    return Boolean.valueOf(doCloseFlag);
  }

  public synchronized Boolean isLastReference(int handle, String logicalName)
  {
    boolean result = false;
    DeviceEntry deviceEntry = null;
    boolean found = false;
    for (int index = CODE_0; index < this.entries.size(); index++)
    {
      deviceEntry = (DeviceEntry)this.entries.elementAt(index);
      if (deviceEntry.name.equals(logicalName))
      {
        found = true;
        break;
      }
    }
    // An unknown name yields FALSE here, unlike release.
    if (found)
      if (deviceEntry.refCount == CODE_1)
        result = true;
      else
        result = false;
    return Boolean.valueOf(result);
  }

  /**
   * Per-name record of the shared device and how many acquires still hold it.
   */
  class DeviceEntry
  {
    public String name = null;
    public PortDevice device = null;
    public int refCount = CODE_0;
  }
}
