/*
 * Builds a second ringtone catalogue from the static array MusicWeb.ringtoneDataWWE, where each
 * line also carries a web URL, and offers lookups on it. The static initializer loads it into a
 * shared static map, and every parsed line goes into one album with id "1". The lookup methods
 * read that map, and the downloaded list checks files through MastUtility.
 */
package com.talvora.nokialumiaringtones.util;

import android.content.Context;
import android.net.Uri;

import com.talvora.nokialumiaringtones.pojo.Album;
import com.talvora.nokialumiaringtones.pojo.Ringtone;
import com.talvora.nokialumiaringtones.wwf.MusicWeb;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Parses the bundled web ringtone data (id, title, file name and web URL of each
 * ringtone) into an album and offers lookups on it.
 * 
 */

public class MusicTextLoaderWeb {
	
	/**
	 * Insertion-ordered map from album id to album, shared by every lookup in this class.
	 */
	private static Map<String, Album> albumMap = null;

	static {
		loadAlbums();
		
	}
	
	public static void loadAlbums(){
		
		// As in MusicTextLoader, the catalogue is built only when the map is missing or empty.
		if (albumMap == null || albumMap.size() <  1) {
			albumMap = new LinkedHashMap<String, Album>();
			// load all web ringtones into their album
			addAlbumMusic(MusicWeb.ringtoneDataWWE);
		}
	}
	
	
	
	private static void addAlbumMusic(String[] songData) {
		String line = null;
		Album album = new Album();

		try {

			for (int i = 0; i < songData.length; i++) {
				line = songData[i];
				// Fields are read in the order id, title, file name, web URL. A line with fewer
				// than four tokens throws, so the album is not stored and the map stays empty.
				StringTokenizer st = new StringTokenizer(
						line,
						"####");
				
				album.setId("1");

				Ringtone ringtone = new Ringtone();
				ringtone.setId(st.nextToken());
				ringtone.setTitle(st.nextToken());
				ringtone.setSongFileName(st.nextToken());
				ringtone.setWebURL(st.nextToken());

				album.getRingtones().add(ringtone);
			}

			albumMap.put(album.getId(),album);

		} catch (Exception e) {
			e.printStackTrace();
		} 

	}

	public static Map<String, Album> getAlbumMap() {
		return albumMap;
	}

	public static void setAlbumMap(Map<String, Album> albumMap) {
		MusicTextLoaderWeb.albumMap = albumMap;
	}
	
	//Will return the album for a given key
	public static Album getAlbum(String albumId) {
		return albumMap.get(albumId);
	}
	
	//will return List of All albums Present in system
	
	public static List<Album> getAllAlbumAsList() {
		Map.Entry pairs = null;
		
		List<Album> albumList = new ArrayList<Album>();
		Iterator it = albumMap.entrySet().iterator();
		while (it.hasNext()) {
			pairs = (Map.Entry) it.next();
			albumList.add((Album)pairs.getValue());
						
		}
		
		return albumList;
		
	}
		
	
	/**
	 * Searches only album "1" of this web catalogue and returns null when no id matches.
	 */
	public static Ringtone getRingtoneFromId(String songId){
		
		Album album =  getAlbum("1");
		Ringtone song = null;
		
		for(int i = 0; i < album.getRingtones().size(); i++){
			if(songId.equals(album.getRingtones().get(i).getId())){
				song = album.getRingtones().get(i);
				break;
			}
		}
		
		return song;
	}
	
	public static List<Ringtone> getAllRingtoneAsList(){
		
		List<Album> albums = getAllAlbumAsList();
		List<Ringtone> songs = new ArrayList<Ringtone>();
		
		for(Album album : albums){
			
			songs.addAll(album.getRingtones());
		}
		
		return songs;
	}
	
	
	/**
	 * Each id is checked with MastUtility.getSongUriFromRingtone, which resolves the id in
	 * MusicTextLoader's catalogue and looks in the "user_nokia_lumiasongs" folder.
	 */
	public static List<Ringtone> getAllDownloadedRingtoneAsList(Context context) {

		List<Album> albums = getAllAlbumAsList();
		
		List<Ringtone> songs = new ArrayList<Ringtone>();
		
		for (Album album : albums) {
			
			for(Ringtone ringtone : album.getRingtones()){
				Uri uri = MastUtility.getSongUriFromRingtone(ringtone.getId(), context);
				if(uri != null){
					songs.add(ringtone);
				}
				
			}
		
		}

		return songs;
	}
	
	public static List<Ringtone> getAllRingtoneAsListForSettingRingtone() {

		List<Album> albums = getAllAlbumAsList();
		List<Ringtone> songs = new ArrayList<Ringtone>();

		for (Album album : albums) {
			
			for(Ringtone ringtone : album.getRingtones()){
				songs.add(ringtone);
			}
		}

		return songs;
	}

	public static List<Ringtone> getAllRingtonesAsListBasedOnFilter(String filter) {

		List<Ringtone> songs = getAllRingtoneAsList();
		List<Ringtone> matchedSongs = new ArrayList<Ringtone>();

		for (Ringtone song : songs) {

			// Case-insensitive substring match on the title; an empty filter matches every
			// ringtone.
			if (song.getTitle().toLowerCase().contains(filter.toLowerCase())) {
				matchedSongs.add(song);
			}			
		}

		return matchedSongs;
	}

	
}
