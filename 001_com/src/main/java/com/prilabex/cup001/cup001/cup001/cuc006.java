package com.prilabex.cup001.cup001.cup001;

public class cuc006 extends AbstractEvent
{
	/**
	 * Adds no fields; only the source and timestamp travel with it.
	 */
	public cuc006(Object source)
	{
		super(source);
	}

}
