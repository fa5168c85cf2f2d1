/*
 * Supports the new-project form. It supplies default name, path, template and coordinate-system
 * values, and starts the picker activities for results. On commit it passes the form values from
 * NewProjectActivity, plus the chosen coordinate file type, to ProjectManager.newProject. Any
 * exception during creation is logged, the manager is cleared, and commit reports false. Methods
 * taking a Context cast it to NewProjectActivity.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.config.ProjectTemplate;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.contants.ConstRequestCode;
import com.cyroto.mapcloud3.contants.Enum.CoordinateType;
import com.cyroto.mapcloud3.coordinateSystem.ICoordinateSystem;
import com.cyroto.mapcloud3.coordinateSystem.impl.CoordinateSystemFactory;
import com.cyroto.mapcloud3.project.ProjectManager;
import com.cyroto.mapcloud3.ui.NewProjectActivity;
import com.cyroto.mapcloud3.ui.SelectCoordinateSystemActivity_;
import com.cyroto.mapcloud3.ui.SelectProjectDirectoryActivity_;
import com.cyroto.mapcloud3.ui.SelectProjectTemplateActivity_;
import com.cyroto.mapcloud3.utils.DateFormatUtils;
import com.cyroto.mapcloud3.utils.FileUtils;
import com.cyroto.mapcloud3.utils.StringConverter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class NewProjectController extends BaseController {

    /**
     * Joined with a time stamp in getDefaultProjectName.
     */
    final String defaultProjectNameHead = "pro-";

    final String defaultProjectPath = ConstPath.getDefaultProjectPath();

    ProjectTemplate defaultTemplate = null;

    /**
     * Read from the application instance when the controller is constructed.
     */
    final String defaultProjectDetails = MapCloudApplication_.getInstance().getString(R.string.activity_default_project_details);

    /**
     * Starts as ANDROIDGISCOOR; setCoordFileType can switch it to CRD.
     */
    CoordinateType mCoordFileType = CoordinateType.ANDROIDGISCOOR;

    @Bean
    ProjectManager projectManager;

    @AfterViews
    void init() {

    }

    /**
     * Returns newProject's result, or false when it throws. clear() runs on both exception paths.
     */
    public boolean commit(Context context) {
        boolean execResult = false;

        try {
            execResult = projectManager.newProject(((NewProjectActivity) context).getProjectName(),
                    ((NewProjectActivity) context).getProjectPath(),
                    ((NewProjectActivity) context).getTemplate(),
                    getCoordFileType(),
                    ((NewProjectActivity) context).getCoordinateSystem(),
                    ((NewProjectActivity) context).getProjectDetails());
        } catch (ProjectManager.ProjectExistException e) {
            L.printException(e);
            projectManager.clear();
        } catch (Exception e) {
            L.printException(e);
            projectManager.clear();
        }

        return execResult;
    }

    private CoordinateType getCoordFileType() {
        return mCoordFileType;
    }

    /**
     * Tags the request with parentActivity=selectFolder. The chosen directory returns under
     * REQUEST_CODE_PATH.
     */
    public void selectFolderPath(Context context) {
        Bundle bundles = new Bundle();
        bundles.putString("parentActivity", "selectFolder");

        Intent intent = new Intent(context, SelectProjectDirectoryActivity_.class);
        intent.putExtras(bundles);

        ((NewProjectActivity) context).startActivityForResult(intent, ConstRequestCode.REQUEST_CODE_PATH);
    }

    public void selectProjectTemplate(Context context) {
        Intent intent = new Intent(context, SelectProjectTemplateActivity_.class);
        ((NewProjectActivity) context).startActivityForResult(intent, ConstRequestCode.REQUEST_CODE_TEMPLATE);
    }

    public void selectCoordinateSystem(Context context) {
        Intent intent = new Intent(context, SelectCoordinateSystemActivity_.class);
        ((NewProjectActivity) context).startActivityForResult(intent, ConstRequestCode.REQUEST_CODE_COORDINATE);
    }

    /**
     * The stamp follows DateFormatUtils' project-name pattern in the default locale and time zone.
     * Two calls within the same unit of that pattern therefore give the same name.
     */
    public String getDefaultProjectName() {
        String currentContent = formatCurrentTimeAsNameContent();
        return defaultProjectNameHead.concat(currentContent);
    }

    public String getDefaultProjectPath() {
        return defaultProjectPath;
    }

    /**
     * Returns only the file-name part of the default template path, or an empty string when none
     * is derived.
     */
    public String getDefaultProjectTemplate() {
        String defaultTemplateName = StringConverter.getNameFromPath(ConstPath.getDefaultTemplate());
        defaultTemplateName = defaultTemplateName == null ? "" : defaultTemplateName;
        return defaultTemplateName;
    }

    /**
     * Has three outcomes. It returns an empty string when the default coordinate file is missing,
     * and null if building the system throws a NullPointerException. Otherwise it returns the
     * built system's coordinate file name.
     */
    public String getDefaultCoordinateSystem() {
        ICoordinateSystem defaultCoordinateSystem = null;
        try {
            if (FileUtils.existFile(ConstPath.getCoordinateFolder() +ConstPath.getDefaultCoordinateTemplateName())) {
                defaultCoordinateSystem = CoordinateSystemFactory.makeCoordinateTranslator(CoordinateType.ANDROIDGISCOOR, ConstPath.getDefaultCoordinateTemplateName());
            } else {
                return "";
            }
        } catch (NullPointerException e) {
            L.printException(e);
        }
        return defaultCoordinateSystem == null ? null : defaultCoordinateSystem.getCoordinateFileName();
    }

    public String getDefaultProjectDetails() {
        return defaultProjectDetails;
    }

    private String formatCurrentTimeAsNameContent() {
        SimpleDateFormat formatter = new SimpleDateFormat(DateFormatUtils.getProjectNameDate(), Locale.getDefault());
        formatter.setTimeZone(TimeZone.getDefault());
        Date currentTime = new Date();
        return formatter.format(currentTime);
    }

    /**
     * 0 selects ANDROIDGISCOOR and any other value selects CRD. A null argument throws when
     * unboxed.
     */
    public void setCoordFileType(Integer coordFileType) {
        mCoordFileType =  coordFileType == 0 ? CoordinateType.ANDROIDGISCOOR :  CoordinateType.CRD;
    }
}
