/*
 * Lists import plugins provided by the controller and opens the one the user taps. The controller
 * is initialised for the IMPORT plugin type before the adapter is built on it. A notice view is
 * made visible when the controller reports no entries. On destroy, the controller is asked to
 * refresh the display before the activity is torn down.
 */
package com.cyroto.mapcloud3.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.ui.adapter.PluginItemsAdapter;
import com.cyroto.mapcloud3.ui.controller.PluginActivityController;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

/**
 * 导入数据界面
 */
@EActivity(R.layout.activity_import)
public class ImportActivity extends BaseActivity {

    @Bean
    PluginActivityController controller;

    @ViewById
    TextView noPluginTextView;

    @ViewById
    ListView pluginListView;

    PluginItemsAdapter adapter;

    @AfterViews
    void init() {
        try {
            controller.init(this, com.cyroto.mapcloud3.contants.Enum.PluginType.IMPORT);
            if (controller.getListCount() == 0) {
                noPluginTextView.setVisibility(View.VISIBLE);
            }
            adapter = new PluginItemsAdapter(controller, this);
            pluginListView.setAdapter(adapter);
        } catch (Exception e) {
            L.printException(e);
        }
    }


    @Override
    protected void onDestroy() {
        try {
            // Runs before super.onDestroy so the controller acts while the activity still exists.
            // A failure is only logged, so teardown continues.
            controller.refreshDisplay();
        } catch (Exception e) {
            L.printException(e);
        }
        super.onDestroy();
    }

    @OptionsItem(android.R.id.home)
    void home() {
        finish();
    }

    @ItemClick
    void pluginListViewItemClicked(Object item) {
        try {
            controller.startPluginActivity(item, this);
        } catch (Exception e) {
            L.printException(e);
        }
    }

}
