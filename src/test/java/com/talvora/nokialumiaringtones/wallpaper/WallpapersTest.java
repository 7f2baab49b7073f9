/*
 * Checks how WallpaperTextLoader builds albums from the Wallpapers text rows and answers id
 * lookups, name filters and download checks, and how ImageAdapter and ImageExternalAdapter fill a
 * grid from bundled drawables or saved files. The loader keeps its album map in static state
 * shared by every test. So the broken-row test swaps in its own rows and rebuilds, then restores
 * the rows and clears the map in finally so that later tests see the full set. The download tests
 * create files in the folder FileSystemUtility names, through downloaded().
 */
package com.talvora.nokialumiaringtones.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talvora.nokialumiaringtones.AppTestCase;
import com.talvora.nokialumiaringtones.R;
import com.talvora.nokialumiaringtones.pojo.Wallpaper;
import com.talvora.nokialumiaringtones.pojo.WallpaperAlbum;
import com.talvora.nokialumiaringtones.util.FileSystemUtility;
import com.talvora.nokialumiaringtones.util.WallpaperTextLoader;
import com.talvora.nokialumiaringtones.wwf.Wallpapers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Test;

public class WallpapersTest extends AppTestCase {

	/**
	 * Creates the download folder first so that createNewFile and FileOutputStream do not fail on
	 * a missing parent; the ".jpg" suffix is the name the loader and adapter are expected to look
	 * for.
	 */
	private File downloaded(String fileName) {
		File folder = new File(FileSystemUtility.getDirectoryToSaveDownloadedWallpaper(context));
		folder.mkdirs();
		return new File(folder, fileName + ".jpg");
	}

	/**
	 * Builds the view with no recycled view and no parent; the casts fail with ClassCastException
	 * unless the adapter returns an ImageView holding a BitmapDrawable.
	 */
	private static Bitmap cell(BaseAdapter grid, int position) {
		return ((BitmapDrawable) ((ImageView) grid.getView(position, null, null)).getDrawable()).getBitmap();
	}

	@Test
	public void albumsComeInLoadOrderAndAreLookedUpAndFiltered() {
		List<String> ids = new ArrayList<>();
		for (WallpaperAlbum album : WallpaperTextLoader.getAllAlbumAsList()) {
			ids.add(album.getId());
		}
		// Expected in load order, not numeric order, so the album map must keep insertion order.
		assertEquals(List.of("1", "2", "4", "3", "23", "14", "13", "19", "27", "26", "29", "10", "12", "25", "15", "16", "17",
				"18", "20", "21", "28"), ids);

		// Ids are album id, a dash, then the wallpaper number; a bundled wallpaper has a file name
		// and no URL, a remote one has a URL, and an unknown id gives null.
		Wallpaper local = WallpaperTextLoader.getWallpaperFromId("4-41");
		assertEquals("dx2", local.getFileName());
		assertNull(local.getUrl());
		assertEquals("http://media.publisher.example/2014/01/hulkhogan1.jpg",
				WallpaperTextLoader.getWallpaperFromId("25-251").getUrl());
		assertNull(WallpaperTextLoader.getWallpaperFromId("25-259"));

		List<String> names = new ArrayList<>();
		// "ROCK" matches "The Rock" and "Brock Lesnar", so the filter ignores case and matches
		// anywhere inside a name.
		for (WallpaperAlbum album : WallpaperTextLoader.getAllAlbumAsListBasedOnFilter("ROCK")) {
			names.add(album.getName());
		}
		assertEquals(List.of("The Rock", "Brock Lesnar"), names);
	}

	@Test
	public void aBrokenRowDropsItsWholeAlbum() {
		String[] edge = Wallpapers.wallpaperEdge;
		try {
			// One row the loader rejects removes album 12 entirely, so the count drops from 21 to
			// 20.
			Wallpapers.wallpaperEdge = new String[] { "12####Edge####small1####12-121" };
			WallpaperTextLoader.setAlbumMap(new LinkedHashMap<>());
			WallpaperTextLoader.loadAlbums();
			assertNull(WallpaperTextLoader.getAlbum("12"));
			assertEquals(20, WallpaperTextLoader.getAllAlbumAsList().size());
		} finally {
			Wallpapers.wallpaperEdge = edge;
			WallpaperTextLoader.setAlbumMap(null);
			WallpaperTextLoader.loadAlbums();
		}
	}

	@Test
	public void albumIsDownloadedOnceEveryWallpaperIs() throws Exception {
		// Album 26 has two wallpapers, and the check turns true only once both files exist; empty
		// files pass, so only presence is tested.
		assertFalse(WallpaperTextLoader.areAllWallpapersDownloadedForThisAlbum("26", context));
		downloaded("batista1").createNewFile();
		assertFalse(WallpaperTextLoader.areAllWallpapersDownloadedForThisAlbum("26", context));
		downloaded("batista2").createNewFile();
		assertTrue(WallpaperTextLoader.areAllWallpapersDownloadedForThisAlbum("26", context));
	}

	@Test
	public void bundledGridShowsEachWallpaperOfTheAlbum() {
		// Items are drawable resource ids; the cell is 80 wide, a quarter of the 320-wide image.
		ImageAdapter grid = new ImageAdapter(context, "1");
		assertEquals(3, grid.getCount());
		assertEquals(R.drawable.rock1, grid.getItem(0));
		assertEquals(R.drawable.rock3, grid.getItem(2));
		assertEquals("a quarter of 320", 80, cell(grid, 0).getWidth());
	}

	@Test
	public void downloadedGridShowsTheSavedFiles() throws Exception {
		// A real 480x320 JPEG lets the adapter decode it, and 480 / 4 = 120. The count is still 2
		// with only one file written, so it follows the album's list, not the files on disk.
		try (FileOutputStream out = new FileOutputStream(downloaded("batista1"))) {
			Bitmap.createBitmap(480, 320, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		}
		ImageExternalAdapter grid = new ImageExternalAdapter(context, "26");
		assertEquals(2, grid.getCount());
		assertEquals(downloaded("batista1").getPath(), new File((String) grid.getItem(0)).getPath());
		assertEquals("a quarter of 480", 120, cell(grid, 0).getWidth());
	}
}
