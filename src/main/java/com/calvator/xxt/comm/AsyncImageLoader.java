/*
 * Finds a drawable by looking first in the shared soft-reference map, then in the file cache, then
 * by downloading on a thread pool. A download stores the raw bytes in FileCache from the worker
 * thread. The map update and the callback are posted to the main looper.
 */
package com.calvator.xxt.comm;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.calvator.xxt.KplueApplication;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 图片加载：内存缓存 -> 文件缓存 -> 网络（后台线程，回调在UI线程）。
 * 缓存键是URL最后一个"/"之后的部分。
 */
public class AsyncImageLoader {
	/**
	 * The pool is static, so every loader instance shares it. At most three downloads run at once,
	 * and the rest wait in its queue.
	 */
	private static final ExecutorService POOL = Executors.newFixedThreadPool(3);
	private FileCache fileCache;
	private Handler handler = new Handler(Looper.getMainLooper());

	public interface ImageCallback {
		void imageLoaded(Drawable imageDrawable, String imageUrl);
	}

	public AsyncImageLoader(FileCache fileCache) {
		this.fileCache = fileCache;
	}

	private static String key(String url) {
		// "img/p/abc.jpg_100x100.jpg" gives "abc.jpg_100x100.jpg", so different sizes get
		// different keys, but equal file names in different folders share one key. A URL without
		// "/" is used whole, because lastIndexOf returns -1.
		return url.substring(url.lastIndexOf("/") + 1);
	}

	/**
	 * 有缓存时直接返回；否则返回defaultDrawable，下载成功后在UI线程回调。
	 */
	public Drawable loadDrawable(Context context, final String imageUrl,
			Drawable defaultDrawable, final ImageCallback cb) {
		if (imageUrl == null || imageUrl.length() == 0) {
			return defaultDrawable;
		}
		final String name = key(imageUrl);
		SoftReference<Drawable> ref = KplueApplication.imageCache.get(name);
		if (ref != null && ref.get() != null) {
			return ref.get();
		}
		// A file that exists but cannot be decoded falls through to a fresh download.
		if (fileCache.isCached(name)) {
			Drawable d = fileCache.getCache(name);
			if (d != null) {
				KplueApplication.imageCache.put(name, new SoftReference<Drawable>(d));
				return d;
			}
		}
		// Each call that misses both caches submits its own task, so two requests for the same URL
		// both download.
		POOL.execute(new Runnable() {
			public void run() {
				final Drawable d = loadImageFromUrl(imageUrl);
				// When the download fails, the callback is never called and the caller keeps the
				// default it was given.
				if (d == null) {
					return;
				}
				handler.post(new Runnable() {
					public void run() {
						KplueApplication.imageCache.put(name, new SoftReference<Drawable>(d));
						if (cb != null) {
							cb.imageLoaded(d, imageUrl);
						}
					}
				});
			}
		});
		return defaultDrawable;
	}

	/**
	 * 同步从网络加载（须在工作线程调用），成功时存入文件缓存，失败返回null。
	 */
	public Drawable loadImageFromUrl(String url) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			// An error status makes getInputStream throw, which the catch turns into null.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			in.close();
			conn.disconnect();
			byte[] data = out.toByteArray();
			Bitmap bm = BitmapFactory.decodeByteArray(data, 0, data.length);
			// Bytes that do not decode as an image are not written to the file cache.
			if (bm == null) {
				return null;
			}
			// The bytes are stored under the same key that loadDrawable uses for its lookups.
			fileCache.put(key(url), data);
			return new BitmapDrawable(Resources.getSystem(), bm);
		} catch (Exception e) {
			return null;
		}
	}
}
