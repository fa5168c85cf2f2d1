/*
 * Runs navigation in one of two modes, chosen by mapViewManager.isInBaiduMapView. On the in-app
 * map, NavigationOperator holds the target, current position and course, and the map is redrawn.
 * In Baidu mode, start converts the current position and the destination from setBaiduDes to Baidu
 * coordinates and stores them in bPoint and ePoint, then posts a prepared event. A later
 * NavigationTakeBaiduNavInfo event re-posts them as a start event. So setBaiduDes must come before
 * start in Baidu mode, and setTarget before start otherwise.
 */
package com.cyroto.mapcloud3.navigation;

import android.graphics.Canvas;

import com.baidu.mapapi.model.LatLng;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.baidu.BaiduCoordinate;
import com.cyroto.mapcloud3.coordinateSystem.IPoint3D;
import com.cyroto.mapcloud3.event.NavigationBaiduPreparedEvent;
import com.cyroto.mapcloud3.event.NavigationStartBaiduEvent;
import com.cyroto.mapcloud3.event.NavigationTakeBaiduNavInfo;
import com.cyroto.mapcloud3.project.ProjectManager;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager;
import com.cyroto.mapcloud3.utils.T;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class NavigationManager {
@Bean
    ProjectManager projectManager;
    @Bean
    MapViewManager mapViewManager;

@Bean
NavigationOperator operator;
    /**
     * Set by start and onNavi, cleared by stop and by startBaiduNav when no Baidu destination is
     * set.
     */
    boolean isNavigating = false;

    public boolean isNavigating()
    {
        return isNavigating;
    }

    /**
     * Runs after the beans are wired. It assigns a newly built NavigationOperator over the
     * injected one and registers on the bus, so onEventMainThread receives events.
     */
    @AfterInject
    protected void init() {
        operator = new NavigationOperator();
        MapCloudApplication.BUS.register(this);
    }

    public void stop()
    {
        isNavigating = false;
        // Clearing the destination drops the target that the redraw below would otherwise draw.
        operator.ptDes = null;
        if (mapViewManager.isInBaiduMapView()) {
            mapViewManager.stopBaiduNav();
        } else {
            mapViewManager.invalidate();
        }

    }

    /**
     * Returns null in Baidu mode. Otherwise it returns the list produced by operator.setCurrent
     * for the given position.
     */
    public ArrayList<String> start(GnssInfo info)
    {
        isNavigating = true;
        ArrayList<String> navInfo = null;
        if (mapViewManager.isInBaiduMapView()) {

            startBaiduNav(info);
        } else {
            navInfo = operator.setCurrent(info);
            // The course is narrowed from double to float for the operator.
            operator.course = (float) info.course;
            mapViewManager.invalidate();
        }

        return navInfo;
    }

    private void startBaiduNav(GnssInfo info) {
        // Without a destination, the flag that start just set is reset and a toast is shown, so
        // the caller still gets null and nothing starts.
        if(baiduDes!=null)
        {
            L.d("转入坐标"+String.valueOf(info.longitude)+" "+String.valueOf(info.latitude));
            bPoint = BaiduCoordinate.fromWgs84(info.longitude, info.latitude);
            L.d("转出坐标"+String.valueOf(bPoint.longitude)+" "+String.valueOf(bPoint.latitude));
            L.d("转入坐标"+String.valueOf(baiduDes.longitude)+" "+String.valueOf(baiduDes.latitude));
            ePoint = BaiduCoordinate.fromWgs84(baiduDes.longitude,baiduDes.latitude);
            L.d("转出坐标"+String.valueOf(ePoint.longitude)+" "+String.valueOf(ePoint.latitude));
            MapCloudApplication.BUS.post(new NavigationBaiduPreparedEvent());
        }
        else
        {
            isNavigating = false;
            T.showLong(MapCloudApplication_.getInstance().getApplicationContext(),MapCloudApplication_.getInstance().getApplicationContext().getString(R.string.navigation_baidu_no_destination));
        }

    }
    public void setTarget(IPoint3D target)
    {
        operator.ptDes = target;
    }


    public void onDrawNav(Canvas canvas)
    {
        operator.onDrawNav(canvas);
    }

    public void setCurrent(GnssInfo gnssInfo)
    {
        operator.setNowPos(gnssInfo);
        operator.course = (float) gnssInfo.course;
        // Redraws only while a project is open, though the operator's position and course are
        // updated either way.
        if (projectManager.getCurrentProject() != null) {
            mapViewManager.invalidate();
        }
    }
    GnssInfo baiduDes;
    public void setBaiduDes(GnssInfo info) {
        baiduDes = info;
    }

    public void onEventMainThread(NavigationTakeBaiduNavInfo event) {
        // Does nothing until startBaiduNav has filled both points.
        if(bPoint!=null && ePoint!=null)
        {
            MapCloudApplication.BUS.post(new NavigationStartBaiduEvent(bPoint,ePoint));
        }

    }

    LatLng bPoint,ePoint;

    /**
     * Always two entries, start then end; both are null until Baidu navigation has been prepared.
     */
    public ArrayList<LatLng> getBaiduNavInfo() {
        ArrayList<LatLng> info = new ArrayList<>();
        info.add(bPoint);
        info.add(ePoint);
        return info;
    }

    /**
     * Only sets the flag; it leaves the operator and the map view unchanged.
     */
    public void onNavi() {
        isNavigating = true;
    }
}
