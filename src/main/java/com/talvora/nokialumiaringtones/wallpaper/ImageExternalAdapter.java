/*
 * Works like ImageAdapter, but for wallpapers saved to the download directory. The constructor
 * builds each absolute file path once, and getView decodes that file, downscaled, into a new
 * ImageView.
 */
package com.talvora.nokialumiaringtones.wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.talvora.nokialumiaringtones.pojo.WallpaperAlbum;
import com.talvora.nokialumiaringtones.util.FileSystemUtility;
import com.talvora.nokialumiaringtones.util.WallpaperTextLoader;

public class ImageExternalAdapter extends BaseAdapter {
	private Context mContext;
	public String[] image = null;
	WallpaperAlbum wallpaperAlbum = null;
	Bitmap bm;

	public ImageExternalAdapter(Context c, String albumIdOuter) {
		mContext = c;
		wallpaperAlbum = WallpaperTextLoader.getAlbum(albumIdOuter);
		int count = wallpaperAlbum.getWallpapers().size();
		image = new String[count];

		for (int i = 0; i < count; i++) {
			// The path is directory + "/" + file name + ".jpg", the same path that
			// areAllWallpapersDownloadedForThisAlbum checks, so a file name f becomes <dir>/f.jpg.
			image[i] = FileSystemUtility.getDirectoryToSaveDownloadedWallpaper(c)
					+ "/" + wallpaperAlbum.getWallpapers().get(i).getFileName() + ".jpg";
		}

	}

	public int getCount() {
		return image.length;
	}

	public Object getItem(int position) {
		return image[position];
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		ImageView i = new ImageView(mContext);
		i.setScaleType(ImageView.ScaleType.FIT_XY);
		i.setLayoutParams(new AbsListView.LayoutParams(
				AbsListView.LayoutParams.WRAP_CONTENT,
				AbsListView.LayoutParams.WRAP_CONTENT));
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPurgeable = true;
		options.inDither = false;
		options.inInputShareable = true;
		options.inSampleSize = 4;
		// decodeFile returns null for a missing or unreadable file, and setImageBitmap(null) then
		// leaves the view blank instead of failing.
		bm = BitmapFactory.decodeFile(image[position], options);

		i.setImageBitmap(bm);
		return i;
	}

}
