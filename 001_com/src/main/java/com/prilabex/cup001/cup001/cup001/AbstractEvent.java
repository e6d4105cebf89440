package com.prilabex.cup001.cup001.cup001;

import java.util.EventObject;

/*                                                                      */
/*                             Abstract Event                           */
/*                                                                      */
public abstract class AbstractEvent extends EventObject
{
	/**
	 * This is the source that generated the event.
	 */
	protected Object source = null;

	/**
	 * This is the timestamp for this event.  The event time stamp is a
	 * system assigned event timestamp to uniquely identify the event.
	 * The timestamp references the sequence
	 */
	protected long timestamp = 0;

	/**
	 * This is the global event timestamp used to assign a unique
	 * system timestamp to the event.
	 */
	private static long sequence = 0;

	/**
	 * This is the constructor for the AbstractEvent.
	 */
	public AbstractEvent(Object source)
	{
		// EventObject rejects a null source with IllegalArgumentException, so only setSource can
		// later make this field null.
		super(source);
		this.source = source;
		updateTimestamp();
	}

	/**
	 * This method returns the source of the event
	 * 
	 * @return Object This method returns the source of the event
	 */
	@Override
	public Object getSource()
	{
		// Returns this class's own field, which setSource can change; EventObject's copy keeps the
		// constructor value.
		return source;
	}

	/**
	 * This method sets the event source
	 * 
	 * @param source
	 *            This is the source that will be assigned to the event
	 */
	public void setSource(Object source)
	{
		this.source = source;
	}

	/**
	 * This method will update the timestamp
	 */
	final synchronized public void updateTimestamp()
	{
		timestamp = nextSequence();
	}

	/**
	 * This method returns the next timestamp in the sequence
	 * 
	 * @return long This is the next timestamp in the sequence
	 */
	final synchronized public static long nextSequence()
	{
		// Shared by every event; the class lock keeps values unique, so the first event gets 1,
		// the next 2.
		sequence ++;
		return sequence; 
	}
}
