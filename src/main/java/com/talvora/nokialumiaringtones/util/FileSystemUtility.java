/*
 * Picks the app's external files directory, falling back to the external storage root when
 * getExternalFilesDir returns null. The first two methods return that same directory, and the
 * wallpaper method appends a fixed subfolder and returns a String.
 */
package com.talvora.nokialumiaringtones.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileSystemUtility {

	public static File getDirectoryToSaveFile(Context context) {
		File file = context.getExternalFilesDir(null);

		if (file == null)
			file = Environment.getExternalStorageDirectory();
		return file;
	}

	public static File getFullRingtonePathSavedFile(Context context) {
		File file = context.getExternalFilesDir(null);

		if (file == null)
			file = Environment.getExternalStorageDirectory();
		return file;
	}

	public static String getDirectoryToSaveDownloadedWallpaper(Context context){
		
		File file = context.getExternalFilesDir(null);

		if (file == null)
			file = Environment.getExternalStorageDirectory();
		
        // Trailing slash included. Callers wrap it in File, whose getPath drops the slash, before
        // adding "/" and a file name.
        String sdcardPath = file.getPath()+"/andre_nokia_lumiawp_dp/";
		return sdcardPath;
	}
}
