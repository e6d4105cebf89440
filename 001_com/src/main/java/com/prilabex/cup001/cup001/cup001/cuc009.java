package com.prilabex.cup001.cup001.cup001;

import java.util.EventListener;

public interface cuc009 extends EventListener
{
	/**
	 * Called once per fired cuc008, which carries a line and a column.
	 */
	public void outputErrorAvailable(cuc008 event);
}
