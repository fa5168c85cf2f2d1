/*
 * Measurement toolbar that forwards its buttons to MainActivity's collectionController: add the
 * screen centre as a measure point, undo the last point, or clear all points for a new
 * measurement. Button states are set once the views exist, and undo is enabled only while the
 * controller holds points. The draw toggle follows whether a current project exists. Each handler
 * logs and swallows exceptions.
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
import com.cyroto.mapcloud3.event.ClearBaiduMeasureListEvent;
import com.cyroto.mapcloud3.ui.MainActivity;
import com.cyroto.mapcloud3.utils.T;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_measure_toolbar)
public class MeasureToolBarFragment extends Fragment {

    public static final String TAG = "MEASURE_TOOL_BAR";

    @ViewById
    Button btnMeasureAgain;

    @ViewById
    Button btnMeasureAddCenter;

    @ViewById
    ToggleButton btnMeasureDraw;

    @ViewById
    Button btnMeasureUndo;

    @ViewById
    ImageButton btnBack;

    @AfterViews
    void init() {
        try {
            initButtonStatus();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void btnMeasureAddCenter() {
        try {
            MainActivity mainActivity = (MainActivity) getActivity();
            // The map centre is read at click time, so the added point is wherever the screen is
            // centred then.
            mainActivity.collectionController.addMeasurePointFromCenter(mainActivity,
                    mainActivity.getCenterPoint());
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void btnMeasureDraw() {
        try {
            // The click has already flipped the toggle, so isChecked reports the new state.
            if (btnMeasureDraw.isChecked()) {
                final MainActivity mainActivity = (MainActivity) getActivity();
                if (btnMeasureDraw.isChecked()) {

                    // With no current project, the toggle is switched back off after 100 ms
                    // through a Handler and a tip is shown.
                    if (mainActivity.collectionController.checkCurProjectIsNull()) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                btnMeasureDraw.setChecked(false);
                            }
                        }, 100);
                        T.showShort(mainActivity, R.string.project_is_null);
                        return;
                    }
                }
            } else {
                // A click that turned the toggle off turns it straight back on, so the user cannot
                // uncheck draw mode this way.
                btnMeasureDraw.setChecked(true);
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void btnMeasureUndo() {
        try {
            final MainActivity mainActivity = (MainActivity) getActivity();
            mainActivity.collectionController.undoMeasurePoint();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void btnMeasureAgain() {
        try {
            final MainActivity mainActivity = (MainActivity) getActivity();
            // Clearing takes three steps: the bus tells subscribers to drop their measure list,
            // the activity clears its own list, then the map is redrawn.
            MapCloudApplication.BUS.post(new ClearBaiduMeasureListEvent());
            mainActivity.clearMeasureList();
            mainActivity.controller.invalidateMap();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    public void initButtonStatus() {
        final MainActivity mainActivity = (MainActivity) getActivity();

        setAllButtonStatus(true);
        // setAllButtonStatus always disables undo, so this call must come after it to re-enable
        // undo when points already exist.
        setMeasureUndoState(mainActivity.collectionController.getMeasurePointSize());
    }

    public void setMeasureUndoState(int size) {
        // Any positive count enables undo: a size of 3 enables it, 0 disables it.
        if (size > 0) {
            btnMeasureUndo.setEnabled(true);
        } else {
            btnMeasureUndo.setEnabled(false);
        }
    }

    private void setAllButtonStatus(boolean enable) {
        btnMeasureAddCenter.setEnabled(enable);
        btnMeasureDraw.setEnabled(enable);
        btnMeasureUndo.setEnabled(false);
        btnMeasureAgain.setEnabled(enable);

        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity.collectionController.checkCurProjectIsNull()) {
            btnMeasureDraw.setChecked(false);
        } else {
            btnMeasureDraw.setChecked(true);
        }
    }
}
