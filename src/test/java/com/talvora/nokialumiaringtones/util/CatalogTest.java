/*
 * Checks the bundled catalog from MusicTextLoader, the web catalog from MusicTextLoaderWeb, and
 * MastUtility's helpers. These cover splitting ids, joining playlists with hashes, next and
 * previous navigation over songs that exist on disk, labels for duration and date, and file Uris.
 * Songs count as downloaded when an empty file with the catalog's file name exists, which the
 * tests create with songFile.
 */
package com.talvora.nokialumiaringtones.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.talvora.nokialumiaringtones.AppTestCase;
import com.talvora.nokialumiaringtones.pojo.Ringtone;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Test;

public class CatalogTest extends AppTestCase {

	/**
	 * Creates the song folder and returns the path for <fileName>.mp3 inside it; the file itself
	 * is created only by the caller.
	 */
	private File songFile(String fileName) {
		File folder = new File(MastUtility.getFullSongLocation(context));
		folder.mkdirs();
		return new File(folder, fileName + ".mp3");
	}

	@Test
	public void bundledAndWebCatalogsAreLookedUpAndFiltered() {
		List<Ringtone> all = MusicTextLoader.getAllRingtoneAsList();
		// The bundled catalog has 65 entries, the third has id 30, and id 66 is not in it.
		assertEquals(65, all.size());
		assertEquals("30", all.get(2).getId());
		Ringtone ring1 = MusicTextLoader.getRingtoneFromId("36");
		assertEquals("Ring 1", ring1.getTitle());
		assertEquals("ring1", ring1.getSongFileName());
		assertNull(MusicTextLoader.getRingtoneFromId("66"));

		Ringtone web = MusicTextLoaderWeb.getRingtoneFromId("101");
		assertTrue(web.getWebURL().startsWith("http://ringtone-links.example/"));
		// Lookups do not cross catalogs: bundled id 1 is not a web ringtone.
		assertNull(MusicTextLoaderWeb.getRingtoneFromId("1"));
		assertEquals("102", MusicTextLoaderWeb.getAllRingtonesAsListBasedOnFilter("CHIME").get(0).getId());
	}

	@Test
	public void idsSplitAtTheDashAndJoinWithHashes() {
		// "14-141" splits at the dash into album "14" and index "141".
		assertEquals("14", MastUtility.getAlbumIdFromRingtoneId("14-141"));
		assertEquals("141", MastUtility.getRingtoneIndexFromRingtoneId("14-141"));
		assertEquals("1#2#30", MastUtility.getAllRingtonesAsHashDelimitedString(
				Arrays.asList(MusicTextLoader.getRingtoneFromId("1"), MusicTextLoader.getRingtoneFromId("2"),
						MusicTextLoader.getRingtoneFromId("30"))));
		// An empty list gives null, not an empty string.
		assertNull(MastUtility.getAllRingtonesAsHashDelimitedString(Arrays.asList()));
		// Twenty draws check that each random id resolves to a bundled ringtone.
		for (int draw = 0; draw < 20; draw++) {
			assertNotNull(MusicTextLoader.getRingtoneFromId(MastUtility.getMeRandonRingtoneId()));
		}
	}

	@Test
	public void playlistWrapsAroundAndSkipsSongsNotDownloaded() throws Exception {
		// These are the files of ids 1, 2 and 30, so all three songs in the playlist count as
		// downloaded.
		for (String fileName : new String[] { "africavibe1", "afternoon2", "nokiatune30" }) {
			songFile(fileName).createNewFile();
		}
		String playlist = "1#2#30";
		// Next from 30 wraps to 1, and previous from 1 wraps to 30.
		assertEquals("2", MastUtility.getNextAvailableDownloadedRingtoneSongFromContextualPlaylist(playlist, "1", context).getId());
		assertEquals("1", MastUtility.getNextAvailableDownloadedRingtoneSongFromContextualPlaylist(playlist, "30", context).getId());
		assertEquals("30", MastUtility.getPreviousAvailableDownloadedRingtoneSongFromContextualPlaylist(playlist, "1", context).getId());
		assertEquals("2", MastUtility.getPreviousAvailableDownloadedRingtoneSongFromContextualPlaylist(playlist, "30", context).getId());

		songFile("afternoon2").delete();
		// With song 2 gone, next from 1 skips to 30 and previous from 30 skips to 1.
		assertEquals("30", MastUtility.getNextAvailableDownloadedRingtoneSongFromContextualPlaylist(playlist, "1", context).getId());
		assertEquals("1", MastUtility.getPreviousAvailableDownloadedRingtoneSongFromContextualPlaylist(playlist, "30", context).getId());
	}

	@Test
	public void playlistMatchesWholeIdsNotPartsOfLongerOnes() throws Exception {
		for (String fileName : new String[] { "africavibe1", "ahhglitch3", "nokiatune30" }) {
			songFile(fileName).createNewFile();
		}
		// In "30#3#1" the current id "3" must match the whole entry at index 1, not the start of
		// "30", so next is 1. In "1#30#3" the previous of the last entry is 30.
		assertEquals("1", MastUtility.getNextAvailableDownloadedRingtoneSongFromContextualPlaylist("30#3#1", "3", context).getId());
		assertEquals("30", MastUtility.getPreviousAvailableDownloadedRingtoneSongFromContextualPlaylist("1#30#3", "3", context).getId());
	}

	@Test
	public void labelsForDurationAndReleaseDate() {
		// 125,999 ms is 125 whole seconds, 2 minutes and 5 seconds; the 999 ms are dropped.
		assertEquals("02:05", MastUtility.getDurationLabelFromDuration(125999));
		// Day, short month name and year are written with no separators.
		assertEquals("05Mar2014", MastUtility.getReleaseDateinddMMMyyyy(new GregorianCalendar(2014, Calendar.MARCH, 5).getTime()));
	}

	@Test
	public void fileUrisOnlyOnceDownloaded() throws Exception {
		// A Uri is returned only after the song file exists.
		assertNull(MastUtility.getFullSongUriFromRingtoneId("1", context));
		songFile("africavibe1").createNewFile();
		assertEquals(Uri.fromFile(songFile("africavibe1")), MastUtility.getFullSongUriFromRingtoneId("1", context));

		// Web id 102 is saved as lumiachime.mp3 in the andre_nokia_lumiaringtones folder.
		File webRingtone = new File(FileSystemUtility.getDirectoryToSaveFile(context), "andre_nokia_lumiaringtones/lumiachime.mp3");
		assertNull(MastUtility.getRingtoneWebUriFromRingtone("102", context));
		webRingtone.getParentFile().mkdirs();
		webRingtone.createNewFile();
		assertEquals(webRingtone.getAbsolutePath(), MastUtility.getRingtoneWebUriFromRingtone("102", context).getPath());
		// A bundled id gives null from the web lookup.
		assertNull("not a web ringtone", MastUtility.getRingtoneWebUriFromRingtone("1", context));
	}
}
