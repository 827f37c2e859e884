/*
 * One recommended app as sent by the shop server: title, description, image URL and Android
 * download URL. Each is a String and stays null when its key is missing.
 */
package com.calvator.xxt.model.xxt;

import com.calvator.xxt.parser.ApiField;

/**
 * 精彩应用里的一个应用。
 */
public class Softwares extends MyBaseModle {

	@ApiField("title")
	private String title;

	@ApiField("description")
	private String description;

	@ApiField("imageURL")
	private String imageURL;

	@ApiField("androidDownloadUrl")
	private String androidDownloadUrl;

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getImageURL() {
		return imageURL;
	}

	public String getAndroidDownloadUrl() {
		return androidDownloadUrl;
	}
}
