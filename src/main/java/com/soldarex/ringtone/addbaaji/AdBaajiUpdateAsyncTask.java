/*
 * Fetches the promotion text off the main thread and parses it. Only when that gives at least one
 * advertisement does it save the raw text, a set flag and a fresh update date to shared
 * preferences, for AdvertisementUtil to reparse later. Any failure leaves the stored values as
 * they were.
 */
package com.soldarex.ringtone.addbaaji;

import android.content.Context;
import android.os.AsyncTask;

import com.talvora.nokialumiaringtones.util.SharedPreferencesUtility;

import java.util.List;

public class AdBaajiUpdateAsyncTask extends AsyncTask<String, String, String>{

	private Context context = null;
	
	public AdBaajiUpdateAsyncTask(Context context){
		this.context = context;
	}
	
	@Override
	protected String doInBackground(String... params) {

		try{
			GetAdBaajiFromWordpressBlog addParser =  new GetAdBaajiFromWordpressBlog();			
			String wordPressAdBaajisString = addParser.getDownloadLinkFormWordpressBlog("WORDPRESS_ADBAAJI");				
			// A null text from the fetch makes this parse throw, so the catch below skips saving.
			List<Advertisement> advertismentList = ParseAdBaaji.parseAdBaaji(wordPressAdBaajisString);			
			//Save advertisementen
			if(advertismentList!= null && advertismentList.size()>0){
				SharedPreferencesUtility.setWORDPRESS_ADBAAJI(context, wordPressAdBaajisString);
				SharedPreferencesUtility.setWORDPRESS_ADBAAJI_FLAG(context,true);		
				//Reset last update date
				SharedPreferencesUtility.setWORDPRESS_ADBAAJI_DATE(context);
			}			
		}catch(Exception e){				
		}
		return null;
	}

}
