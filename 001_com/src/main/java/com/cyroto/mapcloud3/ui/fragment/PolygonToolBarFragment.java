/*
 * A toolbar fragment that drives polygon collection through the activity's collection controller,
 * adding vertices by screen centre, drawing on the map, GPS or smooth capture. Each add button
 * starts a polygon task when none is underway, stops any running capture, then starts its own mode
 * and calls setButtonStatus to redraw the toolbar. The static collectWay records the active mode
 * between these handlers, the bus events and initButtonStatus, which rebuilds the toolbar from it
 * on resume. Holding undo or redo starts a Timer whose tasks send repeated messages to the
 * activity's handler until the finger lifts.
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

@EFragment(R.layout.fragment_polygon_toolbar)
public class PolygonToolBarFragment extends Fragment {

    public static final String TAG = "POLYGON_TOOL_BAR";

    /**
     * Modes the toolbar can show: None_True leaves every collect button enabled and none checked,
     * None_False disables the whole toolbar, and each other value checks its matching toggle.
     */
    private enum CollectWay{None_True, None_False, ScreenCenter, Draw, GPS, Smooth};
    /**
     * False after startPolygonTask has failed; it is only refreshed when no collection is
     * underway, so a task already running keeps the last value.
     */
    private boolean projectNotNull = true;

    @ViewById
    Button btnAddScreenCentre;

    @ViewById
    ToggleButton btnDraw, btnAddGps, btnAddSmooth;

    @ViewById
    Button btnUndo, btnRedo, btnSetting, btnSave;

    @ViewById
    ImageButton btnBack;

    /**
     * Static, so the mode outlives this fragment's view and a recreated fragment can restore its
     * toggles from it in initButtonStatus.
     */
    private static CollectWay collectWay = CollectWay.None_True;

    /**
     * Runs once the views are bound; it registers for bus events that onDestroyView later
     * unregisters, and fetches the handler that the repeat tasks post to.
     */
    @AfterViews
    void init(){
        try {
            MapCloudApplication.BUS.register(this);

            initButtonStatus();

            // The touch listeners do not replace the long-click listeners; they only stop the
            // repeat timer on release or cancel.
            btnUndo.setOnLongClickListener(onLongClickListener);
            btnUndo.setOnTouchListener(onTouchListener);
            btnRedo.setOnLongClickListener(mBtnRedoOnLongClickListener);
            btnRedo.setOnTouchListener(mBtnRedoOnTouchListenerBtnRedo);
            // The handler belongs to the activity, so repeat messages from the Timer thread are
            // handled on that handler's thread rather than the timer's.
            undoHandler = ((MainActivity)getActivity()).getHandler();
        } catch (Exception e){
            L.printException(e);
        }
    }

    @Click
    void btnAddScreenCentre(){
        try {
            MainActivity mainActivity = (MainActivity) getActivity();
            // 当前没有采集任务时，创建一个新的面任务
            if (!mainActivity.collectionController.collectUnderway()) {
                projectNotNull = mainActivity.collectionController.startPolygonTask(mainActivity);
            }

            // On failure the screen-centre button does nothing further; there is no toggle state
            // to undo.
            if(projectNotNull) {
                // Any draw-on-map mode is ended before another way of adding points can take over.
                mainActivity.collectionController.abolishDrawPoint();

                // stopRunningTask returns false when the running capture cannot stop yet; the
                // handler then only shows the wait tip and leaves the mode unchanged.
                if (mainActivity.collectionController.stopRunningTask(mainActivity, false)) {
                    collectWay = CollectWay.ScreenCenter;

                    mainActivity.collectionController.addScreenCenter(mainActivity, mainActivity.getCenterPoint());
                    // The point has just been added, so this also refreshes undo, redo and save
                    // enablement from the new point count.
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
    void btnDraw(){
        try {
            MainActivity mainActivity = (MainActivity) getActivity();
            // 当前没有采集任务时，创建一个新的面任务
            if (!mainActivity.collectionController.collectUnderway()) {
                projectNotNull = mainActivity.collectionController.startPolygonTask(mainActivity);
            }

            if(projectNotNull) {
                mainActivity.collectionController.abolishDrawPoint();

                if (mainActivity.collectionController.stopRunningTask(mainActivity, false)) {
                    collectWay = CollectWay.Draw;

                    // The toggle has already flipped itself by the time the click arrives, so
                    // isChecked is the new state: checked starts drawing, unchecked turns the mode
                    // off.
                    if (btnDraw.isChecked()) {
                        mainActivity.collectionController.startDrawPoint(mainActivity);
                    } else {
                        collectWay = CollectWay.None_True;
                    }
                    setButtonStatus(collectWay);
                } else {
                    T.showShort(mainActivity, getString(R.string.wait_smooth_finish_tip));
                    // The uncheck is posted 100 ms later so it lands after the toggle's own click
                    // handling has flipped the state.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            btnDraw.setChecked(false);
                        }
                    }, 100);
                }
            }else{
                // Task creation failed: the toggle is reverted and the mode reset after the same
                // 100 ms delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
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
    void btnAddGps(){
        try {
            MainActivity mainActivity = (MainActivity) getActivity();
            // 当前没有采集任务时，创建一个新的面任务
            if (!mainActivity.collectionController.collectUnderway()) {
                projectNotNull = mainActivity.collectionController.startPolygonTask(mainActivity);
            }

            if(projectNotNull) {
                mainActivity.collectionController.abolishDrawPoint();

                if (mainActivity.collectionController.stopRunningTask(mainActivity, false)) {
                    collectWay = CollectWay.GPS;

                    // The branch follows the GPS setting kept by the controller, not the toggle,
                    // so the same button can add one point or start continuous capture.
                    switch (mainActivity.collectionController.getCollectWay()) {
                        case Manual:
                            mainActivity.collectionController.addGPSSinglePoint(mainActivity);
                            // A manual fix adds exactly one point, so the toggle is released after
                            // 100 ms instead of staying on.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    btnAddGps.setChecked(false);
                                    collectWay = CollectWay.None_True;
                                }
                            }, 100);
                            break;
                        case Time:
                            if (btnAddGps.isChecked()) {
                                // If continuous capture by time cannot start, the toggle and mode
                                // are reverted after the delay; on success both stay until the
                                // user toggles off.
                                if (!mainActivity.collectionController.addGPSPointByTime(mainActivity)) {
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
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
                                        @Override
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
                        default:
                            break;
                    }
                    setButtonStatus(collectWay);
                } else {
                    T.showShort(mainActivity, getString(R.string.wait_smooth_finish_tip));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            btnAddGps.setChecked(false);
                        }
                    }, 100);
                }
            }else{
                new Handler().postDelayed(new Runnable() {
                    @Override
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
    void btnAddSmooth(){
        try {
            MainActivity mainActivity = (MainActivity) getActivity();
            // 当前没有采集任务时，创建一个新的面任务
            if (!mainActivity.collectionController.collectUnderway()) {
                projectNotNull = mainActivity.collectionController.startPolygonTask(mainActivity);
            }

            if(projectNotNull) {
                mainActivity.collectionController.abolishDrawPoint();

                // Unlike the other buttons this passes true to stopRunningTask; when it returns
                // false nothing happens and no tip is shown.
                if (mainActivity.collectionController.stopRunningTask(mainActivity, true)) {
                    collectWay = CollectWay.Smooth;

                    if (btnAddSmooth.isChecked()){
                        // A false return means smooth capture did not start, so the toggle is
                        // reverted; when it finishes later, onEventMainThread clears the toggle.
                        if (!mainActivity.collectionController.addSmoothPoint(mainActivity)){
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    btnAddSmooth.setChecked(false);
                                    collectWay = CollectWay.None_True;
                                }
                            }, 100);
                        }
                    }else{
                        collectWay = CollectWay.None_True;
                    }
                    setButtonStatus(collectWay);
                }
            }else{
                new Handler().postDelayed(new Runnable() {
                    @Override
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
    void btnUndo(){
        try {
            MainActivity mainActivity = (MainActivity) getActivity();

            // Undo and redo also halt a running capture first, so the history is never changed
            // while points are still arriving.
            if (mainActivity.collectionController.stopRunningTask(mainActivity, false)) {
                mainActivity.collectionController.collectUndo();
            } else {
                T.showShort(mainActivity, getString(R.string.wait_smooth_finish_tip));
            }

            // Stopping the running task ends GPS capture, so its toggle is released here.
            btnAddGps.setChecked(false);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void btnRedo(){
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
    void btnSetting(){
        try {
            MainActivity mainActivity = (MainActivity) getActivity();
            if (mainActivity.collectionController.stopRunningTask(mainActivity, false)) {
                // stopRunningTask has ended GPS capture, so a GPS mode is cleared before the
                // settings dialog opens.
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
                // Save only reaches here when setUndoRedoAndSaveStatus enabled it, which needs at
                // least three points.
                mainActivity.collectionController.showLayerFeatureActivity(mainActivity);
            } else {
                T.showShort(mainActivity, getString(R.string.wait_smooth_finish_tip));
            }

            btnAddGps.setChecked(false);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Override
    public void onResume() {
        // The toolbar is rebuilt on each resume because the controller's task may have changed
        // while the fragment was hidden.
        initButtonStatus();

        super.onResume();
    }

    // 工程关闭后，清空面采集方式
    public void onEvent(ProjectClosedEventArgs args) {
        try {
            // Only the static mode is reset; the toggles are corrected the next time
            // initButtonStatus or setButtonStatus runs.
            collectWay = CollectWay.None_True;

            L.d("Clear polygon collect way!");
        } catch (Exception e) {
            L.printException(e);
        }
    }

    // 平滑点采集停止
    public void onEventMainThread(SmoothCollectFinishEvent args) {
        try {
            // This handler touches a view, so it is the main-thread variant; the project-closed
            // handler changes only the field.
            btnAddSmooth.setChecked(false);
            collectWay = CollectWay.None_True;
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Override
    public void onDestroyView() {
        // Both repeat timers are cancelled with the view so their tasks stop posting messages once
        // the buttons are gone.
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
        MainActivity mainActivity = (MainActivity)getActivity();
        // Undo records are kept while a task is still underway and dropped only when none is
        // running.
        if (!mainActivity.collectionController.collectUnderway()){
            mainActivity.collectionController.clearUndoRecords();
        }

        super.onDetach();
    }

    //设置按钮
    public void initButtonStatus() {
        MainActivity mainActivity = (MainActivity) getActivity();
        // Three cases: a polygon task restores the saved mode, another kind of task disables the
        // toolbar, and no task resets to an idle enabled toolbar.
        if (mainActivity.collectionController.collectUnderway()){
            if(mainActivity.collectionController.IsPolygonTask()){
                setButtonStatus(collectWay);

                setButtonChecked(collectWay);
            }else{
                // A task of another kind is underway, so None_False greys out every button instead
                // of letting polygon actions touch it.
                collectWay = CollectWay.None_False;
                setButtonStatus(collectWay);
            }
        }else{
            mainActivity.collectionController.abolishDrawPoint();
            collectWay = CollectWay.None_True;
            setButtonStatus(collectWay);
        }
    }

    public void setUndoRedoAndSaveStatus(){
        MainActivity mainActivity = (MainActivity) getActivity();

        // With no points left, a running undo repeat is also cancelled so it stops sending
        // messages.
        if (mainActivity.collectionController.getPointCount() == 0){
            // 停止撤消
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            btnUndo.setEnabled(false);
        }else{
            btnUndo.setEnabled(true);
        }
        // Redo depends on the controller's undo history, not the point count; an empty history
        // stops the redo repeat too.
        if (mainActivity.collectionController.getUndoHistoryCount() == 0){
            // 停止重做
            if (mRedoTimer != null) {
                mRedoTimer.cancel();
                mRedoTimer = null;
            }
            btnRedo.setEnabled(false);
        }else{
            btnRedo.setEnabled(true);
        }
        // A polygon needs at least three vertices, so save stays disabled for 0, 1 or 2 points and
        // is enabled from 3.
        if (mainActivity.collectionController.getPointCount() <= 2) {
            btnSave.setEnabled(false);
        }else{
            btnSave.setEnabled(true);
        }
    }

    private void setButtonStatus(CollectWay collectWay){
        // 设置采集按钮
        btnDraw.setEnabled(true);
        btnAddScreenCentre.setEnabled(true);
        btnAddGps.setEnabled(true);
        btnAddSmooth.setEnabled(true);
        // Checking happens before the switch below, so the switch only needs to uncheck the other
        // toggles.
        setButtonChecked(collectWay);

        // Runs before the switch so that None_False can override the undo, redo and save states it
        // just set.
        setUndoRedoAndSaveStatus();

        switch (collectWay) {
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
            case ScreenCenter:
                btnAddScreenCentre.setEnabled(true);
                btnDraw.setChecked(false);
                btnAddGps.setChecked(false);
                btnAddSmooth.setChecked(false);
                btnSetting.setEnabled(true);
                break;
            case None_True:
                btnAddScreenCentre.setEnabled(true);
                btnDraw.setChecked(false);
                btnAddGps.setChecked(false);
                btnAddSmooth.setChecked(false);
                btnSetting.setEnabled(true);
                break;
            // Disables all eight buttons, overriding the enabling done at the top and by
            // setUndoRedoAndSaveStatus.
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
        }

        btnAddScreenCentre.setVisibility(View.VISIBLE);
        btnDraw.setVisibility(View.VISIBLE);

        // In the Baidu map view the screen-centre and draw buttons are hidden after each status
        // update, whatever mode was applied.
        if (MapViewManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext()).isInBaiduMapView()){
            btnAddScreenCentre.setVisibility(View.GONE);
            btnDraw.setVisibility(View.GONE);
        }
    }

    /**
     * Only sets toggles on; ScreenCenter and both None values check nothing, and unchecking is
     * left to setButtonStatus.
     */
    private void setButtonChecked(CollectWay type){
        switch (type) {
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

    /**
     * Holding undo stops any running capture, then starts a timer that repeats undo until the
     * finger lifts.
     */
    View.OnLongClickListener onLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            try {
                MainActivity mainActivity = (MainActivity) getActivity();
                if (mainActivity.collectionController.stopRunningTask(mainActivity, false)) {
                    btnAddGps.setChecked(false);
                    // A daemon timer, so its thread does not keep the process alive; it is
                    // replaced on each long press and cleared on release.
                    timer = new Timer(true);
                    undo_count = 0;
                    // First tick after 1000 ms, then every 200 ms: for example 3 s of holding
                    // gives about 11 ticks, all with undo_count below 15.
                    timer.schedule(new UndoTask(), 1000, 200);
                } else {
                    T.showShort(mainActivity, getString(R.string.wait_smooth_finish_tip));
                }
            } catch (Exception e) {
                L.printException(e);
            }
            // Returning false leaves the long press unconsumed, so Android also delivers a normal
            // click on release, which runs btnUndo once more.
            return false;
        }
    };

    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            try {
                // Both lifting the finger and a cancelled gesture end the repeat.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // 停止撤消
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                }
            } catch (Exception e) {
                L.printException(e);
            }
            // False lets the touch go on to the button's own click and long-click handling, which
            // this listener relies on.
            return false;
        }
    };

    View.OnLongClickListener mBtnRedoOnLongClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            try {
                MainActivity mainActivity = (MainActivity) getActivity();
                // 执行重做前需要停止采集
                if (mainActivity.collectionController.stopRunningTask(mainActivity, false)) {
                    btnAddGps.setChecked(false);
                    mRedoTimer = new Timer(true);
                    mRedo_count = 0;
                    // Same timing as undo: 1000 ms before the first redo tick, then one every 200
                    // ms.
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
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // 停止重做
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

    /**
     * The activity's handler, taken in init; the repeat tasks assume it is set before any long
     * press.
     */
    private Handler undoHandler;

    private int undo_count;

    private int mRedo_count;

    private Timer timer, mRedoTimer;

    /**
     * Runs on the Timer thread and hands each tick to the activity's handler; the message code
     * changes after the first 15 ticks.
     */
    class UndoTask extends TimerTask {
        @Override
        public void run() {
            try {
                Message message = new Message();
                // Ticks 0 to 14 send code 0 and every later tick sends code 1, so a long hold
                // keeps sending code 1 until the timer is cancelled.
                if (undo_count < 15) {
                    message.what = 0;
                } else {
                    message.what = 1;
                }

                undo_count++;
                // Message handling is left to the activity's handler; this task only decides the
                // code.
                undoHandler.sendMessage(message);
            } catch (Exception e) {
                L.printException(e);
            }
        }
    }

    /**
     * Like UndoTask but with codes 2 and 3, and after the 16th tick it stops sending while the
     * timer keeps running.
     */
    class RedoTask extends TimerTask {

        @Override
        public void run() {
            try {
                Message message = new Message();
                if (mRedo_count < 15) {
                    message.what = 2;
                    undoHandler.sendMessage(message);
                } else if (mRedo_count == 15) {
                    message.what = 3;
                    undoHandler.sendMessage(message);
                }
                // The count keeps rising after messages stop; it is reset to zero on the next long
                // press.
                mRedo_count++;
            } catch (Exception e) {
                L.printException(e);
            }
        }
    }
}
