package com.talvora.nokialumiaringtones.util;

import android.content.Context;

import com.talvora.nokialumiaringtones.pojo.Wallpaper;
import com.talvora.nokialumiaringtones.pojo.WallpaperAlbum;
import com.talvora.nokialumiaringtones.wwf.Wallpapers;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * Holds every wallpaper album parsed from the Wallpapers arrays, keyed by album id. All state is
 * static and shared by every caller.
 */
public class WallpaperTextLoader {

	/**
	 * MAP FOR FASTER SIMPLIFIED ACCESS OVER ALBUM AND RINGTONES,NAMELY WALLPAPERS
	 */
	private static Map<String, WallpaperAlbum> albumMap = null;

	static {
		// Runs once, when the class is first loaded, so the map is filled before any getter is
		// used.
		loadAlbums();
	}

	/**
	 * CALLED TO LOAD ALL THE WALLPAPER ALBUMS IF THEY ARE NOT LOADED YET
	 * ADDALBUM ALL THE ALBUMS 
	 */
	public static void loadAlbums() {
		// Rebuilds only when the map is missing or empty. A filled map is left as is, so calling
		// this again costs nothing.
		if (albumMap == null || albumMap.size() < 1) {
			albumMap = new LinkedHashMap<String, WallpaperAlbum>();

			// The order of these calls is the order getAllAlbumAsList returns, because
			// LinkedHashMap keeps insertion order. A repeated album id keeps its first position
			// but takes the later album.
			addWallpaperAlbum(Wallpapers.wallpaperTheRock);
			addWallpaperAlbum(Wallpapers.wallpaperBrock);
			addWallpaperAlbum(Wallpapers.wallpaperDX);
			addWallpaperAlbum(Wallpapers.wallpaperCMPunk);
			addWallpaperAlbum(Wallpapers.wallpaperWWELogo);

			addWallpaperAlbum(Wallpapers.wallpaperJohnCena);
			addWallpaperAlbum(Wallpapers.wallpaperHHH);
			addWallpaperAlbum(Wallpapers.wallpaperStacy);
			addWallpaperAlbum(Wallpapers.wallpaperBigShow);
			addWallpaperAlbum(Wallpapers.wallpaperBatista);
			
			addWallpaperAlbum(Wallpapers.wallpaperCandice);
			addWallpaperAlbum(Wallpapers.wallpaperDivasMix);
			addWallpaperAlbum(Wallpapers.wallpaperEdge);
			addWallpaperAlbum(Wallpapers.wallpaperHulkHogan);
			addWallpaperAlbum(Wallpapers.wallpaperKelly);
			
			addWallpaperAlbum(Wallpapers.wallpaperRandy);
			addWallpaperAlbum(Wallpapers.wallpaperShawnMichaels);
			addWallpaperAlbum(Wallpapers.wallpaperSheamus);
			addWallpaperAlbum(Wallpapers.wallpaperStoneCold);
			addWallpaperAlbum(Wallpapers.wallpaperUndertaker);
			
			addWallpaperAlbum(Wallpapers.wallpaperBretHart);

		}
	}

	/**
	 * ADDED WALLPAPERALBUM RELATED TO THE CATEGORY OF RINGTONE
	 * 
	 * @param wallpaperData
	 */
	private static void addWallpaperAlbum(String[] wallpaperData) {
		// Builds one album per array. An empty array still stores an album whose id is null, under
		// the null key.
		WallpaperAlbum wallpaperAlbum = new WallpaperAlbum();
		// If a row lacks any of the first three fields, this throws and is swallowed below, so
		// that album is left out.
		try {
			for (int index = 0; index < wallpaperData.length; index++) {
				// StringTokenizer treats each '#' as a delimiter and skips runs of them. So "####"
				// splits like "#", empty fields vanish, and no field may contain '#'.
				StringTokenizer st = new StringTokenizer(
						wallpaperData[index], "####");

				/* ADDED THE FIRST THREE DETAILS RELATED TO THE ALBUM */
				wallpaperAlbum.setId(st.nextToken());
				wallpaperAlbum.setName(st.nextToken());
				wallpaperAlbum.setSmallImage(st.nextToken());

				/*
				 * NOW ADDED ALL THE INFORMATION RELATED TO THE WALLPAPER
				 * SEPARATED BY THE PERTICULAR STRING
				 */
				Wallpaper wallpaperObject = new Wallpaper();
				
				// A missing wallpaper id or file name drops the whole album, including rows
				// already parsed.
				try {
					wallpaperObject.setId(st.nextToken());
					wallpaperObject.setFileName(st.nextToken());

					try{
						// IF WE FIND URL, IT MEANS IT IS REMOTELY HOSTED
						wallpaperObject.setUrl(st.nextToken());
					} catch (Exception eUrl) {
						// IF URL NOT FOUND, IT MEANS IT IS LOCALLY HOSTED
						wallpaperObject.setLocal(true);
					}
					
					wallpaperAlbum.getWallpapers().add(wallpaperObject);
				} catch(Exception ee) {
					// INCOMPLETE WALLPAPER ENTRY, THE ALBUM IS NOT ADDED
					return;
				}
			}
			
			// FINALLY ADD THE ALBUM TO THE ALBUM MAP
			albumMap.put(wallpaperAlbum.getId(), wallpaperAlbum);
		} catch (Exception e) {
		}
	}
	

	
	/**
	 * GETTERS AND SETTERS
	 * 
	 * @return Map<String, WallpaperAlbum>
	 */
	public static Map<String, WallpaperAlbum> getAlbumMap() {
		// Returns the live map, not a copy, so changes to it show up in every getter.
		return albumMap;
	}

	/**
	 * A null or empty map makes the next loadAlbums call rebuild from the arrays. Until then, a
	 * null map makes the getters throw NullPointerException.
	 */
	public static void setAlbumMap(Map<String, WallpaperAlbum> albumMap) {
		WallpaperTextLoader.albumMap = albumMap;
	}

	/**
	 * INTERNAL GETTERS
	 */
	public static WallpaperAlbum getAlbum(String albumId) {
		// Returns null for an id that is not loaded.
		return albumMap.get(albumId);
	}
	
	/**
	 * RETURN ALL THE ALBUMS AS THE LIST IN THE ORDER THEY WERE ADDED
	 * 
	 * @return List<WallpaperAlbum>
	 */
	public static List<WallpaperAlbum> getAllAlbumAsList() {
		Iterator<Map.Entry<String, WallpaperAlbum>> it;
		// Builds a fresh list on each call, so callers may change it without touching the map.
		List<WallpaperAlbum> albums = new ArrayList<WallpaperAlbum>();
		it = WallpaperTextLoader.albumMap.entrySet().iterator();

		while (it.hasNext()) {
			Map.Entry<String, WallpaperAlbum> pairs = it.next();
			albums.add(pairs.getValue());
		}
		
		return (albums);
	}


	/**
	 * RETURNS THAT SPECIAL WALLPAPER
	 * 
	 * @param wallpaperId (String)
	 * @return Wallpaper
	 */
	public static Wallpaper getWallpaperFromId(String wallpaperId) {
		// RETRIEVE ALBUM ID FROM WALLPAPER ID
		String albumId = MastUtility
				.getAlbumIdFromRingtoneId(wallpaperId);
		
		Wallpaper wallpaper;
		WallpaperAlbum album;
		album = getAlbum(albumId);

		// The derived album must be loaded, or album is null and this throws NullPointerException.
		// A loaded album without this wallpaper id gives null.
		for (int count = 0; count < album.getWallpapers().size(); count++) {
			if (wallpaperId.equals(album.getWallpapers().get(count).getId())) {
				wallpaper = album.getWallpapers().get(count);
				return wallpaper;
			}
		}
		return null;
	}
	
	
	/* RETURNS THE WALLPAPERS OF ALL ALBUMS AS ONE LIST */
	public static List<Wallpaper> getAllWallpaperAsList() {
		List<WallpaperAlbum> albums = getAllAlbumAsList();
		List<Wallpaper> wallpapers = new ArrayList<Wallpaper>();
		
		for(WallpaperAlbum a : albums) {
			wallpapers.addAll(a.getWallpapers());
		}
		
		return wallpapers;
	}

	
	/**
	 * HELPER FUNCTION TO SEARCH FOR ALL ALBUMS BASED ON A FILTER
	 */
	public static List<WallpaperAlbum> getAllAlbumAsListBasedOnFilter(String filter) {
		List<WallpaperAlbum> mainAlbums = getAllAlbumAsList();
		List<WallpaperAlbum> filteredAlbums = new ArrayList<WallpaperAlbum>();
		
		for(WallpaperAlbum a : mainAlbums) {
			// Case-insensitive substring match on the album name. An empty filter matches every
			// album.
			if(a.getName().toLowerCase().contains(filter.toLowerCase())) {
				filteredAlbums.add(a);
			}
		}
		
		return filteredAlbums;
	}
	
	
	/**
	 * CHECKS IF ALL WALLPAPERS OF THIS ALBUM HAVE BEEN DOWNLOADED
	 */
	public static boolean areAllWallpapersDownloadedForThisAlbum(String albumId, Context context) {
		boolean allDownloadedFlag = true;
		WallpaperAlbum album = getAlbum(albumId);
		
		for(Wallpaper wallpaper : album.getWallpapers()) {
			 // Checks the file <download dir>/<fileName>.jpg, so rock1 gives .../rock1.jpg.
			 // ImageExternalAdapter builds the same path.
			 String path = FileSystemUtility.getDirectoryToSaveDownloadedWallpaper(context);
			 File wallpaperFromZip = new File(path + "/" + wallpaper.getFileName() + ".jpg");
			 
			 if(!wallpaperFromZip.exists()) {
				 // ONE OR MORE OF THE WALLPAPERS ARE MISSING FROM THIS ALBUM
				 allDownloadedFlag = false;
				 // Stops at the first missing file. An album with no wallpapers counts as fully
				 // downloaded.
				 break;
			 }
		}
		
		return allDownloadedFlag;
	}
}
