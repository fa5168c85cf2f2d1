/*
 * Drives one control button through a record-and-replay cycle for an audio note: WAIT, RECORDING,
 * STOPPED, REPLAYING and back to STOPPED, with the Save/Cancel row shown only in STOPPED and
 * REPLAYING. The recorder and the player are held in static fields of FeatureMediaHelper. Both use
 * the path the listener returns from getTempRecord. While recording or replaying, a Timer posts a
 * RecordTimeChangeEvent on the application bus every second. The view is registered on that bus
 * while attached, and redraws the elapsed time as h:mm:ss on each event. setRecordViewListener
 * must be called after the child views are bound, because it attaches the click handlers and mode
 * changes read texts from the listener.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.config.data.Enum.RecordStatus;
import com.cyroto.mapcloud3.config.exceptions.RecordSaveException;
import com.cyroto.mapcloud3.event.RecordTimeChangeEvent;
import com.cyroto.mapcloud3.ui.interfaces.IExceptionHandler;
import com.cyroto.mapcloud3.ui.interfaces.IRecordViewListener;
import com.cyroto.mapcloud3.workspace.FeatureMediaHelper;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_record)
public class RecordView extends RelativeLayout {
    @ViewById
    TextView tvRecordInfo;

    @ViewById
    ImageButton imgBtnRecordCtrl;

    @ViewById
    LinearLayout lytSaveOptions;

    @ViewById
    Button btnSave;

    @ViewById
    Button btnCancel;

    /**
     * Current step of the cycle. Change it only through changeModeTo, which also updates the
     * timer, the info text and the Save/Cancel row to match.
     */
    private RecordStatus mRecordStatus = RecordStatus.WAIT;

    /**
     * Supplies the temp file path, the wait and stopped texts, and the save and clear actions. It
     * is null until setRecordViewListener is called.
     */
    private IRecordViewListener mRecordListener;

    /**
     * Receives exceptions from the record and save clicks, which are caught in the click handlers.
     */
    private IExceptionHandler mHandler;

    /**
     * Wall-clock milliseconds at which the current recording or replay began. It is reset to 0
     * whenever the timer is ended.
     */
    private long mRecordingStartTime = 0;

    /**
     * Holds the running tick timer. endTimeRecording cancels it and sets this field back to null.
     */
    private Timer mRecordingTimer = null;

    public RecordView(Context context) {
        super(context);
    }

    public RecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering here lets onEventMainThread receive the timer ticks. The matching unregister
        // happens on detach.
        MapCloudApplication.BUS.register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        MapCloudApplication.BUS.unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Both callbacks are stored before the buttons are wired, so no click handler can run while
     * mHandler is still unset.
     */
    public void setRecordViewListener(IRecordViewListener listener, IExceptionHandler handler) {
        mRecordListener = listener;
        mHandler = handler;

        initListener();
    }

    private void initListener() {
        imgBtnRecordCtrl.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Exceptions from starting or stopping media, or from the mode change, go to
                // mHandler instead of propagating out of onClick.
                try {
                    onRecordClicked();
                } catch (Exception e) {
                    mHandler.handleException(e);
                }
            }
        });

        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel stops any replay, returns to WAIT and asks the listener to clear the
                // temporary record.
                onCancelClicked();
            }
        });

        btnSave.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    onSaveClicked();
                } catch (Exception e) {
                    mHandler.handleException(e);
                }
            }
        });
    }

    /**
     * Replay is stopped first, so the player releases the temp file before the listener saves it.
     * WAIT then hides the row and restores the wait text.
     */
    private void onSaveClicked() throws Exception {
        if (getRecordMode() == RecordStatus.REPLAYING) {
            stopPlaying();
        }
        changeModeTo(RecordStatus.WAIT);
        saveRecord();
    }

    private RecordStatus getRecordMode() {
        return mRecordStatus;
    }

    /**
     * WAIT and STOPPED write a fixed text from the listener. RECORDING and REPLAYING leave the
     * text to the timer ticks, whose first tick runs with no delay.
     */
    private void changeModeTo(RecordStatus mode) {
        mRecordStatus = mode;
        switch (mode) {
            case WAIT:
                endTimeRecording();
                tvRecordInfo.setText(mRecordListener.getWaitInfo());
                hideSaveLayout();
                break;
            case RECORDING:
                startTimeRecording();
                hideSaveLayout();
                break;
            case STOPPED:
                endTimeRecording();
                tvRecordInfo.setText(mRecordListener.getStoppedInfo());
                showSaveLayout();
                break;
            case REPLAYING:
                startTimeRecording();
                showSaveLayout();
                break;
            // Any other status is shown the same way as WAIT.
            default:
                endTimeRecording();
                tvRecordInfo.setText(mRecordListener.getWaitInfo());
                hideSaveLayout();
                break;
        }
    }

    private void startTimeRecording() {
        // The start time is taken before scheduling, so the first tick computes a delta of 0 and
        // shows 0:00:00.
        mRecordingStartTime = System.currentTimeMillis();

        mRecordingTimer = new Timer();
        mRecordingTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // This runs on the Timer's own thread and only posts an event. The text is changed
                // by the bus subscriber below.
                MapCloudApplication.BUS.post(new RecordTimeChangeEvent());
            }
        }, 0, 1000);
    }

    /**
     * Called through the bus registration rather than by code in this class, hence the
     * unused-warning suppression.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(RecordTimeChangeEvent event){
        onRecordTimeChanged();
    }

    private void onRecordTimeChanged() {
        // Elapsed whole seconds, truncated. For example, 3725 s gives hours 1, minutes (3725 −
        // 3600) / 60 = 2 and seconds 3725 % 60 = 5, shown as "1:02:05". Hours are not padded.
        int timeDelta = (int) ((System.currentTimeMillis() - mRecordingStartTime) / 1000);

        int hours = timeDelta / 3600;
        int minutes = (timeDelta - hours * 3600) / 60;
        int seconds = timeDelta % 60;

        tvRecordInfo.setText(String.format("%d:%02d:%02d", hours, minutes, seconds));
    }

    private void endTimeRecording() {
        mRecordingStartTime = 0;
        // The null check lets WAIT and STOPPED call this even when no timer is running.
        if(mRecordingTimer != null){
            mRecordingTimer.cancel();
            mRecordingTimer = null;
        }
    }

    private void showSaveLayout() {
        lytSaveOptions.setVisibility(VISIBLE);
    }

    private void hideSaveLayout() {
        lytSaveOptions.setVisibility(GONE);
    }

    /**
     * Without a listener the view goes back to WAIT and throws RecordSaveException, which the Save
     * click hands to mHandler.
     */
    private void saveRecord() throws RecordSaveException {
        if (mRecordListener == null) {
            changeModeTo(RecordStatus.WAIT);
            throw new RecordSaveException();
        }
        mRecordListener.save();
    }

    private void onCancelClicked() {
        if (getRecordMode() == RecordStatus.REPLAYING) {
            stopPlaying();
        }
        changeModeTo(RecordStatus.WAIT);
        clearTempRecord();
    }

    private void clearTempRecord() {
        mRecordListener.clear();
    }

    /**
     * Each branch starts or stops the media before switching mode. If that step throws, the mode
     * stays as it was (a failed recording stop returns to WAIT) and the exception reaches the handler.
     */
    private void onRecordClicked() throws Exception {
        switch (getRecordMode()) {
            case WAIT:
                startRecording();
                changeModeTo(RecordStatus.RECORDING);
                break;
            case RECORDING:
                stopRecording();
                changeModeTo(RecordStatus.STOPPED);
                break;
            case STOPPED:
                startPlaying();
                changeModeTo(RecordStatus.REPLAYING);
                break;
            case REPLAYING:
                stopPlaying();
                changeModeTo(RecordStatus.STOPPED);
                break;
            default:
                break;
        }
    }

    private void startPlaying() throws IOException {
        FeatureMediaHelper.mPlayer = new MediaPlayer();
        // On natural end of playback this listener releases the player and returns to STOPPED by
        // itself. The Save/Cancel row stays visible without any click.
        FeatureMediaHelper.mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlaying();
                changeModeTo(RecordStatus.STOPPED);
            }
        });
        // Plays the same temp path the recorder wrote. prepare blocks until the source is ready,
        // and may throw IOException, which reaches onRecordClicked's caller.
        FeatureMediaHelper.mPlayer.setDataSource(mRecordListener.getTempRecord());
        FeatureMediaHelper.mPlayer.prepare();
        FeatureMediaHelper.mPlayer.start();
    }

    private void stopPlaying() {
        // The static field is cleared after release, so the next startPlaying builds a fresh
        // player.
        FeatureMediaHelper.mPlayer.release();
        FeatureMediaHelper.mPlayer = null;
    }

    private void startRecording() throws IOException {
        FeatureMediaHelper.mRecorder = new MediaRecorder();
        // MediaRecorder requires this order: audio source, then output format, then output file
        // and encoder, then prepare and start. The output is a 3GPP file with AMR narrowband audio
        // written to the temp path.
        FeatureMediaHelper.mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        FeatureMediaHelper.mRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        FeatureMediaHelper.mRecorder.setOutputFile(mRecordListener.getTempRecord());
        FeatureMediaHelper.mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

        FeatureMediaHelper.mRecorder.prepare();
        FeatureMediaHelper.mRecorder.start();
    }

    private void stopRecording() {
        // stop() throws if nothing valid was recorded, for example when stopped right after
        // starting. The recorder is then released, the view returns to WAIT and the handler
        // receives the exception.
        try {
            FeatureMediaHelper.mRecorder.stop();
        } catch (RuntimeException e) {
            FeatureMediaHelper.mRecorder.release();
            FeatureMediaHelper.mRecorder = null;
            changeModeTo(RecordStatus.WAIT);
            throw e;
        }
        // Normal path: the recorder is released and cleared, so the next startRecording creates a
        // new one.
        FeatureMediaHelper.mRecorder.release();
        FeatureMediaHelper.mRecorder = null;
    }

}
