/*
 * Pairs the bytes to send with the output id OutputThread reports once they are sent.
 */
package com.prilabex.cup001;

public class OutputItem {
	byte[] data;
	int outputId;
	
	public OutputItem(byte[] data, int outputId) {
		this.data = data;
		this.outputId = outputId;
	}
}
