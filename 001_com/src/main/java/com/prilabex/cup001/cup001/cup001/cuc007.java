package com.prilabex.cup001.cup001.cup001;

import java.util.EventListener;

public interface cuc007 extends EventListener
{
	/**
	 * Called once per fired cuc006; only getSource and timestamp are available.
	 */
	public void eventAvailable(cuc006 event);
}
