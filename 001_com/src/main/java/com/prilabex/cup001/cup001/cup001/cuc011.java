package com.prilabex.cup001.cup001.cup001;

import java.util.EventListener;

public interface cuc011 extends EventListener
{
	/**
	 * Called once per fired cuc010, which carries thread id, flags and data.
	 */
	public void threadStatusUpdateAvailable(cuc010 event);
}
