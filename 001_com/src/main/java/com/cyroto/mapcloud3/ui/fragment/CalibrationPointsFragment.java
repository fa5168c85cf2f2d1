/*
 * Lists the calibration point pairs held by the hosting CoordinatePointsCalibrationActivity's
 * controller. The ListView's adapter wraps that controller, and each row view is bound to the
 * AdjustPointPair the controller returns for its position. Tapping a row opens a confirmation
 * dialog, and pressing OK removes that pair through the controller and tells the adapter the data
 * changed. checkValue() passes only when at least one row is listed. Every path casts
 * getActivity() to CoordinatePointsCalibrationActivity, so under another host the cast fails and
 * the exception is logged.
 */
package com.cyroto.mapcloud3.ui.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.coordinateSystem.AdjustPointPair;
import com.cyroto.mapcloud3.ui.CoordinatePointsCalibrationActivity;
import com.cyroto.mapcloud3.ui.adapter.MapCloudAdapter;
import com.cyroto.mapcloud3.ui.controller.CoordinatePointsCalibrationController;
import com.cyroto.mapcloud3.ui.controller.IAdapterController;
import com.cyroto.mapcloud3.ui.view.CalibrationPointsItemView;
import com.cyroto.mapcloud3.ui.view.CalibrationPointsItemView_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.activity_coordinate_calibration_item_view)
public class CalibrationPointsFragment extends Fragment {

    @ViewById
    ListView listViewPointsCalibration;

    /**
     * Created in init() around the activity's controller.
     */
    CoordinatePointsCalibrationAdapter adapter;


    @ItemClick
    void listViewPointsCalibrationItemClicked(final int position){
        try {
            showDeletePointDialog(getActivity(),position);
        }catch (Exception ex){
            L.printException(ex);
        }
    }
    /**
     * position is final so that the OK listener, which runs later, still removes the row that was
     * tapped.
     */
    private void showDeletePointDialog(Context context,final int position) {
        new AlertDialog.Builder(context).setTitle(
                context.getString(R.string.activity_delete_calibrationpoints_title))
                .setMessage(
                        context.getString(R.string.activity_delete_calibrationpoints))
                .setPositiveButton(R.string.dlg_ok,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    // The controller is fetched when OK is pressed, not when the
                                    // dialog opens.
                                    final CoordinatePointsCalibrationController controller = (CoordinatePointsCalibrationController) ((CoordinatePointsCalibrationActivity) getActivity())
                                            .getController();
                                    controller.removeAt(position);
                                    // Without this call the ListView would keep the old row count
                                    // and rows after removeAt.
                                    adapter.notifyDataSetChanged();
                                }catch (Exception ex){
                                    L.printException(ex);
                                }
                            }
                        })
                .setNegativeButton(R.string.dlg_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    dialog.dismiss();
                                }catch (Exception ex){
                                    L.printException(ex);
                                }
                            }
                        }).show();

    }

    @AfterViews
    void init(){
        try {
            // The adapter and the row-binding code below read from the same activity controller.
            adapter = new CoordinatePointsCalibrationAdapter(
                    ((CoordinatePointsCalibrationActivity) getActivity()).getController());
            listViewPointsCalibration.setAdapter(adapter);
            // 取消焦点
            setFocus();
        }catch (Exception ex){
            L.printException(ex);
        }
    }
    private void setFocus() {
        try {
            // Uses the fragment's root view for the window token, so the keyboard is hidden only
            // once the view exists.
            if (null != getView()) {
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }
        }catch (Exception ex){
            L.printException(ex);
        }
    }
    public boolean checkValue() {
        // ListView.getCount() is 0 when there are no rows or no adapter, so this is false until at
        // least one pair is listed.
        return listViewPointsCalibration.getCount()>0;
    }

    class CoordinatePointsCalibrationAdapter extends MapCloudAdapter {

        public CoordinatePointsCalibrationAdapter(IAdapterController controller) {
            super(controller);
        }
        @Override
        public View getView(int position, View convertView,
                            ViewGroup parent) {
            CalibrationPointsItemView itemView;

            // Recycled views can be cast back because this adapter only ever creates
            // CalibrationPointsItemView rows.
            if(convertView == null){
                itemView = CalibrationPointsItemView_.build(getActivity());
            }else{
                itemView = (CalibrationPointsItemView) convertView;
            }
            try {
                // The pair comes straight from the activity's controller for this position. If
                // fetching or binding throws, the error is logged and the row is still returned as
                // it was.
                AdjustPointPair pointPair = (AdjustPointPair) ((CoordinatePointsCalibrationActivity) getActivity())
                        .getController().getListItem(position);
                itemView.bind(pointPair);
            }catch (Exception ex){
                L.printException(ex);
            }
            return super.getView(position, itemView, parent);
        }
    }

}
