/*
 * Drives the project-management screen: it lists recent projects from HistoryProjectConfig, opens,
 * creates and closes projects through ProjectManager, and keeps the history list matching what was
 * opened or removed. Opening starts in mayOpenProjectionLockActivityOnInit, which reads a lock
 * file beside the project and either starts the gesture or number lock screen or calls
 * openProjectFromPath directly. When another project is already open, a confirmation dialog closes
 * it before a different one is opened or created. Contexts used to start activities or refresh the
 * list are cast to ProjectManagerActivity, so these flows only work from that screen.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.config.HistoryProjectConfig;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.contants.ConstRequestCode;
import com.cyroto.mapcloud3.contants.Enum.LockType;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager;
import com.cyroto.mapcloud3.project.Project;
import com.cyroto.mapcloud3.project.ProjectManager;
import com.cyroto.mapcloud3.task.CollectionTask;
import com.cyroto.mapcloud3.ui.NewProjectActivity_;
import com.cyroto.mapcloud3.ui.ProjectManagerActivity;
import com.cyroto.mapcloud3.ui.ProjectionGestureLockActivity_;
import com.cyroto.mapcloud3.ui.ProjectionNumberLockActivity_;
import com.cyroto.mapcloud3.ui.SelectProjectDirectoryActivity_;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager;
import com.cyroto.mapcloud3.utils.FileUtils;
import com.cyroto.mapcloud3.utils.T;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;

@EBean
public class ProjectManagerController extends BaseController implements
        IAdapterController {

    @Bean
    MapViewManager mapViewManager;

    @Bean
    ProjectManager projectManager;

    @Bean
    HistoryProjectConfig config;

    @Bean
    CollectionTask collectionTask;

    @Bean
    CoordinatesManager coordinatesManager;

    // 是否已加锁
    private boolean isProjectionlocked = false;
    /**
     * Lock state from the last setIsProjectionLocked call, reused by
     * mayOpenProjectionLockActivityOnInit; a failed read resets the flag and type but keeps the
     * previous password.
     */
    private LockType projectionLockType = LockType.NULL;
    private String projectionPassword = null;

    // 新建的工程or历史工程
    private boolean isNew = false;

    /**
     * Reports ProjectManager's new-project flag as it stood just before the most recent
     * openProjectFromPath call.
     */
    public boolean isNew() {
        return isNew;
    }

    @Override
    public int getListCount() {
        // List size and items come straight from the history config, so they follow its last load.
        return config.getRecentProjectCount();
    }

    @Override
    public Object getListItem(int position) {
        return config.getRecentProjectAt(position);
    }

    @Override
    public long getListItemId(int position) {
        return position;
    }

    /**
     * Strips the directory and the extension from the stored name, e.g. "maps/road.prj" gives
     * "road"; with no slash head is -1 and the name starts at 0, while a name with no dot, or a
     * dot before the last slash, makes substring throw.
     */
    public String getHistoryProjectNameAt(int position) {
        Project project = config.getRecentProjectAt(position);
        String des = project.getName();
        int head = des.lastIndexOf("/");
        int tail = des.lastIndexOf(".");
        return des.substring(head + 1, tail);
    }

    public String getHistoryProjectPathAt(int position) {
        return config.getRecentProjectAt(position).getPath();
    }

    public String getHistoryProjectDetailsAt(int position) {
        return config.getRecentProjectAt(position).getDetails();
    }

    public void removeHistoryProjectAt(int position) throws IOException,
            SAXException, ParserConfigurationException, XmlPullParserException {
        // Removing the entry at position 0 also closes the open project before the entry is
        // deleted.
        if (position == 0) {
            projectManager.closeCurrentProject();
        }

        config.deleteRecentProjectAt(position);
        // Reloads after deleting so that the count and the remaining positions match the stored
        // list.
        config.load();
    }

    // 新建project，先判断是否要关闭当前工程，再跳转到新建project代码中
    public void newProject(Context context) {
        // With a project open, AlertProjectNew asks first and its yes button closes that project;
        // otherwise NewProjectActivity_ starts at once under REQUEST_CODE_NEW_PROJECT.
        if (projectManager.getCurrentProject() != null) {
            AlertProjectNew(context);
        } else {
            Intent intent = new Intent(context, NewProjectActivity_.class);
            ((ProjectManagerActivity) context)
                    .startActivityForResult(intent, ConstRequestCode.REQUEST_CODE_NEW_PROJECT);
        }
    }

    // 从路径打开项目
    public void openProjectFromPath(String filePath, Context context) {
        try {
            L.d("从路径打开工程");
            // The flag is captured before openProject runs, which may change it.
            isNew = projectManager.isNewProject();
            // Three cases: no project open, or the open one still new, opens directly; the same
            // full path, ignoring case, only shows a notice; any other path asks first and closes
            // the current project.
            if (projectManager.getCurrentProject() == null || projectManager.isNewProject()) {
                try {
                    // A false result and a thrown exception both show the failure toast and offer
                    // to drop the path from history.
                    if (projectManager.openProject(filePath)) {
                        ((ProjectManagerActivity) context)
                                .updateHistoryProjectList();
                    } else {
                        T.showLong(context,
                                context.getString(R.string.open_project_failed));
                        showRemoveBrokenProjectDialog(context, filePath);
                    }
                } catch (Exception e) {
                    L.printException(e);
                    T.showLong(context,
                            context.getString(R.string.open_project_failed));
                    showRemoveBrokenProjectDialog(context, filePath);
                }
            } else if (projectManager.getCurrentProject().getFullPath()
                    .compareToIgnoreCase(filePath) == 0) {
                T.showLong(context, R.string.alert_project_opened);
            } else {
                AlertProjectOpened(filePath, context);
            }
        } catch (Exception e) {
            // Catches failures from the branch tests themselves, such as reading the current
            // project's path, and only logs them.
            L.printException(e);
        }
    }

    // 询问是否从历史记录中移除无法打开的工程
    private void showRemoveBrokenProjectDialog(final Context context,
                                               final String p) {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.activity_remove_broken_project))
                .setMessage(
                        context.getString(R.string.activity_remove_broken_project_confirm))
                .setNegativeButton(R.string.dlg_no,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        })
                .setPositiveButton(R.string.dlg_yes,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                try {
                                    // Returns false when no history entry has this path, so the
                                    // failure toast shows.
                                    if (removeHistoryProjectByPath(p)) {
                                        T
                                                .showLong(
                                                        context,
                                                        R.string.activity_remove_broken_project_success);
                                        ((ProjectManagerActivity) context)
                                                .notifyDataChange();
                                    } else {
                                        T
                                                .showLong(
                                                        context,
                                                        R.string.activity_remove_broken_project_failed);
                                    }
                                    // The current project is closed whether or not the history
                                    // entry was removed.
                                    projectManager.closeCurrentProject();
                                    dialog.dismiss();
                                } catch (IOException
                                        | ParserConfigurationException
                                        | SAXException
                                        | XmlPullParserException e) {
                                    L.printException(e);
                                    T
                                            .showLong(
                                                    context,
                                                    R.string.activity_remove_broken_project_failed);
                                    dialog.dismiss();
                                }
                            }
                        }).show();
    }

    private boolean removeHistoryProjectByPath(String path)
            throws SAXException, XmlPullParserException,
            ParserConfigurationException, IOException {
        Integer position = getPositionByPath(path);
        if (position != null) {
            // Goes through removeHistoryProjectAt, so a match at position 0 also closes the open
            // project and the config is reloaded.
            removeHistoryProjectAt(position);
            return true;
        } else {
            return false;
        }
    }

    @Nullable
    private Integer getPositionByPath(String path) {
        // Null means no history entry has this path; the caller tests for it before unboxing.
        return config.getProjectByPath(path);
    }


    // 选择历史工程
    public void selectProject(Context context) throws Project.ProjectOpenedException {
        Bundle bundle = new Bundle();
        // The picker receives an origin tag and the open project's full path, or an empty string
        // when nothing is open.
        bundle.putString("parentActivity", "openProjectFromHistory");
        String currentProjectPath = "";
        if (projectManager.getCurrentProject() != null) {
            currentProjectPath = projectManager.getCurrentProject()
                    .getFullPath();
        }
        bundle.putString("CURRENT_PROJECT_PATH", currentProjectPath);

        Intent intent = new Intent(context,
                SelectProjectDirectoryActivity_.class);
        intent.putExtras(bundle);

        ((ProjectManagerActivity) context).startActivityForResult(intent, ConstRequestCode.REQUEST_CODE_OPEN_PROJECT);
    }

    public void refreshHistoryProjectList()
            throws Project.ProjectOpenedException,
            Project.ProjectInfoErrorException,
            ParserConfigurationException, XmlPullParserException,
            SAXException, IOException, NullPointerException {
        // With no open project, the helper throws NullPointerException once the history is
        // non-empty, because it compares each entry's name with the null project.
        Project project = projectManager.getCurrentProject();
        refreshHistoryProjectList(project);
    }

    private AlertDialog.Builder getAlertDlg(final Context context,
                                            DialogInterface.OnClickListener onClickListener) {
        String tipText;
        // The dialog text depends on whether collectionTask is empty; the no button has no
        // listener, so it only closes the dialog.
        if (collectionTask.isEmpty()) {
            tipText = context.getResources().getString(R.string.alert_new_project_no_save_date_tip);
        } else {
            tipText = context.getResources().getString(R.string.alert_new_project);
        }
        return new AlertDialog.Builder(context)
                .setIcon(R.mipmap.ic_tip)
                .setTitle(R.string.dlg_tip)
                .setMessage(tipText)
                .setPositiveButton(R.string.dlg_yes, onClickListener)
                .setNegativeButton(R.string.dlg_no, null);
    }

    private void AlertProjectOpened(final String item, final Context context) {
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Closes first so only one project is open; a false result or an exception
                    // both end in the failure toast and close the dialog.
                    projectManager.closeCurrentProject();
                    if (projectManager.openProject(item)) {
                        ((ProjectManagerActivity) context)
                                .updateHistoryProjectList();
                    } else {
                        T.showLong(context,
                                R.string.open_project_failed);
                    }
                    dialog.dismiss();
                } catch (Exception e) {
                    L.printException(e);
                    T.showLong(context,
                            context.getString(R.string.open_project_failed));
                    dialog.dismiss();
                }
            }
        };
        getAlertDlg(context, onClickListener).show();
    }

    private void AlertProjectNew(final Context context) {
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Dismisses before createNewProject, which closes the current project and
                    // starts the new-project screen.
                    dialog.dismiss();
                    createNewProject(context);
                } catch (Exception e) {
                    L.printException(e);
                    dialog.dismiss();
                }
            }
        };
        getAlertDlg(context, onClickListener).show();
    }

    public void createNewProject(Context context) {
        // Closes the open project unconditionally, so calling this directly skips the confirmation
        // that newProject gives.
        projectManager.closeCurrentProject();

        L.d("启动新建页面");

        Intent intent = new Intent(context,
                NewProjectActivity_.class);
        ((ProjectManagerActivity) context)
                .startActivityForResult(intent, ConstRequestCode.REQUEST_CODE_NEW_PROJECT);
    }

    public int getRequestCode() {
        return 3;
    }

    private void refreshHistoryProjectList(Project project)
            throws ParserConfigurationException, SAXException, IOException,
            XmlPullParserException {
        // Collects every history index whose name and path both equal the project's, ignoring
        // case, so duplicates are found before the project is added again.
        ArrayList<Integer> conflictProjects = new ArrayList<>();
        config.load();

        if (config.getRecentProjectCount() != 0) {
            for (int i = 0; i < config.getRecentProjectCount(); i++) {
                Project projectInConfig = config
                        .getRecentProjectAt(i);
                String nameInConfig = projectInConfig.getName();
                String pathInConfig = projectInConfig.getPath();

                if (nameInConfig.compareToIgnoreCase(project.getName()) == 0
                        && pathInConfig.compareToIgnoreCase(project.getPath()) == 0) {
                    conflictProjects.add(i);
                }
            }
        }

        if (!conflictProjects.isEmpty()) {
            // Removes from the highest index down so earlier indices stay valid: with matches at 1
            // and 3, deleting 3 first leaves 1 in place, while deleting 1 first would shift the
            // old 3 to 2.
            for (int k = conflictProjects.size() - 1; k >= 0; k--) {
                int index = conflictProjects.get(k);
                config.removeProjectListAt(index);
            }
        }

        // After duplicates are gone the project is added once, then saved and reloaded so the
        // in-memory list matches the file.
        config.addProjectToRecentProjectArr(project);
        config.save();
        config.load();
    }

    public void resetIsNewProject() {
        projectManager.resetIsNewProject();
    }

    public void showRemoveHistoryProjectDialog(final Context context, final int position) {
        new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.activity_remove_history))
                .setMessage(context.getString(R.string.activity_remove_history_confirm))
                .setNegativeButton(R.string.dlg_no, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.dlg_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // On failure the toast shows but the dialog stays open, since dismiss
                            // runs only on the success path.
                            removeHistoryProjectAt(position);
                            T.showLong(context, R.string.activity_remove_history_success);
                            ((ProjectManagerActivity) context).notifyDataChange();
                            dialog.dismiss();
                        } catch (IOException | ParserConfigurationException | SAXException
                                | XmlPullParserException e) {
                            L.printException(e);
                            T.showLong(context, R.string.activity_remove_history_failed);
                        }
                    }
                })
                .show();
    }

    // 进入工程前检查工程锁
    public void mayOpenProjectionLockActivityOnInit(Context context,
                                                    final String projectionPath) {
        // Refreshes the three lock fields from the project's lock file before choosing the route.
        setIsProjectionLocked(projectionPath);
        if (isProjectionlocked) {
            // 手势锁
            if (projectionLockType == LockType.GESTURE) {
                Intent intent = new Intent(context,
                        ProjectionGestureLockActivity_.class);
                // CONFIRM and PROJECTION tell the lock screen to check an existing password for a
                // project, and the project path travels with the request.
                intent.putExtra("PASSWORD", projectionPassword);
                intent.putExtra("LOCK_STATE", "CONFIRM");
                intent.putExtra("INPUT_PLACE", "PROJECTION");
                intent.putExtra("PROJECTION_PATH", projectionPath);
                ((ProjectManagerActivity) context)
                        .startActivityForResult(intent, ConstRequestCode.REQUEST_PROJECTION_LOCK);
            }
            // 数字锁
            if (projectionLockType == LockType.NUMBER) {
                Intent intent = new Intent(context,
                        ProjectionNumberLockActivity_.class);
                intent.putExtra("PASSWORD", projectionPassword);
                intent.putExtra("LOCK_STATE", "CONFIRM");
                intent.putExtra("INPUT_PLACE", "PROJECTION");
                intent.putExtra("PROJECTION_PATH", projectionPath);
                ((ProjectManagerActivity) context)
                        .startActivityForResult(intent, ConstRequestCode.REQUEST_PROJECTION_LOCK);
            }
        } else {
            openProjectFromPath(projectionPath, context);
        }
    }

    private void setIsProjectionLocked(String projectPath) {
        List<String> prjoectionState = new ArrayList<>();
        try {
            String path = FileUtils.getParentDirect(projectPath);
            prjoectionState = FileUtils.readFileLineToList(path
                    + File.separator + ConstPath.getProjectionLockPath());
            if (prjoectionState.get(0).equals("true")) {
                isProjectionlocked = true;
            } else {
                isProjectionlocked = false;
            }
            if (prjoectionState.get(1).equals("1")) {
                projectionLockType = LockType.GESTURE;
            } else if (prjoectionState.get(1).equals("2")) {
                projectionLockType = LockType.NUMBER;
            }
            projectionPassword = prjoectionState.get(2);
        } catch (Exception e) {
            isProjectionlocked = false;
            projectionLockType = LockType.NULL;
        }
    }
}
