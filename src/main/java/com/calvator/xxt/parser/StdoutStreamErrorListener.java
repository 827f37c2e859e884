/*
 * Prints the collected error text to standard output when parsing ends.
 */
package com.calvator.xxt.parser;

public class StdoutStreamErrorListener extends BufferErrorListener {

	@Override
	public void end() {
		System.out.print(this.buffer.toString());
	}
}
