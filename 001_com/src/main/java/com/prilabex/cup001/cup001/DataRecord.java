/*
 * Holds a byte array, an int status and a boolean flag; getData returns the stored array itself,
 * not a copy.
 */
package com.prilabex.cup001.cup001;

public class DataRecord
{
  private int status = 0;
  private boolean flag = false;
  private byte[] data = null;

  public DataRecord(byte[] data, int status, boolean flag)
  {
    // The empty array is replaced at once, so a null argument leaves data null.
    this.data = new byte[0];
    this.data = data;
    this.status = status;
    this.flag = flag;
  }

  public void setData(byte[] data)
  {
    this.data = data;
  }

  public void setStatus(int status)
  {
    this.status = status;
  }

  public void setFlag(boolean flag)
  {
    this.flag = flag;
  }

  /**
   * Writes the same field as setFlag.
   */
  public void setEnabled(boolean flag)
  {
    this.flag = flag;
  }

  public byte[] getData()
  {
    return this.data;
  }

  public int getStatus()
  {
    return this.status;
  }

  public boolean isFlag()
  {
    return this.flag;
  }
}
