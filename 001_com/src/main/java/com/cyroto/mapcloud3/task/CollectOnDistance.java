/*
 * Feeds CollectionTask with positions spaced by distance. After start registers it on the
 * application bus, each GNSS change event is compared with the last point added, and the new
 * position is added only when it lies more than the interval away. The first event received while
 * lastLocation is null is always added. Neither stop nor start resets lastLocation, so a restart
 * measures from the last point of the earlier run.
 */
package com.cyroto.mapcloud3.task;

import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.event.GnssInfoChangedEventArgs;

public class CollectOnDistance {
    /**
     * In meters, matching the unit getDistance returns.
     */
    private float distanceInterval;

    private boolean isRunning = false;

    private CollectionTask collectionTask;
    private GnssInfo lastLocation;


    public CollectOnDistance(CollectionTask task){
        this.collectionTask = task;
    }

    public void start(float range){
        this.isRunning = true;
        this.distanceInterval = range;

        MapCloudApplication.BUS.register(this);
    }

    public void stop(){
        this.isRunning = false;
        MapCloudApplication.BUS.unregister(this);
    }

    public boolean isRunning(){
        return this.isRunning;
    }

    /**
     * Because the test is strictly greater, a distance exactly equal to the interval is skipped.
     */
    public void onEventAsync(GnssInfoChangedEventArgs event){
    	try{
	        GnssInfo newGnssInfo = event.getGnssInfo();
	        if(lastLocation == null){
	        	collectionTask.addPoint(newGnssInfo);
	            lastLocation = newGnssInfo;
	        }else{
	        	double distance = getDistance(lastLocation.latitude, lastLocation.longitude,
	            		newGnssInfo.latitude, newGnssInfo.longitude);
	            if(distance > distanceInterval){
	            	collectionTask.addPoint(newGnssInfo);
	            	lastLocation = newGnssInfo;
	            }
	        }
    	}catch(Exception ex){
    		L.printException(ex);
    	}
    }
    
    /**
     * Flat-earth approximation: the longitude difference is scaled by the cosine of the mean
     * latitude, then both degree differences are turned into meters using the earth radius. For
     * example, 0.001 degree of latitude gives 0.001 * 3.14159265 * 6371229 / 180, about 111 m.
     */
    public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
        double PI_RB = 3.14159265;
        double R = 6371229; // radius of earth in m
        double x = (lng2 - lng1) * PI_RB * R
                * Math.cos(((lat1 + lat2) / 2) * PI_RB / 180) / 180;
        double y = (lat2 - lat1) * PI_RB * R / 180;
        return Math.hypot(x, y);
    }
}
