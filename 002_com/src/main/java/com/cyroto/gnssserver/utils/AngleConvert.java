/*
 * Converts an angle given in radians, degrees or arc seconds into degree-minute-second text with a
 * hemisphere letter. Every input is stored as a single signed total of arc seconds. getDms splits
 * the magnitude of that total into whole degrees, whole minutes and fractional seconds. The string
 * methods format that split with either symbol or colon separators. The static helpers build a
 * throwaway instance from radians and choose the longitude or latitude suffix from the FormatInput
 * value.
 */
package com.cyroto.gnssserver.utils;

import com.cyroto.gnssserver.data.FormatInput;

import java.util.Locale;

/**
 * Description :
 * 多单位角度转换
 *
 */
public class AngleConvert
{
    /**
     * 秒位数
     */
    public static final int SEC_LEN = 4;
    /**
     * Seconds within this distance below 60 are treated as a full minute when formatting.
     */
    public static final double SEC_TOLERANCE = 1e-06;
    public static final String st_degreeChar = "°", st_minuteChar = "′", st_secondChar = "″";

    // 角度单位
    public enum AngleUnit
    {
        AU_RADIAN, // 弧度
        AU_DEGREE, // 度
        AU_SECOND  // 秒
    }

    // 度/分/秒拆分格式化
    public enum DmsSpliter
    {
        DS_STANDARD, // 标准 30°00′
        DS_COLON // 30:00
    }

    public static class Dms
    {
        public int d, m; // 度, 分
        public double s; // 秒
        public boolean isPositive;

        public Dms() {}

        public Dms(int d, int m, double s, boolean isPositive)
        {
            this.d = d;
            this.m = m;
            this.s = s;
            this.isPositive = isPositive;
        }
    }

    /**
     * Signed angle in arc seconds; its sign alone decides the hemisphere letter, and zero counts
     * as positive.
     */
    private double _totalSec;

    private boolean positive()
    {
        return _totalSec >= 0;
    }

    public AngleConvert(double value, AngleUnit unit)
    {
        setValue(value, unit);
    }

    private String dmsString(DmsSpliter ds, int pre)
    {
        Dms dms = getDms();
        int d = dms.d, m = dms.m;
        double s = dms.s;
        // Seconds within SEC_TOLERANCE of 60, or that would print as 60 at pre decimals, roll into
        // the next minute, and 60 minutes into the next degree; 360 degrees wraps to 0.
        if (s >= 60 - SEC_TOLERANCE
                || (pre > 0 && Double.parseDouble(String.format(Locale.ROOT, "%." + pre + "f", s)) >= 60))
        {
            // The rounding check formats with Locale.ROOT so parseDouble always sees a dot decimal
            // point, while the text actually returned uses the default locale.
            s = 0;
            if (60 == ++m)
            {
                m = 0;
                if (360 == ++d) d = 0;
            }
        }
        // The pattern is filled with the rolled-over values; with pre 4 the seconds use width 7,
        // so 5.25 prints as 05.2500, giving for example 30°05′05.2500″.
        String fmt = "%02d" + getDegreeChar(ds) + "%02d" + getMinuteChar(ds), text;
        if (pre > 0)
        {
            fmt += "%0" + (pre + 3) + "." + pre + "f" + getSecondChar(ds);
            text = String.format(Locale.getDefault(), fmt, d, m, s);
        }
        else
        {
            fmt += "%02d";
            // With no decimals the seconds are truncated rather than rounded, and no second symbol
            // is appended.
            text = String.format(Locale.getDefault(), fmt, d, m, (int) s);

        }
        return text;
    }

    private String latSuffix()
    {
        return positive() ? "N" : "S";
    }

    private String lonSuffix()
    {
        return positive() ? "E" : "W";
    }

    private String dmsString(DmsSpliter ds)
    {
        return dmsString(ds, SEC_LEN);
    }

    private static String getDegreeChar(DmsSpliter ds)
    {
        return DmsSpliter.DS_STANDARD == ds ? st_degreeChar : ":";
    }

    private static String getMinuteChar(DmsSpliter ds)
    {
        return DmsSpliter.DS_STANDARD == ds ? st_minuteChar : ":";
    }

    private static String getSecondChar(DmsSpliter ds)
    {
        return DmsSpliter.DS_STANDARD == ds ? st_secondChar : "";
    }

    public static double radianToSec(double rad)
    {
        return Math.toDegrees(rad) * 3600;
    }

    public String getLonString(DmsSpliter ds)
    {
        return dmsString(ds) + lonSuffix();
    }

    public String getLatString(DmsSpliter ds)
    {
        return dmsString(ds) + latSuffix();
    }

    public void setValue(double value, AngleUnit unit)
    {
        switch (unit)
        {
            case AU_DEGREE:
                // Degrees times 3600 gives arc seconds, e.g. 1.5° becomes 5400.
                _totalSec = value * 3600;
                break;
            case AU_SECOND:
                _totalSec = value;
                break;
            // Any other unit, AU_RADIAN included, is read as radians.
            default:
                _totalSec = radianToSec(value);
                break;
        }
    }


    public Dms getDms()
    {
        Dms dms = new Dms();
        dms.isPositive = positive();
        // Working on the magnitude keeps degrees, minutes and seconds non-negative, with the sign
        // held in isPositive; e.g. -30.5° is -109800 s, giving d 30, m 30, s 0 and isPositive
        // false.
        double sec = dms.isPositive ? _totalSec : -_totalSec;
        dms.d = (int) (sec / 3600); // d
        dms.m = (int) ((sec - dms.d * 3600) / 60);
        dms.s = sec - dms.d * 3600 - dms.m * 60;
        return dms;
    }

    public static String radianToDMS(double radian, FormatInput format)
    {
        AngleConvert angleConvert = new AngleConvert(radian, AngleConvert.AngleUnit.AU_RADIAN);
        // Only Longitude_EW selects E/W; any other FormatInput value, null included, gets N/S.
        return format == FormatInput.Longitude_EW ?
                angleConvert.getLonString(DmsSpliter.DS_STANDARD) :
                angleConvert.getLatString(DmsSpliter.DS_STANDARD);
    }

    public static String degreeToColon(double degree, FormatInput format)
    {
        // The degrees go through radians only to reuse the radian path; the value ends up as arc
        // seconds either way.
        return radianToColon(Math.toRadians(degree), format);
    }

    public static String radianToColon(double radian, FormatInput format)
    {
        AngleConvert angleConvert = new AngleConvert(radian, AngleConvert.AngleUnit.AU_RADIAN);
        return format == FormatInput.Longitude_EW ?
                angleConvert.getLonString(DmsSpliter.DS_COLON) :
                angleConvert.getLatString(DmsSpliter.DS_COLON);
    }
}
