/*
 * Holds range bounds and limits. Each String[] range has two entries, the lower bound first and
 * the upper bound second, written as decimal text. The getters return fixed minute and second
 * bounds, and the navigation overlay id and layer name are plain constants.
 */
package com.cyroto.mapcloud3.contants;

import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.utils.StringConverter;

public class ConstParams {
    public static final long NAVI_OVERLAY_BAIDU_ID = -1L;
    public static final String NAVI_OVERLAY_BAIDU_LAYER = "BAIDUNAVI";

    public static final String[] LONGAXIS = new String[]{"0", String.valueOf(Double.MAX_VALUE)};
    public static final String[] INVERSEFLATTEN = new String[]{"1", String.valueOf(Double.MAX_VALUE)};

    /**
     * Evaluated once during class initialization, so the first use of any ConstParams member also
     * runs this resource lookup.
     */
    public static final String CYROTO_PROJECTION_TYPE_PREFIX = StringConverter.getStringById(R.string.cyroto_projection_type_prefix);
    /**
     * 12960*100 is 1296000, which equals 360 × 3600, so this range is DEGREE_EXTENT's ±360 counted
     * in seconds.
     */
    public static final String[] SECOND_EXTENT = new String[]{String.valueOf(-12960*100), String.valueOf(12960*100)};
    public static final String[] DEGREE_EXTENT = new String[]{String.valueOf(-360)    , String.valueOf(360)};

    public static int getMinuteMinValue()       {
        return 0;
    }
    public static int getMinuteMaxValue()       {
        return 60;
    }
    public static double getSecondMinValue()       {
        return 0d;
    }
    public static double getSecondMaxValue()       {
        return 60d;
    }

    /**
     * 初始显示要素个数
     */
    public static int getInitFeatureMaxCount(){
        return 1000;
    }

}
