/*
 * Keeps web favourite ringtone ids in a preferences file of their own, "FavouriteSongsWeb",
 * separate from FavouriteUtility's, with each id stored as both key and value.
 * getAllFavouriteSongs resolves ids through MusicTextLoaderWeb.
 */
package com.talvora.nokialumiaringtones.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvora.nokialumiaringtones.pojo.Ringtone;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FavouriteUtilityWeb {

	public static boolean isFavouriteSong(String ringtoneId, Context context) {
		boolean isFavRingtone = false;
		SharedPreferences prefs = context.getSharedPreferences(
				"FavouriteSongsWeb", Context.MODE_PRIVATE);
		// A stored id maps to itself, so any id added through addFavouriteSong is reported as a
		// favourite.
		String checkString = prefs.getString(ringtoneId, null);
		if (checkString == null || checkString == "")
			isFavRingtone = false;
		else
			isFavRingtone = true;
		return isFavRingtone;
	}

	public static void addFavouriteSong(String ringtoneId, Context context) {
		SharedPreferences prefs = context.getSharedPreferences(
				"FavouriteSongsWeb", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(ringtoneId, ringtoneId);
		editor.commit();
	}

	public static void removeFavouriteSong(String ringtoneId, Context context) {
		SharedPreferences prefs = context.getSharedPreferences(
				"FavouriteSongsWeb", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove(ringtoneId);
		editor.commit();
	}

	/**
	 * Returns null when the file holds no entries, and the list may come back empty if no id
	 * resolves.
	 */
	public static List<Ringtone> getAllFavouriteSongs(Context context) {
		List<Ringtone> allFavouriteRingtonesList = null;
		SharedPreferences prefs = context.getSharedPreferences(
				"FavouriteSongsWeb", Context.MODE_PRIVATE);
		if (prefs != null) {
			Map<String, ?> favouriteRingtonesPreferences = prefs.getAll();
			if (favouriteRingtonesPreferences != null
					&& !favouriteRingtonesPreferences.isEmpty()) {
				Set<String> allFavouriteRingtonesString = favouriteRingtonesPreferences
						.keySet();
				if (allFavouriteRingtonesString != null
						&& !allFavouriteRingtonesString.isEmpty()) {
					allFavouriteRingtonesList = new ArrayList<Ringtone>();
					for (String favouriteRingtoneId : allFavouriteRingtonesString) {
						// Ids that MusicTextLoaderWeb resolves to null are skipped, so the list
						// can be shorter than the stored key set.
						Ringtone ringtone=MusicTextLoaderWeb.getRingtoneFromId(favouriteRingtoneId);
						if(ringtone!=null){
							allFavouriteRingtonesList.add(ringtone);
						}
					}
				}
			}
		}
		return allFavouriteRingtonesList;
	}
}
