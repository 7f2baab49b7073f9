package com.talvora.nokialumiaringtones.pojo;

/**
 * One wallpaper: a bundled drawable named fileName when local, else a file downloaded from url.
 */
public class Wallpaper {

	private String id;
	private String fileName;
	private String url;
	private boolean local;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setLocal(boolean local) {
		this.local = local;
	}
}
