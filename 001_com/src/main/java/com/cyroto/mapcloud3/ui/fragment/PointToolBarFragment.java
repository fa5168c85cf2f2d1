/*
 * Point-collection toolbar that maps its buttons to MainActivity's collectionController: add the
 * screen centre, add a single GPS point, add a smoothed GPS point, or open collection settings.
 * Each action first asks the controller to stop any running task, and a refusal ends the action. A
 * toggle that the click turned on is switched back off when its action fails. Button states are
 * rebuilt on view creation and on resume, and they are also rebuilt when bus events report a
 * closed project or finished smoothing.
 */
package com.cyroto.mapcloud3.ui.fragment;

import android.os.Handler;
import android.support.v4.app.Fragment;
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

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_point_toolbar)
public class PointToolBarFragment extends Fragment {

    public static final String TAG = "POINT_TOOL_BAR";

    @ViewById
    ToggleButton btnAddGps;

    @ViewById
    ToggleButton btnAddSmooth;

    @ViewById
    Button btnAddScreenCentre;

    @ViewById
    Button btnSetting;

    @ViewById
    ImageButton btnBack;

    @AfterViews
    void init() {
        try {
            //register for project closed event
            MapCloudApplication.BUS.register(this);
            // Registration comes before initButtonStatus so close and smoothing events are
            // received from the start.
            initButtonStatus();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void btnAddScreenCentre() {
        try {
            final MainActivity mainActivity = (MainActivity) getActivity();

            // If the running task does not stop, the user is told to wait for smoothing to finish
            // and nothing is added.
            boolean stopped = mainActivity.collectionController.stopRunningTask(mainActivity, false);
            if (!stopped) {
                T.showShort(mainActivity, getString(R.string.wait_smooth_finish_tip));
                return;
            }

            // A point task must start before the centre is added; if it does not start, the click
            // has no further effect.
            boolean start = mainActivity.collectionController.startPointTask(mainActivity);
            if (start) {
                mainActivity.collectionController.addScreenCenter(mainActivity, mainActivity.getCenterPoint());
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void btnAddGps() {
        try {
            final MainActivity mainActivity = (MainActivity) getActivity();

            boolean stopped = mainActivity.collectionController.stopRunningTask(mainActivity, false);
            if (!stopped) {
                T.showShort(mainActivity, getString(R.string.wait_smooth_finish_tip));
                // The click has already checked the toggle, so it is unchecked again after 100 ms
                // through a Handler; the same deferred reset follows each failure below.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btnAddGps.setChecked(false);
                    }
                }, 100);
                return;
            }

            boolean start = mainActivity.collectionController.startPointTask(mainActivity);
            if (start) {
                // The GPS toggle ends unchecked both when no point task starts and when the point
                // is not added.
                boolean res = mainActivity.collectionController.addGPSSinglePoint(mainActivity);
                if (!res) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            btnAddGps.setChecked(false);
                        }
                    }, 100);
                }
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btnAddGps.setChecked(false);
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
            final MainActivity mainActivity = (MainActivity) getActivity();

            // Only this call passes true; when the running task does not stop, the layer feature
            // screen is shown instead of a tip.
            boolean stopped = mainActivity.collectionController.stopRunningTask(mainActivity, true);
            if (!stopped) {
                mainActivity.collectionController.showLayerFeatureActivity(mainActivity);
                return;
            }

            boolean start = mainActivity.collectionController.startPointTask(mainActivity);
            if (start) {
                // Only a click that leaves the toggle checked starts smoothing; a click that
                // unchecks it does nothing past stopRunningTask and startPointTask.
                if (btnAddSmooth.isChecked()) {
                    boolean res = mainActivity.collectionController.addSmoothPoint(mainActivity);
                    if (!res) {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                btnAddSmooth.setChecked(false);
                            }
                        }, 100);
                    }
                }
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btnAddSmooth.setChecked(false);
                    }
                }, 100);
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void btnSetting() {
        try {
            final MainActivity mainActivity = (MainActivity) getActivity();

            boolean stopped = mainActivity.collectionController.stopRunningTask(mainActivity, false);
            // Settings open only once the running task has stopped; otherwise the wait tip is
            // shown.
            if (stopped) {
                mainActivity.collectionController.showCollectSetting(mainActivity);
            } else {
                T.showShort(mainActivity, getString(R.string.wait_smooth_finish_tip));
                return;
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Override
    public void onDestroyView() {
        try {
            // Matches the register call in init, so no bus events reach this fragment after its
            // view is gone.
            MapCloudApplication.BUS.unregister(this);
        } catch (Exception e) {
            L.printException(e);
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        try {
            // States are rebuilt on every resume so they follow the controller's state whenever
            // the toolbar comes back.
            initButtonStatus();
            super.onResume();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    public void onEvent(ProjectClosedEventArgs args) {
        try {
            // After a project closes every button is enabled and both toggles are unchecked.
            setAllButtonStatus(true);
            L.d("Clear point all button!");
        } catch (Exception e) {
            L.printException(e);
        }
    }

    public void onEventMainThread(SmoothCollectFinishEvent args) {
        try {
            // Delivered on the main thread, so the toggle can be changed directly when smoothing
            // ends.
            btnAddSmooth.setChecked(false);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    public void initButtonStatus() {
        final MainActivity mainActivity = (MainActivity) getActivity();

        // While collection is underway every button is disabled, but the checked states are kept,
        // because unchecking happens only when enabling.
        boolean collectUnderway = mainActivity.collectionController.collectUnderway();
        if (collectUnderway) {
            setAllButtonStatus(false);
        } else {
            setAllButtonStatus(true);
        }
    }

    private void setAllButtonStatus(boolean enable) {
        //default all button enabled
        btnAddScreenCentre.setVisibility(View.VISIBLE);
        // Visibility is reset first, so the centre button reappears once the Baidu map view is no
        // longer active.
        btnAddScreenCentre.setEnabled(enable);
        btnAddGps.setEnabled(enable);
        btnAddSmooth.setEnabled(enable);
        btnSetting.setEnabled(enable);

        //when the collection stopped, set all button uncheck
        if (enable) {
            // Enabling also clears both toggles, so a stopped collection shows nothing checked.
            btnAddGps.setChecked(false);
            btnAddSmooth.setChecked(false);
        }

        //isBaiduMap
        if (MapViewManager_.getInstance_(MapCloudApplication_.getInstance()
                .getApplicationContext()).isInBaiduMapView()) {
            // In the Baidu map view the screen-centre button is hidden even though it was just
            // enabled.
            btnAddScreenCentre.setVisibility(View.GONE);
        }
    }
}
