/*
 * Builds a thumbnail off the UI thread for a video or image path, stores it in CacheUtils under
 * that path and shows it in the target ImageView. execute takes three strings: the path, the type
 * ("video" or "image", compared without case) and the width in a form StringConverter.getIntValue
 * reads. The result is shown only if FeatureMediaLoader still maps the view to this task, so a
 * view reused for another item is not overwritten by a stale task.
 */
package com.cyroto.mapcloud3.task;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore.Video.Thumbnails;
import android.widget.ImageView;

import com.cyroto.mapcloud3.utils.CacheUtils;
import com.cyroto.mapcloud3.utils.FeatureMediaLoader;
import com.cyroto.mapcloud3.utils.PictureUtils;
import com.cyroto.mapcloud3.utils.StringConverter;

import java.lang.ref.WeakReference;

public class BitMapGeneratorTask extends AsyncTask<String, Void, Bitmap> {
	private final WeakReference<ImageView> imageViewReference;
	/**
	 * Set in doInBackground and read in onPostExecute as the cache key.
	 */
	public String url;

	public BitMapGeneratorTask(ImageView imageView) {
		// Use a WeakReference to ensure the ImageView can be garbage collected
		imageViewReference = new WeakReference<ImageView>(imageView);
	}

	@Override
	protected Bitmap doInBackground(String... params) {
		url = params[0];
		String type = params[1];
		String strPicWidth = params[2];
		Bitmap bitMap = null;
		// A null or unrecognised type leaves bitMap null, so null is returned.
		if (null != type){
			if(type.equalsIgnoreCase("video")){
				bitMap  = ThumbnailUtils.createVideoThumbnail(url, Thumbnails.MICRO_KIND);
			}else if (type.equalsIgnoreCase("image")){
				bitMap = PictureUtils.getCorrectDirectionBitmap(url);
			}
		}
		Bitmap thumbImage = null;
		if (bitMap != null){

			// The height follows from the width. A width of 300 gives (int)(1200 / 3.0) = 400, and
			// 100 gives (int)(400 / 3.0) = 133.
			int picWidth = StringConverter.getIntValue(strPicWidth);
				
			// thumbnail with a 3:4 width to height ratio
			int picHeight = (int) (picWidth * 4 / 3.0);
			
			thumbImage = ThumbnailUtils.extractThumbnail(bitMap, picWidth, picHeight);
			
			// The full-size source is recycled once the thumbnail has been extracted; only
			// thumbImage is returned.
			if (!bitMap.isRecycled())bitMap.recycle();
		}
		
		
		return thumbImage;
	}

	@Override
	protected void onPostExecute(Bitmap bitmap) {
		// A cancelled task caches and shows null instead of its result.
		if (isCancelled()) {
			bitmap = null;
		}
		
		CacheUtils.addBitmapToCache(url, bitmap);

		ImageView imageView = imageViewReference.get();
		BitMapGeneratorTask bitmapGeneratorTask = 
			FeatureMediaLoader.getBitmapGeneratorTask(imageView);
		if (this == bitmapGeneratorTask) {
			imageView.setImageBitmap(bitmap);
		}
	}
}
