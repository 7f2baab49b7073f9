package com.talvora.nokialumiaringtones.pojo;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of ringtones; the loaders add each parsed ringtone to getRingtones().
 */
public class Album {

	private String id;
	private String name;
	private List<Ringtone> ringtones = new ArrayList<Ringtone>();

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public List<Ringtone> getRingtones() {
		return ringtones;
	}
}
