package com.cyroto.mapcloud3.config;

import android.content.Context;

import com.cyroto.mapcloud3.utils.SPUtils;

import org.androidannotations.annotations.EBean;

/**
 * 百度地图类型配置
 */
@EBean(scope = EBean.Scope.Singleton)
public class BaiduMapTypeConfig {


    String baiduMapType;


    /**
     * 保存地图类型
     *
     * @param mapType 地图类型
     */
    public void saveMapType(Context context, Object mapType) {
        // The in-memory field and the preference both keep the string form.
        baiduMapType = mapType.toString();
        SPUtils.put(context, "BaiduMapType", baiduMapType);
    }


    /**
     * 获取地图类型
     *
     * @param defaultType 默认类型
     */
    public String getMapType(Context context, String defaultType) {
        // Reads preferences only, not the cached field; the cast expects the stored value to be a
        // String.
        return (String) SPUtils.get(context, "BaiduMapType", defaultType);
    }


}
