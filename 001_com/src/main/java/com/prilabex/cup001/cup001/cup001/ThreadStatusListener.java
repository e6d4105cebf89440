/*
 * Callback for receivers of ThreadStatusEvent, which arrives through the
 * threadStatusUpdateAvailable method.
 */
package com.prilabex.cup001.cup001.cup001;

import java.util.EventListener;

public interface ThreadStatusListener extends EventListener
{
	public void threadStatusUpdateAvailable(ThreadStatusEvent event);
}
