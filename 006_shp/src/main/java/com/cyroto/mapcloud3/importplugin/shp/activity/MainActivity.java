/*
 * Browses the device file system, lets the user tick entries in the current directory, and imports
 * the supported files found under them. Navigation by list tap, back button, back key or storage
 * switch goes through MainActivityController, and each directory change ends in resetState, which
 * clears the selection and rebinds the list. The handler given to the controller maps message
 * codes 0, 1 and 2 to refreshing the count and to ticking or unticking select-all. Commit gathers
 * matching paths recursively, shows a progress dialog and runs the import on a background thread.
 * Progress and the final result return as EventBus events handled on the main thread, and the
 * result dialog's OK button finishes the activity.
 */
package com.cyroto.mapcloud3.importplugin.shp.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.importplugin.shp.FileItem;
import com.cyroto.mapcloud3.importplugin.shp.PostEvent.ImportResultEventArgs;
import com.cyroto.mapcloud3.importplugin.shp.PostEvent.ProgressEventArgs;
import com.cyroto.mapcloud3.importplugin.shp.R;
import com.cyroto.mapcloud3.importplugin.shp.controller.MainActivityController;
import com.cyroto.mapcloud3.importplugin.shp.dialog.CustomProgressDialog;
import com.ryg.dynamicload.DLBasePluginActivity;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends DLBasePluginActivity {
    private String innerSdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * When the variable is unset this is null; isSecondSdCardMouted then catches the resulting
     * exception and the switch button keeps its layout visibility.
     */
    private String outerSdPath = System.getenv("SECONDARY_STORAGE");
    /**
     * Selects which root the switch button loads; initView sets it to true, so the first tap on
     * the switch moves to outerSdPath.
     */
    private boolean isInner;
    /**
     * Created anew on each commit that finds files; both event handlers write to the most recent
     * instance.
     */
    CustomProgressDialog progressDialog;
    /**
     * 返回上级目录
     */
    Button btnBack;
    /**
     * 进入内置储存器或外置储存器
     */
    Button btnSwitch;
    /**
     * 开始导入
     */
    Button btnCommit;
    /**
     * 当前所在目录
     */
    TextView currentViewFileDirectory;
    /**
     * 当前所在目录下选中的文件数
     */
    TextView tvSelectCounts;
    /**
     * 全选
     */
    CheckBox chkSelectAll;
    /**
     * 当前目录下的数据
     */
    ListView listViewFileDirectory;
    /**
     * Tracks the checkbox separately; the click listener flips it, and setChkSelectAllState forces
     * it so both stay in step.
     */
    boolean isCheckAll = false;//是否全部选中

    /**
     * 底部按钮监听
     */
    BtnOnClickListener btnOnClickListener;
    /**
     * 数据处理类
     */
    MainActivityController controller;

    /**
     * 全选
     */
    View.OnClickListener chkAllListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                isCheckAll = !isCheckAll;
                if (isCheckAll) {
                    controller.setAllChecked();
                } else
                    controller.setAllUnChecked();
                // The adapter is set again so the list redraws with the new check states.
                listViewFileDirectory.setAdapter(controller.getAdapter());
                setTvSelectCounts();
            } catch (Exception ex) {
                L.printException(ex);
            }
        }
    };

    /**
     * 设置内置存储和外置存储的转换
     */
    View.OnClickListener btnSwithcOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            isInner = !isInner;
            if (isInner) {
                controller.setCurrentFilePath(new File(innerSdPath));
                Toast.makeText(that, getString(R.string.enter_inner_memory), Toast.LENGTH_LONG).show();
            } else {
                controller.setCurrentFilePath(new File(outerSdPath));
                Toast.makeText(that, getString(R.string.enter_sd_memory), Toast.LENGTH_LONG).show();
            }
            // The result of refreshFileList is ignored here, so resetState runs even if the
            // listing fails.
            controller.refreshFileList();
            resetState();
        }
    };

    /**
     * ListView的每一项的点击事件
     */
    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // The path comes from the directory text shown on screen plus the tapped entry's
                // name, so that text must hold the current directory; resetState keeps it updated.
                String currentPath = currentViewFileDirectory.getText().toString() + "/" + controller.getFileName(view);
                // The UI is reset only when the controller accepts the path and the refresh
                // succeeds; otherwise the screen stays as it was.
                if (controller.setCurrentFilePath(controller.createFileByString(currentPath))) {
                    if (controller.refreshFileList()) {
                        resetState();
                    }
                }
            } catch (Exception ex) {
                L.printException(ex);
            }
        }
    };

    Handler myHandler;

    /**
     * Static and holding only a weak reference, so a queued message does not keep the activity
     * alive; if it is already collected, get() returns null and the resulting exception is caught
     * and logged.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<MainActivity> mActivity;

        public MyHandler(MainActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Code 0 refreshes the selected-count text, 1 ticks select-all and 2 unticks it; any
            // other code is passed straight to the superclass.
            switch (msg.what) {
                case 0:
                    try {
                        mActivity.get().setTvSelectCounts();
                    } catch (Exception ex) {
                        L.printException(ex);
                    }
                    break;
                case 1:
                    try {
                        mActivity.get().setChkSelectAllState(true);
                    } catch (Exception ex) {
                        L.printException(ex);
                    }
                    break;
                case 2:
                    try {
                        mActivity.get().setChkSelectAllState(false);
                    } catch (Exception ex) {
                        L.printException(ex);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration makes both onEventMainThread overloads receive posted events; it is paired
        // with unregister in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_main);
        try {
            initView();
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 初始化View
     */
    private void initView() {
        btnBack = (Button) this.findViewById(R.id.btnBack);
        btnSwitch = (Button) this.findViewById(R.id.btnSwitch);
        // The switch button is shown only when the secondary storage path lists at least one
        // entry.
        if (isSecondSdCardMouted()) {
            btnSwitch.setVisibility(View.VISIBLE);
        }
        isInner = true;
        btnCommit = (Button) this.findViewById(R.id.btnCommit);
        currentViewFileDirectory = (TextView) this.findViewById(R.id.currentViewFileDirectory);
        tvSelectCounts = (TextView) this.findViewById(R.id.tvSelectCounts);
        chkSelectAll = (CheckBox) this.findViewById(R.id.chkSelectAll);
        listViewFileDirectory = (ListView) this.findViewById(R.id.listViewFileDirectory);
        currentViewFileDirectory.setVisibility(View.VISIBLE);
        btnOnClickListener = new BtnOnClickListener();
        btnBack.setOnClickListener(btnOnClickListener);
        btnSwitch.setOnClickListener(btnSwithcOnClick);
        btnCommit.setOnClickListener(btnOnClickListener);
        chkSelectAll.setOnClickListener(chkAllListener);
        listViewFileDirectory.setOnItemClickListener(itemClickListener);
        myHandler = new MyHandler(this);
        // The controller is built after the views and handler exist, because the adapter and path
        // it supplies are bound right below.
        controller = new MainActivityController(that, myHandler);
        listViewFileDirectory.setAdapter(controller.getAdapter());
        currentViewFileDirectory.setText(controller.getCurrentFilePath());
        setTvSelectCounts();
    }

    /**
     * 返回手机中是否存在sd卡
     *
     * @return
     */
    private boolean isSecondSdCardMouted() {
        boolean isMouted = false;
        try {
            // An existing but empty directory counts as not mounted, and so does any exception,
            // such as one caused by a null path.
            if (listFiles(outerSdPath).size() > 0)
                isMouted = true;
        } catch (Exception ex) {

        }
        return isMouted;
    }

    /**
     * 查找路径下的文件
     *
     * @param path
     * @return listFiles
     * @throws IOException 路径不存在时
     */
    public static List<File> listFiles(String path) throws IOException {
        File dir = new File(path);
        if (!dir.exists()) {
            throw new IOException("文件未找到:" + path);
        }
        // Throws IOException only when the path does not exist; the caller treats any exception
        // the same way.
        return Arrays.asList(dir.listFiles());
    }

    /**
     * 遍历指定路径下所有支持导入的文件（包含子目录），结果存入resultFileList
     *
     * @param root
     * @param resultFileList
     */
    private void getAllFiles(File root, List<String> resultFileList) {
        try {
            File files[] = null;
            // A root that is a plain file is added without an extension check, so only files found
            // inside directories are filtered: ticking "a.txt" directly adds it, but an "a.txt"
            // inside a ticked folder is skipped.
            if (root.isDirectory()) {
                files = root.listFiles();
            } else {
                resultFileList.add(root.getPath());
            }

            // files stays null when the root is a file or when the directory cannot be listed.
            if (files == null) return;
            for (File f : files) {
                if (f.isDirectory()) {
                    getAllFiles(f, resultFileList);
                } else {
                    String fileName = f.getName();
                    // Names without a dot are skipped; the extension is taken after the last dot,
                    // so "roads.backup.shp" yields "shp".
                    if (fileName.contains(".")) {
                        String fileFormat = fileName.substring(fileName.lastIndexOf('.') + 1);
                        if (formatFilter(fileFormat)) {
                            resultFileList.add(f.getPath());
                        }
                    }
                }
            }
        } catch (Exception ex) {
            // An exception ends the walk of this subtree, but paths already added stay in the
            // list.
            L.printException(ex);
        }
    }

    /**
     * 判断该文件是否为导入插件所支持的类型
     *
     * @param fileFormat
     * @return
     */
    private boolean formatFilter(String fileFormat) {
        // Accepts shp, dxf, gpx and kml in any letter case.
        return (fileFormat.equalsIgnoreCase("shp") || fileFormat.equalsIgnoreCase("dxf") || fileFormat.equalsIgnoreCase("gpx") || fileFormat.equalsIgnoreCase("kml"));
    }

    /**
     * 按键事件监听
     *
     * @param keyCode
     * @param event
     * @return
     */
    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back climbs one directory at a time and finishes the activity once there is no parent.
        // Back is consumed here; every other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (controller.goBackParentFile()) {
                    if (controller.refreshFileList()) {
                        resetState();
                    }
                } else {
                    that.finish();
                }
            } catch (Exception ex) {
                L.printException(ex);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置当前的全选按钮的状态
     *
     * @param ischeck
     */
    public void setChkSelectAllState(boolean ischeck) {
        try {
            chkSelectAll.setChecked(ischeck);
            // Keeps the flag matched to the checkbox so the next click toggles from the shown
            // state.
            isCheckAll = ischeck;
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    /**
     * 设置已选中的数据量
     */
    public void setTvSelectCounts() {
        try {
            // Text is the selected label, then the controller's check count, then the count
            // suffix.
            tvSelectCounts.setText(getResources().getString(R.string.has_selected) + String.valueOf(controller.getCheckCounts()) + getResources().getString(R.string.count));
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    /**
     * 重置界面状态
     */
    private void resetState() {
        try {
            // The selection is cleared in both the checkbox and the controller before the adapter
            // is rebound, and the path text, which later taps and commits read, is updated before
            // the count.
            setChkSelectAllState(false);
            controller.setAllUnChecked();
            listViewFileDirectory.setAdapter(controller.getAdapter());
            currentViewFileDirectory.setText(controller.getCurrentFilePath());
            setTvSelectCounts();
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    public void onEventMainThread(ProgressEventArgs args) {
        try {
            progressDialog.setMessage(args.getMsg());
            // A total of zero or less switches to an indeterminate bar with the numbers hidden;
            // otherwise, for example, sum 10 and meter 3 show 3 of 10, with both values cast to
            // int.
            if (args.getSum() <= 0) {
                progressDialog.setIndeterminate(true);
                progressDialog.hideNumerAndPercent();
            } else {
                progressDialog.setIndeterminate(false);
                progressDialog.showNumerAndPercent();
                progressDialog.setMax((int) args.getSum());
                progressDialog.setProgress((int) args.getMeter());
            }
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    /**
     * Closes the progress dialog and shows a non-cancelable result dialog whose only button
     * finishes the activity.
     */
    public void onEventMainThread(ImportResultEventArgs args) {
        try {
            progressDialog.dismiss();
            new AlertDialog.Builder(that).setIcon(R.mipmap.ic_tip).setTitle(getResources().getString(R.string.data_import_result))
                    .setView(args.getImportResultView())
                    .setCancelable(false).setPositiveButton(R.string.btnOk, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    that.finish();
                }
            }).show();
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    /**
     * 底部按钮的点击监听
     */
    private class BtnOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // The back button follows the same path as the back key: climb one level, or finish
            // the activity when there is no parent.
            switch (v.getId()) {
                case R.id.btnBack:
                    try {
                        if (controller.goBackParentFile()) {
                            if (controller.refreshFileList()) {
                                resetState();
                            }
                        } else {
                            that.finish();
                        }
                    } catch (Exception ex) {
                        L.printException(ex);
                    }
                    break;
                case R.id.btnCommit:
                    try {
                        // Each ticked entry is resolved against the displayed directory and
                        // expanded by getAllFiles into the list of paths to import.
                        List<FileItem> checkedList = controller.getCheckedItem();
                        List<String> fileNameList = new ArrayList<>();
                        for (int i = 0; i < checkedList.size(); i++) {
                            getAllFiles(new File(currentViewFileDirectory.getText().toString() + "/" + checkedList.get(i).FileName), fileNameList);
                        }
                        // If nothing matched, the user gets a toast and no dialog or thread is
                        // started.
                        if (fileNameList.size() > 0) {
                            progressDialog = new CustomProgressDialog(that);
                            progressDialog.setIcon(R.mipmap.ic_tip);
                            progressDialog.setTitle(getResources().getString(R.string.data_importing));
                            progressDialog.setMessage(getResources().getString(R.string.waiting));
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            progressDialog.setIndeterminate(true);
                            progressDialog.setCancelable(false);
                            progressDialog.show();

                            // The import runs off the UI thread; this method returns at once, and
                            // completion is seen only through the posted events.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        controller.startImport(fileNameList, getResources());
                                    } catch (Exception ex) {
                                        L.printException(ex);
                                    }
                                }
                            }).start();
                        } else {
                            Toast.makeText(that, getResources().getString(R.string.file_is_null_warring), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ex) {
                        L.printException(ex);
                    }
                    break;
                default:
                    break;
            }
        }
    }

}
