/*
 * Callback for receivers of GenericEvent, which arrives through the eventAvailable method.
 */
package com.prilabex.cup001.cup001.cup001;

import java.util.EventListener;

public interface GenericListener extends EventListener
{
	public void eventAvailable(GenericEvent event);
}
