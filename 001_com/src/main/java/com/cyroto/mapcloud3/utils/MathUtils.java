/*
 * Numeric helpers: the signed angle of the segment between two points, length or area conversion
 * by dividing by the size of the chosen unit, an averaged three-parameter shift between matched
 * XYZ point lists with per-point residuals, and NaN or infinity checks.
 */
package com.cyroto.mapcloud3.utils;

import android.graphics.Point;
import android.support.annotation.NonNull;

public class MathUtils {

    /**
     * 两点的角度
     *
     * @param frontPoint
     * @param backPoint
     * @return 返回正负的角度
     */
    public static double calcRotate(Point frontPoint, Point backPoint) {
        double rotate = 0;
        double dY = backPoint.y - frontPoint.y;
        double dX = backPoint.x - frontPoint.x;
        // atan2 of the absolute differences gives 0 to 90 degrees; the sign is set below.
        rotate = Math.atan2(Math.abs(dY), Math.abs(dX));
        rotate = Math.toDegrees(rotate);

        // Positive when dX and dY share a sign, negative when they differ; e.g. front (0,0), back
        // (10,-10) gives -45.
        if (dX > 0 && dY > 0) { //第一象限
        } else if (dX > 0 && dY < 0) { //第二象限
            rotate = -rotate;
        } else if (dX < 0 && dY < 0) { //第三象限

        } else if (dX < 0 && dY > 0) { //第四象限
            rotate = -rotate;
        } else {
            // Any zero difference lands here, so a purely vertical segment also yields 0 rather
            // than 90.
            rotate = 0d;
        }
        return rotate;
    }


    /**
     * 转化长度
     *
     * @param value
     * @param lengthUnit
     * @return
     */
    public static Double convertTo(Double value, com.cyroto.mapcloud3.config.data.Enum.LengthUnit lengthUnit) {

        // The M case divides by 1, so the input is in that unit; e.g. 2500 with KM gives 2.5.
        // Unlisted units return the value unchanged.
        switch (lengthUnit) {
            case KM:
                value = value / 1000;
                break;
            case M:
                value = value / 1;
                break;
            case DM:
                value = value / 0.1;
                break;
            case CM:
                value = value / 0.01;
                break;
            case FEET:
                value = value / 0.3048;
                break;
            case MILE:
                value = value / 1609.3439999999;
                break;
            default:
                break;
        }
        return value;
    }


    /**
     * 转化面积
     *
     * @param value
     * @param areaUnit
     * @return
     */
    public static Double convertTo(Double value, com.cyroto.mapcloud3.config.data.Enum.AreaUnit areaUnit) {

        // Works like the length version with area factors; e.g. 20000 with SHECTARE gives 2.
        switch (areaUnit) {
            case SQUA:
                value = value / 666.6666666666;
                break;
            case SHECTARE:
                value = value / 10000;
                break;
            case SKM:
                value = value / 1000000;
                break;
            case SM:
                value = value / 1;
                break;
            case SDM:
                value = value / 0.01;
                break;
            case SCM:
                value = value / 0.0001;
                break;
            case SFEET:
                value = value / 0.09290304;
                break;
            case SMILE:
                value = value / 2589988.110336;
                break;
            default:
                break;
        }
        return value;
    }

    /**
     * 三参数计算
     *
     * @param srcXyz
     * @param tgtXyz
     * @param residual
     * @return
     */
    public static double[] calcParamThree(double[] srcXyz, double[] tgtXyz, double[] residual)
    {
        // Null or mismatched arrays, fewer than three values, or a length not a multiple of three
        // return null and leave residual untouched.
        if (null == srcXyz || null == tgtXyz || null == residual)
            return null;

        final int valLen = srcXyz.length;
        if (valLen != tgtXyz.length || valLen != residual.length || valLen < 3)
            return null;

        final int srcCnt = valLen / 3;
        final int mod = valLen - srcCnt * 3;
        if (mod != 0)
            return null;

        double xSum = 0.0;
        double ySum = 0.0;
        double zSum = 0.0;
        int index = 0;
        // Arrays hold flat x, y, z triples, one per point; the shift is the mean
        // target-minus-source difference on each axis.
        for (int i = 0; i < srcCnt; ++i) {
            index = i * 3;
            xSum += tgtXyz[index] - srcXyz[index];
            ySum += tgtXyz[index + 1] - srcXyz[index + 1];
            zSum += tgtXyz[index + 2] - srcXyz[index + 2];
        }

        final double dX = xSum / srcCnt;
        final double dY = ySum / srcCnt;
        final double dZ = zSum / srcCnt;

        // residual is overwritten in place with each point's difference minus the mean, so each
        // axis's residuals sum to about zero; e.g. sources (0,0,0),(2,2,2) and targets
        // (1,1,1),(5,5,5) give shift (2,2,2) and residuals -1 and 1 per axis.
        for (int i = 0; i < srcCnt; ++i) {
            index = i * 3;
            residual[index] = tgtXyz[index] - srcXyz[index] - dX;
            residual[index + 1] = tgtXyz[index + 1] - srcXyz[index + 1] - dY;
            residual[index + 2] = tgtXyz[index + 2] - srcXyz[index + 2] - dZ;
        }

        return new double[] { dX, dY, dZ };
    }

    public static boolean isValuesNanOrInfinite(@NonNull double[] vals)
    {
        // Stops at the first NaN or infinite value; an empty array returns false.
        for (double val : vals) {
            if (isValueNanOrInfinite(val))
                return true;
        }
        return false;
    }

    public static boolean isValueNanOrInfinite(double val) {
        return Double.isNaN(val) || Double.isInfinite(val);
    }

}
