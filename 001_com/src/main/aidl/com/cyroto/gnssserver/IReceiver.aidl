package com.cyroto.gnssserver;

// The connected receiver's cached state and its RTCM3 parsers (IGnssServiceBinder.getReceiver()).
interface IReceiver {
    ReceiverInfo getReceiverInfo();
    Time getTime();
    byte[] getGga();
    ModemDialStatus getModemDialStatus();
    GnssDataConfigList getGnssConfigList();
    DataFrequency getDataFrequency();
    FileRecordInfo getFileRecordInfo();
    boolean isStopAndGoMode();
    int getElevMask();
    int getPdopMask();
    int getReceiverBatteryLevel();
    NmeaTypeArray getGnssSupportedTypes();
    DataFrequencyArray getGnssSupportedFreqs();
    void sendCmdToOem(in byte[] bts);
    TransmissionInfoArray getTransmissionInfoList(in byte[] bts);
    void parseRtcm3DataType1021(in TransmissionInfo transInfo, out TransformInfo transformInfo);
    void parseRtcm3DataType1022(in TransmissionInfo transInfo, out TransformInfo transformInfo);
    void parseRtcm3DataType1023(in TransmissionInfo transInfo, out GeoidModelInfo geoidModelInfo);
    void parseRtcm3DataType1024(in TransmissionInfo transInfo, out GeoidModelInfo geoidModelInfo);
    void parseRtcm3DataType1025(in TransmissionInfo transInfo, out ProjectionInfo projectionInfo);
    void parseRtcm3DataType1026(in TransmissionInfo transInfo, out ProjectionInfo projectionInfo);
    void parseRtcm3DataType1027(in TransmissionInfo transInfo, out ProjectionInfo projectionInfo);
    int[] getEbubbleMatrix();
    int getGnssServerCmdSize();
    boolean setFeature(String type);
    PdaDiffStatus getPdaDiffStatus();
    NetworkStatus getCacheNetworkStatus();
}
