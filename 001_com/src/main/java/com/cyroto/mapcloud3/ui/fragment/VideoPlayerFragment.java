/*
 * Hands a URI to the VideoView without starting playback; show returns false instead of throwing
 * if that call fails, for example before views are bound.
 */
package com.cyroto.mapcloud3.ui.fragment;

import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.VideoView;

import com.cyroto.mapcloud3.R;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_video_palyer)
public class VideoPlayerFragment extends Fragment {
    @ViewById
    VideoView videoPlayer;

    public boolean show(Uri videoPath) {
        boolean success = false;

        try {
            videoPlayer.setVideoURI(videoPath);
            success = true;
        } catch (Exception e) { }

        return success;
    }
}
