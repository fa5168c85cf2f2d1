/*
 * Lists directories from external storage and lets the user pick a SIT or CDI file to import into
 * the host workspace. MainActivityController owns the current directory and the filtered entry
 * list. Each navigation step (item tap, back button, back key, storage switch) changes the
 * controller's directory and calls refreshFileList. resetState then rebuilds the adapter and the
 * path label from the controller. A successful import, or backing out past the start directory,
 * finishes the activity.
 */
package com.cyroto.mapcloud3.importplugin.sit.activity;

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
import com.cyroto.mapcloud3.importplugin.sit.R;
import com.cyroto.mapcloud3.importplugin.sit.controller.MainActivityController;
import com.ryg.dynamicload.DLBasePluginActivity;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Sit插件
 */
public class MainActivity extends DLBasePluginActivity {

    Button btnBack;
    Button btnSwitch;
    TextView currentViewFileDirectory;
    ListView listViewFileDirectory;
    DirectoryAdapter adapter;
    /**
     * Created in initView; the listeners and onKeyDown use it, so they depend on initView having
     * run.
     */
    MainActivityController controller;

    /**
     * 内置SDCard的路径
     */
    private String innerSdPath = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * 外插SDCard的路径
     */
    private String outerSdPath = System.getenv("SECONDARY_STORAGE");

    /**
     * 判断是否是内置SDCard
     */
    private boolean isInner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A failure in initView is only printed, which leaves the activity open with whatever
        // views were set up before the failure.
        try {
            initView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断外置SDCard是否加载完好
     */
    private boolean isSecondSdCardMouted() {
        // Mounted means the secondary path exists and lists at least one entry; an empty card, a
        // null path or any exception during listing all give false.
        boolean isMouted = false;
        try {
            int sdCount = listFiles(outerSdPath).size();
            if (sdCount > 0) {
                isMouted = true;
            }
        } catch (Exception e) {
            isMouted = false;
        }
        return isMouted;
    }

    /**
     * 获取文件下的所有文件
     *
     * @param fileName
     * @return List<File>
     * @throws IOException
     */
    public static List<File> listFiles(String fileName) throws IOException {
        // Returns the entries of an existing path as a fixed-size list; a path that does not exist
        // throws IOException rather than giving an empty list.
        File file = new File(fileName);
        if (file.exists()) {
            return Arrays.asList(file.listFiles());
        }
        throw new IOException("文件未找到:" + fileName);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {

        // Back climbs one directory; at the start directory goBackParentFile returns false and the
        // activity closes. Back is consumed here; every other key goes to the default handling.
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

        return super.onKeyDown(keyCode, event);
    }

    private void initView() {

        btnBack = (Button) findViewById(R.id.btnBack);
        btnSwitch = (Button) findViewById(R.id.btnSwitch);

        //如果外置SDCard有效,显示此按钮
        if (isSecondSdCardMouted()) {
            // The switch button is shown only when the secondary card lists entries; otherwise it
            // keeps the visibility set in the layout.
            btnSwitch.setVisibility(View.VISIBLE);
        }

        // Starts on internal storage to match the controller, which opens at the external storage
        // directory; the switch listener flips this flag before choosing its target path.
        isInner = true;
        currentViewFileDirectory = (TextView) findViewById(R.id.currentViewFileDirectory);
        listViewFileDirectory = (ListView) findViewById(R.id.listViewFileDirectory);

        currentViewFileDirectory.setVisibility(View.VISIBLE);

        btnBack.setOnClickListener(btnBackOnClick);
        btnSwitch.setOnClickListener(btnSwithcOnClick);

        listViewFileDirectory.setOnItemClickListener(itemClickListener);
        // The controller must exist before the adapter, because the adapter is built on the
        // controller's entry list.
        controller = new MainActivityController(that);
        adapter = new DirectoryAdapter(controller.getList());
        listViewFileDirectory.setAdapter(adapter);
        currentViewFileDirectory.setText(controller.getCurrentFilePath());
    }

    /**
     * 重置状态
     */
    private void resetState() {
        // Builds a new adapter on the controller's list and shows its current path; it runs after
        // each refreshFileList so that the rows and the label match the controller's directory.
        adapter = new DirectoryAdapter(controller.getList());
        listViewFileDirectory.setAdapter(adapter);
        currentViewFileDirectory.setText(controller.getCurrentFilePath());
    }

    AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            try {
                // The tapped path is built from the displayed label, e.g. "/storage/emulated/0" +
                // "/" + "Maps" gives "/storage/emulated/0/Maps", so the label must always hold the
                // controller's current path.
                String currentPath = currentViewFileDirectory.getText().toString() + "/" + controller.getList().get(position).FileName;

                if (controller.getList().get(position).IsFile) {
                    // The activity closes only after a successful import; a duplicate name or a
                    // failed import leaves the list open.
                    if (controller.openSit(that, currentPath)) {
                        that.finish();
                    }
                } else {
                    // setCurrentFilePath returns false if the path is no longer a directory, and
                    // in that case the list is left as it was.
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
                // Takes the same steps as the back key: climb one level, or finish when already at
                // the start directory.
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

            // The flag is flipped first, so a tap while on internal storage moves to the secondary
            // card and the next tap moves back.
            isInner = !isInner;
            if (isInner) {
                controller.setCurrentFilePath(new File(innerSdPath));
                Toast.makeText(that, getString(R.string.enter_inner_memory), Toast.LENGTH_LONG).show();
            } else {
                controller.setCurrentFilePath(new File(outerSdPath));
                Toast.makeText(that, getString(R.string.enter_sd_memory), Toast.LENGTH_LONG).show();
            }

            controller.refreshFileList();
            resetState();
        }

    };

    /**
     * Shows one TextView per controller entry, with a file or folder icon and alternating row
     * backgrounds.
     */
    class DirectoryAdapter extends BaseAdapter {

        List<MainActivityController.FileItem> fileList;

        public DirectoryAdapter(List<MainActivityController.FileItem> list) {
            // Keeps the list reference it is given, so clearing and refilling that list in
            // refreshFileList changes what this adapter reports.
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
            // Reuses the recycled view when the ListView supplies one; background, text, gravity
            // and icon are all set again below, so nothing from a previous row carries over.
            if (convertView == null) {
                itemView = new TextView(that);
            } else {
                itemView = (TextView) convertView;
            }
            try {

                // Even positions (0, 2, …) use the odd selector, and odd positions use the even
                // one.
                if (position % 2 == 0) {
                    itemView.setBackgroundResource(R.drawable.selector_iv_bg_odd);
                } else {
                    itemView.setBackgroundResource(R.drawable.selector_iv_bg_even);
                }

                itemView.setText(fileList.get(position).FileName);
                itemView.setGravity(Gravity.CENTER_VERTICAL);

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
