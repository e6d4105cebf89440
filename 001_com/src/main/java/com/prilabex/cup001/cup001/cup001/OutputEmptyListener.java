/*
 * Callback for receivers of OutputEmptyEvent, which arrives through the outputEmptyAvailable
 * method.
 */
package com.prilabex.cup001.cup001.cup001;

import java.util.EventListener;

public interface OutputEmptyListener extends EventListener
{
	public void outputEmptyAvailable(OutputEmptyEvent event);
}
