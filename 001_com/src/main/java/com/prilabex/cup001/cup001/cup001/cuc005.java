package com.prilabex.cup001.cup001.cup001;

import java.util.EventListener;

public interface cuc005 extends EventListener
{
	/**
	 * Called once per fired cuc004, which carries its source and value.
	 */
	public void outputEmptyAvailable(cuc004 event);
}
