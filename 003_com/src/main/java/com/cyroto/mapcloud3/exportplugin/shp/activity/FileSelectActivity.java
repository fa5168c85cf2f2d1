/*
 * Lists the project files from ExportManager, lets the user check files and pick an export type,
 * then runs the export on a worker thread. The activity registers with EventBus after initView and
 * unregisters in onDestroy. Its three onEventMainThread handlers update the progress dialog, show
 * the result dialog, and show the export path toast once. With no files, the OK button and layer
 * list are hidden and a "no layers" text is shown instead. In that case the controller is never
 * created.
 */
package com.cyroto.mapcloud3.exportplugin.shp.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.exportplugin.shp.Event.ExportFilePathTipEvent;
import com.cyroto.mapcloud3.exportplugin.shp.Event.ExportResultEventArgs;
import com.cyroto.mapcloud3.exportplugin.shp.Event.ProgressEventArgs;
import com.cyroto.mapcloud3.exportplugin.shp.FileItem;
import com.cyroto.mapcloud3.exportplugin.shp.R;
import com.cyroto.mapcloud3.exportplugin.shp.app.ActivityManager;
import com.cyroto.mapcloud3.exportplugin.shp.controller.FileSelectController;
import com.cyroto.mapcloud3.exportplugin.shp.management.ExportManager;
import com.cyroto.mapcloud3.exportplugin.shp.view.ExportResultView;
import com.cyroto.plugin.HostManager;
import com.ryg.dynamicload.DLBasePluginActivity;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileSelectActivity extends DLBasePluginActivity {

    Button btnOK;
    Button btnCancel;
    Button btnSelectAll;
    Button btnSelectNone;
    Button btnSelectInvert;

    TextView tvNoLayers;
    LinearLayout linearLayers;
    ListView listView;

    Spinner spnExportTypes;
    BtnOnClickListener btnOnClickListener;
    ProgressDialog progressDialog;
    FileSelectController controller;
    /**
     * Passed to FileSelectController when it is built; a tapped row flips checkState on these
     * items, and the list is then redrawn through the controller.
     */
    List<FileItem> listFile;

    /**
     * 导出类型选项
     */
    String[] spinnerItems;

    /**
     * Shown at most once until the result dialog's OK button cancels it and resets it to null.
     */
    Toast pathToast;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(that);
        setContentView(R.layout.activity_file_select);
        try {
            initView();
            // Registration comes after initView in the same try, so if initView throws, no events
            // reach this activity.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // The dialog is dismissed before the activity goes away, so its window does not outlive
        // the activity.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

    private void initView() {
        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnOK = (Button) findViewById(R.id.btnOK);
        btnSelectAll = (Button) findViewById(R.id.btnSelectAll);
        btnSelectInvert = (Button) findViewById(R.id.btnSelectInvert);
        btnSelectNone = (Button) findViewById(R.id.btnSelectNone);
        listView = (ListView) findViewById(R.id.listViewFile);
        linearLayers = (LinearLayout) findViewById(R.id.linearLayers);
        tvNoLayers = (TextView) findViewById(R.id.tvNoLayers);
        spnExportTypes = (Spinner) findViewById(R.id.spinnerExportType);
        btnOnClickListener = new BtnOnClickListener();
        btnCancel.setOnClickListener(btnOnClickListener);
        btnOK.setOnClickListener(btnOnClickListener);
        btnSelectAll.setOnClickListener(btnOnClickListener);
        btnSelectInvert.setOnClickListener(btnOnClickListener);
        btnSelectNone.setOnClickListener(btnOnClickListener);
        listView.setOnItemClickListener(onItemClickListener);
        listFile = new ArrayList<>();
        //  获取项目文件列表
        listFile = ExportManager.getProjectListFiles();
        if (listFile.size() > 0) {
            btnOK.setVisibility(View.VISIBLE);
            linearLayers.setVisibility(View.VISIBLE);
            tvNoLayers.setVisibility(View.GONE);
            spinnerItems = getResources().getStringArray(R.array.export_types);
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, R.layout.simple_spinner_item, spinnerItems);
            spnExportTypes.setAdapter(adapter);
            // The controller exists only in this branch. With an empty list it stays null, and any
            // click handler that uses it ends in its catch block.
            controller = new FileSelectController(that, listFile);
            refreshListView();
        } else {
            btnOK.setVisibility(View.GONE);
            linearLayers.setVisibility(View.GONE);
            tvNoLayers.setVisibility(View.VISIBLE);
        }
    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // Position indexes listFile directly. Example: tapping row 2 while it is unchecked
                // sets listFile.get(2).checkState to true, then the list is redrawn.
                listFile.get(position).checkState = !listFile.get(position).checkState;
                refreshListView();
            } catch (Exception e) {
                L.printException(e);
            }
        }
    };

    private void refreshListView() {
        // resetAdapter runs before getAdapter, so the ListView is handed an adapter rebuilt from
        // the current checkStates.
        controller.resetAdapter();
        listView.setAdapter(controller.getAdapter());
    }

    /**
     * 按钮事件监听
     */
    class BtnOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnCancel:
                    try {
                        that.finish();
                    } catch (Exception e) {
                        L.printException(e);
                    }
                    break;
                case R.id.btnOK:
                    try {
                        // Export starts only when at least one file is checked; otherwise a short
                        // warning toast is shown and nothing is stored.
                        if (controller.getFileSelectItem().size() != 0) {
                            ExportManager.setExportFileLists(controller.getFileSelectItem());
                            // The spinner's adapter was built from spinnerItems, so its position
                            // maps straight into that array. Example: position 1 stores the second
                            // export_types entry.
                            ExportManager.setExportType(spinnerItems[spnExportTypes.getSelectedItemPosition()]);
                            startExport();
                        } else {
                            Toast.makeText(that, that.getResources().getString(R.string.file_is_null_warring), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        L.printException(e);
                    }
                    break;
                case R.id.btnSelectAll:
                    try {
                        controller.setAllSelected();
                        refreshListView();
                    } catch (Exception e) {
                        L.printException(e);
                    }
                    break;
                case R.id.btnSelectInvert:
                    try {
                        controller.setSelectInvert();
                        refreshListView();
                    } catch (Exception e) {
                        L.printException(e);
                    }
                    break;
                case R.id.btnSelectNone:
                    try {
                        controller.setAllUnSelected();
                        refreshListView();
                    } catch (Exception e) {
                        L.printException(e);
                    }
                    break;
            }
        }
    }

    private void startExport() {
        try {
            // The target directory comes from the host before the dialog is shown and the thread
            // starts.
            ExportManager.setExportFilePath(HostManager.getHost().getExportFilePath());

            progressDialog = new ProgressDialog(that);
            progressDialog.setIcon(R.mipmap.ic_tip);
            progressDialog.setTitle(getResources().getString(R.string.data_exporting));
            progressDialog.setMessage(getResources().getString(R.string.waiting));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);//设置进度条水平样式
            progressDialog.setCancelable(false);//是否可以按下退回按键取消
            progressDialog.show();//让ProgressDialog显示

            // When the export succeeds, the dialog stays open for the ExportResultEventArgs
            // handler to dismiss. When it throws, the dialog is closed here along with a failure
            // toast.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ExportManager.export(FileSelectActivity.this);
                    } catch (Exception e) {
                        L.printException(e);
                        // Toast 只能在主线程显示
                        that.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // onDestroy may already have dismissed the dialog and set it to
                                // null by the time this runs.
                                if (progressDialog != null) {
                                    progressDialog.dismiss();
                                }
                                Toast.makeText(that, getResources().getString(R.string.data_export_failed), Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
            }).start();
        } catch (Resources.NotFoundException e) {
            L.printException(e);
        }
    }

    /**
     * Under EventBus's onEventMainThread naming, this runs on the UI thread. The long values are
     * cast to int. Example: sum 120 and meter 30 put the bar at 30 of 120. If no dialog exists
     * yet, the NullPointerException is logged.
     */
    public void onEventMainThread(ProgressEventArgs args) {
        try {
            progressDialog.setMessage(args.getMsg());
            progressDialog.setMax((int) args.getSum());
            progressDialog.setProgress((int) args.getMeter());
        } catch (Exception e) {
            L.printException(e);
        }
    }

    //导出数据完成时提示成功或失败的统计信息
    public void onEventMainThread(ExportResultEventArgs args) {
        try {
            // The progress dialog closes first, so the result dialog replaces it.
            progressDialog.dismiss();
            String count = getString(R.string.count);
            //导出结果视图
            ExportResultView exportResultView = new ExportResultView(that);
            //View子控件设置文字控件
            exportResultView.setTvSummary(getString(R.string.export_result_summery) + "\n\t" + getString(R.string.export_total) + args.getString()[0] + count + "\n\t" + getString(R.string.export_successful) + args.getString()[1] + count + "\n\t" + getString(R.string.export_failed) + args.getString()[2] + count);
            exportResultView.setTvImportSuccessful(getString(R.string.successful) + args.getString()[3]);
            exportResultView.setTvImportFailed(getString(R.string.failed) + args.getString()[4]);

            // Cannot be cancelled, so the only way out is OK, which cancels any path toast and
            // closes the activity.
            new AlertDialog.Builder(that)
                    .setIcon(R.mipmap.ic_tip)
                    .setTitle(getResources().getString(R.string.data_export_result))
                    .setView(exportResultView)
                    .setCancelable(false)
                    .setPositiveButton(R.string.btnOk, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    if (pathToast != null) {
                                        pathToast.cancel();
                                        pathToast = null;
                                    }
                                    that.finish();
                                }
                            }
                    ).show();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    public void onEventMainThread(ExportFilePathTipEvent args) {
        try {
            // The null check keeps the toast from being rebuilt when further path events arrive.
            if (pathToast == null) {
                pathToast = Toast.makeText(that, getResources().getString(R.string.export_path_tip) + HostManager.getHost().getExportFilePath(), Toast.LENGTH_SHORT);/*Toast弹窗显示出导出到平板的路径*/
                pathToast.show();
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }
}
