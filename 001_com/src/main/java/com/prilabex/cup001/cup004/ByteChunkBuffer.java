/*
 * Accumulates bytes as a list of chunks and joins them only when toByteArray is called. A running
 * total in length, updated by every mutator, lets the joined array be sized up front. Chunks are
 * kept by reference, so an array passed to append or insertAt and changed later alters the output.
 */
package com.prilabex.cup001.cup004;

import java.util.Vector;

public class ByteChunkBuffer {
  Vector chunks = null;
  int length = 0;

  public ByteChunkBuffer() {
    chunks = new Vector();
    length = 0;
  }
  public ByteChunkBuffer(byte[] bytes) {
    chunks = new Vector();
    length = 0;
    append(bytes);
  }

  public byte[] toByteArray() {
    byte[] result = new byte[length];
    byte[] bytes;
    int offset = 0;
    for ( int i = 0; i < chunks.size(); i++ ) {
      bytes = (byte[])chunks.elementAt(i);
      for (int j = 0; j < bytes.length; j++ ) {
        result[ offset++ ] = bytes[j];
      }
    }
    return result;
  }
  // 在第index个块之后插入
  public void insertAt( int index, byte[] value ) {
    // index must be below the chunk count, or elementAt throws; -1 puts value first. A null value
    // throws at value.length before chunks is replaced, which leaves the buffer unchanged.
    Vector newV = new Vector();
    for ( int i = 0; i <= index; i++ ) {
      newV.addElement(chunks.elementAt(i));
    }
    newV.addElement(value);
    for ( int i = index + 1; i < chunks.size(); i++ ) {
      newV.addElement(chunks.elementAt(i));
    }
    this.length = this.length + value.length;
    this.chunks = newV;
  }

  public void append(byte value) {
    byte[] bytes = new byte[1];
    bytes[0] = value;
    chunks.addElement(bytes);
    length++;
  }
  public void append(byte[] value) {
    if ( value != null ) {
      chunks.addElement(value);
      length = length + value.length;
    }
  }
  public void append(int value) {
    // Values above 255 are dropped silently. Values 128 to 255 become the matching negative byte,
    // so 200 gives -56 (0xC8).
    if ( value > 255 ) {
      return;
    }
    byte b;
    if ( value > 127 ) {
      b = (byte)(value-256);
    } else {
      b = (byte)value;
    }
    append( b );
  }
  public void append(char value) {
    char[] chars = new char[1];
    chars[0] = value;
    // getBytes uses the platform default charset, so one char can add several bytes.
    append( new String(chars).getBytes() );
  }
  public void append(String value) {
    append( value.getBytes() );
  }
  public void append(ByteChunkBuffer value) {
    append( value.toByteArray() );
  }

  /**
   * Counts bytes, not chunks.
   */
  public int size() {
    return length;
  }
}
