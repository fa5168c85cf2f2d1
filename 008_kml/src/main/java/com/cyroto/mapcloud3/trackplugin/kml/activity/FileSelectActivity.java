/*
 * Lets the user tick recorded track files and choose an export format, then runs the export on a
 * worker thread while a progress dialog is shown. ExportManager supplies the file list and, before
 * exportTrack runs, receives the chosen files and type. FileSelectController is built from the
 * same listFile, so each selection change edits FileItem.checkState and then rebuilds the adapter.
 * Progress, path-tip and result events are handled on the main thread between register in onCreate
 * and unregister in onDestroy, and the result dialog's OK button closes the screen.
 */
package com.cyroto.mapcloud3.trackplugin.kml.activity;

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
import com.cyroto.mapcloud3.trackplugin.kml.FileItem;
import com.cyroto.mapcloud3.trackplugin.kml.R;
import com.cyroto.mapcloud3.trackplugin.kml.app.ActivityManager;
import com.cyroto.mapcloud3.trackplugin.kml.controller.FileSelectController;
import com.cyroto.mapcloud3.trackplugin.kml.events.ExportFilePathTipEvent;
import com.cyroto.mapcloud3.trackplugin.kml.events.ExportResultEventArgs;
import com.cyroto.mapcloud3.trackplugin.kml.events.ProgressEventArgs;
import com.cyroto.mapcloud3.trackplugin.kml.management.ExportManager;
import com.cyroto.plugin.HostManager;
import com.ryg.dynamicload.DLBasePluginActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件导出设置activity
 */
public class FileSelectActivity extends DLBasePluginActivity {

    //按钮监听事件
    BtnOnClickListener btnOnClickListener;
    //当前界面控制器
    FileSelectController controller;
    //显示所有记录文件的列表数据
    List<FileItem> listFile;
    //显示文件列表控件
    ListView listView;
    //输出类型控件
    Spinner spnExportTypes;
    //输出格式列表项目
    String[] spinnerItems;
    //列表项目控制
    LinearLayout linearTracks;
    //无列表显示
    TextView tvNoTracks;
    //全选按钮
    Button btnSelectAll;
    //反选按钮
    Button btnSelectInvert;
    //全不选按钮
    Button btnSelectNone;
    //取消按钮
    Button btnCancel;
    //导出按钮
    Button btnOK;
    //进度对话框
    private ProgressDialog progressDialog;
    //导出路径提示信息
    private Toast pathToast;

    /**
     * 点击列表项目事件处理
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Toggles checkState on the FileItem held in listFile, which is the list the
            // controller was built from, and then refreshListView rebuilds the adapter. For
            // example, tapping the unchecked row at position 2 sets listFile.get(2).checkState to
            // true.
            try {
                listFile.get(position).checkState = !listFile.get(position).checkState;
                refreshListView();
            } catch (Exception e) {
                L.printException(e);
            }
        }
    };

    /**
     * 初始化界面
     */
    private void initView() {
        linearTracks = (LinearLayout) findViewById(R.id.linearTracks);
        tvNoTracks = (TextView) findViewById(R.id.tvNoTracks);

        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnOK = (Button) findViewById(R.id.btnOK);
        btnSelectAll = (Button) findViewById(R.id.btnSelectAll);
        btnSelectInvert = (Button) findViewById(R.id.btnSelectInvert);
        btnSelectNone = (Button) findViewById(R.id.btnSelectNone);
        listView = (ListView) findViewById(R.id.listViewFile);
        spnExportTypes = (Spinner) findViewById(R.id.spinnerExportType);

        //设置控件监听
        btnOnClickListener = new BtnOnClickListener();
        btnCancel.setOnClickListener(btnOnClickListener);
        btnOK.setOnClickListener(btnOnClickListener);
        btnSelectAll.setOnClickListener(btnOnClickListener);
        btnSelectInvert.setOnClickListener(btnOnClickListener);
        btnSelectNone.setOnClickListener(btnOnClickListener);

        listView.setOnItemClickListener(onItemClickListener);

        //初始化并获取记录文件列表
        listFile = new ArrayList<>();
        // listFile is handed to the controller below, and row taps edit its entries directly.
        listFile = ExportManager.getInstance().getTrackListFiles();

        //当记录文件列表数量 > 0
        if (listFile.size() > 0) {
            btnOK.setVisibility(View.VISIBLE);
            linearTracks.setVisibility(View.VISIBLE);
            tvNoTracks.setVisibility(View.GONE);

            //初始化导出格式
            spinnerItems = getResources().getStringArray(R.array.export_types);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                    R.layout.simple_spinner_item, spinnerItems);
            spnExportTypes.setAdapter(adapter);
            //初始化适配器及控制器
            controller = new FileSelectController(that, listFile);
            //重置ListView
            refreshListView();
        } else {
            btnOK.setVisibility(View.GONE);
            linearTracks.setVisibility(View.GONE);
            tvNoTracks.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Adding the activity to ActivityManager and loading the layout happen outside the try
        // block, so failures there propagate. Only failures in registration and initView are
        // logged.
        super.onCreate(savedInstanceState);

        //添加当前张目标activity至全局Activity管理
        ActivityManager.getInstance().addActivity(that);

        //加载界面
        setContentView(R.layout.activity_file_select);

        try {
            //初始化事件总线并注册监听
            EventBus.getDefault().register(this);

            //初始化界面
            initView();

        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops progress or result events from reaching a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 刷新查看列表
     */
    private void refreshListView() {
        //重置适配器
        controller.resetAdapter();
        //将适配器加载到ListView
        listView.setAdapter(controller.getAdapter());
    }

    /**
     * 开始进行文件导出
     */
    private void startExport() {
        try {
            //弹出进度对话框
            progressDialog = new ProgressDialog(that);
            progressDialog.setIcon(R.mipmap.ic_tip);
            progressDialog.setTitle(getResources().getString(R.string.data_exporting));
            progressDialog.setMessage(getResources().getString(R.string.waiting));
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            // The dialog cannot be cancelled, so it stays until ExportResultEventArgs or a failed
            // export thread dismisses it. A new dialog replaces the field on each export.
            progressDialog.setCancelable(false);
            progressDialog.show();

            //重新开启线程进行数据导出
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ExportManager.getInstance().exportTrack(that);
                    } catch (Exception ex) {
                        L.printException(ex);
                        that.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                            }
                        });
                    }
                }
            }).start();
        } catch (Resources.NotFoundException ex) {
            L.printException(ex);
        }
    }

    /**
     * 事件监听:导出进度回调
     * 主线程进行监听
     */
    public void onEventMainThread(ProgressEventArgs args) {
        try {
            //设置Progress显示内容
            progressDialog.setMessage(args.getMsg());
            // Sum and meter are narrowed to int by a cast, so values past Integer.MAX_VALUE wrap.
            // The max is set before the progress so the progress is read against the new total.
            progressDialog.setMax((int) args.getSum());
            progressDialog.setProgress((int) args.getMeter());
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * 事件监听:
     * 1.导出结果回调
     * 主线程进行监听
     */
    public void onEventMainThread(ExportResultEventArgs args) {
        try {
            //关闭进度对话框
            progressDialog.dismiss();
            //显示显示结果
            new AlertDialog.Builder(that)
                    .setIcon(R.mipmap.ic_tip)
                    .setTitle(getResources().getString(R.string.data_export_result))
                    .setView(args.getExportResultView())
                    .setCancelable(false)
                    .setPositiveButton(R.string.btnOk, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The path toast is cancelled and cleared so it does not stay on
                            // screen after the activity finishes.
                            if (pathToast != null) {
                                pathToast.cancel();
                                pathToast = null;
                            }
                            that.finish();
                        }
                    })
                    .show();
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    /**
     * 事件监听:
     * 1.导出文件路径提示
     * 主线程进行监听
     */
    public void onEventMainThread(ExportFilePathTipEvent args) {
        try {
            // The null check means the path tip is shown only once: later ExportFilePathTipEvents
            // are ignored until the result dialog's OK button clears pathToast. The text is the
            // export_path_tip string followed by the host's track file path.
            if (pathToast == null) {
                pathToast = Toast.makeText(that,
                        getResources().getString(R.string.export_path_tip) +
                                HostManager.getHost().getTrackFilePath(),
                        Toast.LENGTH_SHORT);
                pathToast.show();
            }
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    /**
     * 按钮监听事件实现
     */
    class BtnOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnCancel:
                    try {
                        //返回上一步
                        that.finish();
                    } catch (Exception e) {
                        L.printException(e);
                    }
                    break;
                case R.id.btnOK:
                    try {
                        // With no ticked items, a warning toast is shown and nothing is exported.
                        // The file list and type must be set on ExportManager before startExport,
                        // because the worker thread's exportTrack runs after them. For example,
                        // spinner position 1 passes spinnerItems[1] as the type.
                        if (controller.getFileSelectItem().size() > 0) {
                            //设置导出文件列表
                            ExportManager.getInstance().setExportFileLists(controller.getFileSelectItem());
                            ExportManager.getInstance().setExportType(spinnerItems[spnExportTypes.getSelectedItemPosition()]);
                            //开始进行文件导出
                            startExport();
                        } else {
                            Toast.makeText(that, that.getResources().getString(R.string.file_is_null_warring),
                                    Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        L.printException(e);
                    }
                    break;
                case R.id.btnSelectAll:
                    try {
                        //全选
                        controller.setAllSelected();
                        //刷新列表
                        refreshListView();
                    } catch (Exception e) {
                        L.printException(e);
                    }
                    break;
                case R.id.btnSelectInvert:
                    try {
                        //反选
                        controller.setSelectInvert();
                        //刷新列表
                        refreshListView();
                    } catch (Exception e) {
                        L.printException(e);
                    }
                    break;
                case R.id.btnSelectNone:
                    try {
                        //全不选
                        controller.setAllUnSelected();
                        //刷新列表
                        refreshListView();
                    } catch (Exception e) {
                        L.printException(e);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
