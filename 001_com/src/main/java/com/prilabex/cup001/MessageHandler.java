package com.prilabex.cup001;

public class MessageHandler {
	public MessageHandler() {
	}
	
	/**
	 * Messages are dropped unless a subclass overrides this method.
	 */
	protected void handle(final String message) {
		// messages are discarded by default
	}
}
