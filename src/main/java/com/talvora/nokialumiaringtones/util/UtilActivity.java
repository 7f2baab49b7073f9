/*
 * Runs with no layout of its own. onCreate starts the contact picker at once, and onActivityResult
 * does all the work and then always finishes. getRingtoneFile supplies the sound file and
 * insertRingtone registers it; the resulting row Uri is then written into the picked contact.
 */
package com.talvora.nokialumiaringtones.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.widget.Toast;

import com.talvora.nokialumiaringtones.AllSongsInnerActivityAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Sets a ringtone as a contact's ringtone. Started with the extra "selectedRingtone", the song
 * file name: it opens the contact picker, makes the sound a MediaStore audio row and gives its
 * Uri to the picked contact. A cancelled pick just closes.
 */
public class UtilActivity extends Activity {

	/**
	 * Song file name from the starting intent, used as the raw resource name, the copy's file name
	 * and the MediaStore title.
	 */
	private String selectedRingtone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		selectedRingtone = getIntent().getStringExtra("selectedRingtone");
		Intent contactPicker = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
		startActivityForResult(contactPicker, AllSongsInnerActivityAdapter.CONTACT_CHOOSER_ACTIVITY_CODE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request code, a cancel, or null data goes straight to finish, leaving both the
		// contact and MediaStore untouched.
		if (requestCode == AllSongsInnerActivityAdapter.CONTACT_CHOOSER_ACTIVITY_CODE
				&& resultCode == RESULT_OK && data != null) {
			// A failure skips the success toast.
			try {
				Uri ringtoneUri = insertRingtone(getRingtoneFile());
				ContentValues values = new ContentValues();
				values.put(ContactsContract.Contacts.CUSTOM_RINGTONE, ringtoneUri.toString());
				// The picked contact's Uri comes back as the result data, and its CUSTOM_RINGTONE
				// is set to the new audio row's Uri string.
				getContentResolver().update(data.getData(), values, null, null);
				Toast.makeText(getApplicationContext(), "Ringtone successfully set to contact", Toast.LENGTH_SHORT).show();
			} catch (Exception e) {
			}
		}
		finish();
	}

	/**
	 * A bundled sound is copied to a file; a web ringtone is the file DownloadFileFromURL saved.
	 */
	private File getRingtoneFile() throws IOException {
		File directory = FileSystemUtility.getDirectoryToSaveFile(getApplicationContext());
		int resourceId = getResources().getIdentifier("@raw/" + selectedRingtone, null, getPackageName());
		// getIdentifier gives 0 when no raw resource has that name, and that is how a downloaded
		// web ringtone is told apart. Its path is built here, not copied.
		if (resourceId == 0) {
			return new File(directory, "andre_nokia_lumiaringtones/" + selectedRingtone + ".mp3");
		}
		File folder = new File(directory, "alex_nokia_lumiaringtones");
		// If something that is not a directory holds this name, mkdirs fails and the
		// FileOutputStream below throws, so the contact stays unchanged.
		folder.mkdirs();
		File file = new File(folder, selectedRingtone);
		InputStream input = getResources().openRawResource(resourceId);
		OutputStream output = new FileOutputStream(file);
		byte[] data = new byte[8192];
		int count;
		// read returns -1 at the end and may fill less than the whole buffer, so only count bytes
		// are written. For example, a 20,000-byte sound is written as 8192, 8192 and 3616 bytes.
		while ((count = input.read(data)) != -1) {
			output.write(data, 0, count);
		}
		output.close();
		input.close();
		return file;
	}

	private Uri insertRingtone(File file) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
		values.put(MediaStore.MediaColumns.TITLE, selectedRingtone);
		values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/ogg");
		values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
		values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
		values.put(MediaStore.Audio.Media.IS_ALARM, false);
		values.put(MediaStore.Audio.Media.IS_MUSIC, false);
		Uri uri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
		// Any earlier row for the same path is removed first, so assigning one sound again and
		// again leaves a single row.
		getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[] { file.getAbsolutePath() });
		return getContentResolver().insert(uri, values);
	}
}
