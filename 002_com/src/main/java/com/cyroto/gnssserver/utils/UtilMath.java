/*
 * Number helpers for positioning work. One helper converts an angle into the ddmm.mmmm form, which
 * packs whole degrees and decimal minutes into one number. The other measures the gap between two
 * Point3D values as a 3D, plane or signed height distance. The point-based distance passes
 * coordinate differences to a private routine that scales by the largest component.
 */
package com.cyroto.gnssserver.utils;

import com.cyroto.gnssserver.data.Point3D;

public class UtilMath
{
    /**
     * 弧度转换为度、分
     *
     * @param radian 弧度
     * @return 度 * 100 + 分
     */
    public static double radianToDdMmmm(double radian)
    {
        return degreeToDdMmmm(Math.toDegrees(radian));
    }

    /**
     * 度转换为度、分
     *
     * @param degree 如: 112.23528
     * @return 11214.1168 (度 * 100 + 分)
     */
    public static double degreeToDdMmmm(double degree)
    {
        int sign = 1; // 符号
        // The sign is split off so floor works on the magnitude; -30.5 gives 30 degrees and 30
        // minutes, returned as -3030.
        if (degree < 0) sign = -1;
        double degre = Math.abs(degree);
        double dd = Math.floor(degre);
        double mDotm = (degre - dd) * 60;

        return sign * (100 * dd + mDotm);
    }

    /**
     * 计算空间两点间距离
     *
     * @param point_1 第一个点坐标
     * @param point_2 第二个点坐标
     * @param type    类型: 0.空间距离 1.平面距离 其它.高程距离
     * @return 两点间距离
     * @see Point3D
     */
    public static double distance(Point3D point_1, Point3D point_2, int type)
    {
        if (type == 0 /**空间距离*/)
        {
            return UtilMath.distance(
                    point_1.getX() - point_2.getX(),
                    point_1.getY() - point_2.getY(),
                    point_1.getZ() - point_2.getZ());
        }
        else if (type == 1 /**平面距离*/)
        {
            return UtilMath.distance(
                    point_1.getX() - point_2.getX(),
                    point_1.getY() - point_2.getY());
        }
        else /**高程距离*/
        {
            // Any type other than 0 or 1 gives the height change from point_1 to point_2, which is
            // negative when point_2 is lower, unlike the other two cases.
            return point_2.getZ() - point_1.getZ();
        }
    }


    /**
     * 二维计算两点间距离
     *
     * @param x 横纵坐标之差
     * @param y 横纵坐标之差
     * @return 两点间距离
     */
    private static double distance(double x, double y)
    {
        // A zero third component reduces the 3D routine to the plane case.
        return distance(x, y, 0);
    }

    /**
     * 三维计算两点间距离
     *
     * @param x 横纵坐标之差
     * @param y 横纵坐标之差
     * @param z 横纵坐标之差
     * @return 两点间距离
     */
    private static double distance(double x, double y, double z)
    {
        double value = 0, ax = Math.abs(x), ay = Math.abs(y), az = Math.abs(z);
        // Dividing by the largest magnitude keeps each squared ratio at most 1, so very large
        // differences do not overflow when squared. Example: 3, 4, 0 takes the second branch and
        // gives 4·√(1+0.5625) = 5.
        if (ax > ay && ax > az)
        {
            value = ax * Math.sqrt(1 + (ay / ax) * (ay / ax) + (az / ax) * (az / ax));
        }
        else if (ay > ax && ay > az)
        {
            value = ay * Math.sqrt(1 + (ax / ay) * (ax / ay) + (az / ay) * (az / ay));
        }
        else if (az > ay && az > ax)
        {
            value = az * Math.sqrt(1 + (ay / az) * (ay / az) + (ax / az) * (ax / az));
        }
        else if (ax == ay)
        {
            // Ties leave no strict maximum, so two equal components a are combined first as a·√2
            // and that result is then merged with the third. Example: 3, 3, 1 gives 3√2 ≈ 4.243,
            // then √19 ≈ 4.359. All-zero input takes the a·√3 path and returns 0.
            if (ay == az)
            {
                value = ax * Math.sqrt(3);
            }
            else
            {
                value = ax * Math.sqrt(2);
                if (value > az)
                {
                    value = value * Math.sqrt(1 + (az / value) * (az / value));
                }
                else
                {
                    value = az * Math.sqrt(1 + (value / az) * (value / az));
                }
            }
        }
        else if (ax == az)
        {
            value = ax * Math.sqrt(2);
            if (value > ay)
            {
                value = value * Math.sqrt(1 + (ay / value) * (ay / value));
            }
            else
            {
                value = ay * Math.sqrt(1 + (value / ay) * (value / ay));
            }
        }
        else if (ay == az)
        {
            value = ay * Math.sqrt(2);
            if (value > ax)
            {
                value = value * Math.sqrt(1 + (ax / value) * (ax / value));
            }
            else
            {
                value = ax * Math.sqrt(1 + (value / ax) * (value / ax));
            }
        }
        return value;
    }
}
