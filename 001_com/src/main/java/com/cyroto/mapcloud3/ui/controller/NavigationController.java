/*
 * Backs the navigation screen. It keeps a list of two map choices as localized labels, with local
 * first and Baidu second, and shows the project's stored navigation targets through a list
 * adapter. It also turns typed coordinates into GnssInfo targets that are saved through
 * ProjectManager. Typed values are read as projected east/north when a projection is set,
 * otherwise as longitude/latitude, and the other form is computed so each saved point carries
 * both. Starting navigation posts a map-switch event, then a target event, on the application bus
 * and finishes the activity. Methods taking a Context cast it to NavigationActivity, so they need
 * that activity.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;
import android.content.Intent;

import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.contants.ConstRequestCode;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager;
import com.cyroto.mapcloud3.coordinateSystem.IPoint3D;
import com.cyroto.mapcloud3.coordinateSystem.impl.CoordinateSystemFactory;
import com.cyroto.mapcloud3.event.NaviChangeToBaiduMap;
import com.cyroto.mapcloud3.event.NaviChangeToLocalMap;
import com.cyroto.mapcloud3.event.NavigationAddNewScreen;
import com.cyroto.mapcloud3.event.NavigationSetTargetEvent;
import com.cyroto.mapcloud3.project.ProjectManager;
import com.cyroto.mapcloud3.ui.NavigationActivity;
import com.cyroto.mapcloud3.ui.NavigationAddNewPointActivity_;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager;
import com.cyroto.mapcloud3.utils.StringConverter;
import com.cyroto.mapcloud3.utils.T;

import java.io.IOException;
import java.util.ArrayList;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class NavigationController extends BaseController implements IAdapterController {

    @Bean
    ProjectManager projectManager;

    @Bean
    CoordinatesManager coordinatesManager;

    @Bean
    MapViewManager mapViewManager;

    /**
     * Labels are indexed by position: 0 is the local map label and 1 is the Baidu label.
     * NavigationActivity.getNavType() is used directly as an index into this list.
     */
    ArrayList<String> navType;

    /**
     * Runs after the beans are injected. The order of the two adds fixes the indices that
     * getFromMap returns and that getNavType selects.
     */
    @AfterInject
    protected void init() {
        navType = new ArrayList<String>();
        navType.add(MapCloudApplication_.getInstance().getApplicationContext().getString(R.string.NAV_TYPE_LOCAL)); //本地
        navType.add(MapCloudApplication_.getInstance().getApplicationContext().getString(R.string.NAV_TYPE_BAIDU)); //百度地图
    }

    /**
     * Returns the position of the label for the map view now shown. For example, it returns 1
     * while the Baidu view is active and 0 otherwise. If the list is empty, it stays 0.
     */
    public int getFromMap() {
        int currentIndex = 0;
        if (navType.size() > 0) {
            if (mapViewManager.isInBaiduMapView()) {
                currentIndex = navType.indexOf(MapCloudApplication_.getInstance().getApplicationContext().getString(R.string.NAV_TYPE_BAIDU));
            } else {
                currentIndex = navType.indexOf(MapCloudApplication_.getInstance().getApplicationContext().getString(R.string.NAV_TYPE_LOCAL));
            }
        }
        return  currentIndex;
    }

    @Override
    public int getListCount() {
        // Both branches give the target list's size; the isEmpty check only returns 0 early.
        return projectManager.getNavigationTarget().isEmpty() ? 0 : projectManager.getNavigationTarget().size();
    }

    @Override
    public Object getListItem(int y) {
        // An empty target list yields null instead of being indexed. Otherwise y is passed
        // straight to get.
        return projectManager.getNavigationTarget().isEmpty() ? null : projectManager.getNavigationTarget().get(y);
    }

    @Override
    public long getListItemId(int y) {
        // The row position serves as its id, so the ids of later rows shift when a target is
        // removed.
        return y;
    }

    public ArrayList<String> getNavigationType() {
        return navType;
    }

    /**
     * Opens the add-point screen for a result. The request code lets NavigationActivity recognise
     * the return.
     */
    public void addNew(final Context context) {
        Intent intent = new Intent(context, NavigationAddNewPointActivity_.class);
        ((NavigationActivity) context).startActivityForResult(intent, ConstRequestCode.REQUEST_CODE_NAVIGATION_ADD_NEW);
    }

    /**
     * Chooses how to read the same two strings. With a projection they are plane coordinates;
     * without one they are geographic degrees. IOException comes from saving the point.
     */
    public void addPoint(String LON, String LAT) throws IOException {
        if (coordinatesManager.hasProjection()) {
            addNaviWithProjection(LON, LAT);
        } else {
            addNaviWithoutProjection(LON, LAT);
        }
    }

    /**
     * LON and LAT become east and north with height 0. The translator then converts them to WGS84,
     * which fills longitude, latitude and altitude. For example, east 500000 and north 3000000 are
     * stored unchanged next to their WGS84 counterpart.
     */
    private void addNaviWithProjection(String LON, String LAT) throws IOException {
        GnssInfo naviPoint = new GnssInfo();
        naviPoint.east = StringConverter.getDoubleValue(LON);
        naviPoint.north = StringConverter.getDoubleValue(LAT);
        naviPoint.height = 0d;

        IPoint3D geoPoint = CoordinateSystemFactory.makePoint3D(naviPoint.east, naviPoint.north, naviPoint.height);
        IPoint3D wgs84 = coordinatesManager.coordTranslator.ToWGS84(geoPoint);

        naviPoint.longitude = wgs84.x();
        naviPoint.latitude = wgs84.y();
        naviPoint.altitude = wgs84.z();
        //添加到本地
        projectManager.addNaviPoint(naviPoint);
    }

    /**
     * The strings are degrees with altitude 0. FromWGS84 (called with true) produces plane
     * east/north/height, which are stored next to the geographic values.
     */
    private void addNaviWithoutProjection(String LON, String LAT) throws IOException {
        GnssInfo naviPoint = new GnssInfo();
        naviPoint.latitude = StringConverter.getDoubleValue(LAT);
        naviPoint.longitude = StringConverter.getDoubleValue(LON);
        naviPoint.altitude = 0d;

        IPoint3D geoPoint = CoordinateSystemFactory.makePoint3D(naviPoint.longitude, naviPoint.latitude, naviPoint.altitude);
        IPoint3D xy = coordinatesManager.coordTranslator.FromWGS84(geoPoint, true);

        naviPoint.east = xy.x();
        naviPoint.north = xy.y();
        naviPoint.height = xy.z();
        //添加到本地
        projectManager.addNaviPoint(naviPoint);
    }

    /**
     * The position refers to the same list that getListItem indexes.
     */
    public void removeAt(int position) throws IOException {
        //从本地同时删除
        projectManager.removeNaviTargetAt(position);
    }

    /**
     * The activity's selected label is compared, ignoring case, with each map label, and the
     * matching switch event is posted first. The item, which must be a GnssInfo as supplied by
     * getListItem, is then posted as the target and the activity closes.
     */
    public void startNavigation(Object item, Context context) {
        if (navType.get(((NavigationActivity) context).getNavType()).equalsIgnoreCase(MapCloudApplication_.getInstance().getApplicationContext().getString(R.string.NAV_TYPE_LOCAL))) { //本地
            MapCloudApplication.BUS.post(new NaviChangeToLocalMap());
        }
        if (navType.get(((NavigationActivity) context).getNavType()).equalsIgnoreCase(MapCloudApplication_.getInstance().getApplicationContext().getString(R.string.NAV_TYPE_BAIDU))) { //百度地图
            MapCloudApplication.BUS.post(new NaviChangeToBaiduMap());
        }
        MapCloudApplication.BUS.post(new NavigationSetTargetEvent((GnssInfo) item));
        ((NavigationActivity) context).finish();
    }

    /**
     * Posts a request to add a new screen and closes the navigation activity.
     */
    public void addNewScreen(Context context) {
        MapCloudApplication.BUS.post(new NavigationAddNewScreen());
        ((NavigationActivity) context).finish();
    }

    /**
     * An IOException from clearing is logged and shown as a long toast instead of being thrown.
     */
    public void deleteAll(Context context) {
        try {
            projectManager.clearNaviTargets();
        } catch (IOException e) {
            L.printException(e);
            T.showLong(context, R.string.activity_navigation_add_file_not_found);
        }
    }

    /**
     * Runs after point entry. It switches the map as startNavigation does, then targets the last
     * entry of the target list and closes the activity. With no targets, only the map event is
     * posted and the activity stays open.
     */
    public void onInputComplete(Context context) {
        if (navType.get(((NavigationActivity) context).getNavType()).equalsIgnoreCase(MapCloudApplication_.getInstance().getApplicationContext().getString(R.string.NAV_TYPE_LOCAL))) { //本地
            MapCloudApplication.BUS.post(new NaviChangeToLocalMap());
        }
        if (navType.get(((NavigationActivity) context).getNavType()).equalsIgnoreCase(MapCloudApplication_.getInstance().getApplicationContext().getString(R.string.NAV_TYPE_BAIDU))) { //百度地图
            MapCloudApplication.BUS.post(new NaviChangeToBaiduMap());
        }

        //判断是否有新增的目标点
        ArrayList<GnssInfo> naviTargets = projectManager.getNavigationTarget().isEmpty() ? null : projectManager.getNavigationTarget();

        if (null != naviTargets  && naviTargets.size() > 0) {
            GnssInfo target = naviTargets.get(naviTargets.size() - 1);
            MapCloudApplication.BUS.post(new NavigationSetTargetEvent(target));
            ((NavigationActivity) context).finish();
        }
    }
}
