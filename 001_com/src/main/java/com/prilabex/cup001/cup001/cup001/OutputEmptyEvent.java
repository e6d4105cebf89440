/*
 * An event that carries one int value with its source; the constructor stores it and getValue
 * returns it unchanged.
 */
package com.prilabex.cup001.cup001.cup001;

public class OutputEmptyEvent extends AbstractEvent
{
	protected int value = 0;

	public OutputEmptyEvent(Object source, int value)
	{
		super(source);
		this.value = value;
	}

	public int getValue()
	{
		return value;
	}
}
