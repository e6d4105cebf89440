/*
 * Growable byte sequence kept as a List<Byte>. It is filled from bytes, arrays, strings, decimal
 * numbers as text or other ByteLists, and read back as a byte array or ByteBuffer. Every add
 * appends at the end; only insert, removeAt and removeFirst touch other positions.
 */
package com.prilabex.cup001.cup004;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ByteList
{
	List<Byte> bytes = new ArrayList<Byte>();

	public ByteList()
	{
		bytes = new ArrayList<Byte>();
	}

	public ByteList(byte[] b)
	{
		bytes = new ArrayList<Byte>();
		add(b);
	}

	public void clear()
	{
		bytes = new ArrayList<Byte>();
	}

	public byte[] toByteArray()
	{
		byte buffer[] = new byte[size()];
		for (int i = 0; i < bytes.size(); i++)
		{
			buffer[i] = bytes.get(i);
		}
		return buffer;
	}

	/**
	 * Throws IndexOutOfBoundsException on an empty list; removing index 0 shifts every remaining
	 * element.
	 */
	public byte removeFirst()
	{
		byte firstByte = bytes.get(0);
		bytes.remove(0);
		return firstByte;
	}

	public void removeAt(int index)
	{
		bytes.remove(index);
	}

	public byte get(int index)
	{
		return bytes.get(index);
	}

	public ByteBuffer toByteBuffer()
	{
		ByteBuffer b = ByteBuffer.allocate(size());
		for (int i = 0; i < bytes.size(); i++)
		{
			// Absolute put leaves the position at 0 and the limit at size, so the buffer can be
			// read without flip.
			b.put(i, bytes.get(i));
		}
		return b;
	}

	/**
	 * Each byte goes to position + i, which keeps data in order; position must lie between 0 and
	 * size().
	 */
	public void insert(int position, byte[] data)
	{
		for (int i = 0; i < data.length; i++)
		{
			bytes.add(i + position, data[i]);
		}
	}

	public void add(Byte b)
	{
		bytes.add(b);
	}

	public void add(byte b)
	{
		bytes.add(b);
	}

	public void add(Byte[] list)
	{
		if (list != null)
		{
			Collections.addAll(bytes, list);
		}
	}

	public void add(byte[] list)
	{
		if (list != null)
		{
			for (int i = 0; i < list.length; i++)
			{
				bytes.add(list[i]);
			}
		}
	}

	public void add(Byte[] list, int len)
	{
		if (list != null)
		{
			for (int i = 0; i < len; i++)
			{
				bytes.add(list[i]);
			}
		}
	}

	/**
	 * len must not exceed list.length; otherwise an ArrayIndexOutOfBoundsException is thrown, and
	 * the bytes before the failing index stay added.
	 */
	public void add(byte[] list, int len)
	{
		if (list != null)
		{
			for (int i = 0; i < len; i++)
			{
				bytes.add(list[i]);
			}
		}
	}

	public void addInts(int[] data)
	{
		if (data != null)
		{
			for (int i = 0; i < data.length; i++)
			{
				addUnsignedByte(data[i]); 
			}
		}
	}

	public void addAsciiInt(int value)
	{
		// Writes the decimal digits as text in the default charset, e.g. 42 gives the bytes 0x34
		// 0x32.
		String s = Integer.toString(value).toString();
		byte[] asciiBytes = s.getBytes();
		add(asciiBytes);

	}

	/**
	 * Values above 255 are dropped without notice, and 128..255 map to their two's-complement
	 * byte, e.g. 200 becomes -56 (0xC8). Negative inputs take the first branch and are cast
	 * directly, so -1 becomes 0xFF.
	 */
	public void addUnsignedByte(int value)
	{
		byte signedByte;

		if (value > 255)
		{
			return;
		}
		if (value < 128)
		{
			signedByte = (byte) value;
		}
		else
		{
			signedByte = (byte) (value - 256);
		}

		add(signedByte);
	}

	public void add(char ch)
	{
		char[] arr = new char[1];
		arr[0] = ch;
		// Uses the platform default charset, so a non-ASCII character may add more than one byte.
		add(new String(arr).getBytes());
	}

	public void add(String text)
	{
		add(text.getBytes());
	}

	public void add(ByteList list)
	{
		add(list.toByteArray());
	}

	public int size()
	{
		return bytes.size();
	}
}
