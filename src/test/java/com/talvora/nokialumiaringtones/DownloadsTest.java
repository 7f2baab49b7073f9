/*
 * Exercises the ringtone and wallpaper download tasks against a LoopbackServer that serves fixed
 * bodies by path and answers 404 for every other path. The ringtone tests run DownloadFileFromURL
 * on a freshly inflated list row, then check the saved file, the visibility of the row's icons and
 * the toast. One test goes on to play and set the downloaded ringtone from the favourites list,
 * with a RecordingProvider registered under the MediaStore authority. The wallpaper tests build
 * albums whose URLs point at the server, run DownloadWallpaperAlbumFromURLs, and read back the
 * saved image sizes under different density qualifiers.
 */
package com.talvora.nokialumiaringtones;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.talvora.nokialumiaringtones.host.LoopbackServer;
import com.talvora.nokialumiaringtones.host.RecordingProvider;
import com.talvora.nokialumiaringtones.pojo.Ringtone;
import com.talvora.nokialumiaringtones.pojo.Wallpaper;
import com.talvora.nokialumiaringtones.pojo.WallpaperAlbum;
import com.talvora.nokialumiaringtones.util.DownloadFileFromURL;
import com.talvora.nokialumiaringtones.util.DownloadWallpaperAlbumFromURLs;
import com.talvora.nokialumiaringtones.util.FavouriteUtilityWeb;
import com.talvora.nokialumiaringtones.util.FileSystemUtility;
import com.talvora.nokialumiaringtones.util.MusicTextLoaderWeb;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

public class DownloadsTest extends AppTestCase {

	/**
	 * Served as the mp3 body; the success test compares the saved file byte for byte against it,
	 * so its content only has to be recognisable.
	 */
	private static final byte[] SOUND = "a web ringtone".getBytes();

	/**
	 * Entry "101" of the web catalog; its title is expected as "Lumia Bells" and its saved file as
	 * lumiabells.mp3 by the later tests.
	 */
	private final Ringtone lumiaBells = MusicTextLoaderWeb.getRingtoneFromId("101");

	/**
	 * The path the ringtone task must write to. Tests read its bytes after a success and assert
	 * that it is absent after a failure.
	 */
	private File savedSound() {
		return new File(FileSystemUtility.getDirectoryToSaveFile(context), "andre_nokia_lumiaringtones/lumiabells.mp3");
	}

	/** Downloads the web ringtone into a row as the app's download task does; the row's views. */
	private View download(String url) throws Exception {
		// The row needs an activity to inflate into and to host the progress dialog, so
		// FavouriteActivity is started first.
		Activity screen = start(FavouriteActivity.class);
		View row = screen.getLayoutInflater().inflate(R.layout.list_row, null);
		// Hides the three action icons first, so that a later VISIBLE proves the task revealed
		// them and an INVISIBLE proves it left them alone.
		for (int id : new int[] { R.id.addfavvytune, R.id.settune, R.id.deleteTune }) {
			row.findViewById(id).setVisibility(View.INVISIBLE);
		}
		DownloadFileFromURL task = new DownloadFileFromURL(row, lumiaBells, (ImageView) row.findViewById(R.id.playtune),
				(ImageView) row.findViewById(R.id.addfavvytune), (ImageView) row.findViewById(R.id.settune),
				(ImageView) row.findViewById(R.id.deleteTune));
		task.execute(url);
		// The progress dialog must already be showing as soon as execute returns, before any
		// network work finishes.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// Blocks until the background part is done; the 10 second bound turns a stalled server
		// into a test failure instead of a hang.
		task.get(10, TimeUnit.SECONDS);
		// The task's completion step reaches the main thread as queued work, so it has to run
		// before the dialog is checked.
		idle();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		return row;
	}

	@Test
	public void webRingtoneDownloadSavesTheFileAndShowsTheRowIcons() throws Exception {
		try (LoopbackServer server = new LoopbackServer(Map.of("/lumiabells.mp3", SOUND))) {
			View row = download(server.url("/lumiabells.mp3"));

			assertArrayEquals(SOUND, Files.readAllBytes(savedSound().toPath()));
			for (int id : new int[] { R.id.addfavvytune, R.id.settune, R.id.deleteTune }) {
				assertEquals(View.VISIBLE, row.findViewById(id).getVisibility());
			}
			// On success the play icon is switched to play_new.
			assertEquals(R.drawable.play_new, icon(row, R.id.playtune));
			assertEquals("Ringtone downloaded", ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void failedWebRingtoneDownloadLeavesNoFile() throws Exception {
		// An empty map means the ringtone path gets a 404, so the download fails.
		try (LoopbackServer server = new LoopbackServer(Map.of())) {
			View row = download(server.url("/lumiabells.mp3"));

			assertFalse(savedSound().exists());
			// settune is still INVISIBLE, as download() set it, because a failure does not reveal
			// the icons.
			assertEquals(View.INVISIBLE, row.findViewById(R.id.settune).getVisibility());
			// showedToast matches any toast shown with this text, not only the latest.
			assertTrue(ShadowToast.showedToast("Ringtone download failed,please check internet connection"));
		}
	}

	@Test
	public void downloadedWebFavouritePlaysAndIsSetFromFavourites() throws Exception {
		// Inserts that the app sends to the MediaStore authority now land in mediaStore.rows,
		// where the test can read them back.
		RecordingProvider mediaStore = Robolectric.setupContentProvider(RecordingProvider.class, MediaStore.AUTHORITY);
		try (LoopbackServer server = new LoopbackServer(Map.of("/lumiabells.mp3", SOUND))) {
			// The server closes right after the download; the playing and setting below use only
			// the saved file.
			download(server.url("/lumiabells.mp3"));
		}
		// The ringtone is marked as a web favourite before the activity starts, so its row is in
		// the list.
		FavouriteUtilityWeb.addFavouriteSong("101", context);
		FavouriteActivity favourites = start(FavouriteActivity.class);
		ListView list = favourites.findViewById(R.id.favouriteRingtoneList);

		tap(list, 0, R.id.playtune);
		// The player at index 0 must be reading the saved file's Uri, not the web URL.
		assertEquals(DataSource.toDataSource(context, Uri.fromFile(savedSound())), shadowOf(players.get(0)).getDataSource());
		assertTrue(players.get(0).isPlaying());

		// Quick action 0 sets the ringtone, as the toast checked below confirms.
		pickFromQuickAction(list, 0, 0);
		// Only one insert happens, so the first key is the row the app just created.
		Uri row = mediaStore.rows.keySet().iterator().next();
		assertEquals(savedSound().getAbsolutePath(), mediaStore.rows.get(row).getAsString(MediaStore.MediaColumns.DATA));
		String ringtone = Settings.System.getString(context.getContentResolver(), Settings.System.RINGTONE);
		// Only the paths are compared, so the check covers the row's id without depending on the
		// rest of the stored Uri.
		assertEquals(row.getPath(), Uri.parse(ringtone).getPath());
		assertEquals("Lumia Bells Successfully Set as Ringtone", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Encodes a blank RGB image of the given size as JPEG on the host JVM; the tests care only
	 * about its dimensions.
	 */
	private static byte[] jpeg(int width, int height) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", out);
		return out.toByteArray();
	}

	/**
	 * Each name becomes a wallpaper whose URL is "/<name>.jpg" on the server, so the server's map
	 * keys must match that form. For example, "missing" asks for /missing.jpg, which gets a 404.
	 */
	private static WallpaperAlbum album(LoopbackServer server, String... fileNames) {
		WallpaperAlbum album = new WallpaperAlbum();
		for (String fileName : fileNames) {
			Wallpaper wallpaper = new Wallpaper();
			wallpaper.setFileName(fileName);
			wallpaper.setUrl(server.url("/" + fileName + ".jpg"));
			album.getWallpapers().add(wallpaper);
		}
		return album;
	}

	/**
	 * Runs the album task, waits up to 10 seconds, then drains the main thread so the final toast
	 * appears; it returns the folder the wallpapers are saved in.
	 */
	private File downloadAlbum(WallpaperAlbum album) throws Exception {
		DownloadWallpaperAlbumFromURLs task = new DownloadWallpaperAlbumFromURLs(start(FavouriteActivity.class), album);
		task.execute();
		task.get(10, TimeUnit.SECONDS);
		idle();
		return new File(FileSystemUtility.getDirectoryToSaveDownloadedWallpaper(context));
	}

	/**
	 * With inJustDecodeBounds only outWidth and outHeight are filled in and no pixels are decoded;
	 * the null bitmap that decodeFile returns is ignored.
	 */
	private static BitmapFactory.Options size(File file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), options);
		return options;
	}

	@Test
	public void wallpaperAlbumIsSavedAndCroppedForMdpi() throws Exception {
		// At the default density a 1200x800 (3:2) source must come out 640x480 (4:3), which
		// scaling alone cannot give, so the saved image must be cropped.
		byte[] wallpaper = jpeg(1200, 800);
		try (LoopbackServer server = new LoopbackServer(Map.of("/wp1.jpg", wallpaper, "/wp2.jpg", wallpaper))) {
			File folder = downloadAlbum(album(server, "wp1", "wp2"));

			for (String name : new String[] { "wp1.jpg", "wp2.jpg" }) {
				BitmapFactory.Options size = size(new File(folder, name));
				assertEquals(640, size.outWidth);
				assertEquals(480, size.outHeight);
			}
			// No file named with the _back suffix is left next to the wallpaper.
			assertFalse(new File(folder, "wp1_back.jpg").exists());
			assertEquals("All wallpapers downloaded successfully. Click on the item again to see them.",
					ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	@Config(qualifiers = "ldpi")
	public void wallpaperIsScaledForLdpi() throws Exception {
		// Under ldpi the expected 480x320 keeps the source's 3:2 shape, a plain scale by 0.4.
		try (LoopbackServer server = new LoopbackServer(Map.of("/wp1.jpg", jpeg(1200, 800)))) {
			BitmapFactory.Options size = size(new File(downloadAlbum(album(server, "wp1")), "wp1.jpg"));
			assertEquals(480, size.outWidth);
			assertEquals(320, size.outHeight);
		}
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void wallpaperIsKeptAsDownloadedAboveHdpi() throws Exception {
		try (LoopbackServer server = new LoopbackServer(Map.of("/wp1.jpg", jpeg(1200, 800)))) {
			File folder = downloadAlbum(album(server, "wp1"));
			// Under xhdpi the width stays at the downloaded 1200.
			assertEquals(1200, size(new File(folder, "wp1.jpg")).outWidth);
			assertFalse(new File(folder, "wp1_back.jpg").exists());
		}
	}

	@Test
	public void backOnTheDialogStopsTheAlbumAndKeepsNoWallpaper() throws Exception {
		byte[] wallpaper = jpeg(1200, 800);
		try (LoopbackServer server = new LoopbackServer(Map.of("/wp1.jpg", wallpaper, "/wp2.jpg", wallpaper))) {
			// Each request now waits on this latch, so the task is still downloading when the
			// dialog is cancelled.
			server.gate = new CountDownLatch(1);
			// A single real background thread runs the task's work, so the test can later wait for
			// that work to end with awaitTermination.
			ExecutorService background = Executors.newSingleThreadExecutor();
			ShadowPausedAsyncTask.overrideExecutor(background);
			new DownloadWallpaperAlbumFromURLs(start(FavouriteActivity.class), album(server, "wp1", "wp2")).execute();
			// Cancelling the progress dialog acts as the user pressing back during the download.
			ShadowDialog.getLatestDialog().cancel();
			// The cancel handling on the main thread runs while the request is still held at the
			// gate.
			idle();
			// Releasing the gate lets the held request finish, so the background work can reach
			// its end after the cancel.
			server.gate.countDown();
			background.shutdown();
			// shutdown followed by awaitTermination ensures the background run has finished,
			// within 10 seconds, before the files are checked.
			assertTrue(background.awaitTermination(10, TimeUnit.SECONDS));
			// Drains anything the task posted back to the main thread after its background part
			// ended.
			idle();

			File folder = new File(FileSystemUtility.getDirectoryToSaveDownloadedWallpaper(context));
			assertFalse(new File(folder, "wp1.jpg").exists());
			assertFalse(new File(folder, "wp2.jpg").exists());
		}
	}

	@Test
	public void failedWallpaperIsRemovedWithAToast() throws Exception {
		try (LoopbackServer server = new LoopbackServer(Map.of("/wp1.jpg", jpeg(1200, 800)))) {
			// "missing" gets a 404 while wp1 downloads, so one failure must remove only its own
			// file.
			File folder = downloadAlbum(album(server, "wp1", "missing"));

			assertFalse(new File(folder, "missing.jpg").exists());
			// wp1 is kept, and at 1200 wide it is the uncropped download.
			assertEquals(1200, size(new File(folder, "wp1.jpg")).outWidth);
			assertEquals("Some wallpapers downloading failed,please check internet connection , or retry after sometime.",
					ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void wallpaperTooSmallToCropIsRemovedWithAToast() throws Exception {
		// A 300x200 image is smaller than the 640x480 the default density needs, so the wallpaper
		// is expected to be dropped.
		try (LoopbackServer server = new LoopbackServer(Map.of("/wp1.jpg", jpeg(300, 200)))) {
			File folder = downloadAlbum(album(server, "wp1"));

			assertFalse(new File(folder, "wp1.jpg").exists());
			// Neither the wallpaper nor a _back file remains after the drop.
			assertFalse(new File(folder, "wp1_back.jpg").exists());
			assertEquals("Some wallpapers downloading failed,please check internet connection , or retry after sometime.",
					ShadowToast.getTextOfLatestToast());
		}
	}
}
