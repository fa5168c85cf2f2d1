/*
 * Lets the user browse device storage for CSV files and import a chosen one into the host. A
 * MainActivityController owns the current directory and the listed entries. Each navigation step
 * changes the controller's state and calls refreshFileList, then resetState rebuilds the adapter
 * and path label from it. Picking a file shows a blocking progress dialog and runs the import on a
 * new thread, which reports back by posting an ImportResultEventArgs on EventBus.
 * onEventMainThread then closes the dialog, shows the outcome and finishes the activity on OK, so
 * the activity must stay registered with EventBus from onCreate to onDestroy.
 */
package com.cyroto.mapcloud3.importplugin.csv;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.importplugin.csv.controller.MainActivityController;
import com.cyroto.mapcloud3.importplugin.csv.dialog.CustomProgressDialog;
import com.cyroto.mapcloud3.importplugin.csv.postevent.ImportResultEventArgs;
import com.ryg.dynamicload.DLBasePluginActivity;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public class MainActivity extends DLBasePluginActivity {

    Button btnBack, btnSwitch;
    TextView currentViewFileDirectory;
    ListView listViewFileDirectory;
    CustomProgressDialog progressDialog;
    /**
     * Root of primary external storage; the switch button returns here whenever isInner becomes
     * true.
     */
    private String innerSdPath = Environment.getExternalStorageDirectory().getAbsolutePath();
    /**
     * Taken from the SECONDARY_STORAGE environment variable; System.getenv gives null when it is
     * unset, and isSecondSdCardMouted then reports false.
     */
    private String outerSdPath = System.getenv("SECONDARY_STORAGE");
    private boolean isInner; //是否是内存
    DirectoryAdapter adapter;
    MainActivityController controller;

    @Override
    public void onCreate(Bundle savedStanceState) {
        // Registration must happen before any import can start, so that the worker's result event
        // reaches onEventMainThread.
        super.onCreate(savedStanceState);
        //指定注册event
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_main);
        try {
            // Exceptions from view setup are printed and swallowed, so onCreate always completes.
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {
        // Unregistering pairs with the registration in onCreate; after this, a result posted by a
        // still-running import thread has no subscriber here.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // The path is rebuilt from the label text, so resetState must keep the label equal
                // to the controller's current directory; position indexes the same list the
                // adapter shows.
                final String currentPath = currentViewFileDirectory.getText().toString() + "/"
                        + controller.getList().get(position).FileName;
                // IsFile entries are the CSV files kept by refreshFileList; anything else is a
                // directory to enter.
                if (controller.getList().get(position).IsFile) {
                    // The dialog is not cancelable, so it stays up until onEventMainThread
                    // dismisses it.
                    progressDialog = new CustomProgressDialog(that);
                    progressDialog.setIcon(R.mipmap.ic_tip);
                    progressDialog.setTitle(getResources().getString(R.string.data_importing));
                    progressDialog.setMessage(getResources().getString(R.string.waiting));
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                    progressDialog.setIndeterminate(true);
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    progressDialog.hideNumerAndPercent();
                    // openCsv reads the file and calls the host, so it runs off the UI thread; a
                    // false return and a thrown exception both end in a posted failure event.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                if (!controller.openCsv(that, currentPath)) {
                                    EventBus.getDefault().post(new ImportResultEventArgs(getString(R.string.import_failed)));
                                } else {
                                    EventBus.getDefault().post(new ImportResultEventArgs(getString(R.string.import_successful)));
                                }
                            } catch (Exception e) {
                                L.printException(e);
                                EventBus.getDefault().post(new ImportResultEventArgs(getString(R.string.import_failed)));
                            }
                        }
                    }).start();
                } else {
                    // setCurrentFilePath refuses non-directories, in which case the list and label
                    // stay unchanged.
                    if (controller.setCurrentFilePath(controller.createFileByString(currentPath))) {
                        controller.refreshFileList();
                        resetState();
                    }
                }
            } catch (Exception e) {
                L.printException(e);
            }
        }
    };

    View.OnClickListener btnBackOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                // goBackParentFile returns false at the storage root, where Back leaves the
                // activity instead.
                if (controller.goBackParentFile()) {
                    controller.refreshFileList();
                    resetState();
                } else {
                    that.finish();
                }
            } catch (Exception e) {
                L.printException(e);
            }
        }
    };

    View.OnClickListener btnSwithcOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // isInner starts true in initView, so the first press moves to outerSdPath.
            isInner = !isInner;
            if (isInner) {
                controller.setCurrentFilePath(new File(innerSdPath));
                Toast.makeText(that, getString(R.string.enter_inner_memory), Toast.LENGTH_LONG).show();
            } else {
                controller.setCurrentFilePath(new File(outerSdPath));
                Toast.makeText(that, getString(R.string.enter_sd_memory), Toast.LENGTH_LONG).show();
            }
            // The refresh runs even when setCurrentFilePath rejected the path, which simply
            // relists the unchanged directory.
            controller.refreshFileList();
            resetState();
        }
    };

    private void initView() {
        btnBack = (Button) findViewById(R.id.btnBack);
        btnSwitch = (Button) findViewById(R.id.btnSwitch);
        // The switch button is only made visible here, when the secondary storage lists at least
        // one entry.
        if (isSecondSdCardMouted()) {
            btnSwitch.setVisibility(View.VISIBLE);
        }
        isInner = true;
        currentViewFileDirectory = (TextView) findViewById(R.id.currentViewFileDirectory);
        listViewFileDirectory = (ListView) findViewById(R.id.listViewFileDirectory);
        currentViewFileDirectory.setVisibility(View.VISIBLE);
        btnBack.setOnClickListener(btnBackOnClick);
        btnSwitch.setOnClickListener(btnSwithcOnClick);
        listViewFileDirectory.setOnItemClickListener(itemClickListener);

        // When storage is mounted, the controller lists the primary storage root on construction,
        // so the adapter starts with entries.
        controller = new MainActivityController(that);
        adapter = new DirectoryAdapter(controller.getList());
        listViewFileDirectory.setAdapter(adapter);
        currentViewFileDirectory.setText(controller.getCurrentFilePath());
    }

    private boolean isSecondSdCardMouted() {
        boolean result = false;
        try {
            // A missing path throws IOException, and a null or non-directory path also ends in an
            // exception, so each such case falls through to false; an empty directory gives false
            // as well.
            if (listFiles(outerSdPath).size() > 0) {
                result = true;
            }
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * Throws IOException when the path does not exist; otherwise returns a fixed-size list view
     * over File.listFiles.
     */
    public static List<File> listFiles(String fileName) throws IOException {
        File file = new File(fileName);
        if (!file.exists())
            throw new IOException("文件未找到:" + fileName);
        return Arrays.asList(file.listFiles());
    }

    private void resetState() {
        // A fresh adapter over the controller's list, plus the label update, is needed after every
        // directory change because onItemClick builds paths from the label.
        adapter = new DirectoryAdapter(controller.getList());
        listViewFileDirectory.setAdapter(adapter);
        currentViewFileDirectory.setText(controller.getCurrentFilePath());
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Same navigation as btnBackOnClick: climb one level, or finish at the root.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                if (controller.goBackParentFile()) {
                    controller.refreshFileList();
                    resetState();
                } else {
                    that.finish();
                }
            } catch (Exception e) {
                L.printException(e);
            }
            return true;
        }

        // Back is consumed here; every other key goes to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    public void onEventMainThread(ImportResultEventArgs importResultEventArgs) {
        try {
            // Called on the main thread through EventBus's onEventMainThread naming;
            // progressDialog is the one created by the most recent file click.
            progressDialog.dismiss();
            new AlertDialog.Builder(that).setIcon(R.mipmap.ic_tip).
                    setTitle(getResources().
                            getString(R.string.data_import_result)).
                    setMessage(importResultEventArgs.getResult()).setCancelable(false).
                    setPositiveButton(R.string.btnOk, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Either result closes the screen on OK, so each activity instance
                            // performs at most one import.
                            that.finish();
                        }
                    }).
                    show();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    class DirectoryAdapter extends BaseAdapter {

        /**
         * Holds the controller's list object itself, so its contents reflect the last
         * refreshFileList.
         */
        List<MainActivityController.FileItem> fileList;

        public DirectoryAdapter(List<MainActivityController.FileItem> list) {
            fileList = list;
        }

        @Override
        public int getCount() {
            return fileList.size();
        }

        @Override
        public Object getItem(int position) {
            return fileList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView itemView;
            if (convertView == null) {
                // Recycled rows can be cast to TextView because this adapter only ever creates
                // TextViews.
                itemView = new TextView(that);
            } else {
                itemView = (TextView) convertView;
            }
            try {

                // Positions 0, 2, 4 and so on get selector_iv_bg_odd, and the rest get
                // selector_iv_bg_even, giving alternating row backgrounds.
                if (position % 2 == 0) {
                    itemView.setBackgroundResource(R.drawable.selector_iv_bg_odd);
                } else {
                    itemView.setBackgroundResource(R.drawable.selector_iv_bg_even);
                }
                itemView.setText(fileList.get(position).FileName);
                itemView.setGravity(Gravity.CENTER_VERTICAL);
                // The left icon distinguishes CSV files from directories; the other three drawable
                // slots are cleared with 0.
                if (fileList.get(position).IsFile) {
                    itemView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_file, 0, 0, 0);

                } else {
                    itemView.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_directory, 0, 0, 0);

                }
            } catch (Exception e) {
                L.printException(e);
            }
            return itemView;
        }

    }
}
