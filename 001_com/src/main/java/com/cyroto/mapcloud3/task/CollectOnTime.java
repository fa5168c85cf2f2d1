/*
 * Adds the most recent GNSS position to CollectionTask at a fixed period. start registers for
 * position events and schedules a daemon Timer that fires at once and then every given number of
 * seconds. Each tick adds the last known position, or nothing if no event has arrived yet. stop
 * cancels the timer and creates a fresh one, because a cancelled Timer accepts no new schedules.
 */
package com.cyroto.mapcloud3.task;

import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.event.GnssInfoChangedEventArgs;

import java.util.Timer;
import java.util.TimerTask;

public class CollectOnTime {

    /**
     * Written by onEvent and read on the timer thread. stop does not reset it, so after a restart
     * the first tick re-adds the last position from the earlier run.
     */
    private GnssInfo currentLocation;
    private CollectionTask collectionTask;
    private Timer timer = new Timer(true);
    private boolean isRunning = false;

    private TimerTask collectByTime = new TimerTask() {
        @Override
        public void run() {
        	try{
	            if(currentLocation == null){
	                return;
	            }else{
	            	collectionTask.addPoint(currentLocation);
	            }
        	}catch(Exception ex){
        		L.printException(ex);
        	}
        }
    };

    public CollectOnTime(CollectionTask task){
        this.collectionTask = task;
    }

    /**
     * Does nothing while already running. The period is second * 1000 ms, so 5 gives 5000. A value
     * of 0 or less makes schedule throw. Without a newer event, the same position is added again
     * on every tick.
     */
    public void start(int second){
        if(!isRunning) {
        	MapCloudApplication.BUS.register(this);
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    collectByTime.run();
                }
            }, 0 , second * 1000);
            isRunning = true;
        }
    }

    public void stop(){
        timer.cancel();
        timer = new Timer(true);
        MapCloudApplication.BUS.unregister(this);
        isRunning = false;
    }

    public boolean isRunning(){
        return isRunning;
    }

    public void onEvent(GnssInfoChangedEventArgs event){
    	try{
        	currentLocation = event.getGnssInfo();
    	}catch(Exception ex){
    		L.printException(ex);
    	}
    }
}
