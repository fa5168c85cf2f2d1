/*
 * Adapter-facing controller that exposes the CoordinatesManager's templates as a list. Count and
 * item both come from that manager, and the row position serves as the id. The name and path
 * getters also take a position and read the same template, while getFileType only reads the type
 * off an item the caller already holds.
 */
package com.cyroto.mapcloud3.ui.controller;

import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager;
import com.cyroto.mapcloud3.coordinateSystem.ICoordinateSystem;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class SelectCoordinateSystemController extends BaseController implements IAdapterController {

    @Bean
    CoordinatesManager coordinatesManager;

    // 初始化
    @AfterInject
    void init() {

    }

    @Override
    public int getListCount() {
        return coordinatesManager.getCount();
    }

    @Override
    public long getListItemId(int position) {
        return position;
    }

    @Override
    public Object getListItem(int position) {
        return coordinatesManager.getTemplateAt(position);
    }

    // 获得投影名称
    public String getCoordinateNameAt(int type){
        // type is treated as a list position, the same index getListItem takes.
        return coordinatesManager.getTemplateAt(type).getCoordinateName();
    }

    // 获得投影路径
    public String getCoordinatePathAt(int type){
        return coordinatesManager.getTemplateAt(type).getCoordinateFilePath();
    }

    // 获得投影文件类型
    public int getFileType(ICoordinateSystem item) {
        return item.getFileType();
    }


}
