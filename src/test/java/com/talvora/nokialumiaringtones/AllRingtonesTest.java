/*
 * Drives AllRingtonesInnerActivity through its list, filter, player, favourites, set-as options
 * and contact assignment, and tests UtilActivity both from the list and on its own. MediaStore
 * and, where needed, the contacts authority are RecordingProvider instances, so each insert or
 * update can be read back from their rows. AppTestCase records every MediaPlayer created, in
 * order, in players.
 */
package com.talvora.nokialumiaringtones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talvora.nokialumiaringtones.host.RecordingProvider;
import com.talvora.nokialumiaringtones.pojo.Ringtone;
import com.talvora.nokialumiaringtones.util.FavouriteUtility;
import com.talvora.nokialumiaringtones.util.UtilActivity;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class AllRingtonesTest extends AppTestCase {

	private AllRingtonesInnerActivity screen;
	private ListView list;
	/**
	 * Registered in openAllRingtones before the screen starts, so every MediaStore write the
	 * screen makes lands here.
	 */
	private RecordingProvider mediaStore;

	@Before
	public void openAllRingtones() {
		mediaStore = Robolectric.setupContentProvider(RecordingProvider.class, MediaStore.AUTHORITY);
		screen = start(AllRingtonesInnerActivity.class);
		list = screen.findViewById(R.id.innerAllRingtoneList);
	}

	private void tap(int position, int viewId) {
		tap(list, position, viewId);
	}

	private void pickFromQuickAction(int position, int item) {
		pickFromQuickAction(list, position, item);
	}

	@Test
	public void listsThe65RingtonesWithTitleAndThumbnail() {
		// The expected thumbnails follow small((id - 1) mod 5 + 1) for the ids in the comment
		// below. For example, id 30 gives 29 mod 5 = 4, which is small5, and id 31 wraps to
		// small1.
		assertEquals(65, list.getAdapter().getCount());
		View first = row(list, 0);
		assertEquals("Africa Vibe", ((TextView) first.findViewById(R.id.title)).getText().toString());
		// ids 1, 2, 30, 31, 3, 4
		int[] thumbnails = { R.drawable.small1, R.drawable.small2, R.drawable.small5, R.drawable.small1,
				R.drawable.small3, R.drawable.small4 };
		for (int position = 0; position < thumbnails.length; position++) {
			assertEquals("row " + position, thumbnails[position], icon(row(list, position), R.id.list_image));
		}
	}

	@Test
	public void everyRowResolvesItsBundledSound() {
		for (int position = 0; position < list.getAdapter().getCount(); position++) {
			Ringtone ringtone = (Ringtone) list.getAdapter().getItem(position);
			// An id of 0 would mean there is no raw resource, which UtilActivity reads as a
			// downloaded web ringtone, so every listed bundled ringtone must resolve.
			assertNotEquals(ringtone.getSongFileName(), 0, screen.getResources()
					.getIdentifier("@raw/" + ringtone.getSongFileName(), null, screen.getPackageName()));
		}
	}

	@Test
	public void typingFiltersTitlesInAnyCase() {
		EditText filter = screen.findViewById(R.id.filterAllSongsEditText);
		// Upper-case "NOKIA" still matches "Nokia Tune" and "Nokia Tune Remix", so matching
		// ignores case.
		filter.setText("NOKIA");
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Nokia Tune", ((TextView) row(list, 0).findViewById(R.id.title)).getText().toString());
		assertEquals("Nokia Tune Remix", ((TextView) row(list, 1).findViewById(R.id.title)).getText().toString());

		// Text that matches nothing empties the list rather than keeping the last result.
		filter.setText("no such ringtone");
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void playPausesResumesAndSwitchesRows() {
		tap(0, R.id.playtune);
		MediaPlayer first = players.get(0);
		// The first tap creates one looping player from the row's raw sound and shows the pause
		// icon.
		assertEquals(R.raw.africavibe1, shadowOf(first).getSourceResId());
		assertTrue(first.isPlaying());
		assertTrue(first.isLooping());
		assertEquals(R.drawable.pause_new, icon(row(list, 0), R.id.playtune));

		tap(0, R.id.playtune);
		assertFalse(first.isPlaying());
		assertEquals(R.drawable.play_new, icon(row(list, 0), R.id.playtune));
		// Resuming reuses the same player. Otherwise players.get(1) below would hold africavibe1
		// instead of the second row's sound.
		tap(0, R.id.playtune);
		assertTrue(first.isPlaying());

		tap(1, R.id.playtune);
		MediaPlayer second = players.get(1);
		// Switching rows releases the old player to END before the new row plays, and only the
		// playing row shows the pause icon.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		assertEquals(R.raw.afternoon2, shadowOf(second).getSourceResId());
		assertTrue(second.isPlaying());
		assertEquals(R.drawable.play_new, icon(row(list, 0), R.id.playtune));
		assertEquals(R.drawable.pause_new, icon(row(list, 1), R.id.playtune));
	}

	@Test
	public void favouriteTogglesAndIsKeptInPreferences() {
		tap(0, R.id.addfavvytune);
		assertEquals("Successfully added to Favourites", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.ic_favourite1, icon(row(list, 0), R.id.addfavvytune));
		// The favourite is stored under ringtone id "1", and a second screen instance reads it
		// back, so it lives in preferences and not in the adapter.
		assertTrue(FavouriteUtility.isFavouriteSong("1", context));

		AllRingtonesInnerActivity again = start(AllRingtonesInnerActivity.class);
		ListView otherList = again.findViewById(R.id.innerAllRingtoneList);
		assertEquals(R.drawable.ic_favourite1, icon(row(otherList, 0), R.id.addfavvytune));

		tap(0, R.id.addfavvytune);
		assertEquals("Successfully removed from Favourites", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.ic_favourite0, icon(row(list, 0), R.id.addfavvytune));
		assertFalse(FavouriteUtility.isFavouriteSong("1", context));
	}

	/** The copied sound file, its MediaStore row, and the setting that now names that row. */
	private void assertSetAs(String setting, String isFlag, String toast) throws Exception {
		// The adapter's set-as copy is named by title, Africa Vibe, while UtilActivity names its
		// copy by song file name, africavibe1.
		File copy = new File(context.getExternalFilesDir(null), "alex_nokia_lumiaringtones/Africa Vibe");
		try (InputStream sound = context.getResources().openRawResource(R.raw.africavibe1)) {
			assertArrayEquals(sound.readAllBytes(), Files.readAllBytes(copy.toPath()));
		}
		// There must be exactly one audio row, holding the copy's path and the title.
		assertEquals(1, mediaStore.rows.size());
		Uri row = mediaStore.rows.keySet().iterator().next();
		ContentValues values = mediaStore.rows.get(row);
		assertEquals(copy.getAbsolutePath(), values.getAsString(MediaStore.MediaColumns.DATA));
		assertEquals("Africa Vibe", values.getAsString(MediaStore.MediaColumns.TITLE));
		assertTrue(values.getAsBoolean(isFlag));
		String stored = Settings.System.getString(context.getContentResolver(), setting);
		// Only the paths are compared, so the setting may name the row in another scheme or
		// authority form as long as it points at the same row.
		assertEquals(row.getPath(), Uri.parse(stored).getPath());
		assertEquals(toast, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void setAsRingtone() throws Exception {
		pickFromQuickAction(0, 0);
		assertSetAs(Settings.System.RINGTONE, MediaStore.Audio.Media.IS_RINGTONE,
				"Africa Vibe Successfully Set as Ringtone");
	}

	@Test
	public void setAsNotification() throws Exception {
		pickFromQuickAction(0, 1);
		assertSetAs(Settings.System.NOTIFICATION_SOUND, MediaStore.Audio.Media.IS_NOTIFICATION,
				"Africa Vibe Successfully Set as Notification");
	}

	@Test
	public void aCopyThatCannotBeWrittenSetsNothing() throws Exception {
		// A plain file sitting where the copy folder should be makes the copy fail for both
		// options.
		assertTrue(new File(context.getExternalFilesDir(null), "alex_nokia_lumiaringtones").createNewFile());
		pickFromQuickAction(0, 0);
		assertEquals("Africa Vibe could not be set as Ringtone", ShadowToast.getTextOfLatestToast());
		pickFromQuickAction(0, 1);
		assertEquals("Africa Vibe could not be set as Notification", ShadowToast.getTextOfLatestToast());
		// After a failure, neither a MediaStore row nor either setting is written.
		assertTrue(mediaStore.rows.isEmpty());
		assertNull(Settings.System.getString(context.getContentResolver(), Settings.System.RINGTONE));
		assertNull(Settings.System.getString(context.getContentResolver(), Settings.System.NOTIFICATION_SOUND));
	}

	@Test
	public void assignToAContact() {
		RecordingProvider contacts = Robolectric.setupContentProvider(RecordingProvider.class, ContactsContract.AUTHORITY);
		pickFromQuickAction(0, 2);
		// QuickAction item 2 does not assign the sound itself; it starts UtilActivity with the
		// song file name as the extra.
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals("africavibe1", started.getStringExtra("selectedRingtone"));

		UtilActivity util = Robolectric.buildActivity(UtilActivity.class, started).setup().get();
		Intent picker = shadowOf(util).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, picker.getAction());
		assertEquals(ContactsContract.Contacts.CONTENT_URI, picker.getData());
		Uri contact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7");
		// Contact 7 comes back as the picker's result.
		shadowOf(util).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(contact));

		Uri sound = mediaStore.rows.keySet().iterator().next();
		assertEquals(new File(context.getExternalFilesDir(null), "alex_nokia_lumiaringtones/africavibe1").getAbsolutePath(),
				mediaStore.rows.get(sound).getAsString(MediaStore.MediaColumns.DATA));
		// The contact's CUSTOM_RINGTONE must equal the inserted audio row's Uri string exactly.
		assertEquals(sound.toString(), contacts.rows.get(contact).getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
		assertEquals("Ringtone successfully set to contact", ShadowToast.getTextOfLatestToast());
		assertTrue(util.isFinishing());
	}

	/** Opens UtilActivity for the sound and answers the contact picker. */
	private UtilActivity answerContactPicker(String songFileName, int result, Intent pick) {
		// Builds UtilActivity straight from an intent, without going through the list, then feeds
		// the given result to the picker request that onCreate started.
		Intent started = new Intent(context, UtilActivity.class).putExtra("selectedRingtone", songFileName);
		UtilActivity util = Robolectric.buildActivity(UtilActivity.class, started).setup().get();
		shadowOf(util).receiveResult(shadowOf(util).getNextStartedActivityForResult().intent, result, pick);
		return util;
	}

	@Test
	public void downloadedWebRingtoneGoesToTheContactAsSaved() throws Exception {
		RecordingProvider contacts = Robolectric.setupContentProvider(RecordingProvider.class, ContactsContract.AUTHORITY);
		// lumiabells has no raw resource, so UtilActivity takes the file already saved at
		// andre_nokia_lumiaringtones/lumiabells.mp3 without copying it. An empty file is enough
		// because only its path is stored.
		File saved = new File(context.getExternalFilesDir(null), "andre_nokia_lumiaringtones/lumiabells.mp3");
		saved.getParentFile().mkdirs();
		saved.createNewFile();
		Uri contact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7");
		answerContactPicker("lumiabells", Activity.RESULT_OK, new Intent().setData(contact));

		Uri sound = mediaStore.rows.keySet().iterator().next();
		assertEquals(saved.getAbsolutePath(), mediaStore.rows.get(sound).getAsString(MediaStore.MediaColumns.DATA));
		assertEquals(sound.toString(), contacts.rows.get(contact).getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
	}

	@Test
	public void cancelledContactPickJustCloses() {
		RecordingProvider contacts = Robolectric.setupContentProvider(RecordingProvider.class, ContactsContract.AUTHORITY);
		// RESULT_CANCELED with null data still finishes, and writes to neither provider.
		assertTrue(answerContactPicker("africavibe1", Activity.RESULT_CANCELED, null).isFinishing());
		assertTrue(contacts.rows.isEmpty());
		assertTrue(mediaStore.rows.isEmpty());
	}

	@Test
	public void leavingReleasesThePlayer() {
		tap(0, R.id.playtune);
		// A back press with no ad due finishes the screen and releases the playing player.
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
	}

	@Test
	public void backThatShowsAnAdKeepsTheScreenAndThePlayer() {
		tap(0, R.id.playtune);
		makeNextActionShowAnAd();
		// With an ad due, the back press shows the ad instead of finishing, and the player keeps
		// playing behind it.
		screen.onBackPressed();
		assertFalse(screen.isFinishing());
		assertTrue(players.get(0).isPlaying());
	}
}
