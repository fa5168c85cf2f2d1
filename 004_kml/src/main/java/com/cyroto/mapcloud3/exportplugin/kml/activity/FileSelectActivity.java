/*
 * Shows the project's files so the user can tick them and pick an export format, then starts the
 * export and reports progress and results through EventBus. initView loads the file list from
 * ExportManager. If the list is not empty, it fills the format spinner and builds a
 * FileSelectController that owns the list adapter; if it is empty, only a no-layers message is
 * shown. OK hands the ticked items, the chosen format text and the host's export path to
 * ExportManager. It then runs the export on a worker thread behind a modal progress dialog.
 * Progress, result and path-tip events arrive on the main thread to update that dialog, show a
 * summary dialog and show a one-time path toast.
 */
package com.cyroto.mapcloud3.exportplugin.kml.activity;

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
import com.cyroto.mapcloud3.exportplugin.kml.Event.ExportFilePathTipEvent;
import com.cyroto.mapcloud3.exportplugin.kml.Event.ExportResultEventArgs;
import com.cyroto.mapcloud3.exportplugin.kml.Event.ProgressEventArgs;
import com.cyroto.mapcloud3.exportplugin.kml.FileItem;
import com.cyroto.mapcloud3.exportplugin.kml.R;
import com.cyroto.mapcloud3.exportplugin.kml.app.ActivityManager;
import com.cyroto.mapcloud3.exportplugin.kml.controller.FileSelectController;
import com.cyroto.mapcloud3.exportplugin.kml.management.ExportManager;
import com.cyroto.mapcloud3.exportplugin.kml.view.ExportResultView;
import com.cyroto.plugin.HostManager;
import com.ryg.dynamicload.DLBasePluginActivity;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Function:　文件选择界面
 */
public class FileSelectActivity extends DLBasePluginActivity {

    Button btnCancel;
    Button btnOK;
    Button btnSelectAll;
    Button btnSelectInvert;
    Button btnSelectNone;
    Spinner spnExportTypes;

    ListView listView;
    FileSelectController controller;
    List<FileItem> listFile;

    ProgressDialog progressDialog;

    /**
     * Path-tip toast; while it is non-null, further path-tip events show nothing.
     */
    Toast pathToast;

    LinearLayout linearLayers;
    TextView tvNoLayers;

    BtnOnClickListener btnOnClickListener;

    /**
     * Kept so the spinner's selected position can be mapped back to its text when the export
     * starts.
     */
    String[] spinnerItems;

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // Flips the tapped item's checkState in listFile, then asks the controller to
                // rebuild its adapter so the change shows.
                listFile.get(position).checkState = !listFile.get(position).checkState;
                refreshListView();
            } catch (Exception e) {
                L.printException(e);
            }
        }
    };

    private void initView() {
        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnOK = (Button) findViewById(R.id.btnOK);
        btnSelectAll = (Button) findViewById(R.id.btnSelectAll);
        btnSelectInvert = (Button) findViewById(R.id.btnSelectInvert);
        btnSelectNone = (Button) findViewById(R.id.btnSelectNone);

        listView = (ListView) findViewById(R.id.listViewFile);

        //未空时显示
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
        // The list from ExportManager.getProjectListFiles decides which of the two layouts below
        // is used.
        listFile = ExportManager.getProjectListFiles();

        // Only this branch creates controller and spinnerItems; in the empty branch OK is hidden,
        // so its handler, which reads both, cannot be pressed.
        if (listFile.size() > 0) {
            btnOK.setVisibility(View.VISIBLE);
            linearLayers.setVisibility(View.VISIBLE);
            tvNoLayers.setVisibility(View.GONE);

            spinnerItems = getResources().getStringArray(R.array.export_types);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.simple_spinner_item, spinnerItems);
            spnExportTypes.setAdapter(adapter);

            controller = new FileSelectController(that, listFile);
            refreshListView();
        } else {
            btnOK.setVisibility(View.GONE);
            linearLayers.setVisibility(View.GONE);
            tvNoLayers.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityManager.getInstance().addActivity(that);
        setContentView(R.layout.activity_file_select);
        try {
            initView();
            // Registration follows initView in the same try, so if initView throws, this activity
            // is not registered and receives no progress or result events.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            L.printException(e);
        }

    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops EventBus from delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * 刷新ListView
     */
    private void refreshListView() {
        // Every selection change takes effect by replacing the adapter with a freshly built one
        // rather than notifying the old one.
        controller.resetAdapter();
        listView.setAdapter(controller.getAdapter());

    }

    /**
     * 开始导出
     */
    private void startExport() {
        try {
            // Here the destination is the host's configured export path from HostManager, not a
            // folder the user picked.
            ExportManager.setExportFilePath(HostManager.getHost().getExportFilePath());
            progressDialog = new ProgressDialog(that);
            progressDialog.setIcon(R.mipmap.ic_tip);
            progressDialog.setTitle(getResources().getString(R.string.data_exporting));
            progressDialog.setMessage(getResources().getString(R.string.waiting));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.show();


            // On success this thread leaves the dialog open and the ExportResultEventArgs handler
            // dismisses it; only on an exception does it dismiss the dialog itself, together with
            // a failure toast, via runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ExportManager.export(FileSelectActivity.this);
                    } catch (Exception e) {
                        e.getStackTrace();
                        // Toasts must be shown from the UI thread
                        that.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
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
                        // With nothing ticked, a warning toast is shown and no export starts.
                        if (controller.getFileSelectItem().size() == 0) {
                            Toast.makeText(that, that.getResources().getString(R.string.file_is_null_warring), Toast.LENGTH_SHORT).show();
                        } else {
                            // The file list and format are stored in ExportManager first;
                            // startExport then sets the path and launches the thread.
                            ExportManager.setExportFileLists(controller.getFileSelectItem());
                            // The format is the spinner's display text at the selected position,
                            // e.g. position 1 sends spinnerItems[1], so reordering or renaming
                            // entries in export_types changes the value sent.
                            ExportManager.setExportType(spinnerItems[spnExportTypes.getSelectedItemPosition()]);
                            startExport();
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


    /**
     * 导出进度条事件
     *
     * @param args 参数
     */
    public void onEventMainThread(ProgressEventArgs args) {
        try {
            // If an event arrives before startExport has created the dialog, the null dialog
            // throws here and the error is only logged.
            progressDialog.setMessage(args.getMsg());
            // The long values are cast to int, so counts above Integer.MAX_VALUE would wrap; e.g.
            // sum 120 and meter 30 show 30 of 120.
            progressDialog.setMax((int) args.getSum());
            progressDialog.setProgress((int) args.getMeter());
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * 导出结果事件
     *
     * @param args 参数
     */
    public void onEventMainThread(ExportResultEventArgs args) {
        try {
            // Dismisses the dialog that the export thread left open on success.
            progressDialog.dismiss();
            // The result array is read by position: 0 total, 1 succeeded and 2 failed, each
            // followed by the count unit; 3 and 4 are the success and failure detail text. An
            // array with fewer than five entries throws, which is logged and no dialog appears.
            String count = getString(R.string.count);
            ExportResultView exportResultView = new ExportResultView(that);
            exportResultView.setTvSummary(this.getString(R.string.export_result_summery) + "\n\t"
                    + this.getString(R.string.export_total) + args.getString()[0] + count + "\n\t"
                    + this.getString(R.string.export_successful) + args.getString()[1] + count + "\n\t"
                    + this.getString(R.string.export_failed) + args.getString()[2] + count);
            exportResultView.setTvImportSuccessful(this.getString(R.string.successful) + args.getString()[3]);
            exportResultView.setTvImportFailed(this.getString(R.string.failed) + args.getString()[4]);

            new AlertDialog.Builder(that)
                    .setIcon(R.mipmap.ic_tip)
                    .setTitle(getResources().getString(R.string.data_export_result))
                    .setView(exportResultView)
                    .setCancelable(false)
                    .setPositiveButton(R.string.btnOk, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Any path toast is cancelled and cleared before the screen finishes,
                            // so it does not linger after the activity closes.
                            if (pathToast != null) {
                                pathToast.cancel();
                                pathToast = null;
                            }
                            that.finish();
                        }
                    })
                    .show();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * 导出路径提示事件
     *
     * @param args 参数
     */
    public void onEventMainThread(ExportFilePathTipEvent args) {
        try {
            // pathToast acts as a once-only guard: while it is set, repeated path-tip events show
            // nothing, and only the result dialog's OK button resets it.
            if (pathToast == null) {
                pathToast = Toast.makeText(that, getResources().getString(R.string.export_path_tip) + HostManager.getHost().getExportFilePath(), Toast.LENGTH_SHORT);
                pathToast.show();
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }
}
