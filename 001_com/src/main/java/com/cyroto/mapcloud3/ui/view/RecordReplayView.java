/*
 * Row that plays one recorded audio file when tapped and stops it on a second tap. Playback uses
 * the static FeatureMediaHelper.mPlayer, so one player is shared across all such views. Stopping
 * releases it and posts RecordReplayStopEvent on the application bus, and each registered view
 * handles that by clearing its playing flag and icon. Bus registration starts once views are
 * bound, is dropped on detach and restored on attach. bind must run before play, since both icons
 * come from the map it supplies.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.event.RecordReplayStopEvent;
import com.cyroto.mapcloud3.ui.interfaces.IExceptionHandler;
import com.cyroto.mapcloud3.workspace.FeatureMediaHelper;

import java.io.IOException;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_replay_record)
public class RecordReplayView extends RelativeLayout {

    @ViewById
    TextView tvRecordFile;
    @ViewById
    ImageButton imgBtnReplay;
    @ViewById
    LinearLayout lytReplay;

    /**
     * Icon resource ids looked up by the keys used in play and stopPlaying; set by bind.
     */
    Map<String, Integer> mRes;
    private IExceptionHandler mHandler;
    private boolean isPlaying = false;
    private String mRecordFile;
    /**
     * Tracks bus registration so that register and unregister each happen once across init, attach
     * and detach.
     */
    private boolean mRegistered = false;

    public RecordReplayView(Context context) {
        super(context);
    }

    public RecordReplayView(Context context, AttributeSet attr){
        super(context,attr);
    }

    @AfterViews
    protected void init() {
        MapCloudApplication.BUS.register(this);
        mRegistered = true;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers again after a detach; skipped on first attach because init has already
        // registered.
        if (!mRegistered) {
            MapCloudApplication.BUS.register(this);
            mRegistered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mRegistered) {
            MapCloudApplication.BUS.unregister(this);
            mRegistered = false;
        }
        super.onDetachedFromWindow();
    }

    public void setListener(View.OnLongClickListener listener, IExceptionHandler handler) {
        this.mHandler = handler;
        lytReplay.setOnLongClickListener(listener);

        // A tap toggles playback; an IOException from loading the file is passed to the handler
        // given here.
        lytReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying) {
                    stopPlaying();
                } else {
                    try {
                        play();
                    } catch (IOException e) {
                        mHandler.handleException(e);
                    }
                }
            }
        });
    }

    private void play() throws IOException {
        stopPlaying();
        // Set only after stopPlaying, which clears the flag, including through the stop event it
        // may deliver back to this view.
        isPlaying = true;
        FeatureMediaHelper.mPlayer = new MediaPlayer();
        FeatureMediaHelper.mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlaying();
            }
        });
        FeatureMediaHelper.mPlayer.setDataSource(mRecordFile);
        // prepare is synchronous and throws IOException when the file cannot be read, which the
        // click listener hands to mHandler.
        FeatureMediaHelper.mPlayer.prepare();
        FeatureMediaHelper.mPlayer.start();
        setBackgroundPlay(mRes.get("KEY_VIDEO_REPALY_PLAY"));
    }

    private void setBackgroundPlay(Integer playIcon) {
        // Any exception while setting the icon is logged rather than thrown.
        try {
            imgBtnReplay.setBackgroundResource(playIcon);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    private void stopPlaying() {
        isPlaying = false;
        if (FeatureMediaHelper.mPlayer != null) {
            FeatureMediaHelper.mPlayer.release();
            FeatureMediaHelper.mPlayer = null;
            // The event is posted only when a player was actually released, so views handling it
            // call stopPlaying with a null player and do not post again.
            MapCloudApplication.BUS.post(new RecordReplayStopEvent());
        }
        setBackgroundPlay(mRes.get("KEY_VIDEO_REPLAY_NO_PLAY"));
    }

    public void bind(String path, Map<String, Integer> res) {
        mRecordFile = path;
        tvRecordFile.setText(getName(path));
        mRes = res;
        setBackgroundPlay(mRes.get("KEY_VIDEO_REPLAY_NO_PLAY"));
    }

    /**
     * Returns the part after the last slash, so "rec/a.amr" gives "a.amr"; a null path gives an
     * empty string.
     */
    private String getName(String s) {
        String[] ss;
        if (s == null) {
            return "";
        }
        ss = s.split("\\/");
        return ss.length > 0 ? ss[ss.length - 1] : ss[0];
    }

    /**
     * Called by the bus on the main thread for every stop event, including ones this view posted,
     * so any view showing the playing icon resets.
     */
    public void onEventMainThread(RecordReplayStopEvent event) {
        stopPlaying();
    }

}
