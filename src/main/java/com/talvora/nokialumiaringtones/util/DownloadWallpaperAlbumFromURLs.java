/*
 * Downloads each wallpaper of an album, one at a time, into the wallpaper folder, showing
 * "Downloading file n/total" and a per-file percent in a static, cancelable progress dialog.
 * doInBackground skips files that already exist and records the position of each wallpaper that
 * throws. It advances wallpaperIndex, which the dismiss listener also reads to find the file in
 * progress. onPostExecute deletes the failed files if any failed. Otherwise it passes the album to
 * ManipulateDownloadedWallpaperAlbum, and if that returns false it deletes every wallpaper's .jpg
 * and _back.jpg. Dismissing the dialog before the loop ends cancels the task and deletes the
 * current file and the failed ones.
 */
package com.talvora.nokialumiaringtones.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.widget.Toast;

import com.talvora.nokialumiaringtones.pojo.Wallpaper;
import com.talvora.nokialumiaringtones.pojo.WallpaperAlbum;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

public class DownloadWallpaperAlbumFromURLs extends
		AsyncTask<String, String, String> {

	public static final int progress_bar_type = 0;

	private static ProgressDialog pDialog;

	private Context context;
	private WallpaperAlbum album;
	/**
	 * Set true once the loop ends, including after a cancel break. Individual failures are tracked
	 * in the list instead.
	 */
	private boolean wallpaperDownloadedSuccess = false;
	/**
	 * Positions in album.getWallpapers() whose download threw. onPostExecute and the dismiss
	 * listener delete their files.
	 */
	ArrayList<Integer> failedWallpapersListIndex = new ArrayList<Integer>();
	/**
	 * Position of the wallpaper being processed. It is incremented once per wallpaper, either at
	 * the skip or after the inner try.
	 */
	int wallpaperIndex = 0;

	public DownloadWallpaperAlbumFromURLs(Context context,
			WallpaperAlbum album) {
		super();
		this.context = context;
		this.album = album;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		showDialog();
	}

	/**
	 * Downloading file in background thread
	 */
	@Override
	protected String doInBackground(String... f_url) {
		try {
			for (Wallpaper wallpaper : album.getWallpapers()) {
				// Cancel is checked between wallpapers here and on every read in the copy loop.
				if (isCancelled()) break;
				try {
					File f = new File(
							FileSystemUtility
									.getDirectoryToSaveDownloadedWallpaper(context));
					String path = f.getPath() + "/";
					String fileName = wallpaper.getFileName() + ".jpg";
					String fullpath = path + fileName;
					// Same containment check as in the ringtone download. A name escaping the
					// folder throws and is recorded as failed.
					if (!isInsideDirectory(f, new File(fullpath))) {
						throw new IOException("Invalid wallpaper file name");
					}

					// already downloaded wallpapers are skipped
					if ((new File(fullpath)).exists()) {
						wallpaperIndex++;
						continue;
					}


					int count;
					URL url = null;
					// Starts at 1, so the divisor is not zero if connecting fails. If the URL
					// cannot be built, url stays null, openStream below throws, and the wallpaper
					// is recorded as failed.
					int lenghtOfFile = 1;
					try {
						url = new URL(wallpaper.getUrl());
						try {
							URLConnection conection = url.openConnection();
							conection.connect();
							// getting file length
							lenghtOfFile = conection.getContentLength();
						} catch (Exception ex) {
						}
					} catch (Exception e) {
					}

					// input stream to read file - with 8k buffer
					InputStream input = new BufferedInputStream(url.openStream(),
							8192);

					// Output stream to write file

					path = f.getPath();

					// The folder is created before the first write, along with a .nomedia file
					// whose creation errors are ignored.
					if (!(new File(path)).exists()) {
						new File(path).mkdirs();
					}
					try {
						File nomediafile = new File(path, ".nomedia");
						nomediafile.createNewFile();
					} catch (FileNotFoundException e) {
					} catch (IOException e) {
					}

					// Same file as fullpath, so the existence check and later deletes refer to it.
					OutputStream output = new FileOutputStream(path + "/"
							+ wallpaper.getFileName() + ".jpg");

					byte data[] = new byte[1024];

					long total = 0;

					while (!isCancelled() && (count = input.read(data)) != -1) {
						// Publishes two values: a message with the 1-based position, e.g.
						// "Downloading file 3/10" when wallpaperIndex is 2, and the percent.
						total += count;
						// publishing the progress....
						// After this onProgressUpdate will be called
						publishProgress(
								"Downloading file "
										+ (wallpaperIndex + 1)
										+ "/"
										+ album.getWallpapers().size()
										+ " .Please wait...",
								"" + (int) ((total * 100) / lenghtOfFile));

						// writing data to file
						output.write(data, 0, count);
					}

					// flushing output
					output.flush();

					// closing streams
					output.close();
					input.close();
					// A wallpaper cut short by a cancel is not kept as downloaded.
					if (isCancelled()) new File(fullpath).delete();

				} catch (Exception e) {
					// The partial file is left on disk here. Cleanup happens in onPostExecute or
					// the dismiss listener.
					failedWallpapersListIndex.add(wallpaperIndex);
				}
				wallpaperIndex++;
			}
			
			// Reached even when some wallpapers failed, so the failure list decides the outcome.
			wallpaperDownloadedSuccess = true;

		} catch (Exception e) {
		}

		return null;
	}

	/**
	 * Updating progress bar
	 */
	protected void onProgressUpdate(String... progress) {
		// setting message and progress percentage
		pDialog.setMessage(progress[0]);
		// progress[1] holds the percent, and progress[0] holds the message.
		pDialog.setProgress(Integer.parseInt(progress[1]));
	}

	/**
	 * After completing background task Dismiss the progress dialog
	 **/
	@Override
	protected void onPostExecute(String file_url) {
		// Any failure ends the album here: only the failed files are deleted, and wallpapers that
		// downloaded stay on disk.
		if (!wallpaperDownloadedSuccess || failedWallpapersListIndex.size()!=0) {
			pDialog.dismiss();
			for(Integer index: failedWallpapersListIndex){
				File f = new File(
						FileSystemUtility
								.getDirectoryToSaveDownloadedWallpaper(context));
				String path = f.getPath() + "/"+album.getWallpapers().get(index).getFileName()+".jpg";
				boolean exists = (new File(path)).exists();
				if (exists && isInsideDirectory(f, new File(path))) {
					new File(path).delete();
				}
			}
			Toast.makeText(
					context,
				"Some wallpapers downloading failed,please check internet connection , or retry after sometime.",
					Toast.LENGTH_SHORT).show();
			return;
		}
		ManipulateDownloadedWallpaperAlbum manipulateDownloadedWallpaperAlbum = new ManipulateDownloadedWallpaperAlbum(context, album);
		pDialog.dismiss();
		// Runs only when every wallpaper succeeded. On false, every wallpaper of the album and its
		// _back copy is deleted, including ones skipped as already present.
		boolean manipulationResultSucess=manipulateDownloadedWallpaperAlbum.manipulate();
		if(!manipulationResultSucess){
			for (Wallpaper wallpaper : album.getWallpapers()) {
					File f = new File(
							FileSystemUtility
									.getDirectoryToSaveDownloadedWallpaper(context));
					String path = f.getPath() + "/"
							+ wallpaper.getFileName() + ".jpg";
					String path1 = f.getPath() + "/"
							+ wallpaper.getFileName() + "_back.jpg";
					boolean exists = (new File(path)).exists();
					if (exists && isInsideDirectory(f, new File(path))) {
						new File(path).delete();
					}
					boolean exists1 = (new File(path1)).exists();
					if (exists1 && isInsideDirectory(f, new File(path1))) {
						new File(path1).delete();
					}
				}
			Toast.makeText(
					context,
				"Some wallpapers downloading failed,please check internet connection , or retry after sometime.",
					Toast.LENGTH_SHORT).show();
			return;
		}
		Toast.makeText(context,
				"All wallpapers downloaded successfully. Click on the item again to see them.", Toast.LENGTH_SHORT).show();
	}

	/**
	 * Showing Dialog
	 * */
	private void showDialog() {
		pDialog = new ProgressDialog(context);
		// Starts at file 1 before the first progress update arrives.
		pDialog.setMessage("Downloading file 1/" + album.getWallpapers().size()
				+ " .Please wait...");
		pDialog.setIndeterminate(false);
		pDialog.setMax(100);
		pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		pDialog.setCancelable(true);
		pDialog.setCanceledOnTouchOutside(false);
		pDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

			@Override
			public void onDismiss(DialogInterface dialog) {
				// A dismissal before the loop ends is a cancel: the file at wallpaperIndex (the
				// one in progress) and every failed file are deleted.
				if (!wallpaperDownloadedSuccess) {
					Toast.makeText(context, "Song download cancelled",
							Toast.LENGTH_SHORT).show();
					File f = new File(
							FileSystemUtility
									.getDirectoryToSaveDownloadedWallpaper(context));
					String path = f.getPath()
							+ "/"
							+ album.getWallpapers().get(wallpaperIndex)
							.getFileName() + ".jpg";
					boolean exists = (new File(path)).exists();
					if (exists && isInsideDirectory(f, new File(path))) {
						new File(path).delete();
					}
					for (Integer index : failedWallpapersListIndex) {
						path = f.getPath()
								+ "/"
								+ album.getWallpapers().get(index).getFileName()
										+ ".jpg";
						exists = (new File(path)).exists();
						if (exists && isInsideDirectory(f, new File(path))) {
							new File(path).delete();
						}
					}
					// Cancels with interruption allowed, and the copy loop also stops at its next
					// isCancelled check.
					cancel(true);
				}
			}
		});

		pDialog.show();
	}

	/**
	 * Dismissing from here fires the listener, so an unfinished album download is cancelled.
	 */
	public static void StopTask() {
		if (pDialog != null && pDialog.isShowing())
			pDialog.dismiss();
	}

	private static boolean isInsideDirectory(File dir, File file) {
		try {
			String base = dir.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}
}
