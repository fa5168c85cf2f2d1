/*
 * Records a GNSS track into a DBHelper, either by time or by distance. Both start methods first
 * call resetTrack(), then add a track named from the current time and register on
 * MapCloudApplication.BUS so onEventAsync receives each reading. In time mode onEventAsync only
 * keeps the latest reading, and a Timer's RecordTask writes it every interval seconds. In distance
 * mode onEventAsync itself writes a reading once it lies at least interval metres from the last
 * written point. pause(), resume() and stop() drop or recreate the timer and the bus registration
 * to match.
 */
package com.cyroto.mapcloud3.task;

import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.db.DBHelper;
import com.cyroto.mapcloud3.event.GnssInfoChangedEventArgs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class TrackRecorder {
    /**
     * Selects whether onEventAsync writes points itself (false) or leaves the writing to
     * RecordTask (true).
     */
    private boolean isOnTime = false;
    private boolean isTimerRunning = false;
    private boolean isDistanceRunning = false;
    private boolean isPaused = false;
    /**
     * Seconds in time mode, metres in distance mode.
     */
    private float interval = 0;
    private GnssInfo currentLocation;

    private Timer timer;
    /**
     * -1 means no track; RecordTask compares this value with the id it was created under.
     */
    private long currentTrackId = -1;
    private DBHelper currentDb = null;

    public TrackRecorder() {
        // A timer exists from construction, so the first resetTrack() has one to cancel.
        timer = new Timer(true);
    }

    public synchronized void startOnTime(float timeIntervalInSecond, DBHelper db) throws InvalidParamException {
        if (timeIntervalInSecond <= 0 || db == null) {
            throw new InvalidParamException();
        }

        resetTrack();

        this.interval = timeIntervalInSecond;
        this.currentDb = db;
        MapCloudApplication.BUS.register(this);
        this.currentTrackId = currentDb.addTrack(getNewTrackName());
        this.isOnTime = true;
        this.isTimerRunning = true;
        // A cancelled java.util.Timer cannot schedule again, so each start and resume builds a
        // fresh daemon timer. For example, 2.5 s becomes a 2500 ms period, with the first run at
        // once.
        this.timer = new Timer(true);
        timer.schedule(new RecordTask(), 0, (long) (this.interval * 1000));
    }

    public synchronized void startOnDistance(float intervalDistanceInMeter, DBHelper db) throws InvalidParamException {
        if (intervalDistanceInMeter <= 0 || db == null) {
            throw new InvalidParamException();
        }

        resetTrack();

        this.interval = intervalDistanceInMeter;
        this.currentDb = db;
        currentTrackId = db.addTrack(getNewTrackName());
        MapCloudApplication.BUS.register(this);
        this.isOnTime = false;
        this.isTimerRunning = false;
        this.isDistanceRunning = true;
    }

    public void pause() {
        if (this.isRunning()) {
            if (this.isTimerRunning) {
                timer.cancel();
                timer.purge();
            }
            MapCloudApplication.BUS.unregister(this);
            this.isPaused = true;
        }
    }

    public void resume() {
        if (this.isPause()) {
            MapCloudApplication.BUS.register(this);
            if (this.isTimerRunning) {
                timer = new Timer(true);
                timer.schedule(new RecordTask(), 0, (long) (this.interval * 1000));
            }
            this.isPaused = false;
        }
    }

    public synchronized void stop() {
        if (this.isRunning()) {
            this.resetTrack();
            this.isTimerRunning = false;
            this.isDistanceRunning = false;
        }
    }

    public boolean isRunning() {
        return isDistanceRunning || isTimerRunning;
    }

    public boolean isPause() {
        return isPaused;
    }

    public void onEventAsync(GnssInfoChangedEventArgs args) {
        try {
            GnssInfo location = args.getGnssInfo();
            // An all-zero reading clears currentLocation, so the timer task skips its write; in
            // distance mode the next valid reading is then written as a fresh first point.
            if (location.latitude == 0
                    && location.longitude == 0
                    && location.altitude == 0
                    && location.vRMS == 0
                    && location.hRMS == 0) {
                this.currentLocation = null;
            } else {
                if (!isOnTime) {
                    if (this.currentLocation == null) {
                        currentLocation = location;
                        currentDb.addTrackPoint(currentTrackId, currentLocation);
                    } else {
                        // Distance is measured from the last written point, not the last reading.
                        // With interval 5 m and readings 2, 4 and 6 m further on, only the third
                        // is written.
                        if (CheckInterval(currentLocation, location)) {
                            currentLocation = location;
                            if (currentTrackId != -1) {
                                currentDb.addTrackPoint(currentTrackId, currentLocation);
                            }
                        }
                    }
                } else {
                    currentLocation = location;
                }
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    private String getNewTrackName() {
        final String DATE_FORMAT_NOW = "yyyy-MM-dd-HH-mm-ss";
        // Gives names of the form Track- followed by year, month, day, hour, minute and second
        // joined by hyphens.
        return "Track-" + new SimpleDateFormat(DATE_FORMAT_NOW, Locale.CHINA).format(new Date());
    }
    /**
     * Leaves isTimerRunning and isDistanceRunning untouched, which is why stop() clears them
     * itself after calling this.
     */
    private void resetTrack() {
        currentLocation = null;
        currentTrackId = -1;
        interval = 0;
        currentDb = null;
        timer.cancel();
        timer.purge();
        isPaused = false;
        MapCloudApplication.BUS.unregister(this);
    }

    /**
     * Flat-earth approximation in metres. One degree of arc is a·pi/180, about 111198 m, and the
     * east offset is scaled by the cosine of the mean latitude. At latitude 0, a longitude step of
     * 0.001 degrees gives about 111.2 m.
     */
    public static double getDistance(double lat1, double lng1, double lat2,
                                     double lng2) {
        double x, y;

        double a = 6371.229 * 1000;// 地球半径
        double pi = 3.14159265;
        x = a * pi * Math.cos((lat1 + lat2) / 2 * pi / 180)
                * (lng2 - lng1) / 180;
        y = a * pi * (lat2 - lat1) / 180;

        return Math.hypot(x, y);
    }

    private boolean CheckInterval(GnssInfo frontPoint, GnssInfo backPoint) {
        boolean result;

        double dis = getDistance(frontPoint.latitude, frontPoint.longitude,
                backPoint.latitude, backPoint.longitude);
        if (dis >= interval) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }


    public class InvalidParamException extends Exception {
        public InvalidParamException() {
            super("Input parameter is invalid.");
        }
    }

    class RecordTask extends TimerTask {
        /**
         * Captured when the task is built; a task left from an earlier track finds a different
         * currentTrackId and writes nothing.
         */
        private final long trackId = currentTrackId;

        @Override
        public void run() {
            try {
                // Locks the recorder so this write cannot interleave with the synchronized start
                // methods or stop(), which replace currentDb and the track id.
                synchronized (TrackRecorder.this) {
                    if(currentLocation !=null && currentTrackId !=-1 && currentTrackId == trackId && currentDb != null) {
                        currentDb.addTrackPoint(currentTrackId, currentLocation);
                    }
                }
            } catch (Exception e) {
                L.printException(e);
            }
        }
    }
}
