/*
 * Plays a decoded Movie inside an ImageView. Each constructor and setGif decodes a raw resource
 * into mMovie and records its duration, using 150 ms when that duration is 0. onDraw picks the
 * frame from the time elapsed since the first draw, modulo the duration, and then invalidates
 * itself. This keeps frames coming for as long as the view is drawn.
 */
package com.calvator.xxt.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.calvator.sznicole.R;

/**
 * 播放GIF动画的imageView
 *
 */
public class GIFImage extends ImageView {
	private Movie mMovie;
	/**
	 * Uptime in ms of the first draw; 0 means playback has not started yet.
	 */
	private long mMovieStart;
	/**
	 * Loop length in ms used as the modulo divisor in onDraw.
	 */
	private double dur;
	/**
	 * Raw resource id of the movie; 0 means none, and onDraw then draws nothing.
	 */
	private int gif;

	public GIFImage(Context context, AttributeSet atributes) {
		super(context, atributes);
		TypedArray a = context.obtainStyledAttributes(atributes,
				R.styleable.GIFView);
		// Reads the gif attribute of GIFView; 0 means none was set, which leaves the movie
		// null and nothing drawn.
		gif = a.getResourceId(R.styleable.GIFView_gif, 0);
		a.recycle();
		if (gif != 0) {
			mMovie = Movie.decodeStream(getResources().openRawResource(gif));
			dur = mMovie.duration();
			// A zero duration is replaced so the modulo in onDraw has a non-zero divisor.
			if (dur == 0.0)
				dur = 150.0;
		}
	}

	public int getGif() {
		return gif;
	}

	public void setGif(int gif) {
		this.gif = gif;
		// mMovieStart is not reset, so the new movie plays from the elapsed time modulo its own
		// duration.
		mMovie = Movie.decodeStream(getResources().openRawResource(gif));
		dur = mMovie.duration();
		if (dur == 0.0)
			dur = 150.0;
	}

	public GIFImage(Context context) {
		super(context);
		// Without attributes, the credit6 resource is always used.
		gif = R.drawable.credit6;
		mMovie = Movie.decodeStream(getResources().openRawResource(gif));
		dur = mMovie.duration();
		if (dur == 0.0)
			dur = 150.0;
	}

	public GIFImage(Context context, AttributeSet atributes, int defStyle) {
		super(context, atributes, defStyle);
		TypedArray a = context.obtainStyledAttributes(atributes,
				R.styleable.GIFView);
		// Unlike the two-argument constructor, a missing gif attribute falls back to credit6 here
		// instead of 0.
		gif = a.getResourceId(R.styleable.GIFView_gif, R.drawable.credit6);
		a.recycle();
		mMovie = Movie.decodeStream(getResources().openRawResource(gif));
		dur = mMovie.duration();
		if (dur == 0.0)
			dur = 150.0;
	}

	public void onDraw(Canvas canvas) {
		if (gif != 0) {
			long now = SystemClock.uptimeMillis();
			if (mMovieStart == 0) {
				mMovieStart = now;
			}
			if (mMovie != null) {
				// Example: first draw at uptime 10,000, now 10,400, dur 150: 400 % 150 = 100, so
				// the frame at 100 ms is drawn.
				int relTime = (int) ((now - mMovieStart) % dur);
				mMovie.setTime(relTime);
				mMovie.draw(canvas, 0, 0);
				// Schedules another draw, which keeps the animation running.
				invalidate();
			}
		}
	}

}
