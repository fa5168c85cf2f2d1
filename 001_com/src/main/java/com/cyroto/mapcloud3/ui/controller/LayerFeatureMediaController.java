/*
 * Tracks which media kind (picture, video or voice) the feature media screen shows, and handles
 * capture results. Switching kinds posts LayerFeatureMediaMenuChangedEvent, and each capture
 * callback posts its matching value-updated event. Picture and video files are created through
 * FeatureMediaHelper, and their paths are kept so a cancelled capture can remove the file. Voice
 * recordings arrive as a content URI that is resolved to a file path.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.config.data.Enum.MediaType;
import com.cyroto.mapcloud3.config.exceptions.FeatureMediaItemInitException;
import com.cyroto.mapcloud3.config.exceptions.FeatureMediaOverLengthException;
import com.cyroto.mapcloud3.event.LayerFeatureMediaMenuChangedEvent;
import com.cyroto.mapcloud3.event.PictureValueUpdatedEvent;
import com.cyroto.mapcloud3.event.VideoValueUpdatedEvent;
import com.cyroto.mapcloud3.event.VoiceValueUpdatedEvent;
import com.cyroto.mapcloud3.utils.T;
import com.cyroto.mapcloud3.workspace.FeatureMediaHelper;

import java.io.File;
import java.io.IOException;

import org.androidannotations.annotations.EBean;

@EBean
public class LayerFeatureMediaController {

    /**
     * Starts as PICTURE, so isPicture is true until a change method runs.
     */
    MediaType mediaType = MediaType.PICTURE;

    public boolean isVideo(){
        // compareTo returns 0 for an enum only when both are the same constant.
        return mediaType.compareTo(MediaType.VIDEO) == 0;
    }

    public boolean isVoice(){
        return mediaType.compareTo(MediaType.VOICE) == 0;
    }

    public boolean isPicture(){
        return mediaType.compareTo(MediaType.PICTURE) == 0;
    }

    public void changeToPicture(){
        mediaType = MediaType.PICTURE;
        MapCloudApplication.BUS.post(new LayerFeatureMediaMenuChangedEvent());
    }

    public void changeToVideo(){
        mediaType = MediaType.VIDEO;
        MapCloudApplication.BUS.post(new LayerFeatureMediaMenuChangedEvent());
    }

    public void changeToVoice(){
        mediaType = MediaType.VOICE;
        MapCloudApplication.BUS.post(new LayerFeatureMediaMenuChangedEvent());
    }

    public void onVideoCaptured() {
        MapCloudApplication.BUS.post(new VideoValueUpdatedEvent());
    }

    public void onPictureCaptured() {
        MapCloudApplication.BUS.post(new PictureValueUpdatedEvent());
    }

    public void onVoiceCaptured(Uri data, Context context) {
        // A null cursor means nothing happens: no file, no event, no toast. An empty cursor still
        // posts VoiceValueUpdatedEvent without registering a file. Over-length errors get their
        // own toast and any other failure gets the save-failed toast; an opened cursor is closed
        // in every case.
        Cursor cursor = context.getContentResolver().query(data, null, null, null, null);
        if(cursor!=null){
            try {
                if(cursor.moveToNext()){
                    String strVideoPath = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
                    FeatureMediaHelper.newVoiceFile(strVideoPath);
                }
                MapCloudApplication.BUS.post(new VoiceValueUpdatedEvent());
            } catch (FeatureMediaOverLengthException e) {
                L.printException(e);
                T.showShort(context,R.string.feature_media_voice_overlength);
            } catch (Exception | FeatureMediaItemInitException e){
                L.printException(e);
                T.showShort(context,R.string.voice_saved_failed);
            } finally {
                cursor.close();
            }
        }
    }

    String restoreVideo = null;

    public File getVideoFile() throws IOException, FeatureMediaItemInitException, FeatureMediaOverLengthException {
        File file = FeatureMediaHelper.newVideoFile();
        if ( file!=null ) {
            // The path is kept so videoCanceled can remove this file. Each call overwrites it, so
            // only the most recent file can be removed.
            restoreVideo = file.getAbsolutePath();
        }else {
            restoreVideo = null;
        }
        return file;
    }

    String restorePicture = null;

    public File getPictureFile() throws IOException, FeatureMediaItemInitException, FeatureMediaOverLengthException {
        File file = FeatureMediaHelper.newPictureFile();
        if ( file!=null ) {
            restorePicture = file.getAbsolutePath();
        }else {
            // A null file clears the stored path, so a later pictureCanceled passes null.
            restorePicture = null;
        }
        return file;
    }

    public void videoCanceled() throws IOException {
        // Relies on getVideoFile having run first to set restoreVideo.
        FeatureMediaHelper.removeVideo(restoreVideo);
    }

    public void pictureCanceled() throws IOException {
        FeatureMediaHelper.removePicture(restorePicture);
    }

    public boolean isVoiceOverLength() throws FeatureMediaItemInitException {
        return FeatureMediaHelper.isVoiceOverLength();
    }

}
