/*
 * Averages a fixed number of GNSS readings into one smoothed fix. start() registers the object on
 * MapCloudApplication.BUS, and the bus then calls onEventMainThread with each
 * GnssInfoChangedEventArgs. Each reading is appended and reported through
 * OnStatusListener.onAddPoint until count readings are held; then onFinished receives
 * getSmoothPoint() and stop() drops the registration. The list survives between runs and is
 * cleared only when a new start() finds it already full.
 */
package com.cyroto.mapcloud3.task;

import android.support.annotation.Nullable;

import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.event.GnssInfoChangedEventArgs;

import java.util.ArrayList;
import java.util.List;

public class SmoothCollect {
    private boolean isRunning = false;
    /**
     * Number of readings that completes one run; a count of zero or less means no reading is ever
     * added and onFinished never fires.
     */
    private int count;
    private List<GnssInfo> gnssInfoList;
    private OnStatusListener listener;

    public SmoothCollect(int count, OnStatusListener listener) {
        this.count = count;
        this.listener = listener;
        this.gnssInfoList = new ArrayList<>();
    }

    public void onEventMainThread(GnssInfoChangedEventArgs args) {
        try {
            if (gnssInfoList.size() < count) {
                gnssInfoList.add(args.getGnssInfo());
                listener.onAddPoint(gnssInfoList.size());
                // With count 3, the third event makes the size 3, so onAddPoint(3) is reported
                // before onFinished and the bus registration is then dropped.
                if (gnssInfoList.size() == count) {
                    listener.onFinished(getSmoothPoint());
                    stop();
                }
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    public void start() {
        if (!isRunning) {
            // A run stopped before reaching count keeps its readings, so the next start()
            // continues filling the same list instead of starting empty.
            if (gnssInfoList.size() >= count) {
                gnssInfoList.clear();
            }
            MapCloudApplication.BUS.register(this);
            isRunning = true;
        }
    }

    public void stop() {
        MapCloudApplication.BUS.unregister(this);
        isRunning = false;
    }

    public boolean isRunning() {
        return isRunning;
    }

    /**
     * Sums each numeric field across the held readings and divides by the list size to give the
     * mean; for example, latitudes 30.0, 30.2 and 30.4 average to 30.2. Returns null when no
     * readings are held.
     */
    @Nullable
    public GnssInfo getSmoothPoint() {
        GnssInfo gnssInfoRes;
        if (gnssInfoList.isEmpty()) {
            gnssInfoRes = null;
        } else {
            gnssInfoRes = new GnssInfo();
            for (GnssInfo info : gnssInfoList) {
                gnssInfoRes.longitude += info.longitude;
                gnssInfoRes.latitude += info.latitude;
                gnssInfoRes.altitude += info.altitude;
                gnssInfoRes.course += info.course;
                gnssInfoRes.east += info.east;
                gnssInfoRes.north += info.north;
                gnssInfoRes.height += info.height;
                gnssInfoRes.hDop += info.hDop;
                gnssInfoRes.hRMS += info.hRMS;
                gnssInfoRes.vRMS += info.vRMS;
                gnssInfoRes.vDop += info.vDop;
                gnssInfoRes.staUseCount += info.staUseCount;
                gnssInfoRes.staCount += info.staCount;
                gnssInfoRes.speed += info.speed;
            }
            gnssInfoRes.longitude /= gnssInfoList.size();
            gnssInfoRes.latitude /= gnssInfoList.size();
            gnssInfoRes.altitude /= gnssInfoList.size();
            gnssInfoRes.course /= gnssInfoList.size();
            gnssInfoRes.east /= gnssInfoList.size();
            gnssInfoRes.north /= gnssInfoList.size();
            gnssInfoRes.height /= gnssInfoList.size();
            gnssInfoRes.hDop /= gnssInfoList.size();
            gnssInfoRes.hRMS /= gnssInfoList.size();
            gnssInfoRes.vRMS /= gnssInfoList.size();
            gnssInfoRes.vDop /= gnssInfoList.size();
            gnssInfoRes.staUseCount /= gnssInfoList.size();
            gnssInfoRes.staCount /= gnssInfoList.size();
            gnssInfoRes.speed /= gnssInfoList.size();
            // posType, the satellite list and time are not averaged but taken from the newest
            // reading; the satellite list field refers to that reading's list object.
            gnssInfoRes.posType = gnssInfoList.get(gnssInfoList.size() - 1).posType;
            gnssInfoRes.satelliteInfoArrayList = gnssInfoList.get(gnssInfoList.size() - 1).satelliteInfoArrayList;
            gnssInfoRes.time = gnssInfoList.get(gnssInfoList.size() - 1).time;
        }

        return gnssInfoRes;
    }


    /**
     * Both callbacks run inside onEventMainThread, so an exception thrown by either is caught
     * there and handed to L.printException.
     */
    public interface OnStatusListener {
        void onAddPoint(int currentCount);

        void onFinished(GnssInfo gnssInfoResult);
    }
}
