/*
 * Model for one picture of the street-browsing waterfall. Only the three annotated fields come
 * from the shop server. The drawable, the image object and the layout numbers are never set by
 * Converters; they are set through the setters.
 */
package com.calvator.xxt.model.xxt;

import android.graphics.drawable.Drawable;

import com.calvator.xxt.parser.ApiField;

/**
 * 逛街瀑布流里的一张图片，及其在列中的位置。
 */
public class GuangItem extends MyBaseModle {

	@ApiField("taobaoId")
	private Long taobaoId;

	@ApiField("photoURL")
	private String photoURL;

	@ApiField("taobaokeUrl")
	private String taobaokeUrl;

	/**
	 * Transient, so serialization skips it and it is null after deserializing.
	 */
	private transient Drawable drawable;

	private transient Object image;

	private int width, hight, x, y, row;

	public Long getTaobaoId() {
		return taobaoId;
	}

	public String getPhotoURL() {
		return photoURL;
	}

	public String getTaobaokeUrl() {
		return taobaokeUrl;
	}

	public Drawable getDrawable() {
		return drawable;
	}

	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}

	public Object getImage() {
		return image;
	}

	public void setImage(Object image) {
		this.image = image;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHight() {
		return hight;
	}

	public void setHight(int hight) {
		this.hight = hight;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getRow() {
		return row;
	}

	public void setRow(int row) {
		this.row = row;
	}
}
