/*
 * Lists a feature's voice recordings in a ListView through VoiceAdapter, which reads from
 * VoiceShowController. While the view exists, the fragment listens on the application bus, and
 * each VoiceValueUpdatedEvent reloads the controller and then redraws the list. A long press opens
 * a confirm dialog that deletes the item at that position.
 */
package com.cyroto.mapcloud3.ui.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.event.VoiceValueUpdatedEvent;
import com.cyroto.mapcloud3.ui.adapter.VoiceAdapter;
import com.cyroto.mapcloud3.ui.controller.VoiceShowController;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_record_replay)
public class VoiceShowFragment extends Fragment {
    @Bean
    VoiceShowController controller;

    @ViewById
    ListView lstRecordReplay;

    VoiceAdapter adapter;

    @AfterViews
    protected void init() {
        adapter = new VoiceAdapter(getActivity(), controller);
        lstRecordReplay.setAdapter(adapter);

        // Registration is tied to the view: it is made here when views are bound and undone in
        // onDestroyView, so the guard matters only if init runs again before the view is torn
        // down.
        if (!MapCloudApplication.BUS.isRegistered(this))
            MapCloudApplication.BUS.register(this);
    }

    @Override
    public void onDestroyView() {
        MapCloudApplication.BUS.unregister(this);
        super.onDestroyView();
    }

    /**
     * Reloads before notifying so the adapter sees current data; it runs on the main thread
     * because it touches the list.
     */
    public void onEventMainThread(VoiceValueUpdatedEvent event) {
        controller.refresh();
        adapter.notifyDataSetChanged();
    }

    @ItemLongClick(R.id.lstRecordReplay)
    public void removeVoice(final int position) {
        showDeleteVoiceDialog(position);
    }

    private void showDeleteVoiceDialog(final int position) {
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.feature_media_deleteVoice)
                .setNegativeButton(R.string.dlg_cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.dlg_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes by the index captured at the long press, then redraws; cancel
                        // only dismisses the dialog.
                        controller.deleteVoiceAt(position);
                        adapter.notifyDataSetChanged();
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
