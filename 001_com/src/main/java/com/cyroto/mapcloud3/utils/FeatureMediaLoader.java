/*
 * Shows a media thumbnail in an ImageView, taking the bitmap from CacheUtils when cached and
 * otherwise starting a BitMapGeneratorTask. While the task runs, the view holds a
 * BitMapGenerateDrawable wrapping the task, which is how later calls find the pending task through
 * the view and either cancel it or leave it running.
 */
package com.cyroto.mapcloud3.utils;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.cyroto.mapcloud3.config.data.BitMapGenerateDrawable;
import com.cyroto.mapcloud3.task.BitMapGeneratorTask;

/**
 * 加载要素媒体的图片
 *
 */
public class FeatureMediaLoader {

    /**
     * /mnt/sdcard/MapCloud3/HCX/data/10700/DeleteFP.PNG
     * /mnt/sdcard/MapCloud3/HCX/data/10700/DeleteFP.MP4
     * @param url
     * @param imageView
     * @param video
     */

    public void generate(final String url, final ImageView imageView, final String video,int picWidth) {

        //如果进行仍处于该状态则重置
        CacheUtils.resetPurgeTimer();
        // The cache is keyed by url alone, so video and picWidth do not affect a hit.
        Bitmap bitmap = CacheUtils.getBitmapFromCache(url);
        if (bitmap == null) {
            forceGenerate(url, imageView, video, picWidth);
        } else {
            // A task still bound to this view for another url is cancelled before the cached
            // bitmap is shown; the return value is ignored here.
            cancelPotentialDownloadGeneration(url, imageView);
            imageView.setImageBitmap(bitmap);
        }
    }

    private void forceGenerate(String url, ImageView imageView, String video, int picWith) {
        if (url == null) {
            imageView.setImageDrawable(null);
            return;
        }

        // False means a task for the same url already owns this view, so no second task is
        // started.
        if (cancelPotentialDownloadGeneration(url, imageView)) {
            BitMapGeneratorTask task = new BitMapGeneratorTask(imageView);
            BitMapGenerateDrawable downloadedDrawable = new BitMapGenerateDrawable(task);
            imageView.setImageDrawable(downloadedDrawable);
            imageView.setMinimumHeight(156);
            //由这里执行异步任务加载bitmap，这里提供一个正在加载的bitmap，等到加载完成后，把这个bitmap替换
            task.execute(url,video,String.valueOf(picWith));
        }
    }

    /**
     * @param url
     * @param imageView
     * @return 如果false就不更新,也在imageview加载的在消息框
     */
    public static boolean cancelPotentialDownloadGeneration(String url, ImageView imageView) {
        // True when the view has no pending task, or had one for a different or null url, which is
        // cancelled; false only when the pending task targets this same url.
        BitMapGeneratorTask bitmapDownloaderTask = getBitmapGeneratorTask(imageView);

        if (bitmapDownloaderTask != null) {
            String bitmapUrl = bitmapDownloaderTask.url;
            if ((bitmapUrl == null) || (!bitmapUrl.equals(url))) {
                bitmapDownloaderTask.cancel(true);
            } else {
                // 下载任务已经开始
                return false;
            }
        }
        return true;
    }

    /**
     * @param imageView ImageView
     * @return
     */
    public static BitMapGeneratorTask getBitmapGeneratorTask(ImageView imageView) {
        // Null for a null view or any drawable other than the placeholder, such as a finished
        // bitmap.
        if (imageView != null) {
            Drawable drawable = imageView.getDrawable();
            if (drawable instanceof BitMapGenerateDrawable) {
                BitMapGenerateDrawable downloadedDrawable = (BitMapGenerateDrawable) drawable;
                return downloadedDrawable.getBitmapDownloaderTask();
            }
        }
        return null;
    }
}
