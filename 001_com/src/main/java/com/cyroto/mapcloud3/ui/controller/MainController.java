/*
 * Acts as the controller behind the main map screen. It receives bus events for GNSS fixes, map
 * touches, feature drags and navigation targets, and turns them into calls on the map view,
 * project and navigation managers. It also offers actions the activity calls to open other
 * screens, record tracks, move or delete selected features and reorder layers. The last GNSS fix
 * is cached in one field that navigation, panning and Baidu routing all read. Several methods cast
 * the given Context to MainActivity, and moveLayerToTop relies on the list built by an earlier
 * getLayerListByType call.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.baidu.mapapi.model.LatLng;
import com.cyroto.gis.GeometryType;
import com.cyroto.gis.IDataSource;
import com.cyroto.gis.ILayer;
import com.cyroto.gis.ILayerVector;
import com.cyroto.gis.IWorkSpace;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.androidgis.AndroidGisFeatureMap;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.baidu.BaiduCoordinate;
import com.cyroto.mapcloud3.config.TrackManagerSettingConfig;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.contants.ConstRequestCode;
import com.cyroto.mapcloud3.contants.Enum.LockType;
import com.cyroto.mapcloud3.event.AndroidGisMapViewTouchEvent;
import com.cyroto.mapcloud3.event.FeatureGeometryOnScreenDone;
import com.cyroto.mapcloud3.event.GnssInfoChangedEventArgs;
import com.cyroto.mapcloud3.event.GnssServiceDisconnectedEventArgs;
import com.cyroto.mapcloud3.event.MapStatusChangedEvent;
import com.cyroto.mapcloud3.event.MoveFeatureEvent;
import com.cyroto.mapcloud3.event.NavTypeChangeEvent;
import com.cyroto.mapcloud3.event.NavigationOnScreenEvent;
import com.cyroto.mapcloud3.event.NavigationSetTargetEvent;
import com.cyroto.mapcloud3.event.NavigationStartEvent;
import com.cyroto.mapcloud3.event.NavigationStopEvent;
import com.cyroto.mapcloud3.location.GnssLocation;
import com.cyroto.mapcloud3.location.GnssLocation_;
import com.cyroto.mapcloud3.navigation.NavigationManager;
import com.cyroto.mapcloud3.project.Project;
import com.cyroto.mapcloud3.project.ProjectManager;
import com.cyroto.mapcloud3.register.RegisterManager;
import com.cyroto.mapcloud3.task.DeleteSelectionTask;
import com.cyroto.mapcloud3.task.MoveFeatureTask;
import com.cyroto.mapcloud3.task.TrackRecorder;
import com.cyroto.mapcloud3.ui.AppGestureLockActivity_;
import com.cyroto.mapcloud3.ui.AppNumberLockActivity_;
import com.cyroto.mapcloud3.ui.ExportActivity_;
import com.cyroto.mapcloud3.ui.FindFeatureOptionsActivity_;
import com.cyroto.mapcloud3.ui.ImportActivity_;
import com.cyroto.mapcloud3.ui.LayerFeatureActivity_;
import com.cyroto.mapcloud3.ui.LayerManagerActivity_;
import com.cyroto.mapcloud3.ui.MainActivity;
import com.cyroto.mapcloud3.ui.NavigationActivity_;
import com.cyroto.mapcloud3.ui.ProjectManagerActivity_;
import com.cyroto.mapcloud3.ui.SettingsActivity_;
import com.cyroto.mapcloud3.ui.TrackManagerSettingActivity_;
import com.cyroto.mapcloud3.ui.mapview.Enum.MapStatus;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager;
import com.cyroto.mapcloud3.update.UpdateChecker;
import com.cyroto.mapcloud3.utils.AppUtils;
import com.cyroto.mapcloud3.utils.FileUtils;
import com.cyroto.mapcloud3.utils.T;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class MainController extends BaseController {

	/**
	 * While true, each map touch becomes the new geometry of the feature being edited. It is set
	 * by startFeatureGeometryNewMode and cleared only by endFeatureGeometryNewMode or
	 * resetVariate.
	 */
	boolean featureGeometryNewMode = false;

	/**
	 * Latest GNSS fix from the bus. It is null before the first fix and after the GNSS service
	 * disconnects, and navigation, panning and Baidu routing refuse to start while it is null.
	 */
	private GnssInfo gnssInfo_temp;
    /**
     * Filtered layers from the last getLayerListByType call, kept in the same order as the names
     * it returned, so a position picked in that list maps back to a real layer index.
     */
    private List<LayerItem> layerListByType;
    //按类型筛选图层时使用的几何类型，为null时不筛选
    private GeometryType geometryType;


	//是否开启应用锁
	private  boolean isApplocked = false;
	//应用锁的类型
	private  LockType appLockType = LockType.NULL;
	//应用锁密码
	private String appPassword = null;

	/**
	 * Package of the separate GNSS server app; it is also the prefix of the activity class name
	 * that is launched.
	 */
	private String GNSSSERVER_PACKAGE_NAME = "com.cyroto.gnssserver";

	@Bean
	MapViewManager mapViewManager;

	@Bean
	ProjectManager projectManager;

	@Bean
	TrackRecorder trackRecorder;

	@Bean
	TrackManagerSettingConfig trackManagerSettingConfig;

	@Bean
	NavigationManager navigationManager;

	@Bean
	RegisterManager registerManager;

	@AfterInject
	void init()
	{
		MapCloudApplication.BUS.register(this);
	}

	/**
	 * Called when the main screen is destroyed: this controller and its navigation manager leave the bus.
	 */
	public void onDestroy()
	{
		MapCloudApplication.BUS.unregister(navigationManager);
		MapCloudApplication.BUS.unregister(this);
	}


	/**
	 * The context must be a MainActivity because of the cast. Stops track recording and
	 * navigation, clears the navigation overlay, drops the geometry filter and the cached layer
	 * list, and leaves new-geometry mode.
	 */
	public void resetVariate(Context context)
	{
		trackRecorder.stop();
		navigationManager.stop();
		((MainActivity)context).invalidateNaviInfo();
        geometryType = null;
        if(layerListByType != null)
        {
            layerListByType.clear();
        }
		featureGeometryNewMode = false;
	}


	/**
	 * Last value from NavTypeChangeEvent. It stays null until one arrives, and getNavType reports
	 * that case as -1.
	 */
	private Integer navType = null;

	//在主线程接收GPS数据，以便更新地图
	public void onEventMainThread(GnssInfoChangedEventArgs args) {
		// Outside the Baidu view, a fix that arrives during navigation restarts navigation from
		// that fix, so the guidance info is recomputed and posted again. When not navigating, the
		// fix only becomes the navigation manager's current position. In the Baidu view the fix is
		// only cached.
		try {
			gnssInfo_temp = args.getGnssInfo();
			if (navigationManager.isNavigating() == true) {
				if (!mapViewManager.isInBaiduMapView()){
					startNav(gnssInfo_temp);
				}
			}else {
				if (!mapViewManager.isInBaiduMapView()){
					navigationManager.setCurrent(gnssInfo_temp);
				}
			}
		} catch (Exception e) {
			L.printException(e);
		}

	}

	//GPS服务断开事件监听
	public void onEvent(GnssServiceDisconnectedEventArgs args) {
		try {
			// Clearing the cached fix stops later navigation and panning from using a stale
			// position.
			gnssInfo_temp = null;
		} catch (Exception e) {
			L.printException(e);
		}
	}

	public void onEventMainThread(NavTypeChangeEvent event)
	{
		navType = event.getNavType();
	}

	public void onEventMainThread(AndroidGisMapViewTouchEvent args) {
		try {
			// Touches are ignored unless new-geometry mode is on. The screen point is converted to
			// a GNSS position before it is stored, and the done event lets listeners react.
			if (featureGeometryNewMode == true) {
				projectManager.setFeatureGeoNew(mapViewManager.getGnssInfoFromScreen(args.getPoint()));
				MapCloudApplication.BUS.post(new FeatureGeometryOnScreenDone());
			}
		} catch (Exception e) {
			L.printException(e);
		}
	}

    /**
     * Handles a point picked on screen. A GnssInfo target goes over the bus to the
     * NavigationSetTargetEvent handler. Any other point is cast to a Baidu LatLng and routed from
     * the current fix.
     */
    public void naviChosenOnScreen(final NavigationOnScreenEvent args,final Context context){
        try {
			endNaviMode(context);
            T.showShort(context, R.string.navigation_calculating);
            if (args.getPoint() instanceof GnssInfo) {
                MapCloudApplication.BUS.post(new NavigationSetTargetEvent((GnssInfo) args.getPoint()));
            }
            else {
                if (gnssInfo_temp == null){
                    T.showShort(context, R.string.navigation_no_current_point);
                    return;
                }
                ArrayList<LatLng> baiduNaviList = new ArrayList<>();
                L.d("转入坐标"+gnssInfo_temp.longitude+" "+gnssInfo_temp.latitude);
                // The cached fix is WGS84, so it is converted to Baidu coordinates and becomes the
                // route start; the picked point is the end, giving a two-point list.
                LatLng bPoint = BaiduCoordinate.fromWgs84(gnssInfo_temp.longitude, gnssInfo_temp.latitude);
                baiduNaviList.add(bPoint);
                baiduNaviList.add((LatLng)args.getPoint());
                startBaiduNav(baiduNaviList, context);
            }
        }catch (Exception e){
            L.printException(e);
        }

		// This block still runs when the first block threw, but not after the early return for a
		// missing fix. The point is saved as a navigation point only while the map status is
		// NAVICHOSEN.
		try {
			switch (mapViewManager.getMapStatus().getCurrentStatus()){
				case NAVICHOSEN:
					projectManager.addNaviPoint(args.getPoint());
					break;
				default:
					break;
			}
		} catch (IOException e) {
			// A failed save is reported through the application context, so no activity reference
			// is needed here.
			L.printException(e);
			T.showLong(MapCloudApplication_.getInstance().getApplicationContext(),
					MapCloudApplication_.getInstance().getApplicationContext().getString(R.string.activity_navigation_add_file_not_found));
		}
	}


	public void onEventMainThread(final MoveFeatureEvent args) {
		try {
			if (mapViewManager.hasSelections()) {
				// The press and drag positions are truncated to int pixels and then mapped to map
				// coordinates; MoveFeatureTask receives both points.
				double[] downPoint = mapViewManager.deviceToMap(new int[]{(int) args.getDownX(), (int) args.getDownY()});
				double[] movePoint = mapViewManager.deviceToMap(new int[]{(int) args.getMoveX(), (int) args.getMoveY()});

				//再次判断，防止选中要素已被删除
				if (mapViewManager.hasSelections()) {
					MoveFeatureTask.requestMoveSelectedFeature(downPoint, movePoint);
				} else {
					// The toast appears only when the selection vanished between the two checks.
					// With no selection at the first check, the event is dropped silently.
					T.showShort(MapCloudApplication_.getInstance().getApplicationContext(), R.string.move_feature_no_selection);
					return;
				}
			}

		} catch (Exception e) {
			L.printException(e);
		}
	}


	//打开编辑几何体新模式
	public void startFeatureGeometryNewMode(){
		featureGeometryNewMode = true;
	}


	public void startNav(GnssInfo gnssInfo){
		// The navigation manager returns the info lines, and they are posted in a
		// NavigationStartEvent for the UI.
		ArrayList<String> navigationInfo = navigationManager.start(gnssInfo);
		showNavigationInfo(navigationInfo);
	}

	private void showNavigationInfo(ArrayList<String> info){
		MapCloudApplication.BUS.post(new NavigationStartEvent(info));
	}


	public void stopNav(){
		// Stopping the manager comes first; the NavigationStopEvent then tells the screen to drop
		// the guidance display.
		navigationManager.stop();
		killNavigationInfo();
	}

	private void killNavigationInfo(){
		MapCloudApplication.BUS.post(new NavigationStopEvent());
	}

	/**
	 * With a cached fix outside the Baidu view, the target is set and navigation restarts, posting
	 * fresh info. In the Baidu view, the event's GnssInfo becomes the Baidu destination and
	 * navigation starts without posting info. Without a fix, only a toast is shown.
	 */
	public void onEventMainThread(NavigationSetTargetEvent event){
		try {
			if (gnssInfo_temp != null) {
				if (!mapViewManager.isInBaiduMapView()){
					navigationManager.setTarget(event.getTarget());
					startNav(gnssInfo_temp);
				}
                else {
					navigationManager.setBaiduDes(event.getGnssInfo());
					navigationManager.start(gnssInfo_temp);
				}
			} else {
				T.showLong(MapCloudApplication_.getInstance().getApplicationContext(),
						MapCloudApplication_.getInstance().getApplicationContext().getString(R.string.navigation_no_current_point));
				return;
			}
		} catch (Exception e) {
			L.printException(e);
		}
	}

	public void mayOpenProjectManagerActivityOnInit(Context context){
		//最开始，如果项目为空，则打开ProjectManagerActivity
		if(projectManager.getCurrentProject() == null){
			openProjectManagerActivity(context);
		}
	}

	public void openProjectManagerActivity(Context context){
		Intent intent = new Intent(context,ProjectManagerActivity_.class);
		context.startActivity(intent);
	}


	public void openSettingActivity(Context context){
		// The context must be a MainActivity; the settings screen gets the collection controller's
		// running state as COLLECT_IS_RUN.
		MainActivity currentActivity = (MainActivity)context;
		Intent intent = new Intent(context,SettingsActivity_.class);
		intent.putExtra("COLLECT_IS_RUN",currentActivity.collectionController.checkCollectIsRun());
		context.startActivity(intent);
	}

	public void openLayerActivity(Context context){
		// The layer manager, import and export screens all need an open workspace. The layer
		// manager is started for result so that MainActivity is told when it closes.
		if(projectManager.getCurrentWorkSpace() != null) {
			Intent intent = new Intent(context, LayerManagerActivity_.class);
			((MainActivity) context).startActivityForResult(intent, ConstRequestCode.REQUEST_CODE_LAYER_MANAGER);
		} else {
			T.showShort(context, R.string.prompt_workspace_is_null);
		}
	}

	public void openImportActivity(Context context){
		if(projectManager.getCurrentWorkSpace() != null) {
			Intent intent = new Intent(context, ImportActivity_.class);
			context.startActivity(intent);
		} else {
			T.showShort(context, R.string.prompt_workspace_is_null);
		}
	}

	public void openExportActivity(Context context){
		if(projectManager.getCurrentWorkSpace() != null) {
			Intent intent = new Intent(context, ExportActivity_.class);
			context.startActivity(intent);
		} else {
			T.showShort(context, R.string.prompt_workspace_is_null);
		}
	}

	/**
	 * Launches the GNSS server's main activity only when checkGnssServer passes. The explicit
	 * component is the server package plus ".ui.MainActivity_", and the extras carry this app's
	 * name and current locale.
	 */
	public void openGnssServiceActivity(FragmentActivity context){
		try {
			boolean isAppInstalled = checkGnssServer(context);
			if (isAppInstalled) {
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				Bundle bundle = new Bundle();
				bundle.putString("ApplicationName","Mapcloud3");
				bundle.putSerializable("ApplicationLocale", MapCloudApplication_.getInstance().getLocale());
				intent.putExtras(bundle);
				ComponentName componentName = new ComponentName(GNSSSERVER_PACKAGE_NAME, GNSSSERVER_PACKAGE_NAME + ".ui.MainActivity_");

				intent.setComponent(componentName);
				context.startActivity(intent);
			}
		} catch (ActivityNotFoundException e) {
			L.printException(e);
		} catch (Exception e) {
			L.printException(e);
		}
	}

	//检查GNSSServer是否被安装、版本号是否为最新
	private boolean checkGnssServer(final Context context) {
		boolean result = false;
		if (AppUtils.isAppInstalled(context, GNSSSERVER_PACKAGE_NAME)) {
			final GnssLocation gnssLocation = GnssLocation_.getInstance_(context);
			int instaledVersion = gnssLocation.getInstaledVersionCode();
			if (instaledVersion < GnssLocation.GNSSSERVER_VERSION_CODE) {
				new AlertDialog.Builder(context)
						.setIcon(R.mipmap.ic_tip)
						.setTitle(R.string.dlg_tip)
						.setMessage(R.string.gnssserver_version_low)
						.setPositiveButton(R.string.dlg_yes,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
														int which) {
										installGnssTool(context);
									}
								}).setNegativeButton(R.string.dlg_no, null)
						.show();
			} else {
				result = true;
			}
		} else {
			new AlertDialog.Builder(context)
					.setIcon(R.mipmap.ic_tip)
					.setTitle(R.string.dlg_tip)
					.setMessage(R.string.gnssserver_not_found)
					.setPositiveButton(R.string.dlg_yes,
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
													int which) {
									installGnssTool(context);
								}
							}).setNegativeButton(R.string.dlg_no, null)
					.show();
		}
		return result;
	}

	/**
	 * Opens the APK at ConstPath's tool path with the package-archive MIME type.
	 * FLAG_ACTIVITY_NEW_TASK lets the start work from a non-activity context.
	 */
	private void installGnssTool(Context context) {
		Intent installAPKIntent = new Intent(Intent.ACTION_VIEW);
		installAPKIntent.setDataAndType(Uri.fromFile(new File(ConstPath
						.getGnssToolApkPath())),
				"application/vnd.android.package-archive");
		installAPKIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(installAPKIntent);
	}

	/**
	 * Always returns true once the activity start is issued.
	 */
	public boolean openFindFeatureActivity(Context context)
	{
		Intent intent = new Intent(context, FindFeatureOptionsActivity_.class);
		context.startActivity(intent);
		return true;
	}


	/**
	 * Zooms to the full extent only when the open project has something to show. The scan covers
	 * all data sources and stops at the first non-vector layer or the first vector layer with at
	 * least one feature. A project whose vector layers are all empty leaves the view unchanged.
	 */
	public void zoomToSpan()
	{
		// 打开AndroidGis地图，但没有打开项目的情况，不执行放大至工程范围的操作
		if(projectManager.getCurrentProject() == null)
		{
			return;
		}

		// 打开项目，但项目中没有shp文件的情况，不执行放大至工程范围的操作
		IWorkSpace workSpace = projectManager.getCurrentProject().getWorkSpace();
		for (int j = 0; j < workSpace.getDataSourceCount(); j++)
		{
			IDataSource dataSource = projectManager.getCurrentProject().getWorkSpace().getDataSource(j);
			if(dataSource != null)
			{
				for (int i = 0; i < dataSource.getLayerCount(); i++)
				{
					ILayer layer = dataSource.getLayer(i);

					if(!layer.isVector())
					{
						mapViewManager.zoomToSpan();
						return;
					}
					else
					{
						if(((ILayerVector)layer).getFeatureCount() > 0)
						{
							mapViewManager.zoomToSpan();
							return;
						}
					}
				}
			}
		}
	}

	public void panToCenter()
	{
		// Does nothing until a GNSS fix has arrived; otherwise it centres on the fix and
		// refreshes.
		if(gnssInfo_temp != null)
		{
			mapViewManager.setCenter(gnssInfo_temp);
			mapViewManager.refresh();
		}
	}

	public void refreshMap()
	{
		mapViewManager.refresh();
		L.d("Refresh map!");
	}

	public void invalidateMap()
	{
		mapViewManager.invalidate();
		L.d("Invalidate map!");
	}

	/**
	 * Returns true on failure and false on success. With no project a toast is shown. With a
	 * project, the configured record way picks time-interval or distance-interval recording into
	 * the project database. An InvalidParamException, or a record way that matches neither case,
	 * leaves the result true.
	 */
	public boolean startTrackRecord(Context context)
	{
		boolean operateFailed = true;

		if(projectManager.getCurrentProject() != null)
		{
			switch (trackManagerSettingConfig.getRecordWayItem())
			{
				case Time:
				{
					try
					{
						trackRecorder.startOnTime(trackManagerSettingConfig.getRecordTimeInterval(),
								projectManager.getCurrentDbHelper());
						operateFailed = false;
					}
					catch (TrackRecorder.InvalidParamException e)
					{
						L.printException(e);
					}
					break;
				}
				case Distance:
				{
					try
					{
						trackRecorder.startOnDistance(trackManagerSettingConfig.getRecordDistanceInterval(),
								projectManager.getCurrentDbHelper());
						operateFailed = false;
					}
					catch (TrackRecorder.InvalidParamException e)
					{
						L.printException(e);
					}
					break;
				}
			}
		}
		else
		{
			T.showShort(context,context.getString(R.string.project_is_null));
		}


		return operateFailed;
	}

	public void pauseTrackRecord(){
		trackRecorder.pause();
	}

	public void resumeTrackRecord(){
		trackRecorder.resume();
	}


	public void stopTrackRecord()
	{
		trackRecorder.stop();
	}

	public void showTrackSetting(Context context)
	{
		Intent intent = new Intent(context,TrackManagerSettingActivity_.class);
		context.startActivity(intent);
	}

	/**
	 * Returns false with a toast when no project is open. Otherwise it starts the navigation
	 * screen for result, casting the context to MainActivity.
	 */
	public boolean openNavigationActivity(Context context){
		boolean open = true;
		if(projectManager.getCurrentProject() != null){
			Intent intent = new Intent(context, NavigationActivity_.class);
			((MainActivity) context).startActivityForResult(intent, ConstRequestCode.REQUEST_CODE_NAVIGATION);
		} else {
			T.showLong(context,R.string.activity_main_empty_project_open_nav_failed);
			open = false;
		}
		return open;
	}


	public boolean isNavigating(){
		return navigationManager.isNavigating();
	}

	public void onDrawNav(Canvas canvas){
		// Navigation is drawn on this canvas only outside the Baidu view.
		if (!mapViewManager.isInBaiduMapView()){
			navigationManager.onDrawNav(canvas);
		}
	}


	//进入导航选点模式
	public void beginNaviMode(){
		// The refresh needs an open project, but the NAVICHOSEN status event is posted either way.
		if(projectManager.getCurrentProject() != null) {
			mapViewManager.refresh();
		}
		MapCloudApplication.BUS.post(new MapStatusChangedEvent(MapStatus.NAVICHOSEN,true));
	}

	//退出导航选点模式
	public void endNaviMode(Context context){
		((MainActivity)context).invalidateNaviInfo();
		// Posting NAVICHOSEN false tells listeners the map has left point-choosing mode, after the
		// activity's navigation overlay is cleared.
		MapCloudApplication.BUS.post(new MapStatusChangedEvent(MapStatus.NAVICHOSEN,false));
	}

	public void checkUpdateForNotification(FragmentActivity activity) {
		// Skips the update check when no network is available.
		if (UpdateChecker.isNetworkAvailable(activity)) {
			UpdateChecker.checkForNotification(activity,
					ConstPath.getUpdateServerUrl(), true);
		}
	}


    public ArrayList<LatLng> getBaiduNavInfo(){
        return navigationManager.getBaiduNavInfo();
    }

    /**
     * Scans every network entry and starts Baidu navigation on the first CONNECTED one. With no
     * entries, or none connected, the route is not started and a toast reports that no network is
     * available. The return value is whatever mapViewManager.startBaiduNav reported, or false.
     */
    public boolean startBaiduNav(ArrayList<LatLng> baiduNavInfo, Context context){
        //判断有无网络连接
        boolean startSuccess = false;
        ConnectivityManager gm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] info = gm.getAllNetworkInfo();
        if (info == null || info.length <= 0)
        {
            //没网络
            startSuccess = false;
        }
        else {
            //有网络
            for (int i = 0; i < info.length; i++)
            {
                if (info[i].getState() == NetworkInfo.State.CONNECTED)
                {
                    startSuccess = mapViewManager.startBaiduNav(baiduNavInfo);
                    break;
                }
            }

        }

        // Runs whether or not the Baidu route started.
        navigationManager.onNavi();
        if (!startSuccess){
            T.showLong(context,context.getString(R.string.navigation_network_not_available));
        }
        return  startSuccess;
    }

	public void endFeatureGeometryNewMode(){
		featureGeometryNewMode = false;
	}


    /**
     * Posts MOVING true only when a project is open, and returns false otherwise.
     */
    public boolean startMovingMode(Context context){
        boolean startSuccess = true;
        if(projectManager.getCurrentProject() != null) {
			MapCloudApplication.BUS.post(new MapStatusChangedEvent(MapStatus.MOVING,true));
            T.showLong(context, R.string.main_activity_edit_start_moving);
        } else {
			T.showShort(context,context.getString(R.string.project_is_null));
			startSuccess = false;
        }
		return startSuccess;
    }

    /**
     * Needs an open project and a non-empty selection. Nothing is deleted until the user confirms
     * in the dialog.
     */
    public void deleteSelection(final Context context){
        if(projectManager.getCurrentProject() != null) {
            final ArrayList<AndroidGisFeatureMap> map = mapViewManager.getSelectFeatureMap();

            if(map == null || map.isEmpty()) {
                T.showLong(context, R.string.activity_main_feature_no_selection);
                return;
            }

            showConfirmDeleteDialog(context, map);
        } else {
			T.showShort(context,context.getString(R.string.project_is_null));
        }
    }

	private void showConfirmDeleteDialog(final Context context, final ArrayList<AndroidGisFeatureMap> map) {
		new AlertDialog.Builder(context)
				.setTitle(context.getString(R.string.main_delete_feature))
				.setMessage(R.string.delete_selections)
				.setPositiveButton(context.getString(R.string.main_delete_feature_confirm), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						// Deletion runs in DeleteSelectionTask, which receives this controller
						// along with the selected features.
						DeleteSelectionTask task = new DeleteSelectionTask(context,MainController.this);
						task.execute(map);
					}
				})
				.setNegativeButton(context.getString(R.string.main_delete_feature_cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						dialogInterface.dismiss();
					}
				})
				.show();
	}

	public void stopMovingMode(Context context){
		MapCloudApplication.BUS.post(new MapStatusChangedEvent(MapStatus.MOVING,false));
		T.showLong(context, R.string.main_activity_edit_stop_moving);
	}

	public void undoFeatureMove(){
		// Undo and redo history live behind MoveFeatureTask's static methods, so these calls share
		// it with the move requests made in the drag handler.
		MoveFeatureTask.requestUndo();
	}

	public int getRedoFeatureMoveRecordSize(){
		return MoveFeatureTask.getRedoFeatureMoveRecordSize();
	}

	public int getUndoFeatureMoveRecordSize(){
		return MoveFeatureTask.getUndoFeatureMoveRecordSize();
	}

	public void redoFeatureMove(){
		MoveFeatureTask.requestRedo();
	}

	public void clearFeatureMoveRecords(){
		MoveFeatureTask.clearHistoryRecord();
	}

	public void clearRecordsRelativeWithDeletedFeature(String layerName,long id)
	{
		// Passes the layer name and feature id so the move history can drop entries that refer to
		// that feature.
		MoveFeatureTask.clearRecordsRelativeWithDeletedFeature(layerName, id);
	}

	/**
	 * Opens the attribute screen for the first selected feature only. Its layer must be a vector
	 * layer of known geometry type in the project's first data source. Returns true only when the
	 * screen is started.
	 */
	public boolean btnProperty(Context context){
		boolean success = false;

		Project curProject = projectManager.getCurrentProject();
		if(curProject == null){
			T.showLong(context, R.string.activity_main_empty_project_open_property_failed);
			return success;
		}

		final ArrayList<AndroidGisFeatureMap> map = mapViewManager.getSelectFeatureMap();

		if(map == null || map.isEmpty()) {
			T.showLong(context, R.string.activity_main_feature_no_selection);
		} else {
			Intent intent = new Intent(context, LayerFeatureActivity_.class);
			Bundle bundle  = new Bundle();
			AndroidGisFeatureMap feature = map.get(0);
			if (!checkLayerAvailable(curProject, feature.layerName)) {
				T.showLong(context, R.string.layer_unknow_layer);
			} else {
				bundle.putSerializable("Feature", feature);
				intent.putExtras(bundle);
				context.startActivity(intent);
				success = true;
			}
		}
		return success;
	}

	private boolean checkLayerAvailable(Project project, String layerName) {
		boolean availabel = false;
		if (project != null) {
			// Only data source 0 is searched, so a layer held in any other data source counts as
			// unavailable.
			ILayer layer = project.getWorkSpace().getDataSource(0)
					.getLayer(layerName);
			if (layer != null && layer.isVector()
					&& ((ILayerVector) layer).getGeoType() != GeometryType.UNKNOWN) {
				availabel = true;
			}
		}

		return availabel;
	}

    public void showRegisterTipDialog(final Context content,int mode)
    {
        /**mode为1时，提示剩余试用时间*/
        if(mode == 1)
        {
            // Mode 1 formats register_have_some_min with 15 and shows it as a toast. Mode 2 shows
            // a dialog that cannot be cancelled, and its OK button calls the application's
            // onTerminate. Any other mode shows nothing.
            String string = String.format(content.getResources().getString(R.string.register_have_some_min), 15);
            T.showLong(content,string);
        }

        /**mode为2时，提示试用结束，确认后关闭软件*/
        else
        {
            if(mode == 2)
            {
                new AlertDialog.Builder(content)
                        .setIcon(R.mipmap.ic_tip)
                        .setTitle(R.string.dlg_tip)
                        .setMessage(R.string.register_user_over)
                        .setCancelable(false)
                        .setPositiveButton(R.string.dlg_ok,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(
                                            DialogInterface dialog, int which)
                                    {
                                        MapCloudApplication_.getInstance().onTerminate();
                                    }
                                }).show();
            }
        }
    }

	/**没有注册时提示只能使用30分钟**/
	public void showRegisterTipDialog(final Context content)
	{
		/**如果是正式注册用户就不弹**/
		if(!registerManager.isRegister())
		{
			// Same string as the mode-1 tip, formatted with 30 and shown through T's
			// three-argument overload, and only for users who are not registered.
			String string = String.format(content.getResources().getString(R.string.register_have_some_min), 30);
			T.showLong(content, string, true);
		}

	}

    /**
     * Rebuilds the filtered list on each call. A layer qualifies when it is a vector layer with a
     * known geometry type and, if geometryType is set, has exactly that type. Names containing '#'
     * are then removed, and each remaining name is returned cut before its first '@'. For example,
     * with no filter, "roads@a" at index 1, "x#y@a" at index 2 and "wells@a" at index 4 give
     * ["roads", "wells"] with cached indices 1 and 4.
     */
    public List<String> getLayerListByType(){
        layerListByType = new ArrayList<LayerItem>();
        layerListByType.clear();
        List<String> layerList = new ArrayList<String>();
        layerList.clear();
        for(int i=0;i<mapViewManager.getLayerCount();i++){
            ILayer iLayer = mapViewManager.getLayerAt(i);
            if(iLayer != null && iLayer.isVector() && ((ILayerVector) iLayer).getGeoType() != GeometryType.UNKNOWN) {
                ILayerVector iLayerVector = (ILayerVector)iLayer;
                if(geometryType == null){
                    LayerItem layerItem = new LayerItem();
                    layerItem.layerName = mapViewManager.getLayerName(i);
                    layerItem.layerIndex = i;
                    layerListByType.add(layerItem);
                }
                else if(iLayerVector.getGeoType() == geometryType){
                    LayerItem layerItem = new LayerItem();
                    layerItem.layerName = mapViewManager.getLayerName(i);
                    layerItem.layerIndex = i;
                    layerListByType.add(layerItem);
                }
            }
        }

        for(int i=0;i<layerListByType.size();i++){
            if(layerListByType.get(i).layerName.contains("#")){
				layerListByType.remove(i);
				// Stepping back after the removal keeps the entry that shifted into slot i from
				// being skipped.
				i--;
			}
			else{
				String string = layerListByType.get(i).layerName;
				layerList.add(string.substring(0,string.indexOf('@')));
			}
        }
        return layerList;
    }

    /**
     * 将此图层置顶
     * @param index
     */
    public void moveLayerToTop(int index){
        try {
            // The index is a position in the last list from getLayerListByType. The layer moves to
            // the map index of that list's first entry; with cached indices 1 and 4, index 1 calls
            // moveTo(4, 1). Only after a successful move are the project and map saved and the
            // layer order reset. Errors, such as an index out of range, are printed and ignored.
            boolean hasMoved = mapViewManager.moveTo(layerListByType.get(index).layerIndex,layerListByType.get(0).layerIndex);
            if(hasMoved){
				if(projectManager.getCurrentProject() != null) {
					projectManager.getCurrentProject().save();
				}
                mapViewManager.save();
                mapViewManager.resetLayerOrder();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**根据用户选择的图层创建类型来动态拾取图层**/
    public void setLayerType(int layerType){
        // Sets the filter used by getLayerListByType: 0 is point, 1 is line string, 2 is polygon,
        // and any other value clears the filter.
        switch (layerType){
            case 0:
                geometryType = GeometryType.POINT;
                break;
            case 1:
                geometryType = GeometryType.LINE_STRING;
                break;
            case 2:
                geometryType = GeometryType.POLYGON;
                break;
            default:
                geometryType = null;
        }
    }

    public void initBaiduFailed(){
        mapViewManager.initBaiduFailed();
    }

    public int getNavType(){
        return navType==null ? -1 :navType;
    }

    /**
     * Pairs a layer's full name with its index in the map view, so filtered positions can be
     * turned back into real layer positions.
     */
    private class LayerItem{
        String layerName = "";
        int layerIndex;
    }

	/**
	 * Reads the lock state first. When the app is locked, the gesture or number lock screen is
	 * started for result with the stored password and the CONFIRM and APP extras. A locked state
	 * with neither type opens nothing. When the app is unlocked, the project manager opens
	 * directly.
	 */
	public void mayOpenAppLockActivityOnInit(Context context)
	{
		//最开始，如果有应用锁，则打开应用锁界面
		setIsAppLocked();

		if (isApplocked)
		{
			if (appLockType == LockType.GESTURE)
			{
				Intent intent = new Intent(context,AppGestureLockActivity_.class);
				intent.putExtra("PASSWORD", appPassword);
				intent.putExtra("LOCK_STATE", "CONFIRM");
				intent.putExtra("INPUT_PLACE", "APP");
				((MainActivity) context).startActivityForResult(intent, ConstRequestCode.REQUEST_APP_LOCK);
			}
			if (appLockType == LockType.NUMBER)
			{
				Intent intent = new Intent(context, AppNumberLockActivity_.class);
				intent.putExtra("PASSWORD", appPassword);
				intent.putExtra("LOCK_STATE", "CONFIRM");
				intent.putExtra("INPUT_PLACE", "APP");
				((MainActivity) context).startActivityForResult(intent, ConstRequestCode.REQUEST_APP_LOCK);
			}
		}
		else
		{
			Intent intent = new Intent(context, ProjectManagerActivity_.class);
			((MainActivity)context).startActivity(intent);
		}
	}

	private void setIsAppLocked()
	{
		List<String> appLockState = new ArrayList<String>();
		try
		{
			// The file is read as lines: line one "true" means locked, line two "1" means gesture
			// and "2" means number, and line three is the password. Any other second-line value
			// keeps the previous lock type.
			appLockState = FileUtils.readFileLineToList(ConstPath.getAppDataFolder() + ConstPath.getAppLockPath());

			if(appLockState.get(0).equals("true"))
			{
				isApplocked = true;
			}
			else
			{
				isApplocked = false;
			}
			if(appLockState.get(1).equals("1"))
			{
				appLockType = LockType.GESTURE;
			}
			else if(appLockState.get(1).equals("2"))
			{
				appLockType = LockType.NUMBER;
			}

			appPassword = appLockState.get(2);
		}
		// 读取applock文件失败时视为未加锁
		catch (Exception e)
		{
			// Any exception, such as a missing file or fewer than three lines, resets to unlocked
			// with no lock type, even if some fields were already set; appPassword keeps its
			// earlier value.
			isApplocked = false;
			appLockType = LockType.NULL;
		}
	}
}
