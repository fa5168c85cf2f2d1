/*
 * Connects the app to a bound GNSS service over AIDL and turns the service's callbacks into events
 * posted on App.BUS. bindService starts an asynchronous bind. When the connection arrives,
 * mConnection registers both callback stubs and fetches the IReceiver proxy, which getReceiver,
 * getModemDialStatus and getNetworkStatus then use. The location stub also caches the latest
 * GnssInfo in the singleton for getGnssinfo. unBindService removes both stubs, unbinds and clears
 * the service and receiver references, so receiver queries only work between a completed
 * connection and the next unbind or disconnect.
 */
package com.cyroto.gnssserver.location;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.cyroto.gnssserver.IGnssListener;
import com.cyroto.gnssserver.IGnssServiceBinder;
import com.cyroto.gnssserver.IReceiver;
import com.cyroto.gnssserver.IReceiverListener;
import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.gnssserver.gnss.data.SatelliteInfo;
import com.cyroto.gnssserver.gnss.data.receiver.BaseParams;
import com.cyroto.gnssserver.gnss.data.receiver.BasePositionInfoArray;
import com.cyroto.gnssserver.gnss.data.receiver.Baudrate;
import com.cyroto.gnssserver.gnss.data.receiver.CorsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.Course;
import com.cyroto.gnssserver.gnss.data.receiver.CsdInfo;
import com.cyroto.gnssserver.gnss.data.receiver.DataFrequency;
import com.cyroto.gnssserver.gnss.data.receiver.DataSourceList;
import com.cyroto.gnssserver.gnss.data.receiver.DopsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EbubbleInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.ExpireDate;
import com.cyroto.gnssserver.gnss.data.receiver.FileRecordInfo;
import com.cyroto.gnssserver.gnss.data.receiver.FileRecordStatus;
import com.cyroto.gnssserver.gnss.data.receiver.GeoidModelInfo;
import com.cyroto.gnssserver.gnss.data.receiver.GnssDataConfigList;
import com.cyroto.gnssserver.gnss.data.receiver.GprsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.MagnetometerInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ModemBandMode;
import com.cyroto.gnssserver.gnss.data.receiver.ModemCommunicationMode;
import com.cyroto.gnssserver.gnss.data.receiver.ModemDialParams;
import com.cyroto.gnssserver.gnss.data.receiver.ModemDialStatus;
import com.cyroto.gnssserver.gnss.data.receiver.ModemSignal;
import com.cyroto.gnssserver.gnss.data.receiver.NetworkStatus;
import com.cyroto.gnssserver.gnss.data.receiver.NmeaData;
import com.cyroto.gnssserver.gnss.data.receiver.Position;
import com.cyroto.gnssserver.gnss.data.receiver.PositionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.PowerStatus;
import com.cyroto.gnssserver.gnss.data.receiver.ProjectionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.RadioChannelArray;
import com.cyroto.gnssserver.gnss.data.receiver.RadioInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ReceiverWifiInfo;
import com.cyroto.gnssserver.gnss.data.receiver.SatelliteNumber;
import com.cyroto.gnssserver.gnss.data.receiver.TransformInfo;
import com.cyroto.gnssserver.gnss.data.receiver.WorkWay;
import com.cyroto.gnssserver.gnss.event.LocationChangedEventArgs;
import com.cyroto.gnssserver.gnss.event.ProviderDisabledEventArgs;
import com.cyroto.gnssserver.gnss.event.SatelliteInfoChangedEventArgs;
import com.cyroto.gnssserver.gnss.event.StatusChangedEventArgs;
import com.cyroto.gnssserver.gnss.event.error.GetCmdUpdateErrorEventArgs;
import com.cyroto.gnssserver.gnss.event.error.UpdateFileRecordParamsErrorEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetBaseParamsEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetCORSInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetCSDDialStatusEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetCSDInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetComBaudrateEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetFileRecordAutoStartEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetFileRecordParamsEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetFileRecordStatusEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetGPRSInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetGPRSStatusEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetIODataEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetIOEnableEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetModemAutoDialParamsEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetModemCommunicationModeEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetModemDialStatusEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetNMEAOutputListEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetPosDataFrequencyEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetRadioChannelListEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetRadioInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetRadioPowerStatusEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetReceiverInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetRegCodeEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetSourceTableEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetWIFIAutoPowerOnEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetWIFIInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetWIFIStatusEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.GGADataEventArgs;
import com.cyroto.log.logger.L;

/**
 * Process-wide singleton: the connection, both callback stubs and the cached GnssInfo belong to
 * the one instance returned by getInstance, so every caller shares the same binding state.
 */
public class GnssLocation {

    /**
     * Used as the Intent action in bindService; setPackage then limits resolution to this app's
     * own package.
     */
    public final static String GNSS_PACKAGE_NAME = "com.cyroto.gnssserver.GnssService";

    /**
     * Created lazily by getInstance and never reset, so the binding state lives for the whole
     * process.
     */
    private static GnssLocation instance = null;

    private GnssLocation() {

    }

    /**
     * Double-checked creation: the outer null test skips the lock once the instance exists, and
     * the inner test stops two threads that both saw null from each building an instance.
     */
    public static GnssLocation getInstance() {
        if (instance == null) {
            synchronized (GnssLocation.class) {
                if (instance == null) {
                    instance = new GnssLocation();
                }
            }
        }
        return instance;
    }

    /**
     * Latest snapshot pushed by onGnssInfoChanged. It is null until the first push, and
     * onProviderDisabled replaces it with an empty GnssInfo rather than null.
     */
    GnssInfo gnssinfo;

    public GnssInfo getGnssinfo() {
        return gnssinfo;
    }

    public void setGnssinfo(GnssInfo gnssinfo) {
        this.gnssinfo = gnssinfo;
    }

    /**
     * Bridges Android's asynchronous bind result into the mService and mReceiver fields;
     * bindService only starts the bind and does not wait for it.
     */
    ServiceConnection mConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName className, IBinder service) {
            L.d("mConnectionService Connected");
            // asInterface wraps the raw binder in a proxy, hence the null check before any remote
            // call.
            mService = IGnssServiceBinder.Stub.asInterface(service);
            if (mService != null) {
                //请求定位数据
                try {
                    // Steps run in order inside one try block: location listener, receiver
                    // listener, then the receiver proxy. If an earlier call throws
                    // RemoteException, the later ones are skipped, leaving mService set but
                    // mReceiver still null.
                    mService.requestLocationUpdates("gps", 0, 0, listener);
                    mService.requestReceiverListener(mIReceiverListener);
                    // getModemDialStatus and getNetworkStatus dereference mReceiver directly, so
                    // they depend on this assignment having run.
                    mReceiver = IReceiver.Stub.asInterface(mService.getReceiver());
                } catch (RemoteException e) {
                    e.printStackTrace();
                    L.printException(e);
                }

            }

        }

        // Android calls this when the service's process is lost, not on an explicit unbind.
        // Clearing both fields here stops later calls through dead proxies; if the system
        // reconnects, onServiceConnected registers the listeners again.
        public void onServiceDisconnected(ComponentName className) {
            L.d("mConnectionService Disconnected");
            mService = null;
            mReceiver = null;
        }
    };

    /**
     * Receives location-level callbacks from the service and republishes each one as a bus event,
     * so subscribers never talk to the service directly.
     */
    IGnssListener listener = new IGnssListener.Stub() {
        @Override
        public void onLocationChanged(Location location) throws RemoteException {
            App.BUS.post(new LocationChangedEventArgs(location));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) throws RemoteException {
            App.BUS.post(new StatusChangedEventArgs(provider, status, extras));
        }

        @Override
        public void onGnssInfoChanged(GnssInfo gnssinfo) throws RemoteException {
            // The cache is updated before the event is posted, so a subscriber that calls
            // getGnssinfo while handling SatelliteInfoChangedEventArgs sees the same snapshot.
            setGnssinfo(gnssinfo);
            App.BUS.post(new SatelliteInfoChangedEventArgs(gnssinfo));
        }

        // Enabling a provider produces no event; only disabling is forwarded.
        @Override
        public void onProviderEnabled(String provider) throws RemoteException {

        }

        @Override
        public void onProviderDisabled(String provider) throws RemoteException {
            // Resets the cache to an empty GnssInfo so readers stop seeing the last fix.
            // getInstance() returns this same object, because the private constructor is only
            // reached through it.
            getInstance().setGnssinfo(new GnssInfo());
            App.BUS.post(new ProviderDisabledEventArgs(provider));
        }


    };

    /**
     * Both fields are written by mConnection, unBindService and onServiceDisconnected, and are
     * null whenever no connection is live.
     */
    IGnssServiceBinder mService;
    IReceiver mReceiver;

    /**
     * Returns null before the service connects, after a disconnect, or if fetching the receiver
     * failed in onServiceConnected.
     */
    public IReceiver getReceiver() {
        return mReceiver;
    }

    /**
     * Uses the application context, so the binding is not tied to any one Activity's lifetime.
     * BIND_AUTO_CREATE starts the service if needed. The boolean result of bindService is ignored,
     * so failure shows up only as mConnection never firing.
     */
    public void bindService() {
        Context mContext = App.getInstance().getApplicationContext();
        Intent mIntent = new Intent(GNSS_PACKAGE_NAME);
        mIntent.setPackage(App.getInstance().getPackageName());
        mContext.bindService(mIntent, mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Listeners are removed first, while mService is still non-null; a RemoteException is logged
     * and unbinding still goes ahead. Calling this without an active bind makes unbindService
     * throw IllegalArgumentException.
     */
    public void unBindService() {
        try {
            if (mService != null) {
                mService.removeUpdates(listener);
                mService.removeReceiverListener(mIReceiverListener);
            }
        } catch (RemoteException e) {
            L.printException(e);
        }
        // onServiceDisconnected is not invoked for an explicit unbind, so the two fields are
        // cleared by hand right after.
        App.getInstance().getApplicationContext().unbindService(mConnection);
        mService = null;
        mReceiver = null;
    }


//region 连接设备数据监听
    IReceiverListener mIReceiverListener = new IReceiverListener.Stub() {
        // Every callback in this stub either does nothing or wraps its data, together with an
        // EnumReceiverCmd tag, in an event object and posts it on App.BUS. Callbacks with empty
        // bodies drop their data, so nothing downstream can observe those values until a post is
        // added.
        @Override
        public void getSatelliteConstellations(int constellation) throws RemoteException {

        }

        @Override
        public void getSatelliteUsedNums(SatelliteNumber satelliteNumber) throws RemoteException {

        }

        @Override
        public void getSatelliteInfos(SatelliteInfo[] satelliteInfos) throws RemoteException {

        }

        @Override
        public void getPositionEx(PositionInfo positionInfo, Course course) throws RemoteException {

        }

        @Override
        public void getBasePosition(Position position) throws RemoteException {

        }

        @Override
        public void getGnssDops(DopsInfo dopsInfo) throws RemoteException {

        }

        @Override
        public void getGpggaData(byte[] bytes) throws RemoteException {
            // The raw GGA sentence bytes are forwarded unparsed; the tag is the SET_GNSS_GPGGA
            // command, not a GET one like most events here.
            GGADataEventArgs args = new GGADataEventArgs(EnumReceiverCmd.RECEIVER_ASW_SET_GNSS_GPGGA, bytes);
            App.BUS.post(args);
        }

        @Override
        public void getBaseParams(BaseParams baseParams, WorkWay workWay) throws RemoteException {
            // Only the enumWorkWay field of workWay goes into the event, next to the whole
            // BaseParams object.
            CHCGetBaseParamsEventArgs args = new CHCGetBaseParamsEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_BASEPARAM, baseParams, workWay.enumWorkWay);
            App.BUS.post(args);
        }

        @Override
        public void getIoEnable(boolean[] booleen) throws RemoteException {
            // The boolean array is passed through as received, with no copy or length check.
            CHCGetIOEnableEventArgs args = new CHCGetIOEnableEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_IOENABLE, booleen);
            App.BUS.post(args);
        }

        @Override
        public void getIoData(GnssDataConfigList gnssDataConfigList) throws RemoteException {
            CHCGetIODataEventArgs args = new CHCGetIODataEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_IODATA, gnssDataConfigList);
            App.BUS.post(args);
        }

        @Override
        public void getNmeaOutputList(NmeaData[] nmeaData) throws RemoteException {
            CHCGetNMEAOutputListEventArgs args = new CHCGetNMEAOutputListEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_NMEAOUTPUTLIST, nmeaData);
            App.BUS.post(args);
        }

        @Override
        public void getGnssPdopMask(int pdopMask) throws RemoteException {

        }

        @Override
        public void getGnssElevmask(int elevMask) throws RemoteException {

        }

        @Override
        public void getEbubbleInfo(EbubbleInfo ebubbleInfo) throws RemoteException {

        }

        @Override
        public void getMagnetometerInfo(MagnetometerInfo magnetometerInfo) throws RemoteException {

        }

        @Override
        public void getBasePositionList(BasePositionInfoArray basePositionInfoArray) throws RemoteException {

        }

        @Override
        public void getBasePositionDifference(float diff) throws RemoteException {

        }

        @Override
        public void getTransmissionInfo(byte[] bytes) throws RemoteException {

        }

        @Override
        public void getPosDataFrequency(DataFrequency dataFrequency) throws RemoteException {
            // Only the enum value is unwrapped from DataFrequency. This event uses a RECEIVER_CMD_
            // tag, while the other receiver events use RECEIVER_ASW_ tags.
            CHCGetPosDataFrequencyEventArgs args = new CHCGetPosDataFrequencyEventArgs(EnumReceiverCmd.RECEIVER_CMD_GET_POS_DATA_FREQUENCY, dataFrequency.getEnumDataFrequency());
            App.BUS.post(args);
        }

        @Override
        public void getReceiverInfo(ReceiverInfo receiverInfo) throws RemoteException {
            CHCGetReceiverInfoEventArgs args = new CHCGetReceiverInfoEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_RECEIVER_INFO, receiverInfo);
            App.BUS.post(args);
        }

        @Override
        public void getRegCode(String regCode) throws RemoteException {
            CHCGetRegCodeEventArgs args = new CHCGetRegCodeEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_REGCODE, regCode);
            App.BUS.post(args);
        }

        @Override
        public void getFileRecordStatus(FileRecordStatus fileRecordStatus) throws RemoteException {
            // Subscribers get just the enumFileRecordStatus value, not the FileRecordStatus
            // wrapper.
            CHCGetFileRecordStatusEventArgs args = new CHCGetFileRecordStatusEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_FILERECORD_STATUS, fileRecordStatus.enumFileRecordStatus);
            App.BUS.post(args);
        }

        @Override
        public void getFileRecordParams(FileRecordInfo fileRecordInfo) throws RemoteException {
            CHCGetFileRecordParamsEventArgs args = new CHCGetFileRecordParamsEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_FILERECORD_PARAM, fileRecordInfo);
            App.BUS.post(args);
        }

        @Override
        public void getFileRecordAutoStart(boolean isAuto) throws RemoteException {
            CHCGetFileRecordAutoStartEventArgs args = new CHCGetFileRecordAutoStartEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_FILERECORD_AUTO_START, isAuto);
            App.BUS.post(args);
        }

        @Override
        public void getComBaudrate(Baudrate baudrate) throws RemoteException {
            // Unwraps enumBaudrate, so the event carries the enum rather than the Baudrate
            // parcelable.
            CHCGetComBaudrateEventArgs args = new CHCGetComBaudrateEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_RECEIVER_COM_BAUDRATE, baudrate.enumBaudrate);
            App.BUS.post(args);
        }

        @Override
        public void getExpireDate(ExpireDate expireDate) throws RemoteException {

        }

        @Override
        public void getBattteyLife(int batteryLife) throws RemoteException {

        }

        @Override
        public void getModemCommunicationMode(ModemCommunicationMode modemCommunicationMode) throws RemoteException {
            // Only mMode is forwarded; the rest of ModemCommunicationMode does not reach
            // subscribers.
            CHCGetModemCommunicationModeEventArgs args = new CHCGetModemCommunicationModeEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_MODEM_COMMUNICATION_MODE, modemCommunicationMode.mMode);
            App.BUS.post(args);
        }

        @Override
        public void getModemDialStatus(ModemDialStatus modemDialStatus) throws RemoteException {
            // getModemDialStatus and getCsdDialStatus both receive a ModemDialStatus. Subscribers
            // tell them apart by event class and tag: MODEM_DIAL_STATUS here,
            // MODEM_GSM_DIAL_STATUS for CSD.
            CHCGetModemDialStatusEventArgs args = new CHCGetModemDialStatusEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_MODEM_DIAL_STATUS, modemDialStatus);
            App.BUS.post(args);
        }

        @Override
        public void getCsdDialStatus(ModemDialStatus modemDialStatus) throws RemoteException {
            CHCGetCSDDialStatusEventArgs args = new CHCGetCSDDialStatusEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_MODEM_GSM_DIAL_STATUS, modemDialStatus);
            App.BUS.post(args);
        }

        @Override
        public void getCsdInfo(CsdInfo csdInfo) throws RemoteException {
            CHCGetCSDInfoEventArgs args = new CHCGetCSDInfoEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_MODEM_GSM_PARAM, csdInfo);
            App.BUS.post(args);
        }

        @Override
        public void getModemAutoDialParams(ModemDialParams modemDialParams) throws RemoteException {
            CHCGetModemAutoDialParamsEventArgs args = new CHCGetModemAutoDialParamsEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_MODEM_DIAL_PARAM, modemDialParams);
            App.BUS.post(args);
        }

        @Override
        public void getModemAutoDial(boolean autoDial) throws RemoteException {

        }

        @Override
        public void getModemAutoPowerOn(boolean autoPowerOn) throws RemoteException {

        }

        @Override
        public void getModemPowerStatus(PowerStatus powerStatus) throws RemoteException {

        }

        @Override
        public void getWifiAutoPowerOn(boolean autoPowerOn) throws RemoteException {
            CHCGetWIFIAutoPowerOnEventArgs args = new CHCGetWIFIAutoPowerOnEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_WIFI_AUTO_POWERON, autoPowerOn);
            App.BUS.post(args);
        }

        @Override
        public void getWifiInfo(ReceiverWifiInfo receiverWifiInfo) throws RemoteException {
            CHCGetWIFIInfoEventArgs args = new CHCGetWIFIInfoEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_WIFI_PARAM, receiverWifiInfo);
            App.BUS.post(args);
        }

        @Override
        public void getWifiStatus(PowerStatus powerStatus) throws RemoteException {
            // The Wi-Fi and radio power callbacks share the PowerStatus type; each forwards only
            // its status field in a different event class.
            CHCGetWIFIStatusEventArgs args = new CHCGetWIFIStatusEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_WIFI_STATUS, powerStatus.status);
            App.BUS.post(args);
        }

        @Override
        public void getModemSignal(ModemSignal modemSignal) throws RemoteException {

        }

        @Override
        public void getModemBandMode(ModemBandMode modemBandMode) throws RemoteException {

        }

        @Override
        public void getRadioPowerStatus(PowerStatus powerStatus) throws RemoteException {
            CHCGetRadioPowerStatusEventArgs args = new CHCGetRadioPowerStatusEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_RADIO_POWER_STATUS, powerStatus.status);
            App.BUS.post(args);
        }

        @Override
        public void getRadioChannelList(RadioChannelArray radioChannelArray) throws RemoteException {
            CHCGetRadioChannelListEventArgs args = new CHCGetRadioChannelListEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_RADIO_CHANNELLIST, radioChannelArray);
            App.BUS.post(args);
        }

        @Override
        public void getRadioInfo(RadioInfo radioInfo) throws RemoteException {
            CHCGetRadioInfoEventArgs args = new CHCGetRadioInfoEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_RADIO_INFO, radioInfo);
            App.BUS.post(args);
        }

        @Override
        public void getGprsStatus(NetworkStatus networkStatus) throws RemoteException {
            CHCGetGPRSStatusEventArgs args = new CHCGetGPRSStatusEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_GPRS_STATUS, networkStatus);
            App.BUS.post(args);
        }

        @Override
        public void getGprsInfo(GprsInfo gprsInfo) throws RemoteException {
            CHCGetGPRSInfoEventArgs args = new CHCGetGPRSInfoEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_GPRS_INFO, gprsInfo);
            App.BUS.post(args);
        }

        @Override
        public void getCorsInfo(CorsInfo corsInfo) throws RemoteException {
            CHCGetCORSInfoEventArgs args = new CHCGetCORSInfoEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_CORS_INFO, corsInfo);
            App.BUS.post(args);
        }

        @Override
        public void getSourceTable(DataSourceList dataSourceList) throws RemoteException {
            CHCGetSourceTableEventArgs args = new CHCGetSourceTableEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_SOURCE_TABLE, dataSourceList);
            App.BUS.post(args);
        }

        @Override
        public void getRadioAutoPowerOn(boolean autoPowerOn) throws RemoteException {

        }

        @Override
        public void getGprsLoginMdl(boolean loginMdl) throws RemoteException {

        }

        @Override
        public void UpdateFileRecordParamsError() throws RemoteException {
            // Both error callbacks carry no data from the service; the event is always built with
            // false.
            App.BUS.post(new UpdateFileRecordParamsErrorEventArgs(false));
        }

        @Override
        public void GetCmdUpdateError() throws RemoteException {
            App.BUS.post(new GetCmdUpdateErrorEventArgs(false));
        }

        @Override
        public void getDiffDataTip() throws RemoteException {

        }

        @Override
        public void getTransformInfo(TransformInfo transformInfo) throws RemoteException {

        }

        @Override
        public void getGeoidModelInfo(GeoidModelInfo geoidModelInfo) throws RemoteException {

        }

        @Override
        public void getProjectionInfo(ProjectionInfo projectionInfo) throws RemoteException {

        }

    };
//endregion


//region 接收信号属性
    public ModemDialStatus getModemDialStatus() {
        // Makes a blocking remote call on the caller's thread. On RemoteException it returns a
        // freshly constructed ModemDialStatus, so the caller gets a non-null object either way.
        // Because mReceiver is dereferenced without a check, this must only run after
        // onServiceConnected has set it.
        ModemDialStatus dialStatus;
        try {
            dialStatus = mReceiver.getModemDialStatus();
        } catch (RemoteException e) {
            L.printException(e);
            dialStatus = new ModemDialStatus();
        }
        return dialStatus;
    }

    /**
     * Unlike getModemDialStatus, this returns null when the remote call throws, so callers must
     * null-check the result. It likewise requires mReceiver to be set by a completed connection.
     */
    public NetworkStatus getNetworkStatus() {
        NetworkStatus networkStatus = null;
        try {
            networkStatus = mReceiver.getCacheNetworkStatus();
        } catch (RemoteException e) {
            L.printException(e);
        }
        return networkStatus;
    }
//endregion 接收信号属性
}
