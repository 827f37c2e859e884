/*
 * Latest-version reply from the shop server; only the download URL is mapped.
 */
package com.calvator.xxt.model.xxt;

import com.calvator.xxt.parser.ApiField;

/**
 * 最新版本的信息。
 */
public class VersionInfo extends MyBaseModle {

	@ApiField("downloadUrl")
	private String downloadUrl;

	public String getDownloadUrl() {
		return downloadUrl;
	}
}
