/*
 * Gets a caster's mount points through the receiver's own network link instead of a socket from
 * this device. LoadSourceList keeps the caller's list, subscribes to App.BUS and posts two
 * receiver commands: first setting the caster as the receiver's NTRIP-rover server, then asking
 * for the source table. When the receiver's answer arrives as CHCGetSourceTableEventArgs, each
 * source is appended to that list as an Ntriprecord. The object then unsubscribes and posts
 * success. mList marks a pending request, and closeLoad clears it and unregisters, so an answer
 * arriving after a cancel is dropped.
 */
package com.cyroto.gnssserver.device.protocol.net;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.data.AddressInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumNetworkProtocol;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.GprsInfo;
import com.cyroto.gnssserver.gnss.event.GetSourceListEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.CHCGetCmdUpdateGPRSInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiver.ReceiverCmdEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetSourceTableEventArgs;
import com.cyroto.gnssserver.utils.UtilByte;

import java.util.List;

/**
 * Fetches a caster's source table through the receiver's own network link: sets the caster as
 * the receiver's server, asks for the source table, and fills the list when the receiver reports
 * it (then posts GetSourceListEventArgs).
 */
public class GetSourceFromReceiver {
    private static volatile GetSourceFromReceiver instance;
    private List<Ntriprecord> mList;

    public static synchronized GetSourceFromReceiver getInstance() {
        if (instance == null) {
            instance = new GetSourceFromReceiver();
        }
        return instance;
    }

    public void LoadSourceList(AddressInfo addressInfo, List<Ntriprecord> list) {
        // Ends any earlier request first, so only one caller's list is filled and register is
        // never called on an already registered subscriber.
        closeLoad();
        mList = list;
        App.BUS.register(this);
        GprsInfo gprsInfo = new GprsInfo();
        gprsInfo.setProtocol(EnumNetworkProtocol.NETWORK_PROTOCOL_NTRIP_ROVER);
        gprsInfo.getAddressPort().setDomain(addressInfo.getIp());
        gprsInfo.getAddressPort().setPort(addressInfo.getPort());
        // useDomain is set to the opposite of UtilByte.checkIP's result for the address string.
        gprsInfo.getAddressPort().setUseDoMain(!UtilByte.checkIP(addressInfo.getIp()));
        // Posted before the source-table request, so the receiver is given the caster before it is
        // asked for that caster's table.
        App.BUS.post(new CHCGetCmdUpdateGPRSInfoEventArgs(EnumReceiverCmd.RECEIVER_CMD_SET_GPRS_INFO, gprsInfo));
        App.BUS.post(new ReceiverCmdEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_SOURCE_TABLE));
    }

    /**
     * Runs on a bus background thread. mList is read once into a local because closeLoad on
     * another thread may null it; with no pending request or no source list in the event it
     * returns and stays subscribed.
     */
    public void onEventBackgroundThread(CHCGetSourceTableEventArgs args) {
        List<Ntriprecord> list = mList;
        if (list == null || args.getDataSourceList() == null) {
            return;
        }
        // Records are appended to the caller's own list, which already holds them when
        // GetSourceListEventArgs(true) is posted.
        for (String source : args.getDataSourceList().getSources()) {
            Ntriprecord record = new Ntriprecord();
            record.strMountpoint = source;
            list.add(record);
        }
        // Unsubscribes before posting, so a repeated source-table event cannot append the same
        // mount points a second time.
        closeLoad();
        App.BUS.post(new GetSourceListEventArgs(true));
    }

    public void closeLoad() {
        mList = null;
        // The isRegistered test lets closeLoad run when nothing is pending, as it does at the
        // start of every LoadSourceList.
        if (App.BUS.isRegistered(this)) {
            App.BUS.unregister(this);
        }
    }
}
