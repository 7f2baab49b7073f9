package com.talvora.nokialumiaringtones.util;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class GetDownloadLinkFormWordpressBlog {

	public String getDownloadLinkFormWordpressBlog(String requestedSongName) {

		StringBuffer html = fetchWholePage();

		String link = parseSongLink(html, requestedSongName);

		return link;
	}

	// the link follows the last occurrence of the song name (plus 4 chars) and ends at "####"
	private String parseSongLink(StringBuffer html, String requestedSongName) {
		String downloadLink = null;
		try {
			int linkIndex = html.lastIndexOf(requestedSongName);
			if (linkIndex == -1) return null;
			downloadLink = html.substring(
					linkIndex + requestedSongName.length() + 4,
					html.indexOf("####", linkIndex + requestedSongName.length()
							+ 4));
		} catch (Exception ex) {
		}

		return downloadLink;
	}

	public StringBuffer fetchWholePage() {
		int count;
		StringBuffer contents = new StringBuffer();
		try {
			URL url = new URL(
					"http://ringtone-links.example/2013/09/30/songs/");
			URLConnection conection = url.openConnection();
			conection.connect();

			// input stream to read file - with 8k buffer
			InputStream input = new BufferedInputStream(url.openStream(), 8192);

			// decoded once all is read, so a failed read gives an empty page and no character
			// is split between two reads
			byte data[] = new byte[1024];
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			long total = 0;
			while ((count = input.read(data)) != -1) {
				total += count;
				bytes.write(data, 0, count);
			}
			input.close();
			contents.append(bytes.toString());

		} catch (Exception e) {
		}
		return contents;
	}

}
