/*
 * Builds the connection-type labels offered for one device and serves them to a list adapter
 * through IAdapterController. setConnectionType must run first, because the list starts empty and
 * the count, item and id methods only read it. The choices depend on the device protocol, and, for
 * PERIPHERAL devices, on getConnType. Every non-null device gets the CONNECTION_DEMON label last.
 */
package com.cyroto.gnssserver.ui.controller;

import com.cyroto.gnssserver.data.Enums;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;

import java.util.ArrayList;

import org.androidannotations.annotations.EBean;

@EBean
public class ConnTypeController extends BaseController implements IAdapterController {

    /**
     * Label strings from Enums.ConnectionType.getString, in display order; the list position
     * doubles as the item id.
     */
    ArrayList<String> ctList = new ArrayList<>();
    @Override
    public int getListCount() {
        return ctList.size();
    }

    @Override
    public String getListItem(int index) {
        // An index outside 0..size-1 throws IndexOutOfBoundsException.
        return ctList.get(index);
    }

    @Override
    public long getListItemId(int index) {
        return index;
    }


    public void setConnectionType(DeviceInfo deviceInfo) {
        // Cleared first so repeated calls replace rather than append. A null device leaves the
        // list empty, without even the CONNECTION_DEMON entry.
        ctList.clear();
        if (deviceInfo != null) {
            // Protocols without a case, such as UNKNOWN, add nothing in the switch and end up with
            // only the CONNECTION_DEMON label.
            switch (deviceInfo.getDevProtocol()) {
            case SMART_RTK:
                ctList.add(Enums.ConnectionType.CONNECTION_BLUETOOTH.getString());
                ctList.add(Enums.ConnectionType.CONNECTION_WIFI.getString());
                break;
            case GNSS_RTK:
                ctList.add(Enums.ConnectionType.CONNECTION_BLUETOOTH.getString());

                break;
            case LOCAL:
                ctList.add(Enums.ConnectionType.CONNECTION_ANDROID.getString());
                break;
            case PERIPHERAL:
                // PERIPHERAL: connection type 1 gives Bluetooth only, 2 gives WiFi only, and any
                // other value gives both.
                if (deviceInfo.getConnType() == 1) {
                    ctList.add(Enums.ConnectionType.CONNECTION_BLUETOOTH.getString());
                } else if (deviceInfo.getConnType() == 2) {
                    ctList.add(Enums.ConnectionType.CONNECTION_WIFI.getString());
                } else {
                    ctList.add(Enums.ConnectionType.CONNECTION_BLUETOOTH.getString());
                    ctList.add(Enums.ConnectionType.CONNECTION_WIFI.getString());
                }
                break;
            }

            // Appended after the switch for every non-null device, e.g. SMART_RTK yields
            // Bluetooth, WiFi, then CONNECTION_DEMON.
            ctList.add(Enums.ConnectionType.CONNECTION_DEMON.getString());
        }
    }
}
