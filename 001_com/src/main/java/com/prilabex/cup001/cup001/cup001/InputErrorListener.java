/*
 * Callback for receivers of InputErrorEvent, which arrives through the inputErrorAvailable method.
 */
package com.prilabex.cup001.cup001.cup001;

import java.util.EventListener;

public interface InputErrorListener extends EventListener
{
	public void inputErrorAvailable(InputErrorEvent event);
}
