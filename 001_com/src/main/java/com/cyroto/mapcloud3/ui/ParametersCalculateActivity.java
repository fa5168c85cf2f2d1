/*
 * Lets the user build a list of point pairs, each naming a local point and a GNSS point, and then
 * compute transformation parameters from them. The spinner shows the calculation type stored in
 * the controller and is disabled, so the type cannot be changed here. The list adapter draws its
 * rows from the controller's point list, and adding or editing a pair is delegated to the
 * controller. Any RESULT_OK result coming back refreshes the list. Commit checks the pair count
 * for the type, initialises the transform library, and on success stores the parameters and closes
 * with RESULT_OK.
 */
package com.cyroto.mapcloud3.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager;
import com.cyroto.mapcloud3.coordinateSystem.impl.CalculateType;
import com.cyroto.mapcloud3.ui.adapter.MapCloudAdapter;
import com.cyroto.mapcloud3.ui.controller.IAdapterController;
import com.cyroto.mapcloud3.ui.controller.ParametersCalculateController;
import com.cyroto.mapcloud3.ui.view.PointsPartnerView;
import com.cyroto.mapcloud3.ui.view.PointsPartnerView_;
import com.cyroto.mapcloud3.utils.T;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_parameters_calculate)
@OptionsMenu(R.menu.menu_parameters_calculate)
public class ParametersCalculateActivity extends BaseActivity {

    @Bean
    ParametersCalculateController parametersCalculateController;
    @ViewById
    ListView lvCalculatePoints;

    @ViewById
    Spinner calaulateSpinner;

    /**
     * Filled from the controller's list of calculation type names; it stays null if building it
     * throws.
     */
    ArrayAdapter<String> calculateAdapter = null;

    @Bean
    CoordinatesManager coordinatesManager;

    /**
     * The adapter reads counts and items through the controller passed as its IAdapterController,
     * so changes to the point list appear after notifyDataSetChanged.
     */
    private FindPointResultsAdapter mFindPointResultsAdapter;

    @AfterViews
    void init() {
        initCalculateSpinner();
        mFindPointResultsAdapter = new FindPointResultsAdapter(parametersCalculateController);
        lvCalculatePoints.setAdapter(mFindPointResultsAdapter);
        mFindPointResultsAdapter.notifyDataSetChanged();
    }

    private void initCalculateSpinner() {
        try{
            calculateAdapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, parametersCalculateController.getCalculateList(this));
            calaulateSpinner.setAdapter(calculateAdapter);
            calaulateSpinner.setPrompt(getString(R.string.parameters_calsulate));

            // The controller's stored type is used as a spinner index, so it must match the order
            // of getCalculateList.
            int position = parametersCalculateController.getCalculateTypeInt();

            // The selection is set without animation, and the spinner is then disabled, so the
            // type is shown for display only.
            show(position);
            calaulateSpinner.setEnabled(false);
        }catch(Exception e){
            L.printException(e);
        }
    }

    private void show(final int position){
        try{
            calaulateSpinner.setSelection(position, false);
        }catch(Exception e){
            L.printException(e);
        }
    }

    @OptionsItem(android.R.id.home)
    void home() {
        finish();
    }

    @OptionsItem
    void actionCommit() {
        try{
            if(parametersCalculateController.getmCalculateType() == CalculateType.THREE && parametersCalculateController.getPointInfo().size() == 0){
                T.showLong(this, R.string.point_partner_edit_failed);
            }else if(parametersCalculateController.getmCalculateType() == CalculateType.SEVEN && parametersCalculateController.getPointInfo().size() < 3){
                T.showLong(this, R.string.point_partner_edit_failed_seven);
            }else{
                parametersCalculateController.initTransformLib(this);//初始化转换库
                if(parametersCalculateController.getIsInitSuccess()){
                    parametersCalculateController.setParameters();//设置参数
                    setResult(Activity.RESULT_OK);
                    finish();
                }
            }
        }catch(Exception e){
            L.printException(e);
        }
    }

    @OptionsItem
    void actionAddPoint(){
        try{
            parametersCalculateController.setPointPartner(this);
        }catch(Exception e){
            L.printException(e);
        }
    }

    /**
     * Binds each row as a PointsPartnerView to the pair at its position, reusing recycled rows.
     */
    class FindPointResultsAdapter extends MapCloudAdapter {

        public FindPointResultsAdapter(IAdapterController controller) {
            super(controller);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            PointsPartnerView itemView;
            if (convertView == null) {
                itemView = PointsPartnerView_.build(ParametersCalculateActivity.this);
                convertView = itemView;
            }else{
                itemView = (PointsPartnerView)convertView;
            }

            if(convertView == null)
                return null;

            itemView = (PointsPartnerView) convertView;

            try{
                setItemView(position, itemView);

                itemView.setOnItemClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v){
                        parametersCalculateController.modifyPointPartner(ParametersCalculateActivity.this, position);
                    }
                });

                itemView.setDeleteClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes the pair straight from the controller's list and redraws. The
                        // position is the one captured when this row was last bound.
                        parametersCalculateController.getPointInfo().remove(position);
                        mFindPointResultsAdapter.notifyDataSetChanged();
                    }
                });
            }catch (Exception e){
                L.printException(e);
            }
            return super.getView(position, itemView, parent);
        }

        /**
         * Each name is set only when it is non-null; otherwise the row's text is left as it was.
         * Each lookup has its own try block, so a failure on one name still lets the other be set.
         */
        private void setItemView(int position, PointsPartnerView itemView){
            try{
                if(parametersCalculateController.getLocalPointName(position) != null)
                    itemView.setTxtLocalPointName(parametersCalculateController.getLocalPointName(position));
            }catch (Exception e){
                L.printException(e);
            }

            try {
                if (parametersCalculateController.getGnssPointName(position) != null)
                    itemView.setTxtGnssPointName(parametersCalculateController.getGnssPointName(position));
            }catch (Exception e){
                L.printException(e);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                try{
                    mFindPointResultsAdapter.notifyDataSetChanged();
                }catch (Exception e){
                    L.printException(e);
                }
                break;
            default:
                break;
        }
    }
}
