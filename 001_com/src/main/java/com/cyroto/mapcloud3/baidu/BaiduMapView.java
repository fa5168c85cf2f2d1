/*
 * Wraps a Baidu MapView and connects it to distance measuring, navigation-point picking,
 * route-search drawing and GNSS position updates. The constructor turns on the location layer and
 * creates the feature manager and the MeasureLine, both bound to the same BaiduMap. It then
 * installs the click listeners and registers the object on the application bus, which delivers
 * GnssInfoChangedEventArgs and ClearBaiduMeasureListEvent to the onEventMainThread methods. The
 * shared MapViewStatusManager flags decide whether a map tap measures or picks a navigation point.
 * startNav issues a driving search whose answer comes back through onGetDrivingRouteResult, and
 * clearNavInfo releases the searcher and the drawn driving route.
 */
package com.cyroto.mapcloud3.baidu;

import android.content.Context;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;
import com.baidu.mapapi.overlayutil.TransitRouteOverlay;
import com.baidu.mapapi.overlayutil.WalkingRouteOverlay;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.cyroto.gis.ILayer;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.event.ClearBaiduMeasureListEvent;
import com.cyroto.mapcloud3.event.GnssInfoChangedEventArgs;
import com.cyroto.mapcloud3.event.NavigationOnScreenEvent;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager_;
import com.cyroto.mapcloud3.ui.mapview.MapViewStatusManager;
import com.cyroto.mapcloud3.utils.T;

import java.util.ArrayList;

public class BaiduMapView implements OnGetRoutePlanResultListener {

	/**
	 * Stays true until the first usable GNSS fix arrives. The map is therefore centered on the
	 * user only once, and later fixes only move the location marker.
	 */
	boolean isFirstLoc = true;
	// 实例化搜索模块
	private RoutePlanSearch mSearcher;
	/**
	 * The only driving route currently drawn. Each successful driving result removes the previous
	 * one first, and clearNavInfo removes it and sets the field to null.
	 */
	private DrivingRouteOverlay mDrivingOverlay;// 进行覆盖物操作
	/**
	 * Shared mode flags (measuring, choosing a navigation point) that every click handler reads.
	 * They are fetched once from MapViewManager in the constructor.
	 */
	private MapViewStatusManager mMapViewStatusManager;
	/**
	 * Measure points and their drawing. It is bound to baiduMap in the constructor before any
	 * click can reach it.
	 */
	private MeasureLine mMeasureLine = new MeasureLine();
	MapView mapView;
	BaiduMap baiduMap;
	MapStatus mapStatus;

	BaiduFeatureManager featureManager;

	/**
	 * baiduMap must be set before the feature manager, MeasureLine and listeners use it. The
	 * status manager is fetched before the click listeners are installed, because those listeners
	 * read it.
	 */
	public BaiduMapView(MapView view) {
		mapView = view;
		baiduMap = view.getMap();
		baiduMap.setMyLocationEnabled(true);
		featureManager = new BaiduFeatureManager(baiduMap);
		mMeasureLine.setBaiduMap(baiduMap);
		initMapViewStatusManager();
		setMapOnClickListener();
		// Registering here lets the two onEventMainThread handlers receive the events posted on
		// the application bus.
		MapCloudApplication.BUS.register(this);
	}

	private void initMapViewStatusManager() {
		mMapViewStatusManager = MapViewManager_.getInstance_(
				MapCloudApplication_.getInstance().getApplicationContext())
				.getMapStatus();
	}

	/**
	 * Adds the current map center as a measure point, the same way a tap would, and only while
	 * measuring is active.
	 */
	public void addScreenCenterToMeasure() {
		mapStatus = baiduMap.getMapStatus();
		this.onMeasure(mapStatus.target);
	}

	/**
	 * Removes a measure point only in measuring mode; otherwise it does nothing.
	 */
	public void undoMeasurePoint() {
		if (mMapViewStatusManager.isMeasuring()) {
			mMeasureLine.deleteMeasurePoint();
		}
	}

	private void setMapOnClickListener() {
		// Tapping an existing polyline while measuring shows a tip; this handler always returns
		// false.
		baiduMap.setOnPolylineClickListener(new BaiduMap.OnPolylineClickListener() {
			@Override
			public boolean onPolylineClick(Polyline polyline) {
				if (mMapViewStatusManager.isMeasuring()) {
					Context context = MapCloudApplication_.getInstance()
							.getApplicationContext();
					T
							.showShort(context, context
									.getString(R.string.measure_baidu_line_click_tip));
				}
				return false;
			}
		});

		baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng point) {
				// Both handlers run on every tap and each checks its own mode flag, so a tap does
				// nothing unless measuring or navigation-point choosing is on.
				onMeasure(point);
				onChooseNaviPoint(point);
			}

			@Override
			public boolean onMapPoiClick(MapPoi poi) {
				return false;
			}
		});
	}

	/**
	 * Posts the tapped point only when navigation-point choosing is on and the point is non-null.
	 * A NullPointerException while posting is logged, not rethrown.
	 */
	private void onChooseNaviPoint(LatLng point) {
		if (mMapViewStatusManager.isNaviChosen() && point != null) {
			try {
				MapCloudApplication.BUS.post(new NavigationOnScreenEvent(point));
			} catch (NullPointerException e) {
				L.printException(e);
			}
		}
	}

	/**
	 * In measuring mode the tapped point is added and the line is redrawn straight away.
	 */
	private void onMeasure(LatLng point) {
		if (mMapViewStatusManager.isMeasuring()) {
			mMeasureLine.measurePointChanged(point);
			mMeasureLine.refreshMeasuring();
		}
	}

	public void clear() {
		featureManager.clear();
	}

	public boolean addLayer(ILayer layer) {
		return featureManager.addLayer(layer);
	}

	/**
	 * Plans a driving route from the first to the last point of the list, ignoring any points in
	 * between. It returns true once the search is issued, not when a route is found, and returns
	 * false without searching for fewer than two points. The route itself arrives in
	 * onGetDrivingRouteResult, because this object is set as the listener.
	 */
	public boolean startNav(ArrayList<LatLng> baiduNavInfo) {
		boolean navSuccess = false;
		if (baiduNavInfo.size() >= 2) {
			// The searcher is reused across calls. clearNavInfo destroys it and sets it to null,
			// so a new one is created here next time.
			if (mSearcher == null) {
				mSearcher = RoutePlanSearch.newInstance();
			}
			mSearcher.setOnGetRoutePlanResultListener(this);
			PlanNode sNode = PlanNode.withLocation(baiduNavInfo.get(0));
			PlanNode eNode = PlanNode.withLocation(baiduNavInfo.get(baiduNavInfo.size()-1));
			L.d("\u767e\u5ea6\u5bfc\u822a\u5f00\u59cb\u70b9" + String.valueOf(baiduNavInfo.get(0)));
			mSearcher.drivingSearch((new DrivingRoutePlanOption()).from(sNode)
					.to(eNode));
			L.d("\u767e\u5ea6\u5bfc\u822a\u76ee\u6807\u70b9" + String.valueOf(baiduNavInfo.get(baiduNavInfo.size()-1)));

			navSuccess = true;
		}
		return navSuccess;
	}

	@Override
	public void onGetWalkingRouteResult(WalkingRouteResult result) {
		try {
			// A null result or any error other than NO_ERROR shows the not-found toast.
			if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
				// error
				T
						.showLong(
								MapCloudApplication_.getInstance().getApplicationContext(),
								MapCloudApplication_.getInstance().getApplicationContext()
                                        .getString(R.string.baidu_nav_result_not_found));
			} else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			} else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
				// Draws only the first route line. This overlay is not kept in a field, so
				// clearNavInfo does not remove it. An empty route list makes get(0) throw, and the
				// catch below logs it.
				WalkingRouteOverlay overlay = new WalkingRouteOverlay(baiduMap);
				baiduMap.setOnMarkerClickListener(overlay);
				// 只取第一条路线
				overlay.setData(result.getRouteLines().get(0));
				overlay.addToMap();
				overlay.zoomToSpan();
			}
		} catch (Exception e) {
			L.printException(e);
		}
	}

	@Override
	public void onGetTransitRouteResult(TransitRouteResult result) {
		try {
			if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
				// error
				T
						.showLong(
								MapCloudApplication_.getInstance().getApplicationContext(),
								MapCloudApplication_.getInstance().getApplicationContext()
                                        .getString(R.string.baidu_nav_result_not_found));
			} else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			} else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
				// Unlike walking and driving routes, the transit overlay is handed to the feature
				// manager under the key "BAIDUNAVI" and id -1, the same pair removeNaviOverlay
				// deletes. It is not zoomed to.
				TransitRouteOverlay overlay = new TransitRouteOverlay(baiduMap);
				baiduMap.setOnMarkerClickListener(overlay);
				overlay.setData(result.getRouteLines().get(0));
				featureManager.addOverlayManagerToMap("BAIDUNAVI",
						-1L, overlay);
			}
		} catch (Exception e) {
			L.printException(e);
		}
	}

	@Override
	public void onGetDrivingRouteResult(DrivingRouteResult result) {
		try {
			if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
				// error
				T
						.showLong(
								MapCloudApplication_.getInstance().getApplicationContext(),
								MapCloudApplication_.getInstance().getApplicationContext()
                                        .getString(R.string.baidu_nav_result_not_found));
			} else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
			} else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
				// Removing the previous driving overlay first keeps at most one driving route on
				// the map.
				if (mDrivingOverlay != null) {
					mDrivingOverlay.removeFromMap();
				}
				mDrivingOverlay = new DrivingRouteOverlay(baiduMap);
				// Marker taps now go to this route's overlay, replacing any marker listener set by
				// an earlier route result.
				baiduMap.setOnMarkerClickListener(mDrivingOverlay);
				mDrivingOverlay.setData(result.getRouteLines().get(0));
				mDrivingOverlay.addToMap();
				mDrivingOverlay.zoomToSpan();
			}
		} catch (Exception e) {
			L.printException(e);
		}

	}

	@Override
	public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

	}

	public void setCenter(GnssInfo pt) {
		// GNSS coordinates are WGS84 and are converted to Baidu's system before the map moves;
		// fromWgs84 takes longitude first.
		LatLng latLng = BaiduCoordinate.fromWgs84(pt.longitude, pt.latitude);
		MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latLng);
		baiduMap.animateMapStatus(update);
	}

	public void viewEntire() {
		// Runs only when at least one of the four extents recorded by OverlayFactory is nonzero;
		// with all four zero the view stays put. Two corners built from those extents feed the
		// bounds builder, and the map animates to fit them.
		if (OverlayFactory.CUR_MIN_LAT != 0 || OverlayFactory.CUR_MAX_LONG != 0 || OverlayFactory.CUR_MAX_LAT != 0 || OverlayFactory.CUR_MIN_LONG != 0) {
			LatLng northeast = new LatLng(OverlayFactory.CUR_MIN_LAT,
					OverlayFactory.CUR_MAX_LONG);
			LatLng southwest = new LatLng(OverlayFactory.CUR_MAX_LAT,
					OverlayFactory.CUR_MIN_LONG);
			MapStatusUpdate update = MapStatusUpdateFactory
					.newLatLngBounds(new LatLngBounds.Builder().include(
							northeast).include(southwest).build());
			baiduMap.animateMapStatus(update);
		}
	}

	/**
	 * Each fix with nonzero latitude and longitude updates the location marker, with accuracy
	 * taken from vRMS and heading from course. A fix with latitude or longitude exactly zero is
	 * skipped.
	 */
	public void onEventMainThread(GnssInfoChangedEventArgs args) {
		try {
			GnssInfo gnssInfo = args.getGnssInfo();
			if (gnssInfo != null && gnssInfo.latitude != 0
					&& gnssInfo.longitude != 0) {
				LatLng latLng = BaiduCoordinate.fromWgs84(gnssInfo.longitude,
						gnssInfo.latitude);
				MyLocationData locData = new MyLocationData.Builder()
						.accuracy((float) gnssInfo.vRMS)
						.direction((float) gnssInfo.course)
						.latitude(latLng.latitude).longitude(latLng.longitude)
						.build();
				baiduMap.setMyLocationData(locData);
				// Only the first accepted fix recenters the map.
				if (isFirstLoc) {

					isFirstLoc = false;
					MapStatusUpdate update = MapStatusUpdateFactory
							.newLatLng(latLng);
					baiduMap.animateMapStatus(update);
				}
			}
		} catch (Exception e) {
			L.printException(e);
		}
	}

	/**
	 * Flat normal map with buildings off. Only the tilt is reset to 0; the other fields are
	 * carried over from the current map status.
	 */
	public void typeSetBaiduMapNormal() {
		// 设置为普通地图
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		baiduMap.setBuildingsEnabled(false);
		MapStatus ms;
		MapStatusUpdate u;
		// 设置为俯视角度
		ms = new MapStatus.Builder(baiduMap.getMapStatus()).overlook(
				0).build();
		u = MapStatusUpdateFactory.newMapStatus(ms);
		baiduMap.animateMapStatus(u);
	}

	/**
	 * Switches to satellite imagery with no tilt and leaves the buildings setting as it was.
	 */
	public void typeSetBaiduMapGPS() {
		baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
		MapStatus ms;
		MapStatusUpdate u;
		// 设置为俯视角度
		ms = new MapStatus.Builder(baiduMap.getMapStatus()).overlook(
				0).build();
		u = MapStatusUpdateFactory.newMapStatus(ms);
		baiduMap.animateMapStatus(u);
	}

	/**
	 * Normal map with buildings on and an overlook of -45, so the view is tilted.
	 */
	public void typeSetBaiduMap3D() {
		// 设置为普通地图
		baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
		// 开启3D效果
		baiduMap.setBuildingsEnabled(true);
		MapStatus ms;
		MapStatusUpdate u;
		// 设置为45度倾斜角度
		ms = new MapStatus.Builder(baiduMap.getMapStatus())
				.overlook(-45).build();
		u = MapStatusUpdateFactory.newMapStatus(ms);
		baiduMap.animateMapStatus(u);
	}

	public void cancelInit() {
		featureManager.cancelInit();
	}

	/**
	 * Empties the measure list and redraws it, so the old line leaves the map.
	 */
	public void onEventMainThread(ClearBaiduMeasureListEvent event) {
		mMeasureLine.clear();
		mMeasureLine.refreshMeasuring();
	}

	public void animateMapStatus(MapStatusUpdate update) {
		baiduMap.animateMapStatus(update);
	}

	/**
	 * Deletes the transit overlay stored by onGetTransitRouteResult under the same key and id;
	 * driving routes are removed by clearNavInfo instead.
	 */
	public void removeNaviOverlay() {
		featureManager.deleteOverlayManagerFromMap("BAIDUNAVI",
				-1L);
	}

	/**
	 * Reports 0 when the MeasureLine has no point list.
	 */
	public int getMeasurePointSize() {
		return mMeasureLine.pointList != null ? mMeasureLine.pointList.size()
				: 0;
	}

	/**
	 * Destroys the searcher and removes the drawn driving route. Both fields are nulled, so
	 * repeated calls do nothing and startNav creates a new searcher.
	 */
	public void clearNavInfo() {
		if (mSearcher != null) {
			mSearcher.destroy();
			mSearcher = null;
		}
		if (mDrivingOverlay != null) {
			mDrivingOverlay.removeFromMap();
			mDrivingOverlay = null;
		}
	}
}
