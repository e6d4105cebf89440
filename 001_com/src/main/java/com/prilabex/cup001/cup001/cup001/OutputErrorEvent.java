/*
 * An event that carries a line and a column with its source; the constructor stores both and the
 * getters return them unchanged.
 */
package com.prilabex.cup001.cup001.cup001;

public class OutputErrorEvent extends AbstractEvent
{
	protected int line = 0;
	protected int column = 0;
	
	public OutputErrorEvent(Object source, int line, int column)
	{
		super(source);
		this.column = column;
		this.line = line;
	}

	public int getColumn()
	{
		return column;
	}

	public int getLine()
	{
		return line;
	}
}
