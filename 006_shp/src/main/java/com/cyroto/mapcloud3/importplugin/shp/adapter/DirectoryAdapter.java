/*
 * Binds a FileItem list to recycled DirectoryItemView rows and keeps a select-all control in step
 * through the handler. Every tap on a row's box stores the state in its item and then posts the
 * two messages, in that order, that the class comment lists.
 */
package com.cyroto.mapcloud3.importplugin.shp.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import com.cyroto.mapcloud3.importplugin.shp.FileItem;
import com.cyroto.mapcloud3.importplugin.shp.view.DirectoryItemView;

import java.util.List;

/**
 * 文件列表适配器：每行是一个DirectoryItemView。勾选变化写回FileItem.CheckState，并通知handler：
 * 0 刷新选中数，1 全部选中（勾上全选），2 未全部选中（取消全选）。
 */
public class DirectoryAdapter extends BaseAdapter {

    private Context context;
    private Handler handler;
    private List<FileItem> list;

    public DirectoryAdapter(Context context, Handler handler, List<FileItem> list) {
        this.context = context;
        this.handler = handler;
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
        DirectoryItemView itemView = convertView == null ? new DirectoryItemView(context) : (DirectoryItemView) convertView;
        final FileItem item = list.get(position);
        // Dropping the old listener first keeps the state set below from reaching a listener left
        // over from this view's previous item, which would change that item and send messages.
        itemView.SetCheckBoxCheckChangeListener(null);
        itemView.setFileName(item.FileName, item.FileIcon);
        itemView.setFileCheckState(item.CheckState);
        itemView.SetCheckBoxCheckChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.CheckState = isChecked;
                handler.sendEmptyMessage(0);
                // Sent after the item is updated, so allChecked already sees the new state; with
                // three items and two of them ticked, it sends 2.
                handler.sendEmptyMessage(allChecked() ? 1 : 2);
            }
        });
        return itemView;
    }

    /**
     * Scans the whole list on each tap; an empty list counts as all checked.
     */
    private boolean allChecked() {
        for (FileItem item : list) {
            if (!item.CheckState) {
                return false;
            }
        }
        return true;
    }
}
