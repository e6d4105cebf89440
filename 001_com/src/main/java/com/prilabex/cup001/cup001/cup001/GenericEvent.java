/*
 * An event that carries only its source and the sequence timestamp AbstractEvent assigns on
 * construction.
 */
package com.prilabex.cup001.cup001.cup001;

public class GenericEvent extends AbstractEvent
{
	public GenericEvent(Object source)
	{
		super(source);
	}

}
