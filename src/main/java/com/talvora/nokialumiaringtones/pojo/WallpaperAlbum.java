package com.talvora.nokialumiaringtones.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * A wallpaper album of wwf.Wallpapers: id, name, the small image naming its thumbnail, and its
 * wallpapers in row order.
 */
public class WallpaperAlbum {

	private String id;
	private String name;
	private String smallImage;
	private List<Wallpaper> wallpapers = new ArrayList<Wallpaper>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setSmallImage(String smallImage) {
		this.smallImage = smallImage;
	}

	public List<Wallpaper> getWallpapers() {
		return wallpapers;
	}
}
