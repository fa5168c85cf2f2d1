/*
 * Lists history projects in a swipe list where each row slides open one delete item. A tapped row,
 * or a project path returned with RESULT_OK from the controller's request or the new-project
 * request, goes to the controller's mayOpenProjectionLockActivityOnInit. A path returned with
 * RESULT_FIRST_USER from the gesture lock request goes to openProjectFromPath instead. Home, back
 * and updateHistoryProjectList all close with RESULT_FIRST_USER. The row adapter reads each row's
 * name, path and details by position from the controller.
 */
package com.cyroto.mapcloud3.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.contants.ConstRequestCode;
import com.cyroto.mapcloud3.project.Project;
import com.cyroto.mapcloud3.ui.adapter.MapCloudAdapter;
import com.cyroto.mapcloud3.ui.controller.IAdapterController;
import com.cyroto.mapcloud3.ui.controller.ProjectManagerController;
import com.cyroto.mapcloud3.ui.view.HistoryProjectItemView;
import com.cyroto.mapcloud3.ui.view.HistoryProjectItemView_;
import com.cyroto.mapcloud3.ui.view.swipemenulist.SwipeMenu;
import com.cyroto.mapcloud3.ui.view.swipemenulist.SwipeMenuCreator;
import com.cyroto.mapcloud3.ui.view.swipemenulist.SwipeMenuItem;
import com.cyroto.mapcloud3.ui.view.swipemenulist.SwipeMenuListView;
import com.cyroto.mapcloud3.utils.T;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_project_manager)
@OptionsMenu(R.menu.menu_project_manager)
public class ProjectManagerActivity extends BaseActivity {

    @ViewById
    SwipeMenuListView listViewHistoryProject;

    @Bean
    ProjectManagerController controller;


    /**
     * Built in init over the controller. notifyDataChange uses it, so it must not be called before
     * init has run.
     */
    HistoryProjectAdapter adapter;

    @AfterViews
    void init() {
        try {
            // The controller is passed in as the adapter's IAdapterController, so the list's
            // contents come from it.
            adapter = new HistoryProjectAdapter(controller);
            listViewHistoryProject.setAdapter(adapter);

            // Each row gets one delete item. Its width is read in pixels from a dimension
            // resource.
            SwipeMenuCreator creator = new SwipeMenuCreator() {

                @Override
                public void create(SwipeMenu menu) {
                    try {
                        // create "delete" item
                        SwipeMenuItem deleteItem = new SwipeMenuItem(
                                ProjectManagerActivity.this);
                        // set item background
                        deleteItem.setBackground(R.color.red);
                        // set item width
                        deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.list_view_swipe_menu_width));
                        // set a icon
                        deleteItem.setIcon(R.mipmap.btn_project_delete_normal);
                        // add to menu
                        menu.addMenuItem(deleteItem);
                    } catch (Exception e) {
                        L.printException(e);
                    }
                }
            };

            listViewHistoryProject.setMenuCreator(creator);
            // The swipe menu has a single item, so index is not checked. Any click opens the
            // controller's remove dialog for that row position.
            listViewHistoryProject.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                    try {
                        controller.showRemoveHistoryProjectDialog(ProjectManagerActivity.this, position);
                    } catch (Exception e) {
                        L.printException(e);
                        T.showShort(ProjectManagerActivity.this, "2131166164");
                    }

                    // Runs after the dialog call even if that call threw, so the list rebuilds its
                    // rows either way.
                    listViewHistoryProject.setAdapter(adapter);
                    return false;
                }
            });
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * The clicked item is cast to Project. Its full path goes to the controller, which decides how
     * to open it. A failed cast is logged.
     */
    @ItemClick
    void listViewHistoryProjectItemClicked(final Object o) {
        try {
            final String projectPath = ((Project) o).getFullPath();
            controller.mayOpenProjectionLockActivityOnInit(this, projectPath);

        } catch (Exception e) {
            L.printException(e);
        }
    }

    @OptionsItem
    void actionNewProject() {
        try {
            controller.newProject(ProjectManagerActivity.this);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @OptionsItem(android.R.id.home)
    void home() {
        // Same result as the back key, so the caller cannot tell the two exits apart.
        setResult(RESULT_FIRST_USER);
        finish();

    }

    /**
     * Back closes with result 1; other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                setResult(RESULT_FIRST_USER);
                finish();
            } catch (Exception e) {
                L.printException(e);
            }
            // Returning true stops the default back handling, so only this finish runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A ProjectOpenedException gets its own message. All other errors are only logged.
     */
    @OptionsItem
    void actionOpenProject() {
        try {
            controller.selectProject(ProjectManagerActivity.this);
        } catch (Project.ProjectOpenedException e) {
            L.printException(e);
            T.showLong(ProjectManagerActivity.this, R.string.alert_project_opened);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * Redraws the rows from the controller's current data without rebuilding the adapter.
     */
    public void notifyDataChange() {
        adapter.notifyDataSetChanged();
    }

    /**
     * Refreshes the list and resets the new-project state, then shows success only when isNew is
     * false after the reset. The screen closes with RESULT_FIRST_USER even when any of these steps
     * throws.
     */
    public void updateHistoryProjectList() {
        try {
            controller.refreshHistoryProjectList();
            controller.resetIsNewProject();
            if (!controller.isNew())
                T.showLong(this, R.string.open_project_success);
        } catch (Exception e) {
            L.printException(e);
        }
        setResult(RESULT_FIRST_USER);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK and RESULT_FIRST_USER are handled. Any other result code, including a
        // cancel, is ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                try {
                    if (requestCode == controller.getRequestCode() || requestCode == ConstRequestCode.REQUEST_CODE_NEW_PROJECT) {
                        // Missing data or a missing extra throws here and ends in the
                        // undefined-project message. The inner try logs and shows that message
                        // again if the first attempt throws.
                        Bundle bundle = data.getExtras();
                        final String projectPath = bundle.getString("projectPath");
                        L.d("打开工程" + projectPath);
                        controller.mayOpenProjectionLockActivityOnInit(this, projectPath);
                    }
                } catch (Exception e) {
                    try {
                        L.printException(e);
                        T.showLong(ProjectManagerActivity.this, getString(R.string.undefined_project));
                    } catch (Exception e1) {
                        L.printException(e1);
                        T.showLong(ProjectManagerActivity.this, getString(R.string.undefined_project));
                    }
                }
                break;
            case Activity.RESULT_FIRST_USER:
                // This matches the unlock path of the gesture lock screen, which returns
                // RESULT_FIRST_USER with a PROJECTION_PATH extra. Its RESULT_OK exits fall in the
                // branch above, which acts only on the controller's request code or the
                // new-project code.
                if (requestCode == ConstRequestCode.REQUEST_PROJECTION_LOCK) {
                    try {
                        Bundle bundle = data.getExtras();
                        String projectionPath = bundle.getString("PROJECTION_PATH");
                        L.d("打开工程" + projectionPath);
                        controller.openProjectFromPath(projectionPath, ProjectManagerActivity.this);
                    } catch (Exception e) {
                        try {
                            L.printException(e);
                            T.showLong(ProjectManagerActivity.this, getString(R.string.undefined_project));
                        } catch (Exception e1) {
                            L.printException(e1);
                            T.showLong(ProjectManagerActivity.this, getString(R.string.undefined_project));
                        }
                    }
                }
                break;
        }
    }

    /**
     * Reuses convertView when one is given and binds name, path and details for the position. A
     * failed bind is logged and the row is still returned. The bound view is handed to the base
     * adapter's getView, and its result is what the list shows.
     */
    class HistoryProjectAdapter extends MapCloudAdapter {
        public HistoryProjectAdapter(IAdapterController controller) {
            super(controller);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HistoryProjectItemView view;
            if (convertView == null) {
                view = HistoryProjectItemView_.build(ProjectManagerActivity.this);
            } else {
                view = (HistoryProjectItemView) convertView;
            }

            try{
                view.bind(
                        controller.getHistoryProjectNameAt(position),
                        controller.getHistoryProjectPathAt(position),
                        controller.getHistoryProjectDetailsAt(position));
            }catch (Exception ex){
                L.printException(ex);
            }


            return super.getView(position, view, parent);
        }
    }

}
