/*
 * An event that reports one thread's status: its id, started and finished flags, any data object,
 * and a per-event sequence that callers may set after construction.
 */
package com.prilabex.cup001.cup001.cup001;

public class ThreadStatusEvent extends AbstractEvent
{
	protected long threadId;
	protected Boolean started;
	protected Object data = null;
	protected long sequence = 0;
	protected Boolean finished = false;
	
	public ThreadStatusEvent(Object source, long threadId, Boolean started, Boolean complete, Object data)
	{
		super(source);
		// This instance field is separate from the private static counter in AbstractEvent, and it
		// stays -1 until setSequence is called.
		sequence = -1;
		this.threadId = threadId;
		this.data = data;
		this.started = started;
		this.finished = complete;
	}

	public long cum003()
	{
		return threadId;
	}

	public Boolean cum004() {
		return started;
	}
	
	public Object getData()
	{
		return data;
	}

	public long getSequence() {
		return sequence;
	}

	public void setSequence(long sequence) {
		this.sequence = sequence;
	}

	public Boolean cum007() {
		return finished;
	}

	/**
	 * Negating finished unboxes it, so a null complete argument makes this method throw
	 * NullPointerException.
	 */
	public Boolean cum008() {
		return !(finished);
	}
	
}
