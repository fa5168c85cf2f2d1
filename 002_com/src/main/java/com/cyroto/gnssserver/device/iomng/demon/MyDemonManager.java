/*
 * Simulates a connected GNSS receiver by posting synthetic receiver events on a fixed timer. A
 * lazily created singleton holds a designated location and height, and connect starts a daemon
 * Timer. On each tick the timer asks SingleDataBuilder for a jittered position, DOPs, the
 * constellation value, satellite counts, per-satellite data and a GGA sentence, and posts each one
 * as its own event on GnssService.BUS. Each tick ends with a SatelliteInfoChangedEventArgs that
 * gathers those same values into one GnssInfo. The location and period are plain fields that the
 * timer thread reads, and disConnect cancels the timer.
 */
package com.cyroto.gnssserver.device.iomng.demon;

import com.cyroto.gnssserver.GnssService;
import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.gnssserver.gnss.data.SatelliteInfo;
import com.cyroto.gnssserver.gnss.data.receiver.Course;
import com.cyroto.gnssserver.gnss.data.receiver.DopsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumReceiverCmd;
import com.cyroto.gnssserver.gnss.data.receiver.PositionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.SatelliteNumber;
import com.cyroto.gnssserver.gnss.event.ConnectStatusEventArgs;
import com.cyroto.gnssserver.gnss.event.SatelliteInfoChangedEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetGnssDopsEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetPositionExEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetSatelliteConstellationsEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetSatelliteInfosEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.CHCGetSatelliteUsedNumsEventArgs;
import com.cyroto.gnssserver.gnss.event.receiverd.GGADataEventArgs;
import com.cyroto.log.logger.L;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MyDemonManager {

    /**
     * Volatile so that the double-checked locking in getInstance never hands out a reference
     * before the constructor has finished.
     */
    private static volatile MyDemonManager mInstance = null;

    private Timer mTimerPositionPost = null;
    /**
     * Timer period in milliseconds. It is read only when beginTimerPositionPost schedules the
     * task, so a change takes effect at the next connect.
     */
    private long mPositionFrq = 1000;

    /**
     * One builder serves every tick, so each posted SatelliteNumber is the same object.
     */
    private SingleDataBuilder mSingleDataBuilder = new SingleDataBuilder();
    /**
     * Latitude and longitude are in radians, as the jitter in getPosition and the Math.toDegrees
     * calls below treat them.
     */
    private double mdB;
    private double mdL;
    private double mdH;

    private MyDemonManager(){
        // 31 and 121 degrees in radians
        mdB = 0.5410520681182421;
        mdL = 2.111848394913139;
        mdH = 22.0;
    }

    /**
     * The first null check skips the lock once the instance exists. The second check, made under
     * the class lock, stops two threads that both saw null from each creating an instance.
     */
    public static MyDemonManager getInstance() {
        if (mInstance == null) {
            synchronized (MyDemonManager.class) {
                if (mInstance == null) {
                    mInstance = new MyDemonManager();
                }
            }
        }

        return mInstance;
    }

    /**
     * The timer reads these fields afresh on every tick, so a new location appears in the next
     * batch without reconnecting.
     */
    public void setDesignatedLocation(double b, double l, double h){
        mdB = b;
        mdL = l;
        mdH = h;
    }

    public void setDefaultDesignatedLocation(){
        mdB = 0.5410520681182421;
        mdL = 2.111848394913139;
        mdH = 22.0;
    }

    /**
     * Starts the ticks before announcing the connection on App.BUS. The first batch fires at once
     * because the delay is zero. The method always returns true.
     */
    public boolean connect(){
        beginTimerPositionPost();
        App.BUS.post(new ConnectStatusEventArgs(true));
        return true;
    }

    /**
     * Only stops the timer; no status event is posted here.
     */
    public void disConnect(){
        endTimerPositionPost();
    }

    public long getPositionFrq() {
        return mPositionFrq;
    }

    public void setPositionFrq(long positionFrq) {
        mPositionFrq = positionFrq;
    }

    private void endTimerPositionPost(){
        if(mTimerPositionPost != null){
            mTimerPositionPost.cancel();
            mTimerPositionPost = null;
        }
    }

    private void beginTimerPositionPost(){
        // Cancelling any earlier timer first means repeated connect calls never leave two timers
        // posting at once.
        endTimerPositionPost();
        // The true argument makes the timer thread a daemon, so it does not keep the JVM alive.
        mTimerPositionPost = new Timer(true);

        mTimerPositionPost.schedule(new TimerTask(){
            @Override
            public void run() {
                try{
                    Course course = new Course();
                    PositionInfo positionInfo = mSingleDataBuilder.getPosition(mdB, mdL, mdH);
                    GnssService.BUS.post(new CHCGetPositionExEventArgs(
                            EnumReceiverCmd.RECEIVER_ASW_SET_GNSS_POSDATA,
                            positionInfo,
                            course));

                    DopsInfo dopsInfo = mSingleDataBuilder.getDopsInfo();
                    GnssService.BUS.post(new CHCGetGnssDopsEventArgs(
                            EnumReceiverCmd.RECEIVER_ASW_SET_GNSS_DOPSDATA,
                            dopsInfo));

                    GnssService.BUS.post(new CHCGetSatelliteConstellationsEventArgs(
                            EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_SATELLITE_CONSTELLATION,
                            mSingleDataBuilder.getConstellation()));

                    SatelliteNumber satelliteNumber = mSingleDataBuilder.getSatelliteNumber();
                    GnssService.BUS.post(new CHCGetSatelliteUsedNumsEventArgs(
                            EnumReceiverCmd.RECEIVER_ASW_GET_GNSS_SATELLITE_USEDNUM,
                            satelliteNumber
                    ));

                    List<SatelliteInfo> satelliteInfoArrayList = mSingleDataBuilder.getSatelliteInfo();
                    // getSatelliteInfo always builds 21 entries, so this branch always runs, and
                    // the list is copied into the array that the event takes.
                    if(satelliteInfoArrayList.size()>0){
                        SatelliteInfo SatelliteInfos[] = new SatelliteInfo[satelliteInfoArrayList.size()];
                        for (int i = 0; i < satelliteInfoArrayList.size(); i++) {
                            SatelliteInfos[i] = satelliteInfoArrayList.get(i);
                        }

                        GnssService.BUS.post(new CHCGetSatelliteInfosEventArgs(
                                EnumReceiverCmd.MRECEIVER_ASW_SET_GNSS_SATELLITEDATA,
                                SatelliteInfos
                        ));
                    }

                    GnssService.BUS.post(new GGADataEventArgs(
                            EnumReceiverCmd.RECEIVER_ASW_SET_GNSS_GPGGA,
                            mSingleDataBuilder.getGga(mdB, mdL, mdH).getBytes()));

                    // Filled from the objects obtained earlier in this tick, so the summary
                    // matches the separate events just posted.
                    GnssInfo gnssInfo = new GnssInfo();

                    gnssInfo.longitude = Math.toDegrees(positionInfo.getSatellitePosition().getPosition().getY());
                    gnssInfo.latitude = Math.toDegrees(positionInfo.getSatellitePosition().getPosition().getX());
                    gnssInfo.altitude = positionInfo.getSatellitePosition().getPosition().getZ();
                    gnssInfo.posType = positionInfo.getSatellitePosition().getEnumSolveStatus().getValue();
                    gnssInfo.hRMS = positionInfo.getSatellitePrecision().getHpre();
                    gnssInfo.vRMS = positionInfo.getSatellitePrecision().getVpre();
                    gnssInfo.diffAge = positionInfo.getDiffAge();
                    // Wall-clock milliseconds stored as a decimal string.
                    gnssInfo.time = System.currentTimeMillis()+"";

                    gnssInfo.hDop = dopsInfo.getHdop();
                    gnssInfo.pDop = dopsInfo.getPdop();
                    gnssInfo.vDop = dopsInfo.getVdop();

                    gnssInfo.staUseCount = satelliteNumber.getSatUsedNum();
                    gnssInfo.staCount = satelliteNumber.getSatNum();
                    // The cast holds because getSatelliteInfo builds an ArrayList.
                    gnssInfo.satelliteInfoArrayList = (ArrayList<SatelliteInfo>)satelliteInfoArrayList;

                    GnssService.BUS.post(new SatelliteInfoChangedEventArgs(gnssInfo));
                }catch(Exception e){
                    L.printException(e);
                }

            }

        }, 0, mPositionFrq);
    }
}
