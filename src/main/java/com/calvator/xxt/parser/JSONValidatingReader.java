/*
 * JSONReader that reports failures to a JSONErrorListener. Each read calls start, then error when
 * parsing fails, then end, and returns null on bad text. A listener whose error throws, like
 * ExceptionErrorListener, turns that into an exception from read, and end still runs.
 */
package com.calvator.xxt.parser;

import org.json.JSONException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reports text that is not JSON to its listener, with the position where reading stopped.
 */
public class JSONValidatingReader extends JSONReader {

	private static final Pattern POSITION = Pattern.compile("at character (\\d+)");

	private JSONErrorListener listener;

	public JSONValidatingReader(JSONErrorListener listener) {
		this.listener = listener;
	}

	@Override
	public Object read(String string) {
		listener.start(string);
		try {
			// Null input is parsed as empty text, so it fails through the same error path and is
			// reported.
			return parse(string == null ? "" : string);
		} catch (JSONException e) {
			// The position is taken from the "at character N" part of the org.json message, so
			// "... at character 7 ..." gives 7; a message without it gives -1.
			Matcher m = POSITION.matcher(String.valueOf(e.getMessage()));
			listener.error(e.getMessage(), m.find() ? Integer.parseInt(m.group(1)) : -1);
			return null;
		} finally {
			listener.end();
		}
	}
}
