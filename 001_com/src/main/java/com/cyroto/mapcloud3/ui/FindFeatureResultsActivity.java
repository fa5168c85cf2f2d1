/*
 * List of features found by a query, with per-row actions that are all handled by the controller.
 * The launch extras choose the mode: with "PointsLayer" set it lists a fixed layer with an empty
 * query and empty field, and otherwise it takes the layer, query and field from
 * "FindResultsLayer", "FindResultsSQL" and "FindFields". The activity registers on the application
 * bus in init and unregisters in onDestroy. A FindFeatureResultFinishEvent makes it return
 * RESULT_OK and close, which also closes FindFeatureOptionsActivity when that screen is the
 * caller. Rows show either the action buttons or a choose-point control, depending on the mode.
 */
package com.cyroto.mapcloud3.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.event.FindFeatureResultFinishEvent;
import com.cyroto.mapcloud3.ui.adapter.MapCloudAdapter;
import com.cyroto.mapcloud3.ui.controller.FindFeatureResultsController;
import com.cyroto.mapcloud3.ui.controller.IAdapterController;
import com.cyroto.mapcloud3.ui.controller.ParametersCalculateController;
import com.cyroto.mapcloud3.ui.view.FindFeatureResultsView;
import com.cyroto.mapcloud3.ui.view.FindFeatureResultsView_;
import com.cyroto.mapcloud3.utils.T;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_find_choose_results)
@OptionsMenu(R.menu.menu_find_choose_results)
public class FindFeatureResultsActivity extends BaseActivity {


    @Bean
    FindFeatureResultsController controller;
    @Bean
    ParametersCalculateController parametersCalculateController;
    @ViewById
    ListView activityFindResultsList;
    FindFeatureResultsAdapter adapter;


    @AfterViews
    protected void init() {

        try {
            // Registered first, so the finish event can arrive; onDestroy unregisters even when
            // the rest of init failed and called finish.
            MapCloudApplication.BUS.register(this);
            adapter = new FindFeatureResultsAdapter(controller);
            activityFindResultsList.setAdapter(adapter);
            setSQL();
        } catch (Exception e) {
            L.printException(e);
            // A failed setup closes the screen, for example when the launch intent has no extras.
            finish();
        }

    }

    /**
     * Order matters: layer and SQL are set before refresh loads the data, the list is redrawn, and
     * only then is the field set.
     */
    private void setSQL() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle.getString("PointsLayer") != null) {
                // Points mode uses a fixed layer name given as an escaped literal, with no SQL
                // condition and no field.
                controller.setLayer("\u70b9");
                controller.setSQL("");
                controller.refresh();
                adapter.notifyDataSetChanged();
                controller.setField("");
            } else {
                controller.setLayer(bundle.getString("FindResultsLayer"));
                controller.setSQL(bundle.getString("FindResultsSQL"));
                controller.refresh();
                adapter.notifyDataSetChanged();
                controller.setField(bundle.getString("FindFields"));
            }
        } else {
            // Without an intent nothing is loaded, and a toast reports that the search failed.
            T.showLong(this, R.string.activity_find_feature_result_failed);
        }

    }

    @OptionsItem(android.R.id.home)
    void home() {

        finish();
    }

    @Override
    protected void onDestroy() {
        MapCloudApplication.BUS.unregister(this);
        super.onDestroy();
    }

    /**
     * Public so the controller, which is handed this activity, can redraw the list after it
     * changes the data.
     */
    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();

    }

    /**
     * Delivered by the bus registered in init. The intent carries no extras, since the options
     * screen only checks the result code for REQUEST_CODE_FIND_RESULTS.
     */
    public void onEventMainThread(FindFeatureResultFinishEvent event) {
        try {

            Intent intent = new Intent(this, FindFeatureOptionsActivity.class);

            setResult(RESULT_OK, intent);
            // 关闭
            finish();
        } catch (Exception e) {
            L.printException(e);
        }

    }

    class FindFeatureResultsAdapter extends MapCloudAdapter {

        public FindFeatureResultsAdapter(IAdapterController controller) {
            super(controller);
        }

        /**
         * Listeners are set again on every call because recycled rows must capture the current
         * position; otherwise a tap would act on the row the view showed before.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            FindFeatureResultsView itemView;
            if (convertView == null) {
                itemView = FindFeatureResultsView_.build(FindFeatureResultsActivity.this);
            } else {
                itemView = (FindFeatureResultsView) convertView;
            }
            try {
                // Buttons are hidden before binding, according to the launch mode.
                freshView(itemView);
                itemView.setOnFeatureNameClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FindFeatureResultsActivity.this.controller.onNameClick(position);
                        // Redrawing the list makes getLayoutVisible(position) be read again, so
                        // the row's expanded state follows whatever onNameClick changed.
                        notifyDataSetChanged();

                    }
                }, FindFeatureResultsActivity.this.controller.getLayoutVisible(position));
                itemView.setOnFeatureEditClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FindFeatureResultsActivity.this.controller.onEditClick(FindFeatureResultsActivity.this, position);
                    }
                });
                itemView.setOnFeatureDeleteClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FindFeatureResultsActivity.this.controller.showDeleteFeatureTipDialog(FindFeatureResultsActivity.this, position);
                    }
                });
                itemView.setOnFeaturePositionClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FindFeatureResultsActivity.this.controller.onPositionClick(FindFeatureResultsActivity.this, position);
                    }
                });
                itemView.setOnFeatureNavigationClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FindFeatureResultsActivity.this.controller.onNavigationClick(FindFeatureResultsActivity.this, position);
                    }
                });
                itemView.setOnChoosePointClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FindFeatureResultsActivity.this.controller.onChoosePointClick(FindFeatureResultsActivity.this, position,
                                FindFeatureResultsActivity.this.controller);
                    }
                });
                // Binding comes last, after every listener is attached; a failure is logged and
                // the row is still returned.
                itemView.bind(FindFeatureResultsActivity.this.controller.getListItem(position));
            } catch (Exception e) {
                L.printException(e);
            }
            // Returns the row directly instead of through super.getView, as the picker adapters
            // do.
            return itemView;
        }

        /**
         * The intent is read again for each row. Without "PointsLayer" the choose-point control is
         * hidden, and with it the action buttons are hidden. Errors are only logged, so the row
         * still binds.
         */
        private void freshView(FindFeatureResultsView itemView) {

            try {
                Intent intent = getIntent();
                if (intent.getExtras().getString("PointsLayer") == null) {
                    itemView.disappearChoosePoint();
                } else {
                    itemView.disappearButton();
                }
            } catch (Exception e) {
                L.printException(e);
            }
        }
    }
}
