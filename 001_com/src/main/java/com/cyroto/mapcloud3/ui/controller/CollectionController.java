/*
 * Coordinates feature collection and distance/area measurement on the map. It caches the latest
 * GNSS fix from bus events and turns screen taps, the screen centre or GNSS fixes into points on
 * the injected CollectionTask, either directly or through time, distance or smoothing collectors.
 * It also keeps a separate list of measurement points. Touch events go to collection while
 * drawUnderway is set, and otherwise to measurement when the map status reports measuring;
 * startMeasure and whenHideToolbar pause and resume drawing through collectDrawContinue. drawPath
 * renders both point sets with the shared paints and labels measured segments with their lengths,
 * while getLength and getPerimeterAndArea format totals into unit strings.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Bundle;

import com.cyroto.gis.GeometryType;
import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.androidgis.AndroidGeoOperator;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.config.CollectSettingConfig;
import com.cyroto.mapcloud3.contants.ConstRequestCode;
import com.cyroto.mapcloud3.contants.Enum.GPSCollectType;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager;
import com.cyroto.mapcloud3.event.AndroidGisMapViewTouchEvent;
import com.cyroto.mapcloud3.event.ClearBaiduMeasureListEvent;
import com.cyroto.mapcloud3.event.GnssInfoChangedEventArgs;
import com.cyroto.mapcloud3.event.GnssProviderDisabledEvent;
import com.cyroto.mapcloud3.event.GnssServiceDisconnectedEventArgs;
import com.cyroto.mapcloud3.event.MapStatusChangedEvent;
import com.cyroto.mapcloud3.event.MeasurePointAddedEvent;
import com.cyroto.mapcloud3.event.SmoothCollectFinishEvent;
import com.cyroto.mapcloud3.project.ProjectManager;
import com.cyroto.mapcloud3.task.CollectOnDistance;
import com.cyroto.mapcloud3.task.CollectOnTime;
import com.cyroto.mapcloud3.task.CollectionTask;
import com.cyroto.mapcloud3.task.SmoothCollect;
import com.cyroto.mapcloud3.ui.CollectSettingActivity_;
import com.cyroto.mapcloud3.ui.LayerFeatureActivity_;
import com.cyroto.mapcloud3.ui.MainActivity;
import com.cyroto.mapcloud3.ui.dialog.ConfirmDialog;
import com.cyroto.mapcloud3.ui.mapview.Enum.MapStatus;
import com.cyroto.mapcloud3.ui.mapview.MapViewManager;
import com.cyroto.mapcloud3.utils.DrawingUtils;
import com.cyroto.mapcloud3.utils.MathUtils;
import com.cyroto.mapcloud3.utils.T;
import com.cyroto.mapcloud3.utils.TimeUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class CollectionController extends BaseController {

    /**
     * Every point-adding path here ends in collectionTask.addPoint, and undo, redo, point counts
     * and the current geometry type are all read from it.
     */
    @Bean
    CollectionTask collectionTask; // 采集任务

    @Bean
    CollectSettingConfig collectSettingConfig; // 采集设置
    @Bean
    ProjectManager projectManager; // 定义一个项目管理类
    @Bean
    MapViewManager mapViewManager; // 地图

    @Bean
    CoordinatesManager coordinatesManager;

    /**
     * Set by GnssInfoChangedEventArgs and cleared to null by service-disconnect or
     * provider-disabled events. While null, the GPS collection methods refuse to start, and screen
     * points take the device clock as their time.
     */
    private GnssInfo gnssInfo_temp; // GPS更新的GnssInfo，用于采集、定位
    private CollectOnTime collectOnTime; // 按时间采集
    private CollectOnDistance collectOnDistance; // 按距离采集
    private SmoothCollect smoothCollect; // 平滑采集

    /**
     * While true, map touch events add collection points instead of measurement points;
     * startMeasure clears it and whenHideToolbar may restore it.
     */
    private boolean drawUnderway = false; // 绘制进行中
    private boolean measure_underway = false;  // 测量进行中

    /**
     * Records that drawing was on when measurement started, so whenHideToolbar can switch
     * drawUnderway back on afterwards; abolishDrawPoint clears it.
     */
    private boolean collectDrawContinue = false;

    /**
     * Cached measurement summaries, rebuilt by getMeasureInfo(Context) and
     * getBaiduMeasureInfo(Context, int, double[]) and returned unchanged by their no-argument
     * versions.
     */
    private String gisMeasureMsg = "";
    private String baiduMeasureMsg = "";

    /**
     * 复位变量
     */
    public void resetVariate() {
        // Each collector is stopped before its reference is dropped; afterwards checkCollectIsRun
        // reports false because all three fields are null.
        if (smoothCollect != null) {
            smoothCollect.stop();
            smoothCollect = null;
        }
        if (collectOnTime != null) {
            collectOnTime.stop();
            collectOnTime = null;
        }
        if (collectOnDistance != null) {
            collectOnDistance.stop();
            collectOnDistance = null;
        }
        if (collectionTask != null) {
            collectionTask.clear();
        }

        // measureList stays null until startMeasure has run, hence the check.
        if (measureList != null) {
            measureList.clear();
        }

        // Only flags and cached messages are reset here; no MapStatusChangedEvent is posted, so
        // the map's collection or measuring status is not switched off by this method.
        drawUnderway = false;
        measure_underway = false;
        collectDrawContinue = false;

        gisMeasureMsg = "";
        baiduMeasureMsg = "";
    }

    /**
     * Runs after injection. Registering on the bus is what lets the onEventMainThread handlers
     * receive events, and setPaint prepares the paints drawPath relies on.
     */
    @AfterInject
    void init() {
        MapCloudApplication.BUS.register(this);
        setPaint();
    }

    /**
     * 接收GPS消息事件
     *
     * @param args
     */
    public void onEventMainThread(GnssInfoChangedEventArgs args) {
        try {
            gnssInfo_temp = args.getGnssInfo();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * 接收服务断开消息事件
     *
     * @param args
     */
    public void onEventMainThread(GnssServiceDisconnectedEventArgs args) {
        try {
            // Dropping the fix makes later single, distance, time and smooth GPS collection refuse
            // with a toast until a new fix arrives.
            gnssInfo_temp = null;
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    public void onEventMainThread(GnssProviderDisabledEvent args) {
        try {
            // Handled the same way as a service disconnect.
            gnssInfo_temp = null;
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * 点选屏幕绘制监听事件-> 添加图形点
     *
     * @param args
     */
    public void onEventMainThread(AndroidGisMapViewTouchEvent args) {

        // Drawing takes priority: when both drawing and measuring could apply, the tap goes to the
        // collection task.
        if (drawUnderway) {

            try {
                addDrawPoint(args.getPoint());
            } catch (Exception exp) {
                L.printException(exp);
                L.d("Collect Point");
            }
        } else if (mapViewManager.getMapStatus().isMeasuring()) {
            try {
                // measureList must already exist from startMeasure; any exception, including one
                // from a null list, is caught and logged. The posted event carries the new count,
                // e.g. 3 after the third tap.
                measureList.add(mapViewManager.getGnssInfoFromScreen(args.getPoint()));
                MapCloudApplication.BUS.post(new MeasurePointAddedEvent(measureList.size()));
            } catch (Exception exp) {
                L.printException(exp);
                L.d("Measure");
            }
        }
    }

    /**
     * True when no project is open; the start*Task and measuring methods make the same check
     * themselves.
     */
    public boolean checkCurProjectIsNull() {
        if (projectManager.getCurrentProject() == null) {
            return true;
        }
        return false;
    }

    /**
     * 开始点图形采集任务
     *
     * @param context
     */
    public boolean startPointTask(Context context) {
        // All three start methods follow one pattern. With an open project they start the task
        // with their geometry type and return true; otherwise they toast project_is_null and
        // return false.
        if (projectManager.getCurrentProject() != null) {
            collectionTask.start(GeometryType.POINT);
            return true;
        } else {
            T.showShort(context, context.getString(R.string.project_is_null));

            return false;
        }
    }

    /**
     * 开始线图形采集任务
     *
     * @param context
     */
    public boolean startLineTask(Context context) {
        if (projectManager.getCurrentProject() != null) {
            collectionTask.start(GeometryType.LINE_STRING);
            return true;
        } else {
            T.showShort(context, context.getString(R.string.project_is_null));

            return false;
        }
    }

    /**
     * 开始面图形采集任务
     *
     * @param context
     */
    public boolean startPolygonTask(Context context) {
        // Same check as startPointTask; the true result is returned after the if/else rather than
        // inside it.
        if (projectManager.getCurrentProject() != null) {
            collectionTask.start(GeometryType.POLYGON);
        } else {
            T.showShort(context, context.getString(R.string.project_is_null));

            return false;
        }
        return true;

    }

    /**
     * 添加图形屏幕中心点
     *
     * @param screen_center 屏幕中心点
     */
    public void addScreenCenter(final Context context, int[] screen_center) {
        // For a point task, a single point completes the geometry, so the feature activity opens
        // straight after adding it; line and polygon tasks keep accepting points.
        addPointFromScreen(screen_center);

        if (IsPointTask()) {
            showLayerFeatureActivity(context);
        }

    }

    /**
     * 地图绘制时 添加点
     *
     * @param point
     */
    public void addDrawPoint(final int[] point) {
        // Taps while drawing go through the same conversion as the screen centre but never open
        // the feature activity.
        addPointFromScreen(point);
    }

    /**
     * 从屏幕生成点
     *
     * @param screen_point
     */
    private void addPointFromScreen(int[] screen_point) {
        // The screen position is converted to map coordinates by the map view manager; only the
        // time comes from GNSS.
        GnssInfo gnssInfo = mapViewManager.getGnssInfoFromScreen(screen_point);
        // Without a fix, the time is System.currentTimeMillis() minus
        // TimeUtils.getTimeZoneOffset(), written as a decimal string.
        if (gnssInfo_temp == null) {
            // 没有GPS信息时，使用当前时间
            gnssInfo.time = String.valueOf(System.currentTimeMillis() - TimeUtils.getTimeZoneOffset());
        } else {
            gnssInfo.time = gnssInfo_temp.time;
        }
        collectionTask.addPoint(gnssInfo);
    }

    /**
     * 添加GPS单点
     *
     * @return
     */
    public boolean addGPSSinglePoint(Context context) {
        // The cached fix object itself is passed, not a copy made here, so it is the same instance
        // the last GnssInfoChangedEventArgs delivered.
        if (gnssInfo_temp != null) {
            collectionTask.addPoint(gnssInfo_temp);

            if (IsPointTask()) {
                showLayerFeatureActivity(context);
            }
            return true;
        } else {
            T.showShort(context, context.getString(R.string.can_not_get_position));
            return false;
        }
    }

    /**
     * 按距离采集
     *
     * @param context
     */
    public boolean addGPSPointByDistance(final Context context) {
        // A current fix is only required to start. The distance interval is read from the settings
        // once and passed to start, and the collector is constructed with collectionTask.
        if (gnssInfo_temp != null) {
            collectOnDistance = new CollectOnDistance(collectionTask);
            collectOnDistance.start(collectSettingConfig.getCollectDistanceInterval()); // 按距离采集
            return true;
        } else {
            T.showShort(context, context.getString(R.string.can_not_get_position));
            return false;
        }
    }

    /**
     * 按时间采集
     *
     * @param context
     */
    public boolean addGPSPointByTime(final Context context) {
        // Same shape as addGPSPointByDistance, using the time interval from the settings.
        if (gnssInfo_temp != null) {
            collectOnTime = new CollectOnTime(collectionTask);
            collectOnTime.start(collectSettingConfig.getCollectTimeInterval()); // 按时间采集
            return true;
        } else {
            T.showShort(context, context.getString(R.string.can_not_get_position));
            return false;
        }
    }

    /**
     * 平滑采集
     */
    public boolean addSmoothPoint(final Context context) {
        if (gnssInfo_temp != null) {
            // The smoothing degree from the settings is both passed to SmoothCollect and shown as
            // the target in the progress message. For example, with degree 10 and 3 points, the
            // collect_smoothing text is followed by (3/10). The context must be MainActivity.
            smoothCollect = new SmoothCollect(collectSettingConfig.getCollectSmoothlyDegree(),
                    new SmoothCollect.OnStatusListener() {
                        @Override
                        public void onAddPoint(int pointCount) {
                            //更新平滑采集状态信息
                            ((MainActivity) context).setSmoothMessage(context.getString(R.string.collect_smoothing) +
                                    "(" + pointCount + "/" + collectSettingConfig.getCollectSmoothlyDegree() + ")");
                        }

                        @Override
                        public void onFinished(GnssInfo gnssInfo_res) {
                            //清空平滑采集信息
                            ((MainActivity) context).setSmoothMessage("");

                            //停止平滑采集
                            smoothCollect.stop();
                            // Releasing the field lets checkCollectIsRun report false once no
                            // other collector is active.
                            smoothCollect = null;

                            // Only a non-null result is added, announced with
                            // SmoothCollectFinishEvent and, for point tasks, followed by the
                            // feature activity; a null result adds nothing.
                            if (gnssInfo_res != null) {
                                // 添加点
                                collectionTask.addPoint(gnssInfo_res);

                                // 平滑采集完成
                                MapCloudApplication.BUS.post(new SmoothCollectFinishEvent());

                                if (IsPointTask()) {
                                    showLayerFeatureActivity(context);
                                }
                            }
                        }
                    });

            smoothCollect.start(); // 开始平滑采集
            return true;
        } else {
            T.showShort(context, context.getString(R.string.can_not_collect_smoothly));
            return false;
        }
    }

    /**
     * 显示采集设置界面
     *
     * @param context
     */
    public void showCollectSetting(final Context context) {
        // 如果当前没有采集点，则取消绘制
        if (!collectUnderway()) {
            abolishDrawPoint();
        }

        // 跳转采集设置界面
        Intent intent = new Intent(context, CollectSettingActivity_.class);
        // The flag comes from MainActivity, so the context must be that activity; it is sent under
        // the key IS_POINT_COLLECT.
        if (((MainActivity) context).IsPointCollect()) {
            intent.putExtra("IS_POINT_COLLECT", true);
        } else {
            intent.putExtra("IS_POINT_COLLECT", false);
        }
        context.startActivity(intent);
    }

    /**
     * 停止运行中的平滑采集、按时间采集、按距离采集
     */
    public boolean stopRunningTask(final Context context, boolean isSmoothWay) {
        // Short-circuit evaluation matters here. If stopSmoothCollect returns true, the distance
        // and time collectors are not touched and the result is false. Otherwise both are stopped
        // and released, and since they return false the result is true. So false means a smooth
        // collection was left running or its partial point was just kept.
        return !stopSmoothCollect(context, isSmoothWay) && !stopDistanceCollect() && !stopTimerCollect();
    }

    /**
     * 停止平滑采集
     *
     * @param context
     * @param isSmoothWay
     * @return
     */
    private boolean stopSmoothCollect(final Context context, boolean isSmoothWay) {
        // 若平滑采集已经开始进行中
        if (smoothCollect != null && smoothCollect.isRunning()) {
            // 若采集方式不是平滑采集方式，则不停止平滑采集
            if (!isSmoothWay) {
                // Another collection way was requested, so the running smooth collection is left
                // alone and true is returned, which stopRunningTask turns into false.
                return true;
            } else {
                // Stopping clears the progress message and posts SmoothCollectFinishEvent, even
                // when the user then declines to keep the point.
                smoothCollect.stop();
                ((MainActivity) context).setSmoothMessage("");
                MapCloudApplication.BUS.post(new SmoothCollectFinishEvent());
                // 添加停止平滑采集的点
                if (smoothCollect.getSmoothPoint() != null && ConfirmDialog.showConfirmDialog(((MainActivity) context),
                        context.getResources().getString(R.string.dlg_tip),
                        context.getResources().getString(R.string.suspend_smooth_collect_tip))) {
                    // The point is added only when a smooth point exists and the confirmation
                    // dialog returns true; in that case the stopped instance stays referenced in
                    // smoothCollect.
                    collectionTask.addPoint(smoothCollect.getSmoothPoint());
                    return true;
                } else {
                    // Declined, or no point: the field is dropped and the method returns false,
                    // letting stopRunningTask go on to the other collectors.
                    smoothCollect = null;
                }
            }
        }
        return false;
    }

    /**
     * 停止按时间采集
     */
    private boolean stopTimerCollect() {
        // Returns false in every case, so it never makes stopRunningTask report false. The
        // collector is stopped only if still running, and it is released either way.
        if (collectOnTime != null) {
            if (collectOnTime.isRunning()) {
                collectOnTime.stop();
            }
            collectOnTime = null;
        }
        return false;
    }

    /**
     * 停止按距离采集
     */
    private boolean stopDistanceCollect() {
        // Same shape as stopTimerCollect, for the distance collector.
        if (collectOnDistance != null) {
            if (collectOnDistance.isRunning()) {
                collectOnDistance.stop();
            }
            collectOnDistance = null;
        }
        return false;
    }

    /**
     * 绘制图形点
     */
    public void startDrawPoint(Context context) {
        // The flag routes later touch events to addDrawPoint, and the event asks the map to enter
        // COLLECTION status.
        drawUnderway = true;
        // 添加绘制监听
        MapCloudApplication.BUS.post(new MapStatusChangedEvent(MapStatus.COLLECTION, true));
    }

    /**
     * 放弃绘制图形点
     */
    public void abolishDrawPoint() {
        // Clearing collectDrawContinue too means whenHideToolbar will not resume this drawing
        // later.
        drawUnderway = false;
        collectDrawContinue = false;
        // 禁用图形点绘制监听事件
        MapCloudApplication.BUS.post(new MapStatusChangedEvent(MapStatus.COLLECTION, false));
    }

    /**
     * 绘制图形，点线面(undo)操作
     */
    public void collectUndo() {
        // This method and the history operations below only delegate to collectionTask; none of
        // them invalidate the map view here.
        collectionTask.undo();
    }

    /**
     * 绘制图形，点线面(redo)操作
     */
    public void collectRedo() {
        collectionTask.redo();
    }

    /**
     * 绘制图形，点线面(clear)操作，清空所有点
     */
    public void collectClear() {
        collectionTask.clear();
    }

    /**
     * 绘制图形，点线面(clearUndoRecords)操作，清空所有的撤销点
     */
    public void clearUndoRecords() {
        collectionTask.clearUndoRecords();
    }

    /**
     * 重新绘制所有的点
     */
    public void collectRedoAllRecords() {
        collectionTask.redoAllRecord();
    }

    /**
     * 获取点个数
     * @return 点个数
     *
     */
    public int getPointCount() {
        return collectionTask.getPointCount();
    }

    /**
     * 获取撤销个数
     * @return 撤销个数
     *
     */
    public int getUndoHistoryCount() {
        return collectionTask.getUndoHistoryCount();
    }

    /**
     * 清空点堆栈信息
     */
    public void clearPointStack() {
        // Same call as collectClear.
        collectionTask.clear();
    }

    /**
     * 获取采集方式
     *
     * @return 采集方式
     */
    public GPSCollectType getCollectWay() {
        return collectSettingConfig.getCollectWayItem();
    }

    /**
     * 图形增加任务
     *
     * @return true:点任务
     */
    public boolean IsPointTask() {
        // The three Is*Task checks compare the task's current geometry type, which the start*Task
        // methods set.
        return collectionTask.getTaskType() == GeometryType.POINT;
    }

    /**
     * 图形增加任务
     *
     * @return true:线段任务
     */
    public boolean IsLineTask() {
        return collectionTask.getTaskType() == GeometryType.LINE_STRING;
    }

    /**
     * 图形增加任务
     *
     * @return true:面任务
     */
    public boolean IsPolygonTask() {
        return collectionTask.getTaskType() == GeometryType.POLYGON;
    }

    /**
     * 显示LayerFeatureActivity
     *
     * @param context
     */
    public void showLayerFeatureActivity(final Context context) {
        // The Feature extra is put as null, so the key is present with no feature. The result
        // returns to MainActivity under REQUEST_NEW_FEATURE, so the context must be MainActivity.
        Intent addIntent = new Intent(context, LayerFeatureActivity_.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("Feature", null);
        addIntent.putExtras(bundle);
        ((MainActivity) context).startActivityForResult(addIntent, ConstRequestCode.REQUEST_NEW_FEATURE);
    }

    /**
     * 是否正在采集
     */
    public boolean collectUnderway() {
        // Collection counts as underway as soon as the task holds any point, independent of
        // drawUnderway or the GPS collectors.
        return !collectionTask.isEmpty();
    }

    /**
     * 是否采集正在进行
     */
    public boolean checkCollectIsRun() {
        // Looks only at whether the collector fields are set, not at isRunning, so a stopped
        // collector that is still referenced counts.
        return collectOnDistance != null || collectOnTime != null || smoothCollect != null;
    }

    /**
     * 获取采集长度
     *
     * @return 长度字符串
     */
    public String getCollectLength(Context context) {
        // The total is computed from the task's point list and formatted by getLength; e.g. 1234.5
        // gives the length label followed by 1.23 and the kilometre string.
        double length = AndroidGeoOperator.calcLength(collectionTask.getPointInfoList());
        return context.getString(R.string.length) + getLength(length);
    }

    /**
     * 面积采集信息更新
     *
     * @return 面积字符串
     */
    public String getCollectPeriMeterAndArea(Context context) {
        // The returned array is read as perimeter at index 0 and area at index 1, matching what
        // getPerimeterAndArea expects.
        double[] datas = AndroidGeoOperator.calcPerimeterAndArea(collectionTask.getPointInfoList());
        String[] strings = getPerimeterAndArea(datas);
        return context.getString(R.string.perimeter) + strings[0] + " " +
                context.getString(R.string.area) + strings[1];
    }

    /**
     * 当状态栏隐藏时的处理
     */
    public void whenHideToolbar(Context context) {
        // 测量
        if (measure_underway) {
            // Leaving measurement switches off the map's measuring status, clears the Baidu
            // overlay, resets messages and points, and redraws the map, so the next startMeasure
            // begins from nothing.
            setMeasureDrawFalse();
            clearBaiduMeasure();
            gisMeasureMsg = "";
            baiduMeasureMsg = "";
            measure_underway = false;
            // 清空测量数据
            if (measureList != null) {
                clearMeasureList();
            }
            ((MainActivity) context).setMeasureMessage("");
            ((MainActivity) context).controller.invalidateMap();
        }
        //移动活动
        if (((MainActivity) context).isMoving()) {
            ((MainActivity) context).controller.stopMovingMode(context);
            // Moving mode is also ended whenever the toolbar hides, with a notice to the user.
            T.showLong(context, R.string.main_activity_edit_stop_moving);
        }

        // 采集数据
        if (!collectUnderway()) {
            // 绘制禁用
            abolishDrawPoint();
            ((MainActivity) context).setCollectMessage("");
        } else {
            // Drawing paused by startMeasure is resumed only when points already exist; only the
            // flag is restored, and no MapStatusChangedEvent is posted.
            if (!drawUnderway && collectDrawContinue) {
                drawUnderway = true;
                collectDrawContinue = false;
            }
        }
    }


    /**
     * Measurement points for the non-Baidu map view; null until the first startMeasure, which
     * replaces it with a new list each time.
     */
    private List<GnssInfo> measureList;

    /**
     * 开始测量
     */
    public void startMeasure(final Context context) {
        // Without an open project nothing happens, not even a toast, unlike
        // addMeasurePointFromCenter.
        if (projectManager.getCurrentProject() != null) {
            measure_underway = true;
            measureList = new ArrayList<>();
            measureList.clear();
            // Pausing drawing makes the touch handler fall through to the measuring branch;
            // collectDrawContinue remembers to resume it.
            if (drawUnderway) {
                collectDrawContinue = true;
                drawUnderway = false;
            }
            setMeasureDrawTrue();
        }
    }

    /**
     * 测量模式下 打开 图形的监听事件
     */
    public void setMeasureDrawTrue() {
        // Posts only while a measurement is active, so outside one this call does nothing.
        if (measure_underway) {
            MapCloudApplication.BUS.post(new MapStatusChangedEvent(MapStatus.MEASURING, true));
        }
    }

    /**
     * 测量模式下 关闭 图形的监听事件
     */
    public void setMeasureDrawFalse() {
        // Unlike setMeasureDrawTrue, this posts regardless of measure_underway.
        MapCloudApplication.BUS.post(new MapStatusChangedEvent(MapStatus.MEASURING, false));
    }

    /**
     * 清空百度测量精灵线
     */
    private void clearBaiduMeasure() {
        // Baidu measurement points are not kept in measureList; they are cleared through the
        // ClearBaiduMeasureListEvent handler.
        MapCloudApplication.BUS.post(new ClearBaiduMeasureListEvent());
        baiduMeasureMsg = "";
    }

    /**
     * 清空测量点
     */
    public void clearMeasureList() {
        if (measureList != null) {
            measureList.clear();
            gisMeasureMsg = "";
            baiduMeasureMsg = "";
        }
    }

    /**
     * 添加屏幕中心点（测量）
     */
    public void addMeasurePointFromCenter(Context context, int[] screen_center) {
        if (projectManager.getCurrentProject() != null) {
            // In the Baidu map view, the point goes to the map view manager's own measurement
            // list. Otherwise it is appended to measureList, which must have been created by
            // startMeasure, and the new count is posted.
            if (mapViewManager.isInBaiduMapView()) {
                mapViewManager.addScreenCenterToMeasure();
            } else {
                GnssInfo gnssInfo = mapViewManager.getGnssInfoFromScreen(screen_center);
                measureList.add(gnssInfo);
                mapViewManager.invalidate();
                MapCloudApplication.BUS.post(new MeasurePointAddedEvent(measureList.size()));
            }
        } else {
            T.showShort(context, R.string.project_is_null);
        }
    }

    /**
     * 撤销测量点
     */
    public void undoMeasurePoint() {
        // Removes only the newest point; on an empty list nothing changes and no event is posted.
        if (mapViewManager.isInBaiduMapView()) {
            mapViewManager.undoBaiduMeasurePoint();
        } else {
            if (measureList.size() > 0) {
                measureList.remove(measureList.size() - 1);
                mapViewManager.invalidate();
                MapCloudApplication.BUS.post(new MeasurePointAddedEvent(measureList.size()));
            }
        }
    }


    /**
     * 获取测量点个数 供MapView刷新请求使用
     *
     * @return 测量点个数
     */
    public int getMeasurePointSize() {
        // The count comes from whichever list the current map view uses, so it matches the points
        // being drawn.
        if (mapViewManager.isInBaiduMapView()) {
            return mapViewManager.getBaiduMeasurePointSize();
        } else {
            return measureList.size();
        }
    }

    /**
     * 测量信息更新
     */
    public String getMeasureInfo() {
        return gisMeasureMsg;
    }

    /**
     * 测量信息更新
     */
    public String getMeasureInfo(Context context) {
        // Length always uses all points. Perimeter and area are computed too but appended only
        // from three points on, so two points yield just the length part.
        double length = AndroidGeoOperator.calcLength(measureList);
        gisMeasureMsg = context.getString(R.string.measure) + " " + context.getString(R.string.length) + getLength(length);
        //面积、周长
        double[] datas = AndroidGeoOperator.calcPerimeterAndArea(measureList);
        String[] strings = getPerimeterAndArea(datas);
        if (measureList.size() >= 3) {
            gisMeasureMsg += " " + context.getString(R.string.perimeter) + strings[0] + " " + context.getString(R.string.area) + strings[1];
        }
        return gisMeasureMsg;
    }

    public String getBaiduMeasureInfo() {
        return baiduMeasureMsg;
    }

    /**
     * 获取百度经纬度测量信息
     *
     * @param pointSize         点个数
     * @param latLngDistanceSum 总距离、周长、面积
     */
    public String getBaiduMeasureInfo(Context context, int pointSize, double[] latLngDistanceSum) {

        // latLngDistanceSum is read as length, perimeter and area at indexes 0, 1 and 2; pointSize
        // > 2 mirrors the three-point rule of getMeasureInfo(Context).
        baiduMeasureMsg = context.getString(R.string.measure) + " " + context.getString(R.string.length) + getLength(latLngDistanceSum[0]);

        //面积、周长
        String[] strings = getPerimeterAndArea(new double[]{latLngDistanceSum[1], latLngDistanceSum[2]});

        if (pointSize > 2) {
            baiduMeasureMsg += " " + context.getString(R.string.perimeter) + strings[0] + " " + context.getString(R.string.area) + strings[1];
        }

        return baiduMeasureMsg;
    }

    /**
     * 测量长度转换成字符串
     *
     * @param sum_length 长度
     * @return 长度字符串
     */
    public String getLength(double sum_length) {
        // Values below 0.1, including 0 and negatives, keep the 0.00 metre default. Examples:
        // 1234.5 gives 1.23 kilometres, 12.5 gives 12.50 metres, and 0.25 gives 25.00 centimetres.
        // String.format uses the default locale, so the decimal separator follows device settings.
        String str_length = "0.00 " + MapCloudApplication_.getInstance().getString(R.string.meter);
        // GPS 测量单位  大于1000  转成千米  大于1 转成米  大于0.1  转成厘米
        if (sum_length >= 1000) {
            str_length = String.format("%.2f ", sum_length / 1000) + MapCloudApplication_.getInstance().getString(R.string.kilometre);
        } else if (sum_length >= 1) {
            str_length = String.format("%.2f ", sum_length) + MapCloudApplication_.getInstance().getString(R.string.meter);
        } else if (sum_length >= 0.1) {
            str_length = String.format("%.2f ", sum_length * 100) + MapCloudApplication_.getInstance().getString(R.string.centimetre);
        } else {
            //为0或小于0.1
        }
        return str_length;
    }

    /**
     * 面积、周长 计算
     *
     * @param datas 面积、周长数据
     * @return 字符串
     */
    public String[] getPerimeterAndArea(double[] datas) {
        // Perimeter follows the same thresholds as getLength. Area switches to square kilometres
        // at 1,000,000 and to square centimetres from 0.0001 up to 1; e.g. 2,500,000 gives 2.50
        // square kilometres and 0.5 gives 5000.00 square centimetres. Only datas[0] and datas[1]
        // are read.
        String str_perimeter = "0.00 " + MapCloudApplication_.getInstance().getString(R.string.meter);
        String str_area = "0.00 " + MapCloudApplication_.getInstance().getString(R.string.square_meter);
        double sum_perimeter = datas[0];
        double sum_area = datas[1];
        // 圆周 转换单位
        if (sum_perimeter >= 1000) {
            sum_perimeter /= 1000;
            str_perimeter = String.format("%.2f ", sum_perimeter) + MapCloudApplication_.getInstance().getString(R.string.kilometre);
        } else if (sum_perimeter >= 1) {
            str_perimeter = String.format("%.2f ", sum_perimeter) + MapCloudApplication_.getInstance().getString(R.string.meter);
        } else if (sum_perimeter >= 0.1) {
            sum_perimeter *= 100;
            str_perimeter = String.format("%.2f ", sum_perimeter) + MapCloudApplication_.getInstance().getString(R.string.centimetre);
        } else {
            //为0或小于0.1
        }
        // 面积 转换单位
        if (sum_area >= 1000 * 1000) {
            sum_area /= 1000 * 1000;
            str_area = String.format("%.2f ", sum_area) + MapCloudApplication_.getInstance().getString(R.string.square_kilometre);
        } else if (sum_area >= 1) {
            str_area = String.format("%.2f ", sum_area) + MapCloudApplication_.getInstance().getString(R.string.square_meter);
        } else if (sum_area >= 0.0001) {
            sum_area *= 10000;
            str_area = String.format("%.2f ", sum_area) + MapCloudApplication_.getInstance().getString(R.string.square_centimetre);
        } else {
            //为0或小于0.0001
        }
        return new String[]{str_perimeter, str_area};
    }

    /**
     * The paints are shared by all drawing calls; paintLine's colour is set by drawPath before
     * each use, because measurement, collection and the polygon closing line each change it.
     */
    private Paint paintPoint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint paintLine = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint paintDash = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint paintText = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius of each drawn point circle in canvas units, set to 5 by setPaint.
     */
    private float r;

    /**
     * 设置画笔
     */
    private void setPaint() {
        /* Collect */
        // Point color, style
        paintPoint.setColor(MapCloudApplication_.getInstance().getResources().getColor(R.color.collect_color));
        paintPoint.setStyle(Paint.Style.FILL);
        // Line color, style, strokeWidth
        paintLine.setStyle(Paint.Style.STROKE);
        paintLine.setColor(MapCloudApplication_.getInstance().getResources().getColor(R.color.collect_color));
        paintLine.setStrokeWidth(3);


        /* Measure */
        // Line color, style, strokeWidth
        paintDash.setStyle(Paint.Style.STROKE);
        paintDash.setStrokeWidth(3);
        paintDash.setColor(MapCloudApplication_.getInstance().getResources().getColor(R.color.measure_color_tint));
        // text
        paintText.setTextSize(25);
        paintText.setLinearText(true);
        paintText.setColor(MapCloudApplication_.getInstance().getResources().getColor(R.color.measure_color));

        // Radius
        r = 5;
    }

    /**
     * 绘制线
     *
     * @param canvas 画布
     */
    public void drawPath(Canvas canvas) {
        // 测量
        if (measure_underway) {
            // The measure branch draws first, so collection geometry is painted over it when both
            // are active.
            int color = MapCloudApplication_.getInstance().getResources().getColor(R.color.measure_color);
            if (measureList != null) {
                paintLine.setColor(color);
                draw(canvas, measureList, color, paintLine, true);
                int measure_count = measureList.size();
                if (measure_count > 2) {
                    // Here lastPoint holds the first measured point and firstPoint the last. From
                    // three points on, the dashed line and its length label close the ring from
                    // the last point back to the first.
                    int[] lastPoint = mapViewManager.mapToDevice(new double[]{measureList.get(0).east, measureList.get(0).north});
                    int[] firstPoint = mapViewManager.mapToDevice(new double[]{measureList.get(measure_count - 1).east, measureList.get(measure_count - 1).north});
                    canvas.drawLine(firstPoint[0], firstPoint[1], lastPoint[0], lastPoint[1], paintDash);
                    // 画闭合虚线的长度
                    drawMeasureText(canvas, measureList.get(measure_count - 1), measureList.get(0), new Point(firstPoint[0], firstPoint[1]), new Point(lastPoint[0], lastPoint[1]));
                }
            }
        }
        // 采集
        if (collectUnderway()) {

            int color = MapCloudApplication_.getInstance().getResources().getColor(R.color.collect_color);
            List<GnssInfo> list = collectionTask.getPointInfoList();
            if (list != null) {
                paintLine.setColor(color);
                switch (collectionTask.getTaskType()) {
                    // POINT and LINE_STRING draw identically: every point as a circle, joined in
                    // order by lines, with no length labels because isMeasure is false.
                    case POINT:
                        // 点
                        draw(canvas, list, color, paintLine, false);
                        break;
                    case LINE_STRING:
                        // 线
                        draw(canvas, list, color, paintLine, false);
                        break;
                    case POLYGON:
                        // 面
                        draw(canvas, list, color, paintLine, false);
                        // For polygons with three or more points, a tinted line from the last
                        // point back to the first shows the closing edge; paintLine stays tinted
                        // until the next drawPath resets it.
                        if (collectionTask.getPointCount() > 2) {
                            int collect_count = list.size();
                            int[] firstPoint = mapViewManager.mapToDevice(new double[]{list.get(0).east, list.get(0).north});
                            int[] lastPoint = mapViewManager.mapToDevice(new double[]{list.get(collect_count - 1).east, list.get(collect_count - 1).north});
                            paintLine.setColor(MapCloudApplication_.getInstance().getResources().getColor(R.color.collect_color_tint));
                            canvas.drawLine(lastPoint[0], lastPoint[1], firstPoint[0], firstPoint[1], paintLine);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Draw Collect, Measure
     *
     * @param canvas    画布
     * @param pointList 图形点集合
     * @param color     颜色
     * @param linePaint 画笔
     * @param isMeasure 是否测量
     */
    private void draw(Canvas canvas, List<GnssInfo> pointList, int color, Paint linePaint, boolean isMeasure) {
        // Each point is projected with mapToDevice, drawn as a circle and joined to the previous
        // one. cloneGnssInfo copies the previous and current points into two reused objects, so
        // drawMeasureText receives the pair for each segment.
        if (!pointList.isEmpty()) {
            paintPoint.setColor(color);
            // 绘制点线
            int count = pointList.size();
            //注意新建
            Point point_former = new Point(0, 0);
            GnssInfo gnssInfo = pointList.get(0);
            GnssInfo gnssInfo_former = new GnssInfo();
            GnssInfo gnssInfo_latter = new GnssInfo();
            if (gnssInfo != null) {
                if (count > 0) {
                    int[] point = mapViewManager.mapToDevice(new double[]{gnssInfo.east, gnssInfo.north});
                    cloneGnssInfo(gnssInfo, gnssInfo_former);
                    point_former = new Point(point[0], point[1]);
                    canvas.drawCircle(point_former.x, point_former.y, r, paintPoint);
                }
                // With four points, for example, the loop draws three segments, 0-1, 1-2 and 2-3,
                // and in measurement mode labels each of them.
                for (int i = 1; i < count; i++) {
                    GnssInfo g = pointList.get(i);
                    cloneGnssInfo(g, gnssInfo_latter);

                    if (g == null) {
                        return;
                    }
                    int[] point = mapViewManager.mapToDevice(new double[]{g.east, g.north});
                    Point point_latter = new Point(point[0], point[1]);
                    canvas.drawCircle(point_latter.x, point_latter.y, r, paintPoint);
                    canvas.drawLine(point_former.x, point_former.y, point_latter.x, point_latter.y, linePaint);

                    // Labels need both the measuring flag and the caller's isMeasure, so
                    // collection lines never get lengths.
                    if (measure_underway && isMeasure) {
                        drawMeasureText(canvas, gnssInfo_former, gnssInfo_latter, point_former, point_latter);
                    }
                    point_former = point_latter;
                    cloneGnssInfo(gnssInfo_latter, gnssInfo_former);
                }
            }
        }
    }

    /**
     * 画线的长度
     */
    private void drawMeasureText(Canvas canvas, GnssInfo gnssInfo_former, GnssInfo gnssInfo_latter, Point point_former, Point point_latter) {
        // The segment length comes from calcLength over a two-point list and is always printed in
        // metres with two decimals, unlike getLength. Its text bounds feed getTextLocation so the
        // label can be offset along the rotation.
        Rect rect = new Rect();
        List<GnssInfo> list = new ArrayList<>();
        list.add(gnssInfo_former);
        list.add(gnssInfo_latter);

        String geoDistance = String.format("%.2f", AndroidGeoOperator.calcLength(list)) + " m";
        paintText.getTextBounds(geoDistance, 0, geoDistance.length(), rect);

        // The text is rotated by the segment angle from MathUtils.calcRotate and drawn at the
        // offset point.
        float rotate = (float) MathUtils.calcRotate(point_former, point_latter);
        Point screenPt_text = getTextLocation(point_former, point_latter, rect, rotate);
        DrawingUtils.drawText(canvas, geoDistance, screenPt_text.x, screenPt_text.y, paintText, rotate);
    }

    /*
     * 获取文字坐标
     * @return 文字坐标
     */
    private Point getTextLocation(Point frontPoint, Point backPoint, Rect textBound, float rotate) {
        // hDx and hDy are half the text width projected by the absolute rotation angle, and vDx
        // and vDy are half its height. The text position is moved from the segment midpoint by
        // these amounts according to the signs of dX and dY.
        float radian = (float) Math.abs(Math.toRadians(rotate));        //旋转弧度

        int dX = (backPoint.x - frontPoint.x);
        int dY = (backPoint.y - frontPoint.y);
        final int hDx = (int) (textBound.width() * Math.cos(radian) / 2.0);
        final int hDy = (int) (textBound.width() * Math.sin(radian) / 2.0);

        final int vDx = textBound.height() / 2;
        final int vDy = textBound.height() / 2;


        Point centerPt = new Point((frontPoint.x + backPoint.x) / 2, (frontPoint.y + backPoint.y) / 2);
        // Example: from (0,0) to (100,0) with rotate 0 and a 60x20 text box, dX>0 and dY==0, so
        // hDx=30 and vDy=10, and the text starts at (20,-10), centred above the line. Leftward
        // segments use 9/5 of the half height, and coincident points match no branch and keep the
        // midpoint.
        if (dX > 0 && dY > 0) {
            centerPt = new Point(centerPt.x - hDx + vDx, centerPt.y - hDy - vDy);
        } else if (dX > 0 && dY == 0) {
            centerPt = new Point(centerPt.x - hDx, centerPt.y - vDy);
        } else if (dX > 0 && dY < 0) {
            centerPt = new Point(centerPt.x - hDx - vDx, centerPt.y + hDy - vDy);
        } else if (dX == 0 && dY > 0) {
            centerPt = new Point(centerPt.x + vDx, centerPt.y - hDy);
        } else if (dX == 0 && dY < 0) {
            centerPt = new Point(centerPt.x - vDx, centerPt.y + hDy);
        } else if (dX < 0 && dY > 0) {
            centerPt = new Point(centerPt.x - hDx + vDx * 9 / 5, centerPt.y + hDy + vDy * 9 / 5);
        } else if (dX < 0 && dY == 0) {
            centerPt = new Point(centerPt.x - hDx, centerPt.y + vDy * 9 / 5);
        } else if (dX < 0 && dY < 0) {
            centerPt = new Point(centerPt.x - hDx - vDx * 9 / 5, centerPt.y - hDy + vDy * 9 / 5);
        }

        return centerPt;
    }

    /**
     * Copies only the listed position, precision, satellite and time fields onto an existing
     * object, which lets draw reuse two GnssInfo instances instead of allocating one per segment;
     * fields not listed keep their old values.
     */
    public void cloneGnssInfo(GnssInfo oldGnss, GnssInfo newGnss) {
        newGnss.latitude = oldGnss.latitude;
        newGnss.longitude = oldGnss.longitude;
        newGnss.altitude = oldGnss.altitude;
        newGnss.east = oldGnss.east;
        newGnss.north = oldGnss.north;

        newGnss.height = oldGnss.height;
        newGnss.hDop = oldGnss.hDop;
        newGnss.vDop = oldGnss.vDop;

        newGnss.hRMS = oldGnss.hRMS;
        newGnss.vRMS = oldGnss.vRMS;
        newGnss.posType = oldGnss.posType;
        newGnss.staUseCount = oldGnss.staUseCount;
        newGnss.staCount = oldGnss.staCount;
        newGnss.time = oldGnss.time;
    }
}
