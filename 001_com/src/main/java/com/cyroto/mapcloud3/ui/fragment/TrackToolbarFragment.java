/*
 * Drives the track-recording toolbar: the start, pause/resume, stop and settings buttons call the
 * hosting MainActivity's controller, store the resulting operation in a static TrackOperation, and
 * redraw the buttons from it through setButtonStatus. Because the state is static it outlives this
 * fragment, so init rebuilds the buttons in two steps: setButtonChecked restores the checked
 * flags, then setButtonStatus derives clickability, enablement, text and color. A
 * ProjectClosedEventArgs from the application bus resets the state to Stop. The fragment registers
 * on the bus in init and unregisters in onDestroy.
 */
package com.cyroto.mapcloud3.ui.fragment;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ToggleButton;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.event.workspace.ProjectClosedEventArgs;
import com.cyroto.mapcloud3.ui.MainActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_track_toolbar)
public class TrackToolbarFragment extends Fragment {
    public static final String TAG = "TRACK_TOOL_BAR";

    private enum TrackOperation {
        Start, Pause, Stop;
    }

    /**
     * Static, so a new fragment instance sees the last operation; it starts as Stop, so a fresh
     * process shows the idle toolbar.
     */
    private static TrackOperation trackOperation = TrackOperation.Stop;//保证在内存加载状态下获取

    @ViewById
    ImageButton btnBack;
    @ViewById
    ToggleButton btnStartTrack;
    @ViewById
    ToggleButton btnPauseTrack;
    @ViewById
    Button btnStopTrack;
    @ViewById
    Button btnTrackSetting;

    /**
     * Guards bus registration, since init can run each time views are bound while onDestroy
     * unregisters only once.
     */
    private boolean registered;

    @AfterViews
    void init() {
        try {
            if (!registered) {
                MapCloudApplication.BUS.register(this);
                registered = true;
            }
            //根据状态，动态设置按钮显示
            setButtonChecked(trackOperation);
            // Must follow setButtonChecked, because the Start and Pause cases read the toggles'
            // checked state to pick text and color.
            initButtonStatus();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void btnStartTrack() {
        try {
            // Any failure here, such as a host that is not a MainActivity, is caught below and
            // only logged, leaving the state unchanged.
            MainActivity activity = (MainActivity) getActivity();
            //开始轨迹记录
            if ( !activity.controller.startTrackRecord(activity) ) {
                trackOperation = TrackOperation.Start;
                setButtonStatus(trackOperation);
            } else {
                // The Handler is bound to the click's thread, so the reset runs on the UI thread
                // 100 ms later.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        //延迟久还原按钮选中状态
                        btnStartTrack.setChecked(false);
                    }
                }, 100);
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void btnPauseTrack() {
        try {
            MainActivity activity = (MainActivity) getActivity();
            //暂停或继续轨迹记录
            if ( btnPauseTrack.isChecked() )
                activity.controller.pauseTrackRecord();//选中状态，点击暂停
            else
                activity.controller.resumeTrackRecord();//不选中状态，点击继续
            // Pause covers both pause and resume. setButtonStatus tells them apart by the pause
            // toggle's checked state; a resume is kept as Start.
            trackOperation = btnPauseTrack.isChecked() ? TrackOperation.Pause : TrackOperation.Start;
            setButtonStatus(TrackOperation.Pause);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void btnStopTrack() {
        try {
            MainActivity activity = (MainActivity) getActivity();
            //停止轨迹记录
            activity.controller.stopTrackRecord();
            trackOperation = TrackOperation.Stop;
            setButtonStatus(trackOperation);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void btnTrackSetting() {
        try {
            MainActivity activity = (MainActivity) getActivity();
            // Settings open only after recording has been stopped and the toolbar shows the Stop
            // layout.
            activity.controller.stopTrackRecord();
            trackOperation = TrackOperation.Stop;
            setButtonStatus(trackOperation);
            activity.controller.showTrackSetting(activity);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * Only clears the static state and touches no view; the buttons keep their look until init
     * runs again.
     */
    public void onEvent(ProjectClosedEventArgs e) {
        try {
            trackOperation = TrackOperation.Stop;
            L.d("Clear track operation!");
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    private void initButtonStatus() {
        setButtonStatus(trackOperation);
    }

    @Override
    public void onDestroy() {
        // The flag keeps onDestroy from unregistering an object whose init failed before
        // registering.
        if (registered) {
            MapCloudApplication.BUS.unregister(this);
            registered = false;
        }
        super.onDestroy();
    }

    /**
     * Maps an operation to button states. Example: after Stop, start is clickable and unchecked
     * while pause and stop are disabled; after Start with the toggle checked, start shows the
     * underway text in the disabled color and cannot be clicked until Pause or Stop.
     */
    private void setButtonStatus(TrackOperation o) {
        switch (o) {
            case Start:
                btnStartTrack.setClickable(false);

                btnPauseTrack.setEnabled(true);
                btnPauseTrack.setChecked(false);

                btnStopTrack.setEnabled(true);

                // A toggle flips its checked state before the click handler runs, so a start click
                // arrives here with the toggle already checked.
                if (btnStartTrack.isChecked()) {
                    btnStartTrack.setText(getString(R.string.underway_track));
                    btnStartTrack.setTextColor(getResources().getColor(R.color.bg_toggle_button_disable));
                } else {
                    btnStartTrack.setText(getString(R.string.start_track));
                    btnStartTrack.setTextColor(getResources().getColor(R.color.white));
                }

                break;
            case Pause:
                // Checked means the click just paused, so the start toggle is released and can
                // start again; unchecked means resume, so start is locked as underway.
                if (btnPauseTrack.isChecked()) {
                    // 暂停轨迹记录
                    btnPauseTrack.setText(getString(R.string.continue_track));

                    btnStartTrack.setChecked(false);
                    btnStartTrack.setClickable(true);
                    btnStartTrack.setText(getString(R.string.start_track));
                    btnStartTrack.setTextColor(getResources().getColor(R.color.white));
                } else {
                    //继续轨迹记录
                    btnPauseTrack.setText(getString(R.string.pause_track));

                    btnStartTrack.setChecked(true);
                    btnStartTrack.setClickable(false);
                    btnStartTrack.setText(getString(R.string.underway_track));
                    btnStartTrack.setTextColor(getResources().getColor(R.color.bg_toggle_button_disable));
                }
                break;
            case Stop:
                btnStartTrack.setClickable(true);
                btnStartTrack.setChecked(false);

                btnPauseTrack.setEnabled(false);
                btnPauseTrack.setChecked(false);
                btnStartTrack.setText(getString(R.string.start_track));
                btnStartTrack.setTextColor(getResources().getColor(R.color.white));

                btnStopTrack.setEnabled(false);
                break;
            default:
                break;
        }
    }

    /**
     * Only sets checked flags and never clears them; for Stop the toggles keep whatever checked
     * state the layout gave them.
     */
    private void setButtonChecked(TrackOperation o) {
        switch (o) {
            case Start:
                btnStartTrack.setChecked(true);
                break;
            case Pause:
                btnPauseTrack.setChecked(true);
                break;
            case Stop:
                break;
            default:
                break;
        }
    }
}
