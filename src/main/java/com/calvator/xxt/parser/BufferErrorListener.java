/*
 * Error listener that writes each error of a parse as one line into a shared buffer, with its
 * position and the whole input.
 */
package com.calvator.xxt.parser;

/**
 * Collects every error of one parse in buffer.
 */
public class BufferErrorListener implements JSONErrorListener {

	protected StringBuffer buffer = new StringBuffer();

	private String input;

	public void start(String input) {
		this.input = input;
		// Clearing here keeps errors from an earlier parse out of this one.
		buffer.setLength(0);
	}

	public void error(String message, int position) {
		buffer.append("JSON error at ").append(position).append(": ").append(message)
				.append(" in: ").append(input).append('\n');
	}

	public void end() {
	}
}
