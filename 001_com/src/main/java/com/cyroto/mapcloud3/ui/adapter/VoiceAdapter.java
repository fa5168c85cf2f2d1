/*
 * Shows each voice item as a RecordReplayView, building one through RecordReplayView_.build only
 * when no view is recycled. Every call rebinds the view's listeners and its String item and
 * getItemRes value from the VoiceShowController, then passes the view to the base adapter's
 * getView, whose result is what the list receives.
 */
package com.cyroto.mapcloud3.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cyroto.mapcloud3.ui.controller.VoiceShowController;
import com.cyroto.mapcloud3.ui.view.RecordReplayView;
import com.cyroto.mapcloud3.ui.view.RecordReplayView_;

/**
 * 语音列表的 Adapter。
 */

public class VoiceAdapter extends MapCloudAdapter {

    private Context mContext;
    private VoiceShowController mController;

    public VoiceAdapter(Context context, VoiceShowController controller) {
        super(controller);
        mContext = context;
        mController = controller;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecordReplayView view;
        if (convertView == null) {
            view = RecordReplayView_.build(mContext);
        } else {
            view = (RecordReplayView) convertView;
        }

        view.setListener(mController, mController);
        // The cast requires the item at this position to be a String or null; any other type
        // throws ClassCastException.
        view.bind((String) mController.getListItem(position), mController.getItemRes(position));

        return super.getView(position, view, parent);
    }
}
