/*
 * Exports style settings as a .ltml template named by the user. It follows the same flow as the
 * coordinate-name controller: a name check, a check for an existing file, and an overwrite dialog.
 * Unlike that controller, createFile passes only the context and file name to ExportTemplate,
 * while the existence check and the overwrite delete build the full path from the template folder.
 * The caller must set project before getProjectName runs.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.app.AlertDialog;
import android.content.Context;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.config.ExportTemplate;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.project.Project;
import com.cyroto.mapcloud3.ui.EditLtmlNameAcitvity_;
import com.cyroto.mapcloud3.utils.FileUtils;

import java.io.IOException;

import org.androidannotations.annotations.EBean;

@EBean
public class EditLtmlNameController extends BaseController {

    private String mLtmlName;
    /**
     * Never reset once true, so after one name clash, later calls on this instance create files
     * only through the dialog.
     */
    private boolean mIsSameFileExist = false;

    public Project project;
    AlertDialog.Builder dialog;

    public EditLtmlNameController() {
    }
    
    public void setmLtmlName(String mLtmlName) {
        this.mLtmlName = mLtmlName;
    }

    /**
     * 获取工程名称
     * @return 工程名称
     */
    public String getProjectName() {
        // Takes the last path segment up to its final dot, so "maps/roads.prj" gives "roads". A
        // name without a dot makes substring throw.
        String fileName[] = project.getName().split("/");
        int index = fileName[fileName.length - 1].lastIndexOf(".");
        return fileName[fileName.length - 1].substring(0, index);
    }

    /**
     * 样式模板导出
     * @param context 上下文环境信息
     */
    public void exportLayerModel(Context context) {
        try {
            String templateFileName = mLtmlName + ".ltml";
            String templateFilePath = ConstPath.getTemplateFolder() + templateFileName;
            //模板已存在
            if (FileUtils.existFile(templateFilePath)) {
                mIsSameFileExist = true;
                showFieldExitDialog(context);
            }
            // When the file exists, the dialog has just been shown and this direct create is
            // skipped.
            if (!mIsSameFileExist) {
                createFile(context);
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * 创建模版文件
     * @param context 上下文环境信息
     */
    public void createFile(Context context) {
        ExportTemplate exportTemplate = new ExportTemplate();
        String templateFileName = mLtmlName + ".ltml";
        // No folder is passed here; ExportTemplate decides where the file is written.
        exportTemplate.exportTemplate(context, templateFileName);
    }

    /**
     * 校验输入的样式名称
     * @return 是否合法
     */
    public boolean checkValue() {
        boolean bRet = true;

        if (mLtmlName == null || mLtmlName.isEmpty()) {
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
        dialog.setCancelable(false);
        dialog.setNegativeButton(R.string.dlg_no,
                (dialog, which) -> ((EditLtmlNameAcitvity_)context).finish());
        // Yes deletes the existing file and recreates it. An IOException skips createFile and
        // finish, which leaves the activity open.
        dialog.setPositiveButton(R.string.dlg_yes, (dialog, which) -> {
            try {
                String templateFileName = mLtmlName + ".ltml";
                String templateFilePath = ConstPath.getTemplateFolder() + templateFileName;
                FileUtils.deleteFile(templateFilePath);
                createFile(context);
                ((EditLtmlNameAcitvity_)context).finish();
            } catch (IOException e) {
                L.printException(e);
            }
        });
        dialog.create().show();
    }
}
