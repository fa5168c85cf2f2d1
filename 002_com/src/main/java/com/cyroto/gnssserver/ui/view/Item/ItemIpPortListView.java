/*
 * A list row that shows one AddressInfoEx as name, differential-source protocol, IP and port.
 * AndroidAnnotations injects the four TextViews from the layout, and bind fills them in that
 * order.
 */
package com.cyroto.gnssserver.ui.view.Item;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.data.AddressInfoEx;
import com.cyroto.gnssserver.data.Enums;
import com.cyroto.log.logger.L;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_ip_port_listview)
public class ItemIpPortListView extends LinearLayout {

    @ViewById
    TextView mTvName;

    @ViewById
    TextView mTvProtocol;

    @ViewById
    TextView mTvIp;

    @ViewById
    TextView mTvPort;

    public ItemIpPortListView(Context context) {
        super(context);
    }

    public void bind(AddressInfoEx addr){
        try {
            mTvName.setText(addr.getName());
            // An exception thrown here or earlier skips the IP and port steps, so those views keep
            // whatever text they held before; the catch only logs it.
            mTvProtocol.setText(Enums.EmDiffSourceType.valueOf(addr.getmDiffSourceType()).getString());
            // With no address info the IP and port views are not touched and keep their previous
            // text.
            if (addr.getAddressInfo() != null){
                mTvIp.setText(addr.getAddressInfo().getIp());
                mTvPort.setText(String.valueOf(addr.getAddressInfo().getPort()));
            }
        } catch (Exception e) {
            L.printException(e);
        }

    }
}
