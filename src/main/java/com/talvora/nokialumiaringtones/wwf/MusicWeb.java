package com.talvora.nokialumiaringtones.wwf;

/**
 * Ringtones offered for download, parsed by MusicTextLoaderWeb. Each row is
 * id####name####fileName####webURL. Ids are numeric, for the list adapters' item ids, and none
 * is used by Music; DownloadFileFromURL saves a row as <fileName>.mp3.
 */
public class MusicWeb {

	public static String[] ringtoneDataWWE = {
		"101####Lumia Bells####lumiabells####http://ringtone-links.example/2013/09/30/lumiabells.mp3",
		"102####Lumia Chime####lumiachime####http://ringtone-links.example/2013/09/30/lumiachime.mp3",
		"103####Lumia Pulse####lumiapulse####http://ringtone-links.example/2013/09/30/lumiapulse.mp3"
	};
}
