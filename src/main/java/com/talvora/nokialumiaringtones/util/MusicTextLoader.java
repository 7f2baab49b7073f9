/*
 * Builds an in-memory ringtone catalogue from the static array Music.ringtoneDataNokiaRingtones
 * and offers lookups and case-insensitive searches over it. The static initializer loads it, so it
 * is ready on first use of the class. Every query reads the shared static albumMap, which
 * setAlbumMap can replace. Every parsed entry goes into one album with id "1", and
 * getRingtoneFromId reads that album directly. The downloaded list depends on
 * MastUtility.getSongUriFromRingtone to check each file on disk.
 */
package com.talvora.nokialumiaringtones.util;

import android.content.Context;
import android.net.Uri;

import com.talvora.nokialumiaringtones.pojo.Album;
import com.talvora.nokialumiaringtones.pojo.Ringtone;
import com.talvora.nokialumiaringtones.wwf.Music;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Parses the bundled ringtone data (id, title and file name of each ringtone) into an album
 * and offers lookups on it.
 * 
 */
public class MusicTextLoader {

	/**
	 * Insertion-ordered, so getAllAlbumAsList returns albums in the order they were loaded.
	 */
	private static Map<String, Album> albumMap = null;

	static {
		loadAlbums();

	}

	public static void loadAlbums() {

		// Rebuilds only when the map is missing or empty, so calling this again keeps a loaded
		// catalogue but tries again after a failed load.
		if (albumMap == null || albumMap.size() < 1) {
			albumMap = new LinkedHashMap<String, Album>();
			// load all songs into their album
			addAlbumMusic(Music.ringtoneDataNokiaRingtones);
		}

	}



	private static void addAlbumMusic(String[] ringtoneData) {
		String line = null;

		Album album = new Album();

		try {

			for (int i = 0; i < ringtoneData.length; i++) {
				line = ringtoneData[i];

				// StringTokenizer treats each '#' of "####" as a separate delimiter, so any run of
				// '#' splits fields and empty fields are skipped. Tokens are read in the order id,
				// title, file name, and any further tokens are ignored.
				StringTokenizer stringTokenizer = new StringTokenizer(line, "####");
				
				album.setId("1");

				Ringtone ringtone = new Ringtone();

				ringtone.setId(stringTokenizer.nextToken());
				ringtone.setTitle(stringTokenizer.nextToken());
				ringtone.setSongFileName(stringTokenizer.nextToken());

				album.getRingtones().add(ringtone);
			}

			// The album is stored only after every line has parsed. A line with fewer than three
			// tokens throws, the stack trace is printed, and the map stays empty.
			albumMap.put(album.getId(),album);
		} catch (Exception e) {
			e.printStackTrace();
		} 

	}

	public static Map<String, Album> getAlbumMap() {
		return albumMap;
	}

	public static void setAlbumMap(Map<String, Album> albumMap) {
		MusicTextLoader.albumMap = albumMap;
	}

	// Will return the album for a given key
	public static Album getAlbum(String albumId) {
		return albumMap.get(albumId);
	}

	// will return List of All albums Present in system

	public static List<Album> getAllAlbumAsList() {
		Map.Entry pairs = null;

		List<Album> albumList = new ArrayList<Album>();
		Iterator it = albumMap.entrySet().iterator();
		while (it.hasNext()) {
			pairs = (Map.Entry) it.next();
			albumList.add((Album) pairs.getValue());

		}

		return albumList;

	}

	/**
	 * Linear search of album "1" by exact id; returns null when no ringtone matches.
	 */
	public static Ringtone getRingtoneFromId(String songId) {

		Album album = getAlbum("1");  // nokia ringtones
		Ringtone song = null;

		for (int i = 0; i < album.getRingtones().size(); i++) {
			if (songId.equals(album.getRingtones().get(i).getId())) {
				song = album.getRingtones().get(i);
				break;
			}
		}

		return song;
	}

	public static List<Ringtone> getAllRingtoneAsList() {

		List<Album> albums = getAllAlbumAsList();
		List<Ringtone> songs = new ArrayList<Ringtone>();

		for (Album album : albums) {

			songs.addAll(album.getRingtones());
		}

		return songs;
	}
	
	
	/**
	 * Keeps only ringtones whose mp3 exists in the songs folder, in catalogue order.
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

			// Case-insensitive substring match on the title, so an empty filter matches every
			// ringtone.
			if (song.getTitle().toLowerCase().contains(filter.toLowerCase())) {
				matchedSongs.add(song);
			}			
		}

		return matchedSongs;
	}

	
	
	public static List<Ringtone> getAllSongAsListBasedOnFilter(String filter) {

		List<Ringtone> songs = getAllRingtoneAsList();
		
		List<Ringtone> matchedSongs = new ArrayList<Ringtone>();
		
		for (Ringtone song : songs) {

			// Apply Filter Here if the song Name or Album Name Matches
			if (song.getTitle().toLowerCase().contains(filter.toLowerCase())) {
				matchedSongs.add(song);
			} else {
				// When the title does not match, the album is found from the part of the ringtone
				// id before the first '-' and its name is tested the same way.
				String albumName = MusicTextLoader.getAlbum(
						MastUtility.getAlbumIdFromRingtoneId(song
								.getId())).getName();

				if (albumName.toLowerCase().contains(filter.toLowerCase())) {
					matchedSongs.add(song);
				}
			}
		}

		return matchedSongs;
	}

	public static List<Album> getAllAlbumAsListBasedOnFilter(String filter) {

		List<Album> albums = getAllAlbumAsList();
		List<Album> matchedAlbum = new ArrayList<Album>();

		for (Album album : albums) {

			// Apply Filter Here if the Album Name Matches
			if (album.getName().toLowerCase().contains(filter.toLowerCase())) {
				matchedAlbum.add(album);
			}
		}

		return matchedAlbum;
	}

}
