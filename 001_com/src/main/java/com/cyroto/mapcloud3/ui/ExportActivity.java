/*
 * Lists the export plugins in a ListView. The controller is first initialised with this activity
 * and PluginType.EXPORT. When it reports no entries, a hint text is shown. The adapter is built
 * from the controller, and a tapped row is passed back to it to start that plugin's screen.
 */
package com.cyroto.mapcloud3.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.contants.Enum.PluginType;
import com.cyroto.mapcloud3.ui.adapter.PluginItemsAdapter;
import com.cyroto.mapcloud3.ui.controller.PluginActivityController;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_export)
public class ExportActivity extends BaseActivity {
    @ViewById
    ListView pluginListView;
    @ViewById
    TextView noPluginTextView;
    @Bean
    PluginActivityController controller;

    PluginItemsAdapter adapter;

    @AfterViews
    void init() {
        try {
            // init must run before getListCount and before the adapter is built, because the
            // adapter takes its data from this controller. With zero plugins the empty adapter is
            // still attached.
            controller.init(this, PluginType.EXPORT);
            if (controller.getListCount() == 0) {// 如果插件列表里没有支持导出的插件，则显示相关提示文字
                noPluginTextView.setVisibility(View.VISIBLE);
            }

            adapter = new PluginItemsAdapter(controller, this);
            pluginListView.setAdapter(adapter);
        } catch (Exception e) {
            L.printException(e);
        }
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
