/*
 * A layout that hosts the AndroidGis map view and, when requested, a Baidu MapView laid over it.
 * Touches on the AndroidGis view are read according to the current map status. In collection mode,
 * touch points more than 10 px apart are posted. In measuring and navigation-choice modes, a
 * release with little movement counts as a tap. In moving mode, a drag moves the selected
 * features. Otherwise a touch pans or single-selects. A TouchParameters record carries each
 * gesture's state from down to move to up. The view registers on the bus when built and when
 * attached, and unregisters when detached. When the Baidu view is shown, it is created once and
 * animated to the extent the AndroidGis view covers.
 */
package com.cyroto.mapcloud3.ui.mapview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.androidgis.AndroidGisMapView;
import com.cyroto.mapcloud3.androidgis.AndroidGisScaleView;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.baidu.BaiduCoordinate;
import com.cyroto.mapcloud3.baidu.BaiduMapView;
import com.cyroto.mapcloud3.event.AndroidGisMapViewTouchEvent;
import com.cyroto.mapcloud3.event.BaiduMapViewInitializedEvent;
import com.cyroto.mapcloud3.event.MoveFeatureEvent;
import com.cyroto.mapcloud3.event.NavigationOnScreenEvent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_map_view)
public class McMapView extends RelativeLayout {

    //采点模式中采集点之间的最小屏幕距离阈值
    private static final float COLLECTION_INTERVAL = 10;
    /**
     * An injected singleton; init hands it the two AndroidGis views, and it supplies the status
     * manager this view reads.
     */
    @Bean
    MapViewManager manager;
    @Bean
    MapViewStatusManager mMapViewStatusManager;
    @ViewById
    AndroidGisMapView androidGisMapView;
    @ViewById
    AndroidGisScaleView androidGisScaleView;
    /**
     * Null until showBaiduMapView first runs; the lifecycle methods skip it while it is null.
     */
    MapView baiduMapView;
    //定义一个触摸的阈值，如果手指在地图上滑动距离超过该值，就认为是Pan或拖动Feature
    int panMoveSnap = 5;
    /**
     * Written after the first delayed scale sync. Read in onEventMainThread; both on the main thread.
     */
    boolean isBaiduSaleSetted = false;
    /**
     * down fills downX and downY, each move sets the offsets from the down point, and up reads
     * them. lastX and lastY hold the last point added for collection or measuring.
     */
    TouchParameters mTouchParameters = new TouchParameters();
    /**
     * Returning false lets the AndroidGis view still handle each touch itself, acting on whichever
     * user action the branches below set on the manager.
     */
    View.OnTouchListener androidGisTouch = new OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            try {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        touchParamsOnDown(event);
                        statusOnDown();
                        break;
                    case MotionEvent.ACTION_UP:
                        statusOnUp(event);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        touchParamsOnMove(event);
                        statusOnMove(event);
                        break;
                    // Any other action, such as a cancel, puts the manager back to panning.
                    default:
                        manager.setPan();
                        break;
                }
            } catch (Exception e) {
                L.t(5);
                L.printException(e);
            }
            return false;
        }
    };
    Context context;


    public McMapView(Context context) {
        super(context);
        this.context = context;
        MapCloudApplication.BUS.register(this);
    }

    public McMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        MapCloudApplication.BUS.register(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The constructor has already registered, so this check only re-registers after a detach.
        if (!MapCloudApplication.BUS.isRegistered(this)) {
            MapCloudApplication.BUS.register(this);
        }
    }

    /**
     * Leaving the window gives up the bus registration, so a destroyed screen's map is not kept.
     */
    @Override
    protected void onDetachedFromWindow() {
        MapCloudApplication.BUS.unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * In collection mode, the release adds a point only if it lies more than 10 px from the last
     * one. For example, from (100,100) a release at (106,108) is exactly 10 px away and adds
     * nothing.
     */
    private void statusOnUp(MotionEvent event) {
        if (mMapViewStatusManager.getCurrentStatus() == Enum.MapStatus.COLLECTION) {
            if (COLLECTION_INTERVAL < getDistance(mTouchParameters.lastX, mTouchParameters.lastY, event.getX(), event.getY())) {
                mTouchParameters.lastX = event.getX();
                mTouchParameters.lastY = event.getY();
                addPointToCollectionTask(mTouchParameters.lastX, mTouchParameters.lastY);
            }
        } else if (mMapViewStatusManager.getCurrentStatus() == Enum.MapStatus.MOVING) {
            // Acts only after a drag beyond panMoveSnap. The feature move is posted unless the
            // user action is PAN or POINT_MODE_SELECT, and the tracking preview is dropped unless
            // the action is PAN.
            if (Math.abs(mTouchParameters.moveX) > panMoveSnap || Math.abs(mTouchParameters.moveY) > panMoveSnap) {
                //这里移动Feature
                if (manager.getUserAction().compareTo(com.android.gis.MapView.MapUserAction.PAN) != 0) {
                    if (manager.getUserAction().compareTo(com.android.gis.MapView.MapUserAction.POINT_MODE_SELECT) != 0) {
                        MapCloudApplication.BUS.post(new MoveFeatureEvent(
                                mTouchParameters.downX, mTouchParameters.downY, event.getX(), event.getY()));
                    }
                    manager.deleteTrackingLayerOfSelections();
                }
            }
        } else if (mMapViewStatusManager.getCurrentStatus() == Enum.MapStatus.NAVICHOSEN) {
            // A tap needs both offsets strictly under panMoveSnap.
            if (Math.abs(mTouchParameters.moveX) < panMoveSnap && Math.abs(mTouchParameters.moveY) < panMoveSnap) { // 在一点处单击
                MapCloudApplication.BUS.post(new NavigationOnScreenEvent((int) event.getX(), (int) event.getY()));
            }
        } else if (mMapViewStatusManager.getCurrentStatus() == Enum.MapStatus.MEASURING) {
            if (Math.abs(mTouchParameters.moveX) < panMoveSnap && Math.abs(mTouchParameters.moveY) < panMoveSnap) {
                mTouchParameters.lastX = event.getX();
                mTouchParameters.lastY = event.getY();
                addPointToMeasureTask(mTouchParameters.lastX, mTouchParameters.lastY);
            }
        }
    }

    private void statusOnMove(MotionEvent event) {
        if (mMapViewStatusManager.getCurrentStatus() == Enum.MapStatus.COLLECTION) {
            // Switching to the normal action keeps the map from panning while a line is drawn;
            // points are then added along the drag, each more than 10 px from the previous one.
            manager.setNormal();
            if (COLLECTION_INTERVAL < getDistance(mTouchParameters.lastX, mTouchParameters.lastY, event.getX(), event.getY())) {
                mTouchParameters.lastX = event.getX();
                mTouchParameters.lastY = event.getY();
                addPointToCollectionTask(mTouchParameters.lastX, mTouchParameters.lastY);
            }
        } else if (Math.abs(mTouchParameters.moveX) > panMoveSnap || Math.abs(mTouchParameters.moveY) > panMoveSnap) {
            if (mMapViewStatusManager.getCurrentStatus() == Enum.MapStatus.MOVING) {
                manager.setNormal();
                // The preview of the selected features is drawn shifted by the offset from the
                // down point.
                manager.newTrackingLayerOfSelections(event.getX() - mTouchParameters.downX, event.getY() - mTouchParameters.downY);
            } else {
                manager.setPan();
            }
        } else {
            // Both offsets are within panMoveSnap here. The threshold set in this branch persists
            // into later moves and gestures. For example, in NORMAL a 3 px move sets it to 20, so
            // panning starts only once an offset passes 20 px.
            if (mMapViewStatusManager.getCurrentStatus() == Enum.MapStatus.NAVICHOSEN || mMapViewStatusManager.getCurrentStatus() == Enum.MapStatus.MEASURING) {
                panMoveSnap = 5;
                manager.setPan();
            } else {
                panMoveSnap = 20;
                manager.setSingleSelect();
            }
        }
    }

    /**
     * Must run after touchParamsOnDown so that downX and downY hold this gesture. Collection mode
     * adds the down point at once and measures later spacing from it.
     */
    private void statusOnDown() {
        if (mMapViewStatusManager.getCurrentStatus() == Enum.MapStatus.COLLECTION) {
            mTouchParameters.lastX = mTouchParameters.downX;
            mTouchParameters.lastY = mTouchParameters.downY;
            addPointToCollectionTask(mTouchParameters.lastX, mTouchParameters.lastY);
        }
    }

    private void touchParamsOnMove(MotionEvent event) {
        // Offsets are measured from the down point, not from the previous move event.
        mTouchParameters.moveX = (event.getX() - mTouchParameters.downX);
        mTouchParameters.moveY = (event.getY() - mTouchParameters.downY);
    }

    private void touchParamsOnDown(MotionEvent event) {
        mTouchParameters.downX = event.getX();
        mTouchParameters.downY = event.getY();
        mTouchParameters.moveX = 0;
        mTouchParameters.moveY = 0;
    }

    /**
     * Math.rint rounds half to even, so 10.5 becomes 10 and 11.5 becomes 12.
     */
    private void addPointToCollectionTask(float x, float y) {
        MapCloudApplication.BUS.post(
                new AndroidGisMapViewTouchEvent(new int[]{(int) Math.rint(x), (int) Math.rint(y)}));
    }

    /**
     * Posts the same event type as collection; the receiver tells the two uses apart by the
     * current status.
     */
    private void addPointToMeasureTask(float x, float y) {
        MapCloudApplication.BUS.post(
                new AndroidGisMapViewTouchEvent(new int[]{(int) Math.rint(x), (int) Math.rint(y)}));
    }

    /**
     * @param xFrom ：【触点】
     * @param yFrom : 【触点】
     * @param xTo   :【采集点】
     * @param yTo   :【采集点】
     * @return ：获取两点直间的直线距离
     */
    private double getDistance(float xFrom, float yFrom, float xTo, float yTo) {
        // Euclidean distance; from (0,0) to (6,8) it gives 10, which is not over
        // COLLECTION_INTERVAL.
        return Math.sqrt(Math.pow(Math.abs(xFrom - xTo), 2) + Math.pow(Math.abs(yFrom - yTo), 2));
    }

    @AfterViews
    void init() {
        manager.androidGisMapView = androidGisMapView;
        manager.androidGisScaleView = androidGisScaleView;
        androidGisMapView.setOnTouchListener(androidGisTouch);
        mMapViewStatusManager = manager.getMapStatus();
    }

    public void onDestroy() {
        if (baiduMapView != null) {
            baiduMapView.onDestroy();
        }
    }

    public void onResume() {
        if (baiduMapView != null) {
            baiduMapView.onResume();
        }
    }

    public void onPause() {
        if (baiduMapView != null) {
            baiduMapView.onPause();
        }
    }

    public void showAndroidMapView() {
        // 显示安卓地图
        androidGisMapView.setVisibility(View.VISIBLE);
        if (baiduMapView != null) {
            baiduMapView.setVisibility(View.GONE);
        }
        manager.showAndroidGisView = true;
    }

    public void showBaiduMapView(Context context) {

        // The Baidu view is built once at full size on top, wrapped for the manager, and resumed
        // right away.
        if (baiduMapView == null) {
            baiduMapView = new MapView(context, manager.getBaiduMapOption());

            LayoutParams params = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            addView(baiduMapView, params);
            manager.baiduMapView = new BaiduMapView(baiduMapView);
            baiduMapView.onResume();
        }
        // Every call, not only the first, initializes the Baidu map again and reapplies the
        // configured map type.
        manager.initBaiduMap();
        String mapType = "";
        mapType = manager.getBaiduMapTypeConfig().getMapType(context, mapType);
        manager.setMapType(mapType);
        baiduMapView.setVisibility(View.VISIBLE);
        // 隐藏安卓地图
        androidGisMapView.setVisibility(View.GONE);

        // 设置地图比例尺并且显示
        setScaleCompoAndroidGisMapView();

        manager.showAndroidGisView = false;
    }

    /**
     * Syncs the Baidu scale one second after init, on the main thread. Once a sync has run, later
     * events cancel their sync before it runs.
     */
    public void onEventMainThread(BaiduMapViewInitializedEvent event) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                setScaleCompoAndroidGisMapView();
                isBaiduSaleSetted = true;
            }
        };
        postDelayed(task, 1000);
        // Events that arrive within that first second still keep their own sync, because the flag
        // turns true only when a task runs.
        if (isBaiduSaleSetted) {
            removeCallbacks(task);
        }
    }

    /**
     * 设置地图比例尺
     */
    private void setScaleCompoAndroidGisMapView() {
        //获得View控件上下左右边界的经度和纬度
        int[] center = getCenter();
        L.d("百度比例尺 x: " + String.valueOf(center[0]) + "百度比例尺 y: " + String.valueOf(center[1]));
        // 左下角的经纬度
        GnssInfo leftBottom = MapViewManager_.getInstance_(
                MapCloudApplication_.getInstance().getApplicationContext())
                .getGnssInfoFromScreen(
                        new int[]{0, center[1] * 2});
        LatLng leftBottomBaidu = BaiduCoordinate.fromWgs84(
                leftBottom.longitude, leftBottom.latitude);
        // 右上角的经纬度
        GnssInfo rightTop = MapViewManager_.getInstance_(
                MapCloudApplication_.getInstance().getApplicationContext())
                .getGnssInfoFromScreen(new int[]{center[0] * 2, 0});
        LatLng rightTopBaidu = BaiduCoordinate.fromWgs84(
                rightTop.longitude, rightTop.latitude);

        //设置将要移到的位置
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(
                new LatLngBounds.Builder().include(leftBottomBaidu).include(rightTopBaidu).build());
        manager.baiduMapView.animateMapStatus(mapStatusUpdate);
        L.d("更新百度地图比例尺");
    }

    /**
     * @return 获取地图中心点位
     */
    public int[] getCenter() {
        // Integer division drops the remainder, so an odd width of 1081 gives 540, and doubling it
        // gives 1080.
        return new int[]{getWidth() / 2, getHeight() / 2};
    }

    public MapViewManager getManager() {
        return manager;
    }

    /**
     * 判断地图视图是不是在移动中
     */
    public boolean isMoving() {
        return mMapViewStatusManager.isMoving();
    }

    /**
     * All values are view pixels taken from MotionEvent.getX and getY.
     */
    class TouchParameters {
        //按下
        float downX = 0;
        float downY = 0;
        //移动
        float moveX = 0;
        float moveY = 0;
        //最近一次采点
        float lastX = 0;
        float lastY = 0;
    }
}
