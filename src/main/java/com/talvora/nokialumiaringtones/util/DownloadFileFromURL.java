/*
 * Downloads one ringtone MP3 in the background while a cancelable horizontal progress dialog shows
 * the percent done, then updates the ringtone's action icons. onPreExecute builds and shows the
 * dialog. doInBackground streams the URL given as the first argument into a file named after the
 * ringtone, and sets songDownloadedSuccess only when the copy has finished. onPostExecute then
 * either reveals the favourite, set and delete icons or removes the partial file. Dismissing the
 * dialog while the flag is still false counts as a user cancel, so onPostExecute detaches that
 * listener before it dismisses.
 */
package com.talvora.nokialumiaringtones.util;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.talvora.nokialumiaringtones.R;
import com.talvora.nokialumiaringtones.pojo.Ringtone;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownloadFileFromURL extends AsyncTask<String, String, String> {

	public static final int progress_bar_type = 0;

	ImageView my_image;
	/**
	 * Static, so every instance shares it, and StopTask acts on the dialog of the task started
	 * last.
	 */
	private static ProgressDialog pDialog;

	private View view;
	private Ringtone ringtone;
	private ImageView playtune;
	private ImageView addfavvytune;
	private ImageView settune;
	private ImageView deleteTune;
	/**
	 * Written on the background thread once the streams are closed. onPostExecute and the dismiss
	 * listener read it to tell a finished download from a failure or a cancel.
	 */
	private boolean songDownloadedSuccess = false;

	public DownloadFileFromURL(View view, Ringtone ringtone,
			ImageView playtune, ImageView addfavvytune, ImageView settune,
			ImageView deleteTune) {
		super();
		this.view = view;
		this.ringtone = ringtone;
		this.playtune = playtune;
		this.addfavvytune = addfavvytune;
		this.settune = settune;
		this.deleteTune = deleteTune;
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
		int count;
		try {
			URL url = new URL(f_url[0]);
			URLConnection conection = url.openConnection();
			conection.connect();
			// getting file length
			int lenghtOfFile = conection.getContentLength();

			// input stream to read file - with 8k buffer
			InputStream input = new BufferedInputStream(url.openStream(), 8192);

			// Output stream to write file
			File f = FileSystemUtility
					.getDirectoryToSaveFile(view.getContext());
			// Files go in a fixed subfolder of the external files directory, or of the external
			// storage root when FileSystemUtility falls back to it.
			String path = f.getPath() + "/andre_nokia_lumiaringtones/";

			boolean exists = (new File(path)).exists();
			if (!exists) {
				new File(path).mkdirs();
			}
			try {
				// A .nomedia file keeps the folder out of media scans. Failing to create it is
				// ignored, since the download does not depend on it.
				File nomediafile = new File(path, ".nomedia");
				nomediafile.createNewFile();
			} catch (FileNotFoundException e) {
			} catch (IOException e) {
			}

			File target = new File(path + "/"
					+ ringtone.getSongFileName()
					+ ".mp3");
			// The file name comes from the Ringtone, so the canonical target must stay under the
			// folder. A name like "../x" resolves one level up and is thrown as a failure.
			if (!isInsideDirectory(new File(path), target)) {
				input.close();
				throw new IOException("Invalid ringtone file name");
			}

			OutputStream output = new FileOutputStream(target);

			byte data[] = new byte[1024];

			long total = 0;

			while ((count = input.read(data)) != -1) {
				// Percent is total*100 / content length, e.g. 5120 of 20480 bytes gives 25. total
				// is a long, so total*100 stays in range for large files.
				total += count;
				// publishing the progress....
				// After this onProgressUpdate will be called
				publishProgress("" + (int) ((total * 100) / lenghtOfFile));

				// writing data to file
				output.write(data, 0, count);
			}

			// flushing output
			output.flush();

			// closing streams
			output.close();
			input.close();
			// Reached only if every step above succeeded. Any exception lands in the empty catch
			// and leaves the flag false, and the method returns null either way.
			songDownloadedSuccess=true;

		} catch (Exception e) {
		}

		return null;
	}

	/**
	 * Updating progress bar
	 */
	protected void onProgressUpdate(String... progress) {
		// setting progress percentage
		pDialog.setProgress(Integer.parseInt(progress[0]));
	}

	/**
	 * After completing background task Dismiss the progress dialog
	 **/
	@Override
	protected void onPostExecute(String file_url) {
		// dismiss the dialog after the file was downloaded; this is no cancel, so the dismiss
		// listener is taken off first
		pDialog.setOnDismissListener(null);
		pDialog.dismiss();
		// Play icon and the other actions change only after a complete download.
		if (songDownloadedSuccess) {
			playtune.setImageResource(R.drawable.play_new);
			addfavvytune.setVisibility(View.VISIBLE);
			settune.setVisibility(View.VISIBLE);
			deleteTune.setVisibility(View.VISIBLE);
			Toast.makeText(view.getContext(), "Ringtone downloaded",
					Toast.LENGTH_SHORT).show();
		} else {
			// Rebuilds the same target path as doInBackground and deletes any partial file, with
			// the same containment check.
			File f = FileSystemUtility
					.getDirectoryToSaveFile(view.getContext());
			String path = f.getPath() + "/andre_nokia_lumiaringtones/" + "/"
					+ ringtone.getSongFileName()
					+ ".mp3";
			boolean exists = (new File(path)).exists();
			if (exists && isInsideDirectory(new File(f.getPath()
					+ "/andre_nokia_lumiaringtones/"), new File(path))) {
				new File(path).delete();
			}
			Toast.makeText(view.getContext(),
					"Ringtone download failed,please check internet connection", Toast.LENGTH_SHORT)
			.show();
		}
	}

	/**
	 * Showing Dialog
	 * */
	private void showDialog() {
		pDialog = new ProgressDialog(view.getContext());
		pDialog.setMessage("Downloading file.Please wait...");
		pDialog.setIndeterminate(false);
		// Max of 100 matches the percent values published by doInBackground.
		pDialog.setMax(100);
		pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// Back dismisses the dialog and fires the listener below, while touches outside it do not.
		pDialog.setCancelable(true);
		pDialog.setCanceledOnTouchOutside(false);
		pDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			
			@Override
			public void onDismiss(DialogInterface dialog) {
				// A dismissal while the flag is false is treated as a cancel: the partial file is
				// deleted and the task is cancelled with interruption allowed.
				if(!songDownloadedSuccess){
					Toast.makeText(view.getContext(), "Ringtone download cancelled", Toast.LENGTH_SHORT).show();
					File f = FileSystemUtility
							.getDirectoryToSaveFile(view.getContext());
					String path = f.getPath() + "/andre_nokia_lumiaringtones/" + "/"
							+ ringtone.getSongFileName()
							+ ".mp3";
					boolean exists = (new File(path)).exists();
					if (exists && isInsideDirectory(new File(f.getPath()
							+ "/andre_nokia_lumiaringtones/"), new File(path))) {
						new File(path).delete();
					}
					cancel(true);
				}
			}
		});
		
		pDialog.show();
	}

	/**
	 * Dismissing from here fires the listener, so an unfinished download is cancelled and its file
	 * removed.
	 */
	public static void StopTask(){
		if(pDialog!=null && pDialog.isShowing())
			pDialog.dismiss(); 
	}

	/**
	 * The appended separator stops a sibling such as "dirX" from matching "dir" as a prefix, and
	 * the directory itself does not count as inside. Canonical paths resolve "..", and an
	 * IOException counts as outside.
	 */
	private static boolean isInsideDirectory(File dir, File file) {
		try {
			String base = dir.getCanonicalPath() + File.separator;
			return file.getCanonicalPath().startsWith(base);
		} catch (IOException e) {
			return false;
		}
	}
}
