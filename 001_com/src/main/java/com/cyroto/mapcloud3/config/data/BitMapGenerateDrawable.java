package com.cyroto.mapcloud3.config.data;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.cyroto.mapcloud3.task.BitMapGeneratorTask;

import java.lang.ref.WeakReference;

/**
 * The placeholder an image view shows while its thumbnail is made; it remembers the task making
 * it, so a newer request for the view can cancel it.
 */
public class BitMapGenerateDrawable extends ColorDrawable {
    private final WeakReference<BitMapGeneratorTask> taskReference;

    public BitMapGenerateDrawable(BitMapGeneratorTask task) {
        super(Color.LTGRAY);
        taskReference = new WeakReference<BitMapGeneratorTask>(task);
    }

    public BitMapGeneratorTask getBitmapDownloaderTask() {
        return taskReference.get();
    }
}
