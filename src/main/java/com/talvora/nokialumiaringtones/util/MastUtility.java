/*
 * Works on ringtone ids of the form "<album>-<index>" and on playlists stored as ids joined by
 * '#', such as "1-1#1-2#1-3". The next and previous methods find the current id in such a string,
 * wrap around at either end, and skip any ringtone whose mp3 is not on disk by calling
 * getSongUriFromRingtone. Ringtone records come from the static catalogues in MusicTextLoader and
 * MusicTextLoaderWeb, so those must be loaded for any lookup here to work. The other methods build
 * file URIs or folder paths under external storage, pick a random ringtone, and format durations
 * and dates as text.
 */
package com.talvora.nokialumiaringtones.util;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.talvora.nokialumiaringtones.pojo.Album;
import com.talvora.nokialumiaringtones.pojo.Ringtone;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.StringTokenizer;

/**
 *  Some Important Methods regarding App
 *  
 *  
 *
 */
public class MastUtility {
	
	
	/**
	 * Returns the text before the first '-', which other methods use as the album key: "1-7" gives
	 * "1", and an id with no '-' comes back whole.
	 */
	public static String getAlbumIdFromRingtoneId(String songId) {
		StringTokenizer stringTokenizer = new StringTokenizer(songId, "-");
		String albumId = stringTokenizer.nextToken();

		return albumId;
	}

	/**
	 * Returns the second '-'-separated token, so "1-7" gives "7"; an id with no '-' makes the
	 * second nextToken throw NoSuchElementException.
	 */
	public static String getRingtoneIndexFromRingtoneId(String songId) {
		StringTokenizer stringTokenizer = new StringTokenizer(songId, "-");
		stringTokenizer.nextToken();
		String songIndex = stringTokenizer.nextToken();

		return songIndex;
	}

	public static String getMeRandonRingtoneId() {

		Random rand = new Random();
		// One random number picks both the album and the ringtone by modulus: 7 with one album
		// gives album 0, and with five ringtones in it gives ringtone 7 % 5 = 2.
		int intValue = rand.nextInt();
		if (intValue <= 0) {
			intValue = intValue * -1;
		}
		// random album id
		int reminderAlbumId = intValue % MusicTextLoader.getAllAlbumAsList().size();

		Album randomAlbum = MusicTextLoader.getAllAlbumAsList().get(reminderAlbumId);

		//random ringtone from random album
		int reminderRingtoneId = intValue % randomAlbum.getRingtones().size();
		return (MusicTextLoader.getAllAlbumAsList().get(reminderAlbumId).getRingtones().get(reminderRingtoneId).getId());

	}
	
	
	
	/**
	 * Joins the ids with '#', so ringtones a, b, c give "a#b#c"; a null or empty list gives null,
	 * not an empty string.
	 */
	public static String getAllRingtonesAsHashDelimitedString(List<Ringtone> ringTones){
		String hashDelimitedSongs = null;

		if (ringTones != null && ringTones.size() > 0) {

			hashDelimitedSongs = "";
			for (Ringtone ringtone : ringTones) {
				hashDelimitedSongs = hashDelimitedSongs + ringtone.getId() + "#";
			}
		}

		// Remove the last #
		if (hashDelimitedSongs != null) {
			// Drops the '#' the loop leaves after the last id; this only runs after at least one
			// id was added, so the length is at least 1.
			hashDelimitedSongs = hashDelimitedSongs.substring(0, hashDelimitedSongs.length() - 1);
		}
		return hashDelimitedSongs;
	}
	// If there is only one song ina playlist than also it returns the same
	// song
	public static Ringtone getNextAvailableDownloadedRingtoneSongFromContextualPlaylist(String contextualPlaylist,
			String currentRingtoneId, Context context) {

		// The id is matched whole, between '#'s, so "1" is not found inside "10".
		int currentSongStartingIndex = ("#" + contextualPlaylist + "#").indexOf("#" + currentRingtoneId + "#");

		String nextRingtoneId = null;

		// The padded string adds one leading '#', so the index found equals the id's start in the
		// plain playlist. For "1-1#1-2#1-3" and "1-3" it is 8, and 8 + 3 = 11 is the playlist
		// length, so the id is last and the result wraps to the first id, "1-1".
		if (currentSongStartingIndex + currentRingtoneId.length() == contextualPlaylist.length()) {
			int nextHashLoction = contextualPlaylist.indexOf("#");

			if (nextHashLoction == -1) {
				nextRingtoneId = currentRingtoneId;
			} else {
				nextRingtoneId = contextualPlaylist.substring(0, nextHashLoction);
			}
		} else {
			// For "1-1" at index 0, the search starts at 4, just past its '#', finds '#' at 7, and
			// the next id is substring(4, 7) = "1-2"; with no further '#' the id runs to the end.
			int nextHashLoction = contextualPlaylist.indexOf("#", currentSongStartingIndex + currentRingtoneId.length()
					+ 1);

			if (nextHashLoction == -1) {
				nextHashLoction = contextualPlaylist.length();
			}

			nextRingtoneId = contextualPlaylist.substring(currentSongStartingIndex + currentRingtoneId.length() + 1,
					nextHashLoction);

		}
		// nextsong is not downloaded go to next song again recursively
		Uri songUri = getSongUriFromRingtone(nextRingtoneId, context);
		Ringtone nextRingtone = null;

		// A null URI means the mp3 is missing, so the search repeats from the skipped id and moves
		// on until it reaches a downloaded ringtone.
		if (songUri == null) {
			nextRingtone = getNextAvailableDownloadedRingtoneSongFromContextualPlaylist(contextualPlaylist,
					nextRingtoneId, context);
		} else {
			nextRingtone = MusicTextLoader.getRingtoneFromId(nextRingtoneId);
		}

		return nextRingtone;

	}

	public static Ringtone getPreviousAvailableDownloadedRingtoneSongFromContextualPlaylist(
			String contextualPlaylist, String currentRingtoneId, Context context) {

		// Same whole-id match as in the next method; an index of 0 means the current id is the
		// first entry.
		int currentRingtoneStartingIndex = ("#" + contextualPlaylist + "#").indexOf("#" + currentRingtoneId + "#");

		String previousRingtoneId = null;
		int preiousHashLoction = -1;
		if (currentRingtoneStartingIndex != 0) {

			// The character just before the current id is its leading '#'; the loop then walks
			// back to the '#' before that, or leaves -1 when the previous id starts the string.
			// For "1-1#1-2#1-3" and "1-3": 7, then 3, giving substring(4, 7) = "1-2".
			preiousHashLoction = currentRingtoneStartingIndex - 1; // last
																	// char of
																	// Hash

			int previousPreviousHashLoction = -1;
			for (int i = preiousHashLoction - 1; i >= 0; i--) { // iterating
																// from last to
																// find first #
				if (contextualPlaylist.charAt(i) == '#') {
					previousPreviousHashLoction = i;
					break;
				}
			}

			previousRingtoneId = contextualPlaylist.substring(previousPreviousHashLoction + 1, preiousHashLoction);
		} else {

			// The first entry wraps to the last one, the text after the last '#': "1-3" in the
			// example above. A playlist with no '#' gives back the current id.
			int lastHashLoction = contextualPlaylist.lastIndexOf("#");
			if (lastHashLoction == -1) {
				previousRingtoneId = currentRingtoneId;
			} else {
				previousRingtoneId = contextualPlaylist.substring(lastHashLoction + 1, contextualPlaylist.length());
			}
		}

		// Loop when previous song is not downloaded
		Uri songUri = getSongUriFromRingtone(previousRingtoneId, context);

		Ringtone previousRingtone = null;

		// Missing mp3 files are skipped the same way as in the next method, by searching again
		// from the skipped id.
		if (songUri == null) {
			previousRingtone = getPreviousAvailableDownloadedRingtoneSongFromContextualPlaylist(contextualPlaylist,
					previousRingtoneId, context);
		} else {
			previousRingtone = MusicTextLoader.getRingtoneFromId(previousRingtoneId);
		}

		return previousRingtone;

	}

	public static Uri getSongUriFromRingtone(String ringtoneId, Context context) {

		Ringtone ringtone = MusicTextLoader.getRingtoneFromId(ringtoneId);
		File f = FileSystemUtility.getDirectoryToSaveFile(context);
		String songFilePath = f.getPath() + "/user_nokia_lumiasongs/" + "/" + ringtone.getSongFileName()
				+ ".mp3";
		boolean isDownloaded = new File(songFilePath).exists();

		return isDownloaded ? Uri.fromFile(new File(songFilePath)) : null;
	}

	

	/**
	 * Turns milliseconds into zero-padded "mm:ss" and drops any remaining fraction of a second:
	 * 125000 gives 125 s, which is "02:05". Minutes are not folded into hours, so 3600000 gives
	 * "60:00".
	 */
	public static String getDurationLabelFromDuration(int duration) {
		int longDuration = duration / 1000;
		int minLong = longDuration / 60;
		int secondLong = longDuration - minLong * 60;
		String minString = (minLong < 10) ? "0" + minLong : "" + minLong;
		String secondString = (secondLong < 10) ? "0" + secondLong : "" + secondLong;
		return minString + ":" + secondString;
	}

	public static String getReleaseDateinddMMMyyyy(Date releaseDate) {
		// Day, English short month name and four-digit year with no separators; Locale.ENGLISH
		// keeps the month names the same whatever the device language is.
		SimpleDateFormat sdf = new SimpleDateFormat("ddMMMyyyy", Locale.ENGLISH);
		return sdf.format(releaseDate);
	}
	
	

	public static Uri getFullSongUriFromRingtoneId(String songId, Context context) {

		Ringtone song = MusicTextLoader.getRingtoneFromId(songId);
		MusicTextLoader.getAlbum(getAlbumIdFromRingtoneId(song.getId()));
		// getExternalFilesDir returns null when shared storage is not available, and then the path
		// falls back to the external storage root.
		File storagePath = context.getExternalFilesDir(null);

		if (storagePath == null) {
			storagePath = Environment.getExternalStorageDirectory();
		}

		String fullSongPath = storagePath.getPath() + "/user_nokia_lumiasongs/" + "/" + song.getSongFileName()
				+ ".mp3";
		boolean isDownloaded = new File(fullSongPath).exists();

		return isDownloaded ? Uri.fromFile(new File(fullSongPath)) : null;

	}

	/**
	 * Same lookup and existence check as getFullSongUriFromRingtoneId, but in the
	 * "user_nokia_lumiaringtones" folder.
	 */
	public static Uri getCutRingtoneUriFromRingtone(String ringtoneId, Context context) {

		Ringtone ringtone = MusicTextLoader.getRingtoneFromId(ringtoneId);
		MusicTextLoader.getAlbum(getAlbumIdFromRingtoneId(ringtone.getId()));
		File storagePath = context.getExternalFilesDir(null);

		if (storagePath == null) {
			storagePath = Environment.getExternalStorageDirectory();
		}

		String cutRingtonePath = storagePath.getPath() + "/user_nokia_lumiaringtones/" + "/"
				+ ringtone.getSongFileName() + ".mp3";
		boolean isDownloaded = new File(cutRingtonePath).exists();

		return isDownloaded ? Uri.fromFile(new File(cutRingtonePath)) : null;
	}

	/**
	 * Returns the folder path with a trailing '/', the same folder getFullSongUriFromRingtoneId
	 * reads; it does not check that the folder exists.
	 */
	public static String getFullSongLocation(Context context) {

		File storagePath = context.getExternalFilesDir(null);

		if (storagePath == null) {
			storagePath = Environment.getExternalStorageDirectory();
		}

		String fullSongLocation = storagePath.getPath() + "/user_nokia_lumiasongs/";

		return fullSongLocation;

	}

	public static String getRingtoneLocation(Context context) {
		File storagePath = context.getExternalFilesDir(null);
		
		if (storagePath == null) {
			storagePath = Environment.getExternalStorageDirectory();
		}
		
		String fullSongLocation = storagePath.getPath() + "/user_nokia_lumiaringtones/";
		
		return fullSongLocation;
		
	}
	
	/**
	 * Looks the id up in the MusicTextLoaderWeb catalogue instead, and returns null when the id is
	 * not there or its mp3 is missing from the "andre_nokia_lumiaringtones" folder.
	 */
	public static Uri getRingtoneWebUriFromRingtone(String ringtoneId, Context context) {
		Uri webRingtoneUri = null;
		Ringtone ringtoneWeb = MusicTextLoaderWeb.getRingtoneFromId(ringtoneId);
		if(ringtoneWeb != null){
			File f = FileSystemUtility.getDirectoryToSaveFile(context);

			String songFilePath = f.getPath() + "/andre_nokia_lumiaringtones/" + "/"
					+ ringtoneWeb.getSongFileName() + ".mp3";
			boolean isDownloaded = new File(songFilePath).exists();

			webRingtoneUri = isDownloaded ? Uri.fromFile(new File(songFilePath)) : null;
		}


		return webRingtoneUri;
	}

}
