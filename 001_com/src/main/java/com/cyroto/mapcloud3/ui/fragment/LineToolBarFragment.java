/*
 * Toolbar for collecting line points, driving MainActivity.collectionController. Each add button
 * starts a line task when nothing is underway, stops any running task and then switches mode. The
 * static collectWay records the mode, and setButtonStatus with setButtonChecked mirrors it onto
 * the buttons' enabled and checked states. Holding undo or redo starts a Timer that, after one
 * second, posts a message every 200 ms to the activity's handler until the finger lifts. The
 * fragment registers on the bus in init and unregisters in onDestroyView, and the bus events reset
 * the mode.
 */
package com.cyroto.mapcloud3.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ToggleButton;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.event.SmoothCollectFinishEvent;
import com.cyroto.mapcloud3.event.workspace.ProjectClosedEventArgs;
import com.cyroto.mapcloud3.ui.MainActivity;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager_;
import com.cyroto.mapcloud3.utils.T;

import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_line_toolbar)
public class LineToolBarFragment
        extends Fragment {

    public static final String TAG = "LINE_TOOL_BAR";

    /**
     * None_True means idle with the collect buttons usable; None_False, set when a non-line task
     * is underway, disables every button; the other four values name the active collection mode.
     */
    private enum CollectWay {
        None_True,
        None_False,
        ScreenCenter,
        Draw,
        GPS,
        Smooth
    }

    /**
     * Static, so the mode outlives this fragment's views and is shared by all instances; onResume
     * restores the buttons from it through initButtonStatus.
     */
    private static CollectWay collectWay = CollectWay.None_True;

    /**
     * Holds the result of the last startLineTask; when a collection is already underway the value
     * from the earlier call is kept.
     */
    private boolean projectNotNull = true;

    @ViewById
    ImageButton btnBack;

    @ViewById
    Button btnAddScreenCentre;

    @ViewById
    ToggleButton btnDraw;

    @ViewById
    ToggleButton btnAddGps;

    @ViewById
    ToggleButton btnAddSmooth;

    @ViewById
    Button btnUndo;

    @ViewById
    Button btnRedo;

    @ViewById
    Button btnSetting;

    @ViewById
    Button btnSave;

    /**
     * Taken from MainActivity in init and shared by both timer tasks, which post what codes 0 to 3
     * to it.
     */
    private Handler undoHandler;
    private Timer timer;
    /**
     * The counters are advanced on the timer threads and reset to 0 at the start of each long
     * press.
     */
    private int undo_count;
    private Timer mRedoTimer;
    private int mRedo_count;

    @AfterViews
    void init() {
        try {
            // Registration lets onEvent and onEventMainThread receive events; it is paired with
            // the unregister in onDestroyView.
            MapCloudApplication.BUS.register(this);
            initButtonStatus();
            btnUndo.setOnLongClickListener(onLongClickListener);
            btnUndo.setOnTouchListener(onTouchListener);

            btnRedo.setOnLongClickListener(mBtnRedoOnLongClickListener);
            btnRedo.setOnTouchListener(mBtnRedoOnTouchListenerBtnRedo);

            // The casts here and in every handler require the host activity to be MainActivity.
            undoHandler = ((MainActivity) getActivity()).getHandler();

        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void btnAddScreenCentre() {
        try {
            MainActivity mainActivity = (MainActivity) getActivity();
            // A line task is started only when nothing is underway, so repeated taps keep the
            // current task.
            if (!mainActivity.collectionController.collectUnderway()) {
                projectNotNull = mainActivity.collectionController.startLineTask(mainActivity);
            }
            // 当有工程的时候执行点采集
            if (projectNotNull) {
                mainActivity.collectionController.abolishDrawPoint();
                // A false result means the running task could not be stopped yet; the user is
                // shown the wait tip and the mode is unchanged.
                if (mainActivity.collectionController.stopRunningTask(mainActivity, false)) {
                    collectWay = CollectWay.ScreenCenter;
                    mainActivity.collectionController.addScreenCenter(mainActivity, mainActivity.getCenterPoint());
                    setButtonStatus(collectWay);
                } else {
                    T.showShort(mainActivity, getString(R.string.wait_smooth_finish_tip));
                }
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void btnDraw() {
        try {
            MainActivity mainActivity = (MainActivity) getActivity();
            if (!mainActivity.collectionController.collectUnderway()) {
                projectNotNull = mainActivity.collectionController.startLineTask(mainActivity);
            }
            // 当有工程的时候执行点采集
            if (projectNotNull) {
                mainActivity.collectionController.abolishDrawPoint();
                if (mainActivity.collectionController.stopRunningTask(mainActivity, false)) {
                    collectWay = CollectWay.Draw;
                    // The toggle has already flipped by the time the click runs, so isChecked
                    // gives the new state: checked starts drawing, unchecked returns to None_True.
                    if (btnDraw.isChecked()) {
                        mainActivity.collectionController.startDrawPoint(mainActivity);
                    } else {
                        collectWay = CollectWay.None_True;
                    }
                    setButtonStatus(collectWay);
                } else {
                    T.showShort(mainActivity, getString(R.string.wait_smooth_finish_tip));
                    // The uncheck is posted 100 ms later on the main thread, undoing the flip this
                    // click just made.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            btnDraw.setChecked(false);
                        }
                    }, 100);
                }
            } else {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        btnDraw.setChecked(false);
                        collectWay = CollectWay.None_True;
                    }
                }, 100);
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void btnAddGps() {
        try {
            MainActivity mainActivity = (MainActivity) getActivity();
            if (!mainActivity.collectionController.collectUnderway()) {
                projectNotNull = mainActivity.collectionController.startLineTask(mainActivity);
            }
            // 当有工程的时候执行点采集
            if (projectNotNull) {
                mainActivity.collectionController.abolishDrawPoint();
                if (mainActivity.collectionController.stopRunningTask(mainActivity, false)) {
                    collectWay = CollectWay.GPS;
                    // The controller's own setting selects the GPS behaviour: Manual adds one
                    // point, while Time and Distance start continuous collection when the toggle
                    // is checked.
                    switch (mainActivity.collectionController.getCollectWay()) {
                        case Manual:
                            mainActivity.collectionController.addGPSSinglePoint(mainActivity);
                            // Manual is one-shot. setButtonStatus below first shows GPS as
                            // checked, and this posted task then releases the toggle and resets
                            // the mode.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    btnAddGps.setChecked(false);
                                    collectWay = CollectWay.None_True;
                                }
                            }, 100);
                            break;
                        case Time:
                            if (btnAddGps.isChecked()) {
                                // If timed collection cannot start, the toggle and mode are
                                // reverted after 100 ms.
                                if (!mainActivity.collectionController.addGPSPointByTime(mainActivity)) {
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            btnAddGps.setChecked(false);
                                            collectWay = CollectWay.None_True;
                                        }
                                    }, 100);
                                }
                            } else {
                                collectWay = CollectWay.None_True;
                            }
                            break;
                        case Distance:
                            if (btnAddGps.isChecked()) {
                                if (!mainActivity.collectionController.addGPSPointByDistance(mainActivity)) {
                                    new Handler().postDelayed(new Runnable() {
                                        public void run() {
                                            btnAddGps.setChecked(false);
                                            collectWay = CollectWay.None_True;
                                        }
                                    }, 100);
                                }
                            } else {
                                collectWay = CollectWay.None_True;
                            }
                            break;
                    }
                    setButtonStatus(collectWay);
                } else {
                    T.showShort(mainActivity, getString(R.string.wait_smooth_finish_tip));
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            btnAddGps.setChecked(false);
                        }
                    }, 100);
                }
            } else {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        btnAddGps.setChecked(false);
                        collectWay = CollectWay.None_True;
                    }
                }, 100);
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void btnAddSmooth() {
        try {
            MainActivity mainActivity = (MainActivity) getActivity();
            if (!mainActivity.collectionController.collectUnderway()) {
                projectNotNull = mainActivity.collectionController.startLineTask(mainActivity);
            }
            // 当有工程的时候执行点采集
            if (projectNotNull) {
                mainActivity.collectionController.abolishDrawPoint();
                // Unlike every other call in this class, this passes true to stopRunningTask.
                if (mainActivity.collectionController.stopRunningTask(mainActivity, true)) {
                    collectWay = CollectWay.Smooth;
                    if (btnAddSmooth.isChecked()) {
                        // If smooth collection cannot start, the toggle is reverted and the mode
                        // reset after 100 ms.
                        if (!mainActivity.collectionController.addSmoothPoint(mainActivity)) {
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    btnAddSmooth.setChecked(false);
                                    collectWay = CollectWay.None_True;
                                }
                            }, 100);
                        }

                    } else {
                        collectWay = CollectWay.None_True;
                    }
                    setButtonStatus(collectWay);
                }
            } else {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        btnAddSmooth.setChecked(false);
                        collectWay = CollectWay.None_True;
                    }
                }, 100);
            }
        } catch (Exception e) {
            L.printException(e);
        }

    }

    @Click
    void btnUndo() {
        try {
            MainActivity mainActivity = (MainActivity) getActivity();
            // Undo runs only after any running task has stopped. The GPS toggle is unchecked in
            // either case, while collectWay itself is not changed.
            if (mainActivity.collectionController.stopRunningTask(mainActivity, false)) {
                mainActivity.collectionController.collectUndo();
            } else {
                T.showShort(mainActivity, getString(R.string.wait_smooth_finish_tip));
            }
            btnAddGps.setChecked(false);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void btnRedo() {
        try {
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity.collectionController.stopRunningTask(mainActivity, false)) {
                mainActivity.collectionController.collectRedo();
            } else {
                T.showShort(mainActivity, getString(R.string.wait_smooth_finish_tip));
            }
            btnAddGps.setChecked(false);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void btnSetting() {
        try {
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity.collectionController.stopRunningTask(mainActivity, false)) {
                // Leaving GPS mode before opening settings keeps the buttons from showing an
                // active GPS collection.
                if (collectWay == CollectWay.GPS) {
                    collectWay = CollectWay.None_True;
                    setButtonStatus(collectWay);
                }
                mainActivity.collectionController.showCollectSetting(mainActivity);
            } else {
                T.showShort(mainActivity, getString(R.string.wait_smooth_finish_tip));
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void btnSave() {
        try {
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity.collectionController.stopRunningTask(mainActivity, false)) {
                if (collectWay == CollectWay.GPS) {
                    collectWay = CollectWay.None_True;
                    setButtonStatus(collectWay);
                }
                // Same order as btnSetting: stop the running task, clear GPS mode, then open the
                // feature screen.
                mainActivity.collectionController.showLayerFeatureActivity(mainActivity);
            } else {
                T.showShort(mainActivity, getString(R.string.wait_smooth_finish_tip));
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Override
    public void onResume() {
        // Resyncs the buttons with the controller before super.onResume, for example after
        // returning from settings or the feature screen.
        initButtonStatus();
        super.onResume();
    }

    public void onEvent(ProjectClosedEventArgs args) {
        try {
            // Only the static mode is reset here; the buttons follow it on the next
            // initButtonStatus.
            collectWay = CollectWay.None_True;
            L.d("Clear line collect way!");
        } catch (Exception e) {
            L.printException(e);
        }
    }

    public void onEventMainThread(SmoothCollectFinishEvent args) {
        try {
            // The smooth toggle is cleared when smooth collection reports that it has finished;
            // enabled states are not recomputed here.
            btnAddSmooth.setChecked(false);
            collectWay = CollectWay.None_True;
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling both timers stops the tasks from posting further messages once the view is
        // gone.
        MapCloudApplication.BUS.unregister(this);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mRedoTimer != null) {
            mRedoTimer.cancel();
            mRedoTimer = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        MainActivity mainActivity = (MainActivity) getActivity();
        // Undo records are cleared only when no collection is underway, so an active task keeps
        // its history across detach.
        if (!mainActivity.collectionController.collectUnderway()) {
            mainActivity.collectionController.clearUndoRecords();
        }
        super.onDetach();
    }

    /**
     * Three cases: a line task underway restores buttons from collectWay; another task underway
     * sets None_False, disabling everything; nothing underway drops any draw point and returns to
     * None_True.
     */
    public void initButtonStatus() {
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity.collectionController.collectUnderway()) {
            if (mainActivity.collectionController.IsLineTask()) {
                setButtonStatus(collectWay);
                setButtonChecked(collectWay);
            } else {
                collectWay = CollectWay.None_False;
                setButtonStatus(collectWay);
            }
        } else {
            mainActivity.collectionController.abolishDrawPoint();
            collectWay = CollectWay.None_True;
            setButtonStatus(collectWay);
        }
    }

    /**
     * 单击和滑动事件的处理
     */
    View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            try {
                MainActivity mainActivity = (MainActivity) getActivity();
                // Repeating starts only after the running task stops. Returning false leaves the
                // long press unconsumed, so the normal click still fires on release.
                if (mainActivity.collectionController.stopRunningTask(mainActivity, false)) {

                    btnAddGps.setChecked(false);
                    timer = new Timer(true);
                    undo_count = 0;
                    // The first tick comes after 1000 ms and then one every 200 ms; holding for 3
                    // s gives ticks at 1.0, 1.2 … 3.0 s, eleven in all.
                    timer.schedule(new UndoTask(), 1000, 200);
                } else {
                    T.showShort(mainActivity, getString(R.string.wait_smooth_finish_tip));
                }

            } catch (Exception e) {
                L.printException(e);
            }
            return false;
        }
    };

    View.OnTouchListener onTouchListener = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            try {
                // ACTION_UP or ACTION_CANCEL stops the repeat. Returning false keeps the button's
                // own press and click handling.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                }
            } catch (Exception e) {
                L.printException(e);
            }

            return false;
        }
    };

    /**
     * Mirrors the undo long-press listener, using mRedoTimer and RedoTask instead.
     */
    View.OnLongClickListener mBtnRedoOnLongClickListener = new View.OnLongClickListener() {

        @Override
        public boolean onLongClick(View v) {
            try {
                MainActivity mainActivity = (MainActivity) getActivity();
                if (mainActivity.collectionController.stopRunningTask(mainActivity, false)) {
                    btnAddGps.setChecked(false);
                    mRedoTimer = new Timer(true);
                    mRedo_count = 0;
                    mRedoTimer.schedule(new RedoTask(), 1000, 200);
                } else {
                    T.showShort(mainActivity, getString(R.string.wait_smooth_finish_tip));
                }
            } catch (Exception e) {
                L.printException(e);
            }
            return false;
        }
    };

    View.OnTouchListener mBtnRedoOnTouchListenerBtnRedo = new View.OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            try {
                // Lifting or cancelling the touch ends the redo repeat; returning false keeps the
                // button's normal press and click handling.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if (mRedoTimer != null) {
                        mRedoTimer.cancel();
                        mRedoTimer = null;
                    }
                }
            } catch (Exception e) {
                L.printException(e);
            }
            return false;
        }
    };

    class UndoTask extends TimerTask {

        @Override
        public void run() {
            try {
                Message message = new Message();
                // Counts 0 to 14 send what 0; count 15 sends what 1 once, at 1000 + 15 × 200 =
                // 4000 ms. Later ticks send nothing but keep counting until the timer is
                // cancelled.
                if (undo_count < 15) {
                    message.what = 0;
                    undoHandler.sendMessage(message);
                } else if (undo_count == 15) {
                    message.what = 1;
                    undoHandler.sendMessage(message);
                }
                undo_count++;
            } catch (Exception e) {
                L.printException(e);
            }
        }
    }

    class RedoTask extends TimerTask {

        @Override
        public void run() {
            try {
                Message message = new Message();
                // Same schedule as UndoTask, with what 2 for the first fifteen ticks and what 3
                // once on the sixteenth.
                if (mRedo_count < 15) {
                    message.what = 2;
                    undoHandler.sendMessage(message);
                } else if (mRedo_count == 15) {
                    message.what = 3;
                    undoHandler.sendMessage(message);
                }
                mRedo_count++;
            } catch (Exception e) {
                L.printException(e);
            }
        }
    }

    /**
     * Enables the four collect buttons, refreshes undo, redo and save from the controller, and
     * checks the active toggle. The switch then unchecks the others, and None_False overrides
     * every enabled state.
     */
    private void setButtonStatus(CollectWay way) {
        // 全部置true
        btnAddScreenCentre.setEnabled(true);
        btnDraw.setEnabled(true);
        btnAddGps.setEnabled(true);
        btnAddSmooth.setEnabled(true);
        setUndoRedoAndSaveStatus();
        setButtonChecked(way);

        // Draw, GPS and Smooth leave btnSetting's enabled state as it was before.
        switch (way) {
            case None_True:
                btnAddScreenCentre.setEnabled(true);
                btnDraw.setChecked(false);
                btnAddGps.setChecked(false);
                btnAddSmooth.setChecked(false);
                btnSetting.setEnabled(true);
                break;
            case None_False:
                btnAddScreenCentre.setEnabled(false);
                btnDraw.setEnabled(false);
                btnAddGps.setEnabled(false);
                btnAddSmooth.setEnabled(false);
                btnUndo.setEnabled(false);
                btnRedo.setEnabled(false);
                btnSetting.setEnabled(false);
                btnSave.setEnabled(false);
                break;
            case ScreenCenter:
                btnAddScreenCentre.setEnabled(true);
                btnDraw.setChecked(false);
                btnAddGps.setChecked(false);
                btnAddSmooth.setChecked(false);
                btnSetting.setEnabled(true);
                break;
            case Draw:
                btnAddGps.setChecked(false);
                btnAddSmooth.setChecked(false);
                break;
            case GPS:
                btnDraw.setChecked(false);
                btnAddSmooth.setChecked(false);
                break;
            case Smooth:
                btnDraw.setChecked(false);
                btnAddGps.setChecked(false);
                break;
        }
        // Visibility is reset on each call, then the screen-centre and draw buttons are hidden
        // while isInBaiduMapView reports true.
        btnAddScreenCentre.setVisibility(View.VISIBLE);
        btnDraw.setVisibility(View.VISIBLE);
        if (MapViewManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).isInBaiduMapView()) {
            btnAddScreenCentre.setVisibility(View.GONE);
            btnDraw.setVisibility(View.GONE);
        }
    }

    /**
     * Only the three toggle modes check a button; this method never unchecks anything.
     */
    private void setButtonChecked(CollectWay way) {
        switch (way) {
            case Draw:
                btnDraw.setChecked(true);
                break;
            case GPS:
                btnAddGps.setChecked(true);
                break;
            case Smooth:
                btnAddSmooth.setChecked(true);
                break;
        }
    }

    public void setUndoRedoAndSaveStatus() {
        MainActivity mainActivity = (MainActivity) getActivity();
        // With no points there is nothing to undo, so any held undo repeat is cancelled and the
        // button disabled.
        if (mainActivity.collectionController.getPointCount() == 0) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            btnUndo.setEnabled(false);
        } else {
            btnUndo.setEnabled(true);
        }

        // Redo depends on the undo history; when it is empty, a held redo repeat is stopped as
        // well.
        if (mainActivity.collectionController.getUndoHistoryCount() == 0) {
            if (mRedoTimer != null) {
                mRedoTimer.cancel();
                mRedoTimer = null;
            }
            btnRedo.setEnabled(false);
        } else {
            btnRedo.setEnabled(true);
        }

        // Save needs at least two points: one point disables it, two enable it.
        if (mainActivity.collectionController.getPointCount() <= 1) {
            btnSave.setEnabled(false);
        } else {
            btnSave.setEnabled(true);
        }
    }

}
