/*
 * Browses directories for two callers, told apart by the "parentActivity" extra. With
 * "selectFolder" the user walks folders and confirms the shown folder through the menu action,
 * which returns it as "path". With "openProjectFromHistory" a tapped entry that the controller
 * does not enter as a folder is taken as a project, and its path is returned as "projectPath",
 * unless it is already the CURRENT_PROJECT_PATH. The controller holds the current folder and
 * listing, and every click or Back refreshes the adapter and the path label from it.
 */
package com.cyroto.mapcloud3.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.ui.adapter.MapCloudAdapter;
import com.cyroto.mapcloud3.ui.controller.IAdapterController;
import com.cyroto.mapcloud3.ui.controller.SelectProjectDirectoryController;
import com.cyroto.mapcloud3.ui.view.DirectoryItemView;
import com.cyroto.mapcloud3.ui.view.DirectoryItemView_;
import com.cyroto.mapcloud3.utils.FileUtils;
import com.cyroto.mapcloud3.utils.T;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_select_project_directory)
@OptionsMenu(R.menu.menu_select_project_directory)
public class SelectProjectDirectoryActivity extends BaseActivity {

    @Bean
    SelectProjectDirectoryController controller;

    SelectProjectDirectoryAdapter adapter;

    @ViewById
    TextView currentViewProjectDirectory;

    @ViewById
    ListView listViewProjectDirectory;

    @AfterViews
    void init() {
        try {
            adapter = new SelectProjectDirectoryAdapter(controller);
            listViewProjectDirectory.setAdapter(adapter);
            currentViewProjectDirectory.setVisibility(View.VISIBLE);
            currentViewProjectDirectory.setText(controller.chooseFolder());
            //是否挂载第二SD卡
            if (isSecondSdCardMouted()) {
                T.show(this, getString(R.string.switch_sd), 2500);
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * @Description:是否挂载SD卡
     */
    private boolean isSecondSdCardMouted() {
        // Reads the SECONDARY_STORAGE environment variable and reports true only when listing it
        // gives a non-empty result. Any exception from the listing gives false.
        String outerSdPath = System.getenv("SECONDARY_STORAGE");
        try {
            return ((FileUtils.listFiles(outerSdPath)).size() > 0);
        } catch (Exception e) {
            return false;
        }
    }

    @OptionsItem(android.R.id.home)
    void home() {
        finish();
    }

    @OptionsItem
    void actionSelectFolder() {
        try {
            // The folder currently shown is returned as "path" with RESULT_OK. NewProjectActivity
            // is only named in the intent and is not started.
            String nowPath = controller.chooseFolder();
            Intent intent = new Intent(this, NewProjectActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("path", nowPath);
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            L.printException(e);
            T.showLong(this, getString(R.string.choose_folder_fail));
        }
    }


    @ItemClick
    void listViewProjectDirectoryItemClicked(Object item) {
        try {
            Bundle bundle = getIntent().getExtras();
            String parentActivity = bundle.getString("parentActivity");
            String currentProjectPath = bundle.getString("CURRENT_PROJECT_PATH");
            // A false result from intoPath means the item was not entered as a folder, and what
            // that means depends on parentActivity, compared case-insensitively. A missing
            // parentActivity makes compareToIgnoreCase throw, which lands in the catch below and
            // shows the not_a_directory message.
            if (!controller.intoPath(item.toString())) {
                if ("selectFolder".compareToIgnoreCase(parentActivity) == 0) {
                    T.showLong(this, item.toString() + getString(R.string.not_a_directory));
                } else if ("openProjectFromHistory".compareToIgnoreCase(parentActivity) == 0) {
                    String projectPath = controller.getChosenProject();
                    // Choosing the project that is already open shows a notice and keeps the
                    // screen open.
                    if (projectPath.equals(currentProjectPath)) {
                        T.showLong(this, R.string.alert_project_opened);
                    } else {
                        Intent intent = new Intent(this, ProjectManagerActivity.class);
                        Bundle OpenBundle = new Bundle();
                        OpenBundle.putString("projectPath", projectPath);
                        intent.putExtras(OpenBundle);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        } catch (Exception e) {
            L.printException(e);
            T.showLong(this, item.toString() + getString(R.string.not_a_directory));
        }
        // Runs after every click, including after finish or an exception, so the list and label
        // always follow whatever intoPath changed.
        adapter.notifyDataSetChanged();
        currentViewProjectDirectory.setVisibility(View.VISIBLE);
        currentViewProjectDirectory.setText(controller.chooseFolder());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                // A false result from goBack means there is no level left to go up, so the screen
                // closes. The refresh still runs either way, and returning true keeps the base
                // class from also finishing.
                if (!controller.goBack(SelectProjectDirectoryActivity.this)) {
                    finish();
                }
                adapter.notifyDataSetChanged();
                currentViewProjectDirectory.setVisibility(View.VISIBLE);
                currentViewProjectDirectory.setText(controller.chooseFolder());
                return true;
            }
        } catch (Exception e) {
            L.printException(e);
        }
        // Reached for other keys, repeated Back events, or when the block above threw.
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Binds each entry's string form into a DirectoryItemView, reusing the convertView when there
     * is one.
     */
    class SelectProjectDirectoryAdapter extends MapCloudAdapter {

        public SelectProjectDirectoryAdapter(IAdapterController controller) {
            super(controller);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DirectoryItemView itemView;
            if (convertView == null) {
                itemView = DirectoryItemView_.build(SelectProjectDirectoryActivity.this);
            } else {
                itemView = (DirectoryItemView) convertView;
            }
            try {
                itemView.bind(SelectProjectDirectoryActivity.this.controller.getListItem(position).toString());
            } catch (Exception e) {
                L.printException(e);
            }
            return super.getView(position, itemView, parent);
        }
    }

}
