/*
 * Holds one IReceiverListener stub, made with the instance of this AndroidAnnotations singleton
 * bean, and hands it out through getReceiverListener. Of all the callbacks the stub implements,
 * only getTransformInfo acts. When the coordinates manager reports that the project uses the RTCM
 * transform, it passes the received transform to the seven-parameter controller to save. Every
 * other callback has an empty body and returns at once.
 */
package com.cyroto.mapcloud3.location;

import android.os.RemoteException;

import com.cyroto.gnssserver.IReceiverListener;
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
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager;
import com.cyroto.mapcloud3.ui.controller.CoordinateTransIn7ParametersController;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

/**
 * Singleton. The listener the GNSS service reports the receiver's data to; of it the GIS app uses
 * the coordinate transform that a network RTK correction carries.
 */
@EBean(scope = EBean.Scope.Singleton)
public class ReceiverDataManager {

    /**
     * Injected by AndroidAnnotations; read on each transform report to decide whether that
     * transform is applied.
     */
    @Bean
    CoordinatesManager coordinatesManager;

    /**
     * Injected by AndroidAnnotations; it saves a received transform as the project's seven
     * parameters.
     */
    @Bean
    CoordinateTransIn7ParametersController mIn7ParametersController;

    /**
     * Created once with the singleton, so every call to getReceiverListener returns this same
     * object. Calls that come in from another process arrive on a Binder thread, not the main
     * thread.
     */
    private final IReceiverListener.Stub mReceiverListener = new IReceiverListener.Stub() {
        // The constellation report is dropped; the call returns without effect.
        @Override
        public void getSatelliteConstellations(int constellation) throws RemoteException {
        }

        // The used-satellite count is dropped here, as are the satellite list and the position
        // reports below: this class keeps no satellite or position state.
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

        // The raw GGA bytes are dropped too; nothing here reads NMEA data.
        @Override
        public void getGpggaData(byte[] bytes) throws RemoteException {
        }

        // The receiver's base settings, IO setup, masks and sensor reports that follow are not
        // read here, so this listener changes nothing when they arrive.
        @Override
        public void getBaseParams(BaseParams baseParams, WorkWay workWay) throws RemoteException {
        }

        @Override
        public void getIoEnable(boolean[] booleen) throws RemoteException {
        }

        @Override
        public void getIoData(GnssDataConfigList gnssDataConfigList) throws RemoteException {
        }

        @Override
        public void getNmeaOutputList(NmeaData[] nmeaData) throws RemoteException {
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
        }

        // Receiver identity, registration, recording, battery and expiry reports are all dropped
        // by the empty bodies down to the modem group.
        @Override
        public void getReceiverInfo(ReceiverInfo receiverInfo) throws RemoteException {
        }

        @Override
        public void getRegCode(String regCode) throws RemoteException {
        }

        @Override
        public void getFileRecordStatus(FileRecordStatus fileRecordStatus) throws RemoteException {
        }

        @Override
        public void getFileRecordParams(FileRecordInfo fileRecordInfo) throws RemoteException {
        }

        @Override
        public void getFileRecordAutoStart(boolean isAuto) throws RemoteException {
        }

        @Override
        public void getComBaudrate(Baudrate baudrate) throws RemoteException {
        }

        @Override
        public void getExpireDate(ExpireDate expireDate) throws RemoteException {
        }

        @Override
        public void getBattteyLife(int batteryLife) throws RemoteException {
        }

        // The modem, Wi-Fi, radio and GPRS status reports that follow have empty bodies as well.
        @Override
        public void getModemCommunicationMode(ModemCommunicationMode modemCommunicationMode) throws RemoteException {
        }

        @Override
        public void getModemDialStatus(ModemDialStatus modemDialStatus) throws RemoteException {
        }

        @Override
        public void getCsdDialStatus(ModemDialStatus modemDialStatus) throws RemoteException {
        }

        @Override
        public void getCsdInfo(CsdInfo csdInfo) throws RemoteException {
        }

        @Override
        public void getModemAutoDialParams(ModemDialParams modemDialParams) throws RemoteException {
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
        }

        @Override
        public void getWifiInfo(ReceiverWifiInfo receiverWifiInfo) throws RemoteException {
        }

        @Override
        public void getWifiStatus(PowerStatus powerStatus) throws RemoteException {
        }

        @Override
        public void getModemSignal(ModemSignal modemSignal) throws RemoteException {
        }

        @Override
        public void getModemBandMode(ModemBandMode modemBandMode) throws RemoteException {
        }

        @Override
        public void getRadioPowerStatus(PowerStatus powerStatus) throws RemoteException {
        }

        @Override
        public void getRadioChannelList(RadioChannelArray radioChannelArray) throws RemoteException {
        }

        @Override
        public void getRadioInfo(RadioInfo radioInfo) throws RemoteException {
        }

        @Override
        public void getGprsStatus(NetworkStatus networkStatus) throws RemoteException {
        }

        @Override
        public void getGprsInfo(GprsInfo gprsInfo) throws RemoteException {
        }

        // The CORS account info and the source table are dropped; the transform from a network
        // correction comes separately through getTransformInfo.
        @Override
        public void getCorsInfo(CorsInfo corsInfo) throws RemoteException {
        }

        @Override
        public void getSourceTable(DataSourceList dataSourceList) throws RemoteException {
        }

        @Override
        public void getRadioAutoPowerOn(boolean autoPowerOn) throws RemoteException {
        }

        @Override
        public void getGprsLoginMdl(boolean loginMdl) throws RemoteException {
        }

        // The error and tip notices also return without effect.
        @Override
        public void UpdateFileRecordParamsError() throws RemoteException {
        }

        @Override
        public void GetCmdUpdateError() throws RemoteException {
        }

        @Override
        public void getDiffDataTip() throws RemoteException {
        }

        @Override
        public void getTransformInfo(TransformInfo transformInfo) throws RemoteException {
            // The receiver's network RTK transform replaces the project's seven parameters
            // while the project is set to use it.
            if (coordinatesManager.isUseRtcmTransform()) {
                // Saved again on every report while the flag is set, so the most recent transform
                // received replaces any earlier one. The flag is read anew each time, so a change
                // to the project setting applies from the next report on.
                mIn7ParametersController.saveSettings(transformInfo);
            }
        }

        // Geoid and projection reports are dropped: of the coordinate data the receiver sends,
        // this class applies only the transform.
        @Override
        public void getGeoidModelInfo(GeoidModelInfo geoidModelInfo) throws RemoteException {
        }

        @Override
        public void getProjectionInfo(ProjectionInfo projectionInfo) throws RemoteException {
        }
    };

    /**
     * Always the same stub, so every caller shares one listener.
     */
    public IReceiverListener getReceiverListener() {
        return mReceiverListener;
    }
}
