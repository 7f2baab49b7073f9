/*
 * Drives FavouriteActivity's list, built from favourites stored with FavouriteUtility for bundled
 * ids and FavouriteUtilityWeb for web ids. The tests cover the order of the rows, removing a
 * favourite (which finishes and restarts the activity), setting a favourite when its copy cannot
 * be written, and releasing the preview player when the activity is left.
 */
package com.talvora.nokialumiaringtones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import com.talvora.nokialumiaringtones.host.RecordingProvider;
import com.talvora.nokialumiaringtones.util.FavouriteUtility;
import com.talvora.nokialumiaringtones.util.FavouriteUtilityWeb;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class FavouritesTest extends AppTestCase {

	/**
	 * Reads the title TextView of the row at the given position, using the row helper of
	 * AppTestCase.
	 */
	private static String title(ListView list, int position) {
		return ((TextView) row(list, position).findViewById(R.id.title)).getText().toString();
	}

	@Test
	public void emptyWithoutFavourites() {
		ListView list = start(FavouriteActivity.class).findViewById(R.id.favouriteRingtoneList);
		// With nothing stored, the adapter is empty.
		assertEquals(0, list.getAdapter().getCount());
	}

	@Test
	public void listsLocalThenWebFavouritesAndRemovingOneRestartsWithoutIt() {
		FavouriteUtility.addFavouriteSong("30", context);
		FavouriteUtilityWeb.addFavouriteSong("101", context);
		// Both favourites are stored before the activity starts, because the list is read at
		// start.
		FavouriteActivity favourites = start(FavouriteActivity.class);
		ListView list = favourites.findViewById(R.id.favouriteRingtoneList);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("Nokia Tune", title(list, 0));
		assertEquals("Lumia Bells", title(list, 1));
		// The web row's favourite icon shows ic_favourite1.
		assertEquals(R.drawable.ic_favourite1, icon(row(list, 1), R.id.addfavvytune));

		// Removal does not refresh the list in place. The activity finishes and starts itself
		// again, so the new list is checked by building an activity from that started Intent.
		tap(list, 0, R.id.addfavvytune);
		assertEquals("Nokia Tune : Successfully removed from Favourites", ShadowToast.getTextOfLatestToast());
		assertTrue(favourites.isFinishing());
		Intent restart = shadowOf(favourites).getNextStartedActivity();
		ListView restarted = Robolectric.buildActivity(FavouriteActivity.class, restart).setup().get()
				.findViewById(R.id.favouriteRingtoneList);
		assertEquals(1, restarted.getAdapter().getCount());
		assertEquals("Lumia Bells", title(restarted, 0));
	}

	@Test
	public void aCopyThatCannotBeWrittenSetsNothing() throws Exception {
		RecordingProvider mediaStore = Robolectric.setupContentProvider(RecordingProvider.class, MediaStore.AUTHORITY);
		FavouriteUtility.addFavouriteSong("30", context);
		// Putting a plain file where the andre_nokia_lumiaringtones folder would go means no copy
		// can be written beneath it.
		assertTrue(new File(context.getExternalFilesDir(null), "andre_nokia_lumiaringtones").createNewFile());
		ListView list = start(FavouriteActivity.class).findViewById(R.id.favouriteRingtoneList);
		// Quick action 0 tries the ringtone and 1 the notification. Both must fail with a toast,
		// and no MediaStore row may be inserted.
		pickFromQuickAction(list, 0, 0);
		assertEquals("Nokia Tune could not be set as Ringtone", ShadowToast.getTextOfLatestToast());
		pickFromQuickAction(list, 0, 1);
		assertEquals("Nokia Tune could not be set as Notification", ShadowToast.getTextOfLatestToast());
		assertTrue(mediaStore.rows.isEmpty());
	}

	@Test
	public void previewPlaysTheBundledSoundAndLeavingReleasesIt() {
		FavouriteUtility.addFavouriteSong("30", context);
		// The controller is kept so the test can drive the activity through its lifecycle
		// afterwards.
		org.robolectric.android.controller.ActivityController<FavouriteActivity> controller =
				Robolectric.buildActivity(FavouriteActivity.class).setup();
		ListView list = controller.get().findViewById(R.id.favouriteRingtoneList);
		tap(list, 0, R.id.playtune);
		// Bundled id 30 plays from the raw resource nokiatune30, not from a file.
		assertEquals(R.raw.nokiatune30, shadowOf(players.get(0)).getSourceResId());
		assertTrue(players.get(0).isPlaying());

		// Leaving the activity must release the player, which ShadowMediaPlayer reports as state
		// END.
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(players.get(0)).getState());
	}
}
