/*
 * Shows thumbnails for one album's wallpapers that ship as drawables inside the app. The
 * constructor looks the album up in WallpaperTextLoader and turns each file name into a drawable
 * resource id once. getView then decodes the resource at that position into a new, downscaled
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
import com.talvora.nokialumiaringtones.util.WallpaperTextLoader;

public class ImageAdapter extends BaseAdapter {
	private Context mContext;
	public int[] image = null;
	WallpaperAlbum wallpaperAlbum = null;
	Bitmap bm;

	public ImageAdapter(Context c, String albumIdOuter) {
		mContext = c;
		wallpaperAlbum = WallpaperTextLoader.getAlbum(albumIdOuter);
		// getAlbum returns null for an id the loader never stored, and then this line throws, so
		// the id must belong to a loaded album.
		int count = wallpaperAlbum.getWallpapers().size();
		image = new int[count];

		for (int i = 0; i < count; i++) {
			String fileName = "@drawable/"
					+ wallpaperAlbum.getWallpapers().get(i).getFileName();
			// getIdentifier resolves the "@drawable/name" form against this app's package and
			// returns 0 when no such drawable exists; that 0 is stored as is.
			int imageResourceId = c.getResources().getIdentifier(fileName,
					null, c.getPackageName());
			this.image[i] = imageResourceId;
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
		// Decodes at a quarter of each side, so a 1024x768 drawable becomes 256x192, a sixteenth
		// of the pixels.
		options.inSampleSize = 4;
		bm = BitmapFactory.decodeResource(this.mContext.getResources(),
				image[position], options);

		i.setImageBitmap(bm);
		return i;
	}

}
