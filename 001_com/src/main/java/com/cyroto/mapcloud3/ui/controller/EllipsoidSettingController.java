/*
 * Lets the user pick an ellipsoid from the geodetic datum file and apply its semi-major axis and
 * flattening to the shared CoordinatesManager. A single EllipseParams cache, filled from the file
 * by getEllipsoidNameList, backs both the name list and the position-based getters, so list
 * positions are the indices used everywhere else. saveSettings sets the manager's geoSysId, makes
 * a fresh current coordinate system and edits the cached entry. It writes the file back only when
 * the chosen position equals the activity's last position. The class is a singleton, so every
 * caller shares the cache.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager;
import com.cyroto.mapcloud3.coordinateSystem.EllipseParams;
import com.cyroto.mapcloud3.coordinateSystem.impl.CoordinateSystemFactory;
import com.cyroto.mapcloud3.ui.EllipsoidSettingActivity;
import com.cyroto.mapcloud3.utils.DataOperationUtils;

import java.io.IOException;
import java.util.ArrayList;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

/**
 * 椭球设置控制类接口
 */
@EBean(scope = EBean.Scope.Singleton)
public class EllipsoidSettingController extends BaseController {

    @Bean
    CoordinatesManager coordinatesManager;

    /**
     * Shared by every screen that uses this singleton; saveSettings edits its entries in place.
     */
    EllipseParams ellipsoidParameters = new EllipseParams();

    /**
     * 获取椭球名称列表
     *
     * @return 数据
     * @throws IOException 异常信息
     */
    public ArrayList<String> getEllipsoidNameList() throws IOException {
        // Reads the datum file on every call, including calls from getCurrentEllipsePosition.
        ellipsoidParameters.LoadParamsFromFile(ConstPath.getGeodeticDatumFileName());       // 参数文件读取
        ArrayList<String> geoNameArrayList = new ArrayList<>();
        for (int i = 0; i < ellipsoidParameters.ellipsesSize(); i++) {
            geoNameArrayList.add(ellipsoidParameters.getEllipseName(i));      // 获取椭球名称列表
        }
        return geoNameArrayList;
    }

    /**
     * 获取椭球配置信息
     *
     * @return 椭球配置信息
     */
    public EllipseParams getEllipsoidParams() {
        return ellipsoidParameters;
    }

    /**
     * 获取所选椭球名称的长半轴
     *
     * @param position 位置
     * @return 长半轴
     */
    public double getLongAxis(int position) {
        return ellipsoidParameters.getLongAxis(position);
    }

    /**
     * 获取椭球名称的扁率倒数
     *
     * @param position 位置
     * @return 扁率倒数
     */
    public double getInverseFlatten(int position) {
        return ellipsoidParameters.getInverseFlatten(position);
    }

    /**
     * 获取当前椭球名称的位置
     *
     * @return 当前椭球名称的位置
     * @throws IOException 异常信息
     */
    public int getCurrentEllipsePosition() throws IOException {
        // The translator's ellipsoid name is the fallback; an existing currentGeoCoordinateSys
        // overrides it by its type id. The list is reloaded before the name is matched to a
        // position.
        String currentName = ellipsoidParameters.getGeoSysName(coordinatesManager.coordTranslator.getEllipsoidName());
        if (coordinatesManager.currentGeoCoordinateSys != null) {
            currentName = ellipsoidParameters.getGeoSysName(coordinatesManager.currentGeoCoordinateSys.getTypeId());
        }
        return DataOperationUtils.getSelectedItem(getEllipsoidNameList(), currentName);
    }

    /**
     * 保存椭球配置信息
     *
     * @param context  上下文环境信息
     * @param position 选中的项目在项目列表中的位置
     * @param longAxis 长半轴
     * @param flatten  扁率
     */
    public void saveSettings(Context context, int position, double longAxis, double flatten) {
        // position must index the list from getEllipsoidNameList. The cached entry is overwritten
        // in memory before any file write.
        coordinatesManager.geoSysId = ellipsoidParameters.ellipses.get(position).GeoSysID;
        ellipsoidParameters.ellipses.get(position).dPriAxis = longAxis; // 长半轴与扁率赋值
        // The flatten argument is stored exactly as passed, with no conversion.
        ellipsoidParameters.ellipses.get(position).dFlatten = flatten;
        // A new coordinate system object replaces the current one on every save and then takes the
        // entry's GeoSysID, axis and flattening.
        coordinatesManager.currentGeoCoordinateSys = CoordinateSystemFactory.makeProjectCoordSys();
        coordinatesManager.currentGeoCoordinateSys.setTypeId(ellipsoidParameters.ellipses.get(position).GeoSysID);
        coordinatesManager.currentGeoCoordinateSys.setAxis(longAxis);
        coordinatesManager.currentGeoCoordinateSys.setFlatten(flatten);
        // The entry is renamed from the screen and the file rewritten only when position matches
        // the activity's last position. Otherwise the change lives only in memory and in the
        // manager.
        if (position == ((EllipsoidSettingActivity) context).getLastPosition()) {
            ellipsoidParameters.ellipses.get(position).ellipseName = ((EllipsoidSettingActivity) context).getEllipsoidName();
            ellipsoidParameters.clearUserDefine();   // 清除用户自定义数据
            ellipsoidParameters.WriteParamsToFile(ConstPath.getGeodeticDatumFileName());
        }
    }

    /**
     * 输入校验
     *
     * @return 校验结果
     */
    public boolean check(Context context) {
        // Checks the name, then the semi-major axis, then the inverse flattening, stopping at the
        // first failure. context must be an EllipsoidSettingActivity, or the casts throw.
        if (!checkEllipsoidName(context)) {
            L.d("椭球名称输入不合法");
            return false;
        } else if (!checkLongAxis(context)) {
            L.d("长半轴输入不合法");
            return false;
        } else if (!checkInverseFlatten(context)) {
            L.d("扁率输入不合法");
            return false;
        }
        return true;
    }

    private boolean checkEllipsoidName(Context context) {
        return ((EllipsoidSettingActivity) context).setEllipsoidNameValidator();
    }

    private boolean checkLongAxis(Context context) {
        return ((EllipsoidSettingActivity) context).setLongAxisValidator();
    }

    private boolean checkInverseFlatten(Context context) {
        return ((EllipsoidSettingActivity) context).setInverseFlattenValidator();
    }
}
