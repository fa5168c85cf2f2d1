/*
 * Edit bar for map features with delete, a move-mode toggle, and undo and redo of moves. Every
 * action goes through MainActivity's controller, and the bar only mirrors the controller's state
 * into button enablement. initButtonStatus disables the whole bar while a collection is underway
 * or the Baidu map view is shown. The fragment is registered on the application bus from init
 * until onDetach, which also clears the move records. While it is registered, delete events prune
 * the records for the deleted feature and refresh undo and redo.
 */
package com.cyroto.mapcloud3.ui.fragment;

import android.os.Handler;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.ToggleButton;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.event.workspace.FeatureModifyEventArgs;
import com.cyroto.mapcloud3.ui.MainActivity;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager_;
import com.cyroto.mapcloud3.utils.T;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_feature_optional)
public class FeatureOptionalFragment extends Fragment {

    public static final String TAG = "FEATURE_OPTION_BAR";

    @ViewById
    Button btnFeaturesUndo, btnFeaturesRedo, btnFeaturesDelete;
    @ViewById
    ToggleButton btnFeaturesMove;

    @AfterViews
    void init() {
        try {
            initButtonStatus();

            // The guard keeps a repeated init, such as after the views are re-created, from
            // registering the same subscriber twice.
            if (!MapCloudApplication.BUS.isRegistered(this)) {
                MapCloudApplication.BUS.register(this);
            }

        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void btnFeaturesDelete() {
        try {
            MainActivity activity = (MainActivity) getActivity();
            // 启动删除功能
            activity.controller.deleteSelection(activity);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void btnFeaturesMove() {
        try {
            MainActivity activity = (MainActivity) getActivity();
            // A ToggleButton flips its checked state on tap before the click handler runs.
            // setChecked is called afterwards so the button matches the controller's moving state
            // rather than the tap.
            if (activity.isMoving()) {
                // 设置Undo,redo功能不可用
                activity.controller.stopMovingMode(activity);
                btnFeaturesMove.setChecked(false);
                setUndoAndRedoBtnStatus(false);
                // Leaving move mode discards all move records, so a later session starts with
                // empty undo and redo.
                activity.controller.clearFeatureMoveRecords();
            } else {
                boolean success = activity.controller.startMovingMode(activity);
                if (success) {
                    btnFeaturesMove.setChecked(true);
                    // 设置undo,redo功能可用
                    setUndoAndRedoBtnStatus(true);
                } else {
                    // The reset is posted to the current thread's looper and runs 100 ms after
                    // this click dispatch finishes. Passing true recomputes undo and redo from the
                    // record counts instead of forcing them on.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            btnFeaturesMove.setChecked(false);
                            setUndoAndRedoBtnStatus(true);
                        }
                    }, 100);
                }
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void btnFeaturesUndo() {
        try {
            MainActivity activity = (MainActivity) getActivity();
            // Undo acts only in moving mode. Otherwise a short toast is shown, and redo below
            // behaves the same way.
            if (activity.isMoving()) {
                activity.controller.undoFeatureMove();
            } else {
                T.showShort(getActivity(), R.string.main_activity_edit_not_in_moving_mode);
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void btnFeaturesRedo() {
        try {
            MainActivity activity = (MainActivity) getActivity();
            if (activity.isMoving()) {
                activity.controller.redoFeatureMove();
            } else {
                T.showShort(getActivity(), R.string.main_activity_edit_not_in_moving_mode);
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Override
    public void onDetach() {

        // The records are cleared before the fragment leaves the bus and before super.onDetach,
        // while getActivity() still returns the host.
        MainActivity activity = (MainActivity) getActivity();
        activity.controller.clearFeatureMoveRecords();
        if (MapCloudApplication.BUS.isRegistered(this)) {
            MapCloudApplication.BUS.unregister(this);
        }
        super.onDetach();
    }

    /**
     * The bus calls this on the main thread. Only DELETE actions are handled; null events and
     * other actions are ignored.
     */
    public void onEventMainThread(FeatureModifyEventArgs args) {

        if (args != null && args.getAction() == FeatureModifyEventArgs.ModifyAction.DELETE) {

            // 清除该要素相关的记录
            MainActivity activity = (MainActivity) getActivity();
            activity.controller.clearRecordsRelativeWithDeletedFeature(args.getLayerName(), args.getFeatureId());

            // Pruning can empty either record list, so the enablement is re-derived from the new
            // counts.
            setUndoAndRedoBtnStatus(true);
        }
    }

    /**
     * 初始化编辑栏按钮状态
     */
    public void initButtonStatus() {

        MainActivity activity = (MainActivity) getActivity();

        // A collection in progress takes precedence over the map type, and the whole bar is
        // disabled.
        if (activity.collectionController.collectUnderway()) {
            setAllButtonStatus(false);
        } else {
            // The manager is fetched as a generated singleton with the application context, so
            // this does not depend on the fragment's activity.
            MapViewManager mapViewManager = MapViewManager_.getInstance_(MapCloudApplication_.getInstance().getApplicationContext());

            if (mapViewManager.isInBaiduMapView()) {
                setAllButtonStatus(false);
            } else {
                setAllButtonStatus(true);
            }
        }
    }

    /**
     * 设置该编辑栏所有按钮的状态
     *
     * @param enabled true:所有按钮都可用状态
     *                false:所有按钮都不可用状态
     */
    private void setAllButtonStatus(boolean enabled) {

        // Delete and move follow enabled directly. Undo and redo go through
        // setUndoAndRedoBtnStatus, so even when enabled is true they also depend on the record
        // counts.
        btnFeaturesDelete.setEnabled(enabled);
        btnFeaturesMove.setEnabled(enabled);

        if (enabled) {
            // 按钮设置为可用时,移动按钮重置为未选中
            btnFeaturesMove.setChecked(false);
        }

        // 设置undo,redo按钮状态
        setUndoAndRedoBtnStatus(enabled);
    }

    /**
     * 设置undo和redo按钮的状态(不可用或可用)
     *
     * @param enabled true: redo或undo按钮可用;
     *                false:redo和undo按钮不可用(状态为灰色)
     */
    public void setUndoAndRedoBtnStatus(boolean enabled) {

        // When enabled is true, each button is enabled only if the controller holds at least one
        // record of its kind. For example, undo size 2 and redo size 0 leave undo enabled and redo
        // greyed out.
        if (enabled) {
            MainActivity activity = (MainActivity) getActivity();
            btnFeaturesRedo.setEnabled(activity.controller.getRedoFeatureMoveRecordSize() > 0);
            btnFeaturesUndo.setEnabled(activity.controller.getUndoFeatureMoveRecordSize() > 0);
        } else {
            btnFeaturesRedo.setEnabled(false);
            btnFeaturesUndo.setEnabled(false);
        }
    }
}
