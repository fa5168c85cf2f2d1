/*
 * Lets the user browse directories through DirectoryController and then export into the one shown.
 * Tapping a row joins its name to the path label and makes that the controller's current path.
 * resetState then reloads the list and the label from the controller. Back climbs one level, or
 * closes the activity when the controller reports no parent. Commit stores the current path on
 * ExportManager, shows a progress dialog the user can't cancel and runs ExportManager.export on a
 * worker thread.
 */
package com.cyroto.mapcloud3.exportplugin.shp.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.exportplugin.shp.R;
import com.cyroto.mapcloud3.exportplugin.shp.app.ActivityManager;
import com.cyroto.mapcloud3.exportplugin.shp.controller.DirectoryController;
import com.cyroto.mapcloud3.exportplugin.shp.management.ExportManager;
import com.ryg.dynamicload.DLBasePluginActivity;

import java.io.IOException;
import java.util.ArrayList;

public class DirectorySelectActivity extends DLBasePluginActivity {

    ListView listViewFileDirectory;

    Button btnBack;

    Button btnCommit;

    TextView currentViewFileDirectory;

    BtnOnClickListener btnOnClickListener;

    DirectoryController controller;

    /**
     * Filled from the launching intent's "LIST_EXPORT_FILE" extra; getStringArrayListExtra gives
     * null when that extra is absent.
     */
    ArrayList<String> listExportFile;
    ProgressDialog progressDialog;
    private Toast pathToast;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Separate try blocks, so a failure here is logged and initView still runs.
        try {
            // Paired with deleteActivity, which the back button calls when there is no parent
            // directory left.
            ActivityManager.getInstance().addActivity(that);
            setContentView(R.layout.activity_directory_select);
            Intent intent = getIntent();
            listExportFile = intent.getStringArrayListExtra("LIST_EXPORT_FILE");
        } catch (Exception e) {
            L.printException(e);
        }
        try {
            initView();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    private void initView() {
        btnBack = (Button) findViewById(R.id.btnBack);
        btnCommit = (Button) findViewById(R.id.btnCommit);
        currentViewFileDirectory = (TextView) findViewById(R.id.currentViewFileDirectory);
        listViewFileDirectory = (ListView) findViewById(R.id.listViewFileDirectory);
        btnOnClickListener = new BtnOnClickListener();
        btnBack.setOnClickListener(btnOnClickListener);
        btnCommit.setOnClickListener(btnOnClickListener);
        listViewFileDirectory.setOnItemClickListener(itemClickListener);
        // The controller is built after the views are bound, since the adapter and the starting
        // path label both come from it.
        controller = new DirectoryController(that);
        listViewFileDirectory.setAdapter(controller.getAdapter());
        currentViewFileDirectory.setText(controller.getCurrentFilePath());
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The path is built from the label text, not from controller state, so resetState must
            // keep the label in sync. Example: label "/sdcard" and row "maps" give "/sdcard/maps".
            String currentPath = currentViewFileDirectory.getText().toString() + "/" + controller.getFileName(view);
            controller.setCurrentFilePath(controller.createFileByString(currentPath));
            resetState();
        }
    };

    /**
     * 根据当前的文件路径 更新控制器状态，同时更新界面，更新listView view
     */
    public void resetState() {
        // The list is refreshed before setAdapter, so the adapter it returns reflects the new
        // current path.
        controller.refreshFileList();
        listViewFileDirectory.setAdapter(controller.getAdapter());
        currentViewFileDirectory.setText(controller.getCurrentFilePath());
    }

    /**
     * 按钮事件监听
     */
    private class BtnOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnBack:
                    try {
                        // True means the controller moved up one directory; false means there is
                        // nowhere higher, so the activity closes.
                        if (controller.goBackParentFile()) {
                            resetState();
                        } else {
                            that.finish();
                            ActivityManager.getInstance().deleteActivity(that);
                        }
                    } catch (Exception e) {
                        L.printException(e);
                    }
                    break;
                case R.id.btnCommit:
                    try {
                        // The path is stored before the worker thread starts, because export reads
                        // it from ExportManager.
                        ExportManager.setExportFilePath(controller.getCurrentFilePath());
                        progressDialog = new ProgressDialog(that);
                        progressDialog.setIcon(R.mipmap.ic_tip);
                        progressDialog.setTitle(getResources().getString(R.string.data_exporting));
                        progressDialog.setMessage(getResources().getString(R.string.waiting));
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//设置进度条水平样式
                        progressDialog.setCancelable(false);//是否可以按下退回按键取消
                        progressDialog.show();//让ProgressDialog显示

                        // The export runs off the UI thread so the dialog can keep drawing while
                        // it works.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The dialog is closed however the export ends; any exception also
                                    // shows the failure toast.
                                    ExportManager.export(that);
                                } catch (Exception e) {
                                    e.getStackTrace();
                                    // Toast 只能在主线程显示
                                    that.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(that, getResources().getString(R.string.data_export_failed), Toast.LENGTH_LONG).show();
                                        }
                                    });
                                } finally {
                                    that.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            progressDialog.dismiss();
                                        }
                                    });
                                }
                            }
                        }).start();
                    } catch (Resources.NotFoundException e) {
                        L.printException(e);
                    }
                    break;
            }
        }
    }
}
