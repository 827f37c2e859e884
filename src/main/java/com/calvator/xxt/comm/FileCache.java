/*
 * Stores image bytes as files in an "images" folder under the app cache directory and reads them
 * back as drawables, keyed by the name the caller gives.
 */
package com.calvator.xxt.comm;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片文件缓存，按文件名存放在应用缓存目录下。
 */
public class FileCache {
	private File dir;

	public FileCache(Context context) {
		dir = new File(context.getCacheDir(), "images");
		// The result is ignored; a folder that already exists is fine.
		dir.mkdirs();
	}

	public boolean isCached(String name) {
		return new File(dir, name).isFile();
	}

	/** 解码失败或没有缓存时返回null */
	public Drawable getCache(String name) {
		Bitmap bm = BitmapFactory.decodeFile(new File(dir, name).getPath());
		return bm == null ? null : new BitmapDrawable(Resources.getSystem(), bm);
	}

	/** 先写临时文件再改名，读的一方不会看到写了一半的文件 */
	public void put(String name, byte[] data) {
		try {
			// The temp file is created in the same folder, so the rename stays on one file system.
			File tmp = File.createTempFile("img", null, dir);
			FileOutputStream out = new FileOutputStream(tmp);
			out.write(data);
			out.close();
			// If the rename fails, the temp file is deleted and nothing new is cached; any
			// existing file of that name stays.
			if (!tmp.renameTo(new File(dir, name))) {
				tmp.delete();
			}
		} catch (Exception e) {
			// Write errors are only printed, and the caller is not told.
			e.printStackTrace();
		}
	}
}
