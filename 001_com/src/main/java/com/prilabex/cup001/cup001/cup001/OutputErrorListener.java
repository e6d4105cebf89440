/*
 * Callback for receivers of OutputErrorEvent, which arrives through the outputErrorAvailable
 * method.
 */
package com.prilabex.cup001.cup001.cup001;

import java.util.EventListener;

public interface OutputErrorListener extends EventListener
{
	public void outputErrorAvailable(OutputErrorEvent event);
}
