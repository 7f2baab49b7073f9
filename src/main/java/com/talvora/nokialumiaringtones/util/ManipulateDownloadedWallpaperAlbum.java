package com.talvora.nokialumiaringtones.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Display;
import android.view.WindowManager;

import com.talvora.nokialumiaringtones.pojo.Wallpaper;
import com.talvora.nokialumiaringtones.pojo.WallpaperAlbum;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 
 * this class is to manipulate the downloaded image
 * 
 * Each wallpaper is renamed to a backup copy, cropped and/or scaled for the screen density
 * and saved again under its old name; the backup is then deleted.
 * 
 */
public class ManipulateDownloadedWallpaperAlbum  {
	
	private Context context;
	private WallpaperAlbum album;
	/**
	 * These are instance fields, so a second call to manipulate() keeps counting from where the
	 * first stopped and keeps its recorded failures.
	 */
	ArrayList<Integer> failedWallpapersListIndex = new ArrayList<Integer>();
	int wallpaperIndex = 0;
	
	public ManipulateDownloadedWallpaperAlbum(Context context , WallpaperAlbum album){
		this.context = context;
		this.album   = album;
		
	}
	

		/**
		 * Returns true only if no wallpaper threw. Only hdpi, ldpi and mdpi screens are processed;
		 * on any other type the wallpaper is renamed back and kept as downloaded.
		 */
		public boolean manipulate() {
			boolean allSuccessful = false;
			try {
				for (Wallpaper wallpaper : album.getWallpapers()) {
					try {
						String fileName = FileSystemUtility
						.getDirectoryToSaveDownloadedWallpaper(context) + "/" + wallpaper.getFileName() + ".jpg";
						String fileNameBack = FileSystemUtility
						.getDirectoryToSaveDownloadedWallpaper(context) + "/" + wallpaper.getFileName() + "_back.jpg";
	
						File file = new File(fileName);
						File back = new File(fileNameBack);
						
						// The source is moved aside first, so the result can be written under the
						// original name. The rename result is not checked. If the backup is
						// missing, decodeFile yields null and the bitmap call throws, which is
						// recorded as a failure.
						file.renameTo(back);  // rename to back
						
	
						WindowManager wm = (WindowManager) context
		                .getSystemService(Context.WINDOW_SERVICE);
	
						Display display = wm.getDefaultDisplay();   
	     
	
						if (VeryMastUtility.getScreenSizeType(display) == VeryMastUtility.MultiDPIType.hdpi) {
	
							Bitmap originalBitmap = BitmapFactory.decodeFile(fileNameBack);  // working from back up image
	
							// Takes a 960x800 strip starting 120 px from the left. The source must
							// be at least 1080 wide and 800 tall. A 1200-wide source loses 120 px
							// on each side.
							Bitmap croppedBitmap = Bitmap.createBitmap(originalBitmap, 120,
									0, 960, 800);  // actual cropping
	
							FileOutputStream out = new FileOutputStream(fileName);  //save it to the original one
													
							croppedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
	
							out.flush();
							out.close();
							// The backup is deleted only after the new file is closed. Any
							// exception before this leaves the _back file on disk.
							back.delete();
	
							originalBitmap.recycle();
							croppedBitmap.recycle();
					
	
						} else if (VeryMastUtility
								.getScreenSizeType(display) == VeryMastUtility.MultiDPIType.ldpi) {
	
							Bitmap originalBitmap = BitmapFactory.decodeFile(fileNameBack);
	
							// Scales to 480x320 without cropping, so any source that is not 3:2 is
							// stretched.
							Bitmap processedBitmap = Bitmap.createScaledBitmap(
									originalBitmap, 480, 320, true);
							
							FileOutputStream out = new FileOutputStream(fileName);
	
							processedBitmap.compress(Bitmap.CompressFormat.JPEG, 50,
									out);
							out.flush();
							out.close();
							back.delete();
							
							originalBitmap.recycle();
							processedBitmap.recycle();
	
						} else if (VeryMastUtility
								.getScreenSizeType(display) == VeryMastUtility.MultiDPIType.mdpi) {
	
							Bitmap originalBitmap = BitmapFactory.decodeFile(fileNameBack);
	
							// 67 + 1067 = 1134, so the source must be at least 1134 wide. 1067x800
							// is close to 4:3, the same shape as the 640x480 result.
							Bitmap croppedBitmap = Bitmap.createBitmap(originalBitmap, 67,
									0, 1067, 800);
	
							Bitmap processedBitmap = Bitmap.createScaledBitmap(croppedBitmap, 640, 480, true);
							
							FileOutputStream out = new FileOutputStream(fileName);
	
							processedBitmap.compress(Bitmap.CompressFormat.JPEG, 40,out);
							
							out.flush();
							out.close();
							back.delete();
							
							originalBitmap.recycle();
							croppedBitmap.recycle();
							processedBitmap.recycle();
							
	
						} else {
							back.renameTo(file);
						}
	
					} catch (Exception e) {

						// Records the wallpaper's position in album order.
						failedWallpapersListIndex.add(wallpaperIndex);
					}
					wallpaperIndex++;
				}

				if (failedWallpapersListIndex.size() > 0) {
					//failure
					return allSuccessful;
				}
			} catch (Exception e) {
				return allSuccessful;
			}

			//success
			System.gc();
			return true;
		}

}
