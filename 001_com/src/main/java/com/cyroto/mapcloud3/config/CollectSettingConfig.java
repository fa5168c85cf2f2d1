/*
 * Holds the GPS point-collection settings as one app-wide instance: collection mode, time and
 * distance intervals, smoothing degree, auto-upload flag and antenna height, plus fixed minimum
 * and maximum limits for the numeric settings. After injection, init fills the fields with
 * defaults. Each getter then reads the saved value from shared preferences through SPUtils,
 * passing the current field as the default, and caches the result in the field. Each setter writes
 * both the field and the preference. Antenna height is the exception: it is read from and written
 * to the injected CoordinatesManager's project config instead of preferences.
 */
package com.cyroto.mapcloud3.config;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.contants.Enum.GPSCollectType;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager;
import com.cyroto.mapcloud3.utils.SPUtils;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean(scope = EBean.Scope.Singleton)
public class CollectSettingConfig {

    /**
     * Injected before init runs. It is used only for antenna height, which is kept in the project
     * configuration rather than in preferences.
     */
    @Bean
    CoordinatesManager coordinatesManager;//坐标系管理类

    /**
     * Cached mode. Its persisted form is the enum ordinal stored under the key CollectWay, not the
     * constant itself.
     */
    GPSCollectType CollectWayItem;

    /**
     * Fixed bounds for the four numeric settings, exposed through the getters below. The setters
     * store any value without comparing it against these.
     */
    final int Collect_Time_Interval_MinValues = 1;
    final float Collect_Distance_Interval_MinValues = (float) 0.1;
    final int Collect_Smoothly_Degree_MinValues = 1;
    final float Antenna_Height_MinValues = (float) 0.0;
    final int Collect_Time_Interval_MaxValues = 65535;
    final float Collect_Distance_Interval_MaxValues = (float) 65535.0;
    final int Collect_Smoothly_Degree_MaxValues = 65535;
    final float Antenna_Height_MaxValues = (float) 65535.0;

    /**
     * These hold the last value read or written. Each one also serves as the default handed to
     * SPUtils when no preference has been saved yet.
     */
    int CollectTimeInterval;
    float CollectDistanceInterval;
    int CollectSmoothlyDegree;
    boolean CollectAutoUpload;
    float AntennaHeight;


    /**
     * Runs after coordinatesManager is injected. These are the values the getters return before
     * any setter has saved a preference: for example, getCollectTimeInterval returns 5 and
     * getCollectWayItem returns Manual.
     */
    @AfterInject
    void init() {
        CollectWayItem = GPSCollectType.Manual;
        CollectTimeInterval = 5;
        CollectDistanceInterval = (float) 2.0;
        CollectSmoothlyDegree = 5;
        CollectAutoUpload = true;
        AntennaHeight = (float) 0.0;
    }

    /**
     * 获取采集点采集时间间隔最小值
     */

    public int getTimeIntervalMinValues() {
        return Collect_Time_Interval_MinValues;
    }

    /**
     * 获取采集点采集距离间隔最小值
     */

    public float getDistanceIntervalMinValues() {
        return Collect_Distance_Interval_MinValues;
    }

    /**
     * 获取采集点工作平滑度最小值
     */

    public int getSmoothlyDegreeMinValues() {
        return Collect_Smoothly_Degree_MinValues;
    }

    /**
     * 获取采集点天线高最小值
     */

    public float getAntennaHeightMinValues() {
        return Antenna_Height_MinValues;
    }


    /**
     * 获取采集点采集时间间隔最大值
     */

    public int getTimeIntervalMaxValues() {
        return Collect_Time_Interval_MaxValues;
    }

    /**
     * 获取采集点采集距离间隔最大值
     */

    public float getDistanceIntervalMaxValues() {
        return Collect_Distance_Interval_MaxValues;
    }

    /**
     * 获取采集点工作平滑度最大值
     */

    public int getSmoothlyDegreeMaxValues() {
        return Collect_Smoothly_Degree_MaxValues;
    }

    /**
     * 获取采集点天线高最大值
     */

    public float getAntennaHeightMaxValues() {
        return Antenna_Height_MaxValues;
    }

    //采集方式
    public GPSCollectType getCollectWayItem() {
        // The saved ordinal indexes the enum's declaration order. Reordering GPSCollectType
        // therefore changes what earlier saved values mean, and a saved number past the last
        // constant throws ArrayIndexOutOfBoundsException.
        GPSCollectType[] Items = (GPSCollectType[]) GPSCollectType.class.getEnumConstants();
        CollectWayItem = Items[(Integer) SPUtils.get(MapCloudApplication_.getInstance().getApplicationContext(), "CollectWay", this.CollectWayItem.ordinal())];
        return CollectWayItem;
    }

    //采集点采集时间间隔
    public int getCollectTimeInterval() {
        // The unboxing cast assumes the stored value has the same type as the default passed in. A
        // value of another type under this key would make the cast throw.
        CollectTimeInterval = (int) SPUtils.get(MapCloudApplication_.getInstance().getApplicationContext(), "CollectTimeInterval", this.CollectTimeInterval);
        return CollectTimeInterval;
    }

    //采集点采集距离间隔
    public float getCollectDistanceInterval() {
        CollectDistanceInterval = (float) SPUtils.get(MapCloudApplication_.getInstance().getApplicationContext(), "CollectDistanceInterval", this.CollectDistanceInterval);
        return CollectDistanceInterval;
    }

    //采集点工作平滑度
    public int getCollectSmoothlyDegree() {
        CollectSmoothlyDegree = (int) SPUtils.get(MapCloudApplication_.getInstance().getApplicationContext(), "CollectSmoothlyDegree", this.CollectSmoothlyDegree);
        return CollectSmoothlyDegree;
    }

    //采集点自动上传
    public boolean getCollectAutoUpload() {
        CollectAutoUpload = (boolean) SPUtils.get(MapCloudApplication_.getInstance().getApplicationContext(), "CollectAutoUpload", this.CollectAutoUpload);
        return CollectAutoUpload;
    }

    //采集点天线高
    public float getAntennaHeight() {
        // Any exception from the project config, including a null config, is logged. In that case
        // the last cached height is returned, which is 0.0 until a read or write succeeds.
        try {
            AntennaHeight = coordinatesManager.projectConfig.getAntennaHeight();
        } catch (Exception e) {
            L.printException(e);
        }
        return AntennaHeight;
    }


    //采集方式
    public void setCollectWayItem(GPSCollectType CollectWayItem) {
        this.CollectWayItem = CollectWayItem;
        // Stored as the ordinal, matching how getCollectWayItem indexes the enum constants when
        // reading it back.
        int Items = CollectWayItem.ordinal();
        SPUtils.put(MapCloudApplication_.getInstance().getApplicationContext(), "CollectWay", Items);
    }

    //采集点采集时间间隔
    public void setCollectTimeInterval(int CollectTimeInterval) {
        this.CollectTimeInterval = CollectTimeInterval;
        SPUtils.put(MapCloudApplication_.getInstance().getApplicationContext(), "CollectTimeInterval", this.CollectTimeInterval);
    }

    //采集点采集距离间隔
    public void setCollectDistanceInterval(float CollectDistanceInterval) {
        this.CollectDistanceInterval = CollectDistanceInterval;
        SPUtils.put(MapCloudApplication_.getInstance().getApplicationContext(), "CollectDistanceInterval", this.CollectDistanceInterval);
    }

    //采集点工作平滑度
    public void setCollectSmoothlyDegree(int CollectSmoothlyDegree) {
        this.CollectSmoothlyDegree = CollectSmoothlyDegree;
        SPUtils.put(MapCloudApplication_.getInstance().getApplicationContext(), "CollectSmoothlyDegree", this.CollectSmoothlyDegree);
    }

    //采集点自动上传
    public void setCollectAutoUpload(boolean CollectAutoUpload) {
        this.CollectAutoUpload = CollectAutoUpload;
        SPUtils.put(MapCloudApplication_.getInstance().getApplicationContext(), "CollectAutoUpload", this.CollectAutoUpload);
    }

    //采集点天线高
    public void setAntennaHeight(float AntennaHeight) {
        // Unlike the other setters, nothing goes to SPUtils. The value goes into
        // coordinatesManager.projectConfig, which is where getAntennaHeight reads it back from.
        this.AntennaHeight = AntennaHeight;
        coordinatesManager.projectConfig.setAntennaHeight(AntennaHeight);
        coordinatesManager.projectConfig.save();
    }


}
