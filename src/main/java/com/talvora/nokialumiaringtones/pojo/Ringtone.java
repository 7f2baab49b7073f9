package com.talvora.nokialumiaringtones.pojo;

/**
 * One ringtone of a catalog: the bundled one (wwf.Music) or the web one (wwf.MusicWeb), whose
 * rows also carry the download URL.
 */
public class Ringtone {

	private String id;
	private String title;
	private String songFileName;
	private String webURL;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSongFileName() {
		return songFileName;
	}

	public void setSongFileName(String songFileName) {
		this.songFileName = songFileName;
	}

	public String getWebURL() {
		return webURL;
	}

	public void setWebURL(String webURL) {
		this.webURL = webURL;
	}
}
