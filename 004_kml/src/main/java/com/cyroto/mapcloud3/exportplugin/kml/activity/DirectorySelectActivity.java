/*
 * Lets the user browse folders, pick one as the export destination, and then runs the export in
 * the background. A DirectoryController holds the current path and the list adapter. Tapping an
 * item appends its name to the shown path and makes that path current. Back moves to the parent
 * folder, or closes the screen when there is no parent. After any path change, resetState copies
 * the controller's state back into the list and label. Commit gives the controller's path to
 * ExportManager and then starts ExportManager.export on a worker thread behind a progress dialog
 * that cannot be cancelled.
 */
package com.cyroto.mapcloud3.exportplugin.kml.activity;

import android.app.ProgressDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.exportplugin.kml.R;
import com.cyroto.mapcloud3.exportplugin.kml.app.ActivityManager;
import com.cyroto.mapcloud3.exportplugin.kml.controller.DirectoryController;
import com.cyroto.mapcloud3.exportplugin.kml.management.ExportManager;
import com.ryg.dynamicload.DLBasePluginActivity;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Function:　选择目录界面
 */
public class DirectorySelectActivity extends DLBasePluginActivity {

    Button btnCommit;
    Button btnBack;
    TextView currentViewFileDirectory;
    ListView listViewFileDirectory;
    DirectoryController controller;
    private Toast pathToast;
    BtnOnClickListener btnOnClickListener;

    ProgressDialog progressDialog;


    ArrayList<String> listExportFile;

    //列表项点击事件
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Builds the child path from the label text, so the label must already show the
            // controller's current path, as initView and resetState ensure; e.g. label "/sdcard"
            // and tapped entry "kml" give "/sdcard/kml".
            String currentPath = currentViewFileDirectory.getText().toString() + "/" + controller.getFileName(view);
            controller.setCurrentFilePath(controller.createFileByString(currentPath));
            // Without this refresh the list and label would keep showing the previous folder.
            resetState();
        }
    };

    private void initView() {
        btnBack = (Button) findViewById(R.id.btnBack);
        btnCommit = (Button) findViewById(R.id.btnCommit);
        currentViewFileDirectory = (TextView) findViewById(R.id.currentViewFileDirectory);
        listViewFileDirectory = (ListView) findViewById(R.id.listViewFileDirectory);

        btnOnClickListener = new BtnOnClickListener();
        btnBack.setOnClickListener(btnOnClickListener);
        btnCommit.setOnClickListener(btnOnClickListener);
        listViewFileDirectory.setOnItemClickListener(itemClickListener);

        // The controller must exist before the adapter is attached and the label is set, because
        // both values come from it.
        controller = new DirectoryController(that);
        listViewFileDirectory.setAdapter(controller.getAdapter());
        currentViewFileDirectory.setText(controller.getCurrentFilePath());

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // Registers this screen in the ActivityManager singleton; the Back branch removes it
            // with deleteActivity when it closes the screen.
            ActivityManager.getInstance().addActivity(that);
            setContentView(R.layout.activity_directory_select);
            listExportFile = getIntent().getStringArrayListExtra("LIST_EXPORT_FILE");
        } catch (Exception e) {
            L.printException(e);
        }
        // A separate try lets initView run even if registering, inflating the layout or reading
        // the extra threw; a failure inside initView is only logged.
        try {
            initView();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * 重置控件状态
     */
    public void resetState() {
        // The controller reloads its file list first, so the adapter set next and the label both
        // reflect the same current path.
        controller.refreshFileList();
        listViewFileDirectory.setAdapter(controller.getAdapter());
        currentViewFileDirectory.setText(controller.getCurrentFilePath());
    }


    /**
     * Function:　按钮点击事件
     */
    private class BtnOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnBack:
                    try {
                        // True means the controller moved up one level; false means there is
                        // nowhere higher, so the screen closes instead.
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
                        // The chosen folder is handed to ExportManager before the export thread is
                        // started below.
                        ExportManager.setExportFilePath(controller.getCurrentFilePath());
                        progressDialog = new ProgressDialog(that);
                        progressDialog.setIcon(R.mipmap.ic_tip);
                        progressDialog.setTitle(getResources().getString(R.string.data_exporting));
                        progressDialog.setMessage(getResources().getString(R.string.waiting));
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        // The dialog cannot be dismissed by the user; only the finally block below
                        // closes it.
                        progressDialog.setCancelable(false);
                        progressDialog.show();


                        // Export runs on a plain thread so the UI thread stays free to draw the
                        // dialog; all UI work from this thread goes through runOnUiThread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ExportManager.export(that);
                                } catch (IOException e) {
                                    e.getStackTrace();
                                    // Toasts must be shown from the UI thread
                                    that.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            Toast.makeText(that, getResources().getString(R.string.data_export_failed), Toast.LENGTH_LONG).show();
                                        }
                                    });

                                } finally {
                                    // The finally block dismisses the dialog on every outcome,
                                    // including after the failure toast is queued; it is posted to
                                    // the UI thread because dialogs must be touched there.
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
                        // Only a missing resource while the dialog is being built is caught here;
                        // the export thread handles its own errors.
                        L.printException(e);
                    }
                    break;
            }

        }
    }

}
