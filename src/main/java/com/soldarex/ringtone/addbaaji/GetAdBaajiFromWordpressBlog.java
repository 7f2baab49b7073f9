package com.soldarex.ringtone.addbaaji;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class GetAdBaajiFromWordpressBlog {
	public String getDownloadLinkFormWordpressBlog(String requestedKey){

		StringBuffer wholePage = fetchWholePage();

		String adBaajisString = parseAdBaajisString(wholePage, requestedKey);

		return adBaajisString;
	}

	private String parseAdBaajisString(StringBuffer wholePage, String requestedKey) {
		String adBaajisString = null;
		try{
			// Takes the text after the last occurrence of the key, skips four characters, and
			// reads up to the next "####". For example, "WORDPRESS_ADBAAJI####p$$$$n####" gives
			// "p$$$$n". If the key is missing, or no closing "####" follows, null is returned.
			int startIndex = wholePage.lastIndexOf(requestedKey);
			if (startIndex == -1) return null;
			int endIndex = wholePage.indexOf("####",startIndex + requestedKey.length() +4);

			adBaajisString = wholePage.substring(startIndex + requestedKey.length() +4, endIndex);
		}catch(Exception exception){			
		}
		return adBaajisString;
	}

	
	public StringBuffer fetchWholePage(){
		StringBuffer wholePage = new StringBuffer();
		// Network or read errors are swallowed, and an empty page is returned. The bytes are decoded
		// once they are all read, so no character is split between two reads.
		try {
			URL url = new URL("https://promo-blog.example/2014/02/08/addbaajius/");

			// Get connection
			URLConnection urlConnection = url.openConnection();
			urlConnection.connect();
			InputStream urlStream = new BufferedInputStream(url.openStream(), 8192);

			byte[] data = new byte[1024];
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			long total = 0;
			int count;
			while ((count = urlStream.read(data)) != -1) {
				total += count;
				bytes.write(data, 0, count);
			}
			urlStream.close();
			wholePage.append(bytes.toString());

		} catch (Exception e) {			
		}
		return wholePage;
	}
}
