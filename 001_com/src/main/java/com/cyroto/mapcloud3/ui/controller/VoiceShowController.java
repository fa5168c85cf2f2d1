/*
 * Feeds a list of voice recordings to an adapter. It loads FeatureMedia from
 * FeatureMediaHelper.getVoice() on init and on refresh(), reports its size, and builds each row's
 * path from the voice folder, the entry's name and ".amr". It also logs the exceptions passed to
 * handleException, hands out the same play and not-played icon pair for every row, and leaves long
 * clicks unhandled.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.view.View;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.config.data.FeatureMedia;
import com.cyroto.mapcloud3.ui.interfaces.IExceptionHandler;
import com.cyroto.mapcloud3.workspace.FeatureMediaHelper;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;

@EBean
public class VoiceShowController implements IAdapterController, IExceptionHandler, View.OnLongClickListener {
    FeatureMedia mediaVoice;

    @AfterInject
    protected void init() {
        refresh();
    }

    public void refresh() {
        mediaVoice = FeatureMediaHelper.getVoice();
    }

    @Override
    public int getListCount() {
        return mediaVoice != null ? mediaVoice.size() : 0;
    }

    @Override
    public Object getListItem(int position) {
        return getAbsolutePath(position);
    }

    private String getAbsolutePath(int position) {
        // Returns null when no list has been loaded.
        return mediaVoice != null ?
                FeatureMediaHelper.getVoicePath() + mediaVoice
                        .get(position)
                        .getName() + ".amr" : null;
    }

    @Override
    public long getListItemId(int position) {
        return position;
    }

    @Override
    public void handleException(Exception e) {
        L.printException(e);
    }

    /**
     * The position is ignored. Each call returns a new map with the same two entries, so callers
     * must look them up by these exact key strings.
     */
    public Map<String, Integer> getItemRes(int position) {
        Map<String, Integer> res = new HashMap<>();
        res.put("KEY_VIDEO_REPALY_PLAY", R.mipmap.ic_voice_play);
        res.put("KEY_VIDEO_REPLAY_NO_PLAY", R.mipmap.ic_voice_unplay);
        return res;
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning false leaves the long click unconsumed, so Android treats it as not handled.
        return false;
    }

    /**
     * Deletes through the helper by position without reloading the cached list, so refresh() has
     * to be called before the count changes.
     */
    public void deleteVoiceAt(int position) {
        if (mediaVoice != null) FeatureMediaHelper.deleteVoice(position);
    }

}
