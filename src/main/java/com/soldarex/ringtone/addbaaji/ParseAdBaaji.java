/*
 * Splits the promotion text into advertisements. Entries are separated by "@@@@", and each entry's
 * five fields by "$$$$" or "####", in the order package, name, promo text 1, promo text 2, image
 * URL.
 */
package com.soldarex.ringtone.addbaaji;

import java.util.ArrayList;
import java.util.List;

public class ParseAdBaaji {
		
	public static List<Advertisement> parseAdBaaji(String wordPressAdBaajisString){
		
		List<Advertisement> advertisementList = new ArrayList<Advertisement>(); 
		
		String singleAdvertisementArray[] =  wordPressAdBaajisString.split("@@@@");
		for(int i =0 ;i<singleAdvertisementArray.length;i++){
			// For example "p.a$$$$A$$$$Hi####Go$$$$u" yields p.a, A, Hi, Go and u. An entry with
			// fewer than five fields throws, and so does an empty input, as does a null input at
			// the split above.
			String singleAdBaajiArray[] = singleAdvertisementArray[i].replace("$$$$", "####").split("####");
			if(!singleAdBaajiArray[0].equalsIgnoreCase("com.talvora.nokialumiaringtones")){
				Advertisement advertisement = new Advertisement();
				advertisement.setApplicationPackageName(singleAdBaajiArray[0]);
				advertisement.setApplicationName(singleAdBaajiArray[1]);	
				advertisement.setApplicationPromoText1(singleAdBaajiArray[2]);
				advertisement.setApplicationPromoText2(singleAdBaajiArray[3]);
				advertisement.setApplicationSmallImageUrl(singleAdBaajiArray[4]);
				advertisementList.add(advertisement);
			}
		}		
		return advertisementList;
	}
}
