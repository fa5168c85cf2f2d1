/*
 * Singleton that holds the system LocationManager and the provider name used for GPS queries. The
 * first getInstance call builds the instance, which fetches the LocationManager from the App
 * context and picks a provider through creatProvider, storing it in the static PROVIDER. isGpsOpen
 * and getProvider then read that stored value.
 */
package com.cyroto.gnssserver.device.iomng.gps;

import android.content.Context;
import android.location.Criteria;
import android.location.LocationManager;

import com.cyroto.gnssserver.app.App;

import java.util.Locale;

/**
 * Gps操作管理类
 */
public class MyGpsManager {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile MyGpsManager instance = null;

    private MyGpsManager() {
        init();
    }

    private void init() {
        lm = (LocationManager) App.getInstance().getSystemService(Context.LOCATION_SERVICE);
        PROVIDER = creatProvider();
    }

    public static MyGpsManager getInstance() {
        if (instance == null) {
            synchronized (MyGpsManager.class) {
                if (instance == null) {
                    instance = new MyGpsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Starts as the GPS provider name and is overwritten by init. Because creatProvider only ever
     * returns that same name, it keeps this value.
     */
    public static String PROVIDER = LocationManager.GPS_PROVIDER;
    LocationManager lm;

    /**
     * 获取Gps开启状态
     *
     * @return boolean
     */
    public boolean isGpsOpen() {
        return lm.isProviderEnabled(PROVIDER);
    }

    /**
     * 获取 Location Provider
     *
     * @return String
     */
    public String getProvider() {
        return PROVIDER;
    }

    /**
     * 创建类型
     * <p>
     * 定义LocationProvider类用于描述一个位置提供者，这个提供者可以用于获取周期性的地理位置信息。
     * 所有的手机提供者LocationProviders都有可能会花费一定的费用，或者使用了用户的电量，有可能要求用户
     * 使用了该位置服务而被收费，然而一些实现会免费执行这项操作。
     * <p>
     * LocationProvider具有的能力被定义在Criteria类中，因此位置提供者可以根据你的需求，使用各种各样的位置
     * 测量跟踪方法来获取采集数据，例如：高精度GPS系统，Wi-Fi接入点集合或者手机网络通信小区id等等。
     * <p>
     * 无论筛选结果如何，最终始终返回gps。
     *
     * @return String
     */
    private String creatProvider() {
        Criteria criteria = new Criteria(); // 查询条件，用于筛选底层返回的数据
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);// 标准:粗略精度
        criteria.setAltitudeRequired(true); // 是否提供海拔信息（false为不提供）
        criteria.setBearingRequired(true); // 是否提供方位信息（false为不提供）
        criteria.setCostAllowed(true); // 是否允许运营商收费（false为不允许）
        criteria.setPowerRequirement(Criteria.POWER_LOW);// 电池消耗标准:低消耗

        // Asks for the best enabled provider that matches the criteria. A null or empty answer, or
        // any name other than gps, is replaced by gps below, so this query never changes the
        // result.
        String proString = lm.getBestProvider(criteria, true);
        if (proString == null || proString.isEmpty()) {
            proString = LocationManager.GPS_PROVIDER;
        }
        proString = proString.toLowerCase(Locale.getDefault());
        if (!proString.equals(LocationManager.GPS_PROVIDER)) {
            proString = LocationManager.GPS_PROVIDER;
        }
        return proString;
    }

}
