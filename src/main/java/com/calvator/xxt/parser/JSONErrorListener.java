/*
 * Callbacks for a JSON reader: input start, positioned errors, end.
 */
package com.calvator.xxt.parser;

public interface JSONErrorListener {
	
    public void start(String input);
    
    public void end();
    
    public void error(String message, int position);
}
