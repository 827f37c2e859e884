package com.calvator.xxt.parser;

/**
 * Turns the first error of a parse into an IllegalArgumentException.
 */
public class ExceptionErrorListener extends BufferErrorListener {

	@Override
	public void error(String message, int position) {
		super.error(message, position);
		throw new IllegalArgumentException(buffer.toString());
	}
}
