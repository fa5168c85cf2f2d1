/*
 * Backs the selection list with FileItem objects; each row shows one item and writes its check-box
 * changes straight into that item, so the list holds the selection state.
 */
package com.cyroto.mapcloud3.trackplugin.kml.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import com.cyroto.mapcloud3.trackplugin.kml.FileItem;
import com.cyroto.mapcloud3.trackplugin.kml.view.FileItemView;

import java.util.List;

/**
 * Rows of the selection list: the item's icon and name, and a check box that writes back to the
 * item's checkState.
 */
public class FileItemAdapter extends BaseAdapter {

    private Context context;
    private List<FileItem> list;

    public FileItemAdapter(Context context, List<FileItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FileItem item = list.get(position);
        // A new row is built on every call, ignoring convertView, so no listener bound to an
        // earlier item can be carried over to another row.
        FileItemView view = new FileItemView(context);
        view.setFileName(item.fileName, item.fileIcon);
        // The state is set before the listener is attached, so loading it does not fire the
        // listener.
        view.setFileCheckState(item.checkState);
        view.SetCheckBoxCheckChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener captures this row's item, so a tap changes only that item.
                item.checkState = isChecked;
            }
        });
        return view;
    }
}
