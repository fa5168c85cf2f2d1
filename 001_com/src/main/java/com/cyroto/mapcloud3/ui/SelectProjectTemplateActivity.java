/*
 * Shows the project templates in a list and returns the one the user taps to the activity that
 * started this screen. init loads the template manager and attaches an adapter whose rows are
 * built from the controller's list items. A tap turns the item into a string, puts it in the
 * result under "template" and closes the screen.
 */
package com.cyroto.mapcloud3.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.config.ProjectTemplateManager;
import com.cyroto.mapcloud3.ui.adapter.MapCloudAdapter;
import com.cyroto.mapcloud3.ui.controller.IAdapterController;
import com.cyroto.mapcloud3.ui.controller.SelectProjectTemplateController;
import com.cyroto.mapcloud3.ui.view.ProjectTemplateItemView;
import com.cyroto.mapcloud3.ui.view.ProjectTemplateItemView_;
import com.cyroto.mapcloud3.utils.T;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_select_project_template)
public class SelectProjectTemplateActivity extends BaseActivity
{
    //region 变量

    SelectProjectTemplateAdapter adapter;

    //endregion

    //region controller

    @Bean
    SelectProjectTemplateController controller;
    @Bean
    ProjectTemplateManager manager;

    //endregion

    //region views

    @ViewById
    ListView listViewProjectTemplate;

    //endregion

    //region 初始化

    @AfterViews
    void init()
    {
        try
        {
            // The manager is loaded before the adapter is attached. If loading throws, the error
            // is only logged and the list stays without an adapter, so it shows no rows.
            manager.load();
            adapter = new SelectProjectTemplateAdapter(controller);
            listViewProjectTemplate.setAdapter(adapter);
        }
        catch (Exception e)
        {
            L.printException(e);
        }
    }

    @OptionsItem(android.R.id.home)
    void home()
    {
        finish();
    }

    @ItemClick
    void listViewProjectTemplateItemClicked(Object item)
    {
        try
        {
            // The template name is whatever the clicked item's toString returns.
            String templateName = item.toString();
            // This intent is never started. It only carries the result back through setResult to
            // the caller, which reads the name from the "template" extra.
            Intent intent = new Intent(this, NewProjectActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("template", templateName);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        }
        catch (Exception e)
        {
            // Any failure keeps this screen open and tells the user that the template cannot be
            // used.
            L.printException(e);
            T.showLong(this, R.string.useless_template);
        }
    }

    //endregion

    //region 适配器

    class SelectProjectTemplateAdapter extends MapCloudAdapter
    {
        /**
         * 用视图控制器初始化适配器
         *
         * @param controller 视图控制器
         */
        SelectProjectTemplateAdapter(IAdapterController controller)
        {
            super(controller);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            ProjectTemplateItemView itemView;

            // A null convertView means there is no row to recycle, so a new item view is built.
            // Otherwise the recycled view is reused by casting it.
            if (convertView == null)
            {
                itemView = ProjectTemplateItemView_.build(SelectProjectTemplateActivity.this);
            }
            else
            {
                itemView = (ProjectTemplateItemView) convertView;
            }

            // If binding fails, the error is logged and the row is still returned, so a recycled
            // row keeps the text of the template it showed before.
            try
            {
                itemView.bind(SelectProjectTemplateActivity.this.controller.getListItem(position).toString());
            }
            catch (Exception e)
            {
                L.printException(e);
            }

            // The prepared row is handed to the base adapter's getView, and its return value is
            // what the list shows.
            return super.getView(position, itemView, parent);
        }
    }

    //endregion
}
