/*
 * Exports the current coordinate-system settings as a .mcprj template, named by the user, under
 * the coordinate folder. The activity sets the name, and checkValue rejects a null or empty one.
 * exportCoordinateTemplate then either writes the file at once or, when the name is taken, asks
 * through a dialog whether to overwrite it. createFile takes the template content from the
 * launching intent's "CoordinateTemplateParams" extra. The caller must assign project before
 * getProjectName or an export runs.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.config.ExportCoordinateTemplate;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.project.Project;
import com.cyroto.mapcloud3.ui.EditCoordinateNameActivity_;
import com.cyroto.mapcloud3.utils.FileUtils;

import java.io.IOException;

import org.androidannotations.annotations.EBean;

@EBean
public class EditCoordinateNameController extends BaseController {

    private String mCoordinateName;
    /**
     * Once set to true it is never reset here, so later exportCoordinateTemplate calls on the same
     * instance leave file creation to the dialog.
     */
    private boolean mIsSameFileExist = false;

    public Project project;
    AlertDialog.Builder dialog;


    public EditCoordinateNameController() {
    }

    public String getmCoordinateName() {
        return mCoordinateName;
    }

    public void setmCoordinateName(String mCoordinateName) {
        this.mCoordinateName = mCoordinateName;
    }

    /**
     * 获取工程名称
     * @return 工程名称
    */
    public String getProjectName() {
        // Takes the last '/'-separated segment and cuts it at its final dot, so "data/site.prj"
        // gives "site". A name without a dot gives index -1, and substring throws.
        String fileName[] = project.getName().split("/");
        int index = fileName[fileName.length - 1].lastIndexOf(".");
        return fileName[fileName.length - 1].substring(0, index);
    }

    /**
     * 坐标系模板导出
     * @param context 上下文环境信息
    */
    public void exportCoordinateTemplate(Context context) {
        try {
            String templateFileName = mCoordinateName + ".mcprj";
            String templateFilePath = ConstPath.getCoordinateFolder() + templateFileName;
            //文件已存在
            if (FileUtils.existFile(templateFilePath)) {
                mIsSameFileExist = true;
                // The dialog returns immediately; the delete-and-create happens later in its Yes
                // handler.
                showFieldExitDialog(context);
            }
            if (!mIsSameFileExist) {
                createFile(context);
            }
        } catch (Exception e) {
            // Failures are only logged, and the caller gets no signal.
            L.printException(e);
        }
    }

    /**
     * 创建模版文件
     * @param context 上下文环境信息
    */
    public void createFile(Context context) {
        String templateFileName = mCoordinateName + ".mcprj";
        String templateFilePath = ConstPath.getCoordinateFolder() + templateFileName;
        ExportCoordinateTemplate exportCoordinateTemplate = new ExportCoordinateTemplate();
        // context must be the EditCoordinateNameActivity_ whose intent carries extras, because
        // getExtras returns null when there are none.
        Intent intent = ((EditCoordinateNameActivity_)context).getIntent();
        String coordinateTemplateParams = intent.getExtras().getString("CoordinateTemplateParams");
        // Null or empty template content writes nothing and reports nothing.
        if (coordinateTemplateParams != null && !coordinateTemplateParams.isEmpty()) {
            exportCoordinateTemplate.exportTemplate(context, project, coordinateTemplateParams, templateFileName, templateFilePath);
        }
    }

    /**
     * 校验输入的坐标系名称
     * @return 是否合法
    */
    public boolean checkValue() {
        boolean bRet = true;

        if (mCoordinateName == null || mCoordinateName.isEmpty()) {
            bRet = false;
        }
        return bRet;
    }

    /**
     * 文件已存在时显示是否覆盖的对话框
     * 
     * @param context 上下文环境信息
     */
    public void showFieldExitDialog(final Context context) {
        dialog = new AlertDialog.Builder(context);
        dialog.setIcon(R.mipmap.ic_tip);
        dialog.setTitle(R.string.dlg_tip);
        dialog.setMessage(R.string.repeated_ltlm);
        // The dialog cannot be cancelled, so the user must choose Yes or No.
        dialog.setCancelable(false);
        dialog.setNegativeButton(R.string.dlg_no,
                (dialog, which) -> ((EditCoordinateNameActivity_)context).finish());
        // Deletes the old file before recreating it. An IOException from the delete skips
        // createFile and finish, which leaves the activity open.
        dialog.setPositiveButton(R.string.dlg_yes, (dialog, which) -> {
            try {
                String templateFileName = mCoordinateName + ".mcprj";
                String templateFilePath = ConstPath.getCoordinateFolder() + templateFileName;
                FileUtils.deleteFile(templateFilePath);
                createFile(context);
                ((EditCoordinateNameActivity_)context).finish();
            } catch (IOException e) {
                L.printException(e);
            }
        });
        dialog.create().show();
    }
}
