/*
 * List row for one offline map region, described by an MKOLUpdateElement. It shows the download
 * percentage and the city name. The display button is enabled only when the percentage is 100. The
 * remove and display clicks are handed to the BaiduOfflineController together with the element.
 * The context stored by the constructor is the one passed to the controller on each click.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.ui.controller.BaiduOfflineController;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.listview_item_offline_localmap)
public class LocalMapItemView extends LinearLayout {

    @ViewById
    TextView ratio;

    @ViewById
    TextView title;

    @ViewById
    Button display;

    @ViewById
    Button remove;

    public Button getRemove() {
        return remove;
    }

    private Context context;

    public LocalMapItemView(Context context) {
        super(context);
        this.context = context;
    }

    public void initViewItem(final View view, final MKOLUpdateElement e,
                             final BaiduOfflineController baiduOfflineController) {
        try {
            ratio.setText(e.ratio + "%");
            title.setText(e.cityName);
            // For example, ratio 57 shows "57%" and disables display, while ratio 100 shows "100%"
            // and enables it.
            if (e.ratio != 100) {
                display.setEnabled(false);
            } else {
                display.setEnabled(true);
            }
            // The handlers capture e and the controller, so a click acts on the element given at
            // this call. Calling initViewItem again replaces both handlers.
            remove.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    baiduOfflineController.showDeleteConfirmDialog(context, e.cityID, e.cityName);
                }
            });
            display.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    baiduOfflineController.StartMapDisplayActivity(e, context);
                }
            });
        } catch (Exception ex) {
            L.printException(ex);
        }
    }
}
