/*
 * Maps a file extension to a workspace: only the AndroidGis extension, matched ignoring case,
 * gives a new AndroidGisWorkSpace; any other gives null.
 */
package com.cyroto.mapcloud3.workspace;

import android.support.annotation.Nullable;

import com.cyroto.gis.IWorkSpace;
import com.cyroto.mapcloud3.androidgis.AndroidGisWorkSpace;
import com.cyroto.mapcloud3.contants.ConstFile;

/**
 * 创建工作空间的工厂类
 */
public class WorkSpaceFactory {

    /**
     * 创建工作空间的工厂方法
     *
     * @param extention 文件后缀,及用来标示生成哪种数据源的工作空间
     * @return 成功返回 IWorkSpace 对象, 失败返回null
     */
    @Nullable
    public static IWorkSpace makeWorkSpace(String extention) {
        // compareToIgnoreCase gives 0 for equal text, e.g. upper and lower case.
        if ( extention.compareToIgnoreCase( ConstFile.getAndroidGisExtention()) == 0  ) {
            return new AndroidGisWorkSpace();
        }

        return null;
    }

}
