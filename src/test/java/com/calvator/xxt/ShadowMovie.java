/*
 * Lets GIF code run under Robolectric: decodeStream buffers the whole stream, rejects data not
 * starting with GIF8, then fills the shadow of a reflectively built Movie. Size and drawing rely
 * on the decoded first frame and read 0 or draw nothing when decoding failed.
 */
package com.calvator.xxt;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Movie;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Robolectric has no Movie: this one decodes a GIF for real, its duration from the frames' delays
 * and its picture from the first frame.
 */
@Implements(Movie.class)
public class ShadowMovie {

	/**
	 * Total play time in milliseconds, summed from the frame delays.
	 */
	int duration;
	Bitmap frame;

	@Implementation
	protected static Movie decodeStream(InputStream is) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = is.read(buf)) != -1;) {
			bytes.write(buf, 0, n);
		}
		byte[] gif = bytes.toByteArray();
		if (gif.length < 6 || !new String(gif, 0, 6, "ISO-8859-1").startsWith("GIF8")) {
			return null;
		}
		// Built through the long constructor by reflection so Shadow.extract returns this shadow
		// for filling.
		Movie movie = ReflectionHelpers.callConstructor(Movie.class, ReflectionHelpers.ClassParameter.from(long.class, 1L));
		ShadowMovie shadow = Shadow.extract(movie);
		// graphic control extensions: 21 F9 04 flags delay(2, little endian, 1/100 s)
		for (int i = 0; i + 5 < gif.length; i++) {
			if ((gif[i] & 0xff) == 0x21 && (gif[i + 1] & 0xff) == 0xf9 && gif[i + 2] == 4) {
				// Delays are hundredths of a second, so times 10 gives milliseconds: bytes 0A 00
				// add 100 ms. The loop bound keeps gif[i + 5] in range.
				shadow.duration += 10 * ((gif[i + 4] & 0xff) | (gif[i + 5] & 0xff) << 8);
			}
		}
		shadow.frame = BitmapFactory.decodeByteArray(gif, 0, gif.length);
		return movie;
	}

	@Implementation
	protected int duration() {
		return duration;
	}

	@Implementation
	protected int width() {
		return frame == null ? 0 : frame.getWidth();
	}

	@Implementation
	protected int height() {
		return frame == null ? 0 : frame.getHeight();
	}

	@Implementation
	protected boolean setTime(int time) {
		return true;
	}

	@Implementation
	protected void draw(Canvas canvas, float x, float y) {
		if (frame != null) {
			canvas.drawBitmap(frame, x, y, null);
		}
	}
}
