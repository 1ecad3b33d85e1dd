package com.fenririo.springdict;

/**
 * UpdateInfo holds the version information read from the update XML.
 */
public class UpdateInfo {
	/**
	 * 版本号
	 */
	protected String version;
	/**
	 * 下载地址
	 */
	protected String url;
	
	/**
	 * Both version and url stay null until the XML handler sets them.
	 */
	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}
	
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
