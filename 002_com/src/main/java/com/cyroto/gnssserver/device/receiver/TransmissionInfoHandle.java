/*
 * Takes byte data delivered by transmission-info bus events, has the receiver split it into
 * messages, and sends each message to a parser chosen by its command ID: 1021, 1023, 1025, 1026 or
 * 1027. Each parser fills a fresh info object through the receiver and posts the result on
 * GnssService.BUS. The single instance subscribes to App.BUS when it is first built, so events
 * arrive only after getInstance has been called once. Messages 1023, 1025, 1026 and 1027 are
 * dropped until a 1021 message has been handled, because mGetTransformInfo gates them.
 */
package com.cyroto.gnssserver.device.receiver;

import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.GeoidModelInfo;
import com.cyroto.gnssserver.gnss.data.receiver.ProjectionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.TransformInfo;
import com.cyroto.gnssserver.gnss.data.receiver.TransmissionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.TransmissionInfoArray;
import com.cyroto.gnssserver.gnss.event.GetTransmissionInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.ChcGetGeoidModelInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.ChcGetProjectionInfoEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.ChcGetTransformInfoEventArgs;
import com.cyroto.gnssserver.utils.UtilByte;
import com.cyroto.log.logger.L;

public class TransmissionInfoHandle
{
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built instance.
     */
    private static volatile TransmissionInfoHandle sInstance;
    private Receiver mReceiver;
    /**
     * Set by the first 1021 message; nothing here resets it, so once true the other message types
     * stay enabled for the life of the instance.
     */
    private boolean mGetTransformInfo = false;
    private TransmissionInfoHandle()
    {
        mReceiver = Receiver.getInstance();
        // Subscribing here means the bus handler below is live as soon as the instance exists;
        // init adds nothing further.
        App.BUS.register(this);
    }

    public void init()
    {

    }

    public static TransmissionInfoHandle getInstance()
    {
        if (sInstance == null)
        {
            // Second null check inside the lock stops two threads that both passed the first check
            // from each building an instance.
            synchronized (TransmissionInfoHandle.class)
            {
                if (sInstance == null)
                {
                    sInstance = new TransmissionInfoHandle();
                }
            }
        }
        return sInstance;
    }

    /**
     * Bus handler for transmission data; any exception is logged here rather than passed back to
     * the bus.
     */
    public void onEventBackgroundThread(GetTransmissionInfoEventArgs event)
    {
        try
        {
            // Data is ignored while the receiver is missing or the SDK has not been initialised.
            if (mReceiver == null || false == ReceiverManager.getInstance().bIsInitSdk)
            {
                return;
            }

            byte[] bData = UtilByte.get(event.getData(), 0);
            parseRtcmv3Data(bData);
        }
        catch (Exception e)
        {
            L.printException(e);
        }
    }

    /**
     * Synchronized so that messages from overlapping events are parsed one batch at a time and the
     * flag update stays in order with the gated parsers.
     */
    private synchronized void parseRtcmv3Data(byte[] bData)
    {
        TransmissionInfoArray rtcmDatas = mReceiver.getTransmissionInfoList(bData);
        // A null list is only logged, and no event is posted for this batch.
        if (rtcmDatas == null)
        {
            L.e("parseRtcmv3Data:rtcmDatas == null");
        }
        else
        {
            for (TransmissionInfo rtcmData : rtcmDatas.getInfos())
            {
                parseTransmissionInfo(rtcmData);
            }
        }
    }

    private void parseTransmissionInfo(TransmissionInfo transmissionInfo)
    {
        // IDs other than the five listed fall through and are silently ignored.
        switch (transmissionInfo.getCmdId())
        {
            case 1021:
                parseRtcm3DataType1021(transmissionInfo);
                break;
            case 1023:
                parseRtcm3DataType1023(transmissionInfo);
                break;
            case 1025:
                parseRtcm3DataType1025(transmissionInfo);
                break;
            case 1026:
                parseRtcm3DataType1026(transmissionInfo);
                break;
            case 1027:
                parseRtcm3DataType1027(transmissionInfo);
                break;
        }
    }

    private void parseRtcm3DataType1021(TransmissionInfo transmissionInfo)
    {
        TransformInfo transformInfo = new TransformInfo();
        mReceiver.parseRtcm3DataType1021(transmissionInfo, transformInfo);
        GnssService.BUS.post(new ChcGetTransformInfoEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_RTCMV3TRANSFORMINFO, transformInfo));
        // The flag is set after posting, so a 1023 or 1025 to 1027 message that comes before the
        // first 1021 is discarded, not queued.
        mGetTransformInfo = true;
    }

    private void parseRtcm3DataType1023(TransmissionInfo transmissionInfo)
    {
        // Until a 1021 message has been seen, this message is dropped without parsing.
        if (mGetTransformInfo)
        {
            GeoidModelInfo geoidModelInfo = new GeoidModelInfo();
            mReceiver.parseRtcm3DataType1023(transmissionInfo, geoidModelInfo);
            GnssService.BUS.post(new ChcGetGeoidModelInfoEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_RTCMV3GEOIDMODELINFO, geoidModelInfo));
        }
    }

    private void parseRtcm3DataType1025(TransmissionInfo transmissionInfo)
    {
        if (mGetTransformInfo)
        {
            // 1025, 1026 and 1027 all fill a ProjectionInfo and post the same projection command,
            // so subscribers cannot tell them apart by event type.
            ProjectionInfo projectionInfo = new ProjectionInfo();
            mReceiver.parseRtcm3DataType1025(transmissionInfo, projectionInfo);
            GnssService.BUS.post(new ChcGetProjectionInfoEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_RTCMV3PROJECTIONINFO, projectionInfo));
        }
    }

    private void parseRtcm3DataType1026(TransmissionInfo transmissionInfo)
    {
        if (mGetTransformInfo)
        {
            ProjectionInfo projectionInfo = new ProjectionInfo();
            mReceiver.parseRtcm3DataType1026(transmissionInfo, projectionInfo);
            GnssService.BUS.post(new ChcGetProjectionInfoEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_RTCMV3PROJECTIONINFO, projectionInfo));
        }
    }

    private void parseRtcm3DataType1027(TransmissionInfo transmissionInfo)
    {
        if (mGetTransformInfo)
        {
            ProjectionInfo projectionInfo = new ProjectionInfo();
            mReceiver.parseRtcm3DataType1027(transmissionInfo, projectionInfo);
            GnssService.BUS.post(new ChcGetProjectionInfoEventArgs(EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_RTCMV3PROJECTIONINFO, projectionInfo));
        }
    }
}
