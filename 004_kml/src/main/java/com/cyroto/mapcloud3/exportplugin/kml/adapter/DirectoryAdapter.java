/*
 * Shows a list of strings as rows of a list view, one DirectoryItemView per string, with the
 * position used both as the item id and as the index into the list. A row view handed back for
 * recycling is rebound only when it already is a DirectoryItemView.
 */
package com.cyroto.mapcloud3.exportplugin.kml.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyroto.mapcloud3.exportplugin.kml.view.DirectoryItemView;

import java.util.List;

/**
 * Rows of the folder list, one DirectoryItemView per folder name.
 */
public class DirectoryAdapter extends BaseAdapter {

    private Context context;
    private List<String> list;

    public DirectoryAdapter(Context context, List<String> list) {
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
        // Any other kind of recycled view is dropped and a new DirectoryItemView is made, so the
        // cast can never fail.
        DirectoryItemView view = convertView instanceof DirectoryItemView
                ? (DirectoryItemView) convertView : new DirectoryItemView(context);
        view.setFileName(list.get(position), 0);
        return view;
    }
}
