/*
 * Lets the user browse folders and pick one as an export target, with DirectoryController holding
 * the current path and building the list adapter. Each row tap or back press changes the
 * controller's path, and then resetState rebuilds the adapter and the path label from it. The
 * activity is registered on the default EventBus from onCreate until onDestroy, so progress and
 * result events posted in that time update the progress dialog made by the commit button. The
 * result dialog's OK button passes control to ActivityManager.exit.
 */
package com.cyroto.mapcloud3.trackplugin.kml.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.trackplugin.kml.R;
import com.cyroto.mapcloud3.trackplugin.kml.app.ActivityManager;
import com.cyroto.mapcloud3.trackplugin.kml.controller.DirectoryController;
import com.cyroto.mapcloud3.trackplugin.kml.events.ExportResultEventArgs;
import com.cyroto.mapcloud3.trackplugin.kml.events.ProgressEventArgs;
import com.ryg.dynamicload.DLBasePluginActivity;

import de.greenrobot.event.EventBus;

//导出目录选择界面
public class DirectorySelectActivity extends DLBasePluginActivity {

    //返回上一目录按钮
    Button btnBack;
    //确定选择目录按钮
    Button btnCommit;
    //按钮点击监听事件
    BtnOnClickListener btnOnClickListener;
    //当前浏览的目录
    TextView currentViewFileDirectory;
    //显示文件目录列表控件
    ListView listViewFileDirectory;
    //当前目录控制器
    DirectoryController controller;
    //导出进度对话框
    private ProgressDialog progressDialog;

    /**
     * 列表点击事件
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The new path is built from the label text, not from the controller, so the label
            // must match the controller's path; resetState keeps the two in step. For example,
            // label "/sdcard" and row name "tracks" give "/sdcard/tracks". If anything throws, it
            // is logged and the list is not refreshed.
            try {
                //设置选择文件路径为当前查看路径
                String currentPath = currentViewFileDirectory.getText().toString() + "/" + controller.getFileName(view);
                controller.setCurrentFilePath(controller.createFileByString(currentPath));
                //刷新界面
                resetState();
            } catch (Exception e) {
                L.printException(e);
            }
        }
    };

    /**
     * 初始化界面
     */
    private void initView() {
        btnBack = (Button) findViewById(R.id.btnBack);
        btnCommit = (Button) findViewById(R.id.btnCommit);
        currentViewFileDirectory = (TextView) findViewById(R.id.currentViewFileDirectory);
        listViewFileDirectory = (ListView) findViewById(R.id.listViewFileDirectory);

        //初始化按钮事件
        btnOnClickListener = new BtnOnClickListener();
        btnBack.setOnClickListener(btnOnClickListener);
        btnCommit.setOnClickListener(btnOnClickListener);
        //初始化文件列表点击事件
        listViewFileDirectory.setOnItemClickListener(itemClickListener);

        //初始化控制器
        controller = new DirectoryController(that);
        //第一次加载适配器
        listViewFileDirectory.setAdapter(controller.getAdapter());
        //设置当前目录到界面
        currentViewFileDirectory.setText(controller.getCurrentFilePath());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registration comes before the layout is loaded, so if setContentView or initView throws,
        // the exception is logged but the activity stays registered for events.
        try {
            //初始化事件总线
            EventBus.getDefault().register(this);
            //添加当前张目标activity
            ActivityManager.getInstance().addActivity(that);
            //加载布局
            setContentView(R.layout.activity_directory_select);
            //初始化界面
            initView();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops further main-thread callbacks from reaching a
        // destroyed screen's dialogs.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 更新状态
     */
    public void resetState() {
        //重新加载当前查看文件目录
        controller.refreshFileList();
        //重置Adapter
        listViewFileDirectory.setAdapter(controller.getAdapter());
        //重置当前查看路径
        currentViewFileDirectory.setText(controller.getCurrentFilePath());
    }

    /**
     * 事件监听:
     * 1.导出进度
     */
    public void onEventMainThread(ProgressEventArgs args) {
        // progressDialog is only assigned when commit is pressed, so an event that arrives before
        // that throws here and is only logged.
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
     * 1.导出结果消息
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
                            ActivityManager.getInstance().exit();
                        }
                    })
                    .show();
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    /**
     * 按钮监听事件实现
     */
    private class BtnOnClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btnBack:
                    try {
                        //返回上一目录,如果已经是根目录则关闭当前界面
                        if (controller.goBackParentFile()) {
                            resetState();
                        } else {
                            //关闭当前Activity
                            that.finish();
                            // This removes the entry that onCreate added to ActivityManager, so
                            // the manager does not keep tracking a finished screen.
                            ActivityManager.getInstance().deleteActivity(that);
                        }
                    } catch (Exception e) {
                        L.printException(e);
                    }
                    break;
                case R.id.btnCommit:
                    try {
                        //弹出进度对话框
                        progressDialog = new ProgressDialog(that);
                        progressDialog.setIcon(R.mipmap.ic_tip);
                        progressDialog.setTitle(getResources().getString(R.string.data_exporting));
                        progressDialog.setMessage(getResources().getString(R.string.waiting));
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        }).start();
                    } catch (Resources.NotFoundException nfx) {
                        L.printException(nfx);
                    }
                    break;
            }
        }
    }
}
