package com.prilabex.cup001.cup001.cup001;

import java.util.EventListener;

public interface cuc003 extends EventListener
{
	/**
	 * Called once per fired cuc002, which carries its source and value.
	 */
	public void inputErrorAvailable(cuc002 event);
}
