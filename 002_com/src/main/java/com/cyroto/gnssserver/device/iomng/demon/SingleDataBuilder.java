/*
 * Fabricates receiver-style data for the simulation. getPosition adds a small, never negative
 * random offset to a given location and derives precision values from the same random draws.
 * getDopsInfo and getSatelliteInfo draw fresh values on each call, while getSatelliteNumber and
 * getConstellation return fixed values. getGga formats a location as an NMEA GGA sentence with the
 * current UTC time and an appended checksum. A single Random instance feeds every random value, so
 * each call advances one shared sequence.
 */
package com.cyroto.gnssserver.device.iomng.demon;

import com.cyroto.gnssserver.gnss.data.SatelliteInfo;
import com.cyroto.gnssserver.gnss.data.receiver.DopsInfo;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSatelliteConstellation;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSolveStatus;
import com.cyroto.gnssserver.gnss.data.receiver.GpsTime;
import com.cyroto.gnssserver.gnss.data.receiver.Position;
import com.cyroto.gnssserver.gnss.data.receiver.PositionInfo;
import com.cyroto.gnssserver.gnss.data.receiver.SatelliteNumber;
import com.cyroto.gnssserver.gnss.data.receiver.SatellitePosition;
import com.cyroto.gnssserver.gnss.data.receiver.SatellitePrecision;
import com.cyroto.gnssserver.gnss.data.receiver.Time;
import com.cyroto.gnssserver.utils.UtilMath;
import com.cyroto.gnssserver.utils.UtilUi;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

public class SingleDataBuilder {

    private Random mRandom;
    /**
     * Created once and returned by reference. Its 21 matches the 9 + 3 + 9 entries that
     * getSatelliteInfo builds.
     */
    private SatelliteNumber mSatelliteNumber;

    private static final int mConstellation = 3;

    public SingleDataBuilder(){
        mRandom = new Random();
        //固定卫星数量
        mSatelliteNumber = new SatelliteNumber(21, 21);
    }

    /**
     * The base arguments arrive by value, so each call jitters from the same base point rather
     * than drifting from the last result.
     */
    public PositionInfo getPosition(double b, double l, double h){
        //时间
        Calendar cal = Calendar.getInstance();
        // Uses the default time zone. Calendar.MONTH is zero-based, hence the +1.
        Time time = new Time(
                cal.get(Calendar.YEAR),
                cal.get(Calendar.MONTH) + 1,
                cal.get(Calendar.DAY_OF_MONTH),
                cal.get(Calendar.HOUR_OF_DAY),
                cal.get(Calendar.MINUTE),
                cal.get(Calendar.SECOND)
                );

        //GPS时间
        GpsTime gpsTime = getGpsTime(cal.getTime());

        //模拟位置
        //随机产生不超过0.01角秒的改变量
        double dx = mRandom.nextDouble();
        double dy = mRandom.nextDouble();
        double dh = mRandom.nextDouble();

        //数据加扰动
        b += (0.01*dx/3600.0/180.0*3.141592653589793);
        // nextDouble lies in [0, 1), so the offset is 0.01·dx arcseconds turned into radians and
        // is never negative. For example, dx = 0.5 gives 0.005″, about 2.42e-8 rad. Height gains
        // from 0 up to just under 1.
        l += (0.01*dy/3600.0/180.0*3.141592653589793);
        h += dh;
        Position position = new Position(b, l, h);
        SatellitePosition satellitePosition = new SatellitePosition(position, EnumSolveStatus.SOLVE_STATUS_SINGLE);

        //模拟精度
        double dXpre = 1+dx;
        // Precision reuses the position draws. Each axis is 1 plus its draw, the horizontal value
        // is the hypot of x and y, and the total is the hypot of horizontal and vertical. With all
        // draws at 0 this gives 1, 1, √2 ≈ 1.414, 1 and √3 ≈ 1.732.
        double dYpre = 1+dy;
        double dHpre = Math.hypot(dXpre, dYpre);
        double dVpre = 1+dh;
        double dMpre = Math.hypot(dHpre, dVpre);
        SatellitePrecision satellitePrecision = new SatellitePrecision(dHpre, dVpre, dXpre, dYpre, dMpre);

        //模拟差分延时
        return new PositionInfo(time, gpsTime, satellitePosition, satellitePrecision, 0.0);
    }

    public DopsInfo getDopsInfo(){
        // Each DOP is drawn separately from [3, 4), so the five values are independent of one
        // another.
        int poolBase = 3;
        //模拟DOP值
        double pdop = poolBase + mRandom.nextDouble();
        double hdop = poolBase + mRandom.nextDouble();
        double vdop = poolBase + mRandom.nextDouble();
        double tdop = poolBase + mRandom.nextDouble();
        double gdop = poolBase + mRandom.nextDouble();
        return new DopsInfo(
                pdop,
                hdop,
                vdop,
                tdop,
                gdop
        );
    }

    public List<SatelliteInfo> getSatelliteInfo(){
        // A new list is built on each call: 9 GPS entries, 3 GLONASS entries and 9 tagged
        // SATELLITE_CONSTELLAION_CAMPUSE, 21 in total.
        ArrayList<SatelliteInfo> satelliteInfoArrayList = new ArrayList<>();
        int snr_max = 50;
        int elev_max = 90;
        int azimuth_max = 360;
        for(int i=0; i<9; i++){
            int prn = i;
            // The whole part is 0 to 49 and a fraction in [0, 1) is added, so SNR lies in [0, 50).
            float snrL1 = (int)(snr_max * mRandom.nextFloat()) + mRandom.nextFloat();
            float snrL2 = (int)(snr_max * mRandom.nextFloat()) + mRandom.nextFloat();
            float snrL5 = (int)(snr_max * mRandom.nextFloat()) + mRandom.nextFloat();
            // Elevation runs 0 to 89, which fits a byte without wrapping; azimuth runs 0 to 359.
            byte elev = (byte)(int)(elev_max * mRandom.nextFloat());
            int azimuth = (int)(azimuth_max * mRandom.nextFloat());
            int visible = 1;
            // The value sent is the enum ordinal, so reordering EnumSatelliteConstellation changes
            // it.
            int satelliteType = EnumSatelliteConstellation.SATELLITE_CONSTELLAION_GPS.ordinal();
            satelliteInfoArrayList.add(new SatelliteInfo(
                    snrL1,
                    snrL2,
                    snrL5,
                    (byte) prn,
                    elev,
                    azimuth,
                    visible,
                    satelliteType));
        }
        // PRNs restart at 0 in each loop, so the same PRN appears in several constellations and
        // only satelliteType tells them apart.
        for(int i=0; i<3; i++){
            int prn = i;
            float snrL1 = (int)(snr_max * mRandom.nextFloat()) + mRandom.nextFloat();
            float snrL2 = (int)(snr_max * mRandom.nextFloat()) + mRandom.nextFloat();
            float snrL5 = (int)(snr_max * mRandom.nextFloat()) + mRandom.nextFloat();
            byte elev = (byte)(int)(elev_max * mRandom.nextFloat());
            int azimuth = (int)(azimuth_max * mRandom.nextFloat());
            int visible = 1;
            int satelliteType = EnumSatelliteConstellation.SATELLITE_CONSTELLAION_GLONASS.ordinal();
            satelliteInfoArrayList.add(new SatelliteInfo(
                    snrL1,
                    snrL2,
                    snrL5,
                    (byte) prn,
                    elev,
                    azimuth,
                    visible,
                    satelliteType));
        }
        for(int i=0; i<9; i++){
            int prn = i;
            float snrL1 = (int)(snr_max * mRandom.nextFloat()) + mRandom.nextFloat();
            float snrL2 = (int)(snr_max * mRandom.nextFloat()) + mRandom.nextFloat();
            float snrL5 = (int)(snr_max * mRandom.nextFloat()) + mRandom.nextFloat();
            byte elev = (byte)(int)(elev_max * mRandom.nextFloat());
            int azimuth = (int)(azimuth_max * mRandom.nextFloat());
            int visible = 1;
            int satelliteType = EnumSatelliteConstellation.SATELLITE_CONSTELLAION_CAMPUSE.ordinal();
            satelliteInfoArrayList.add(new SatelliteInfo(
                    snrL1,
                    snrL2,
                    snrL5,
                    (byte) prn,
                    elev,
                    azimuth,
                    visible,
                    satelliteType));
        }
        return satelliteInfoArrayList;
    }

    public SatelliteNumber getSatelliteNumber(){
        return mSatelliteNumber;
    }

    /**
     * Always 3, whatever the list from getSatelliteInfo holds.
     */
    public int getConstellation(){
        return mConstellation;
    }

    private GpsTime getGpsTime(Date date){
        // GPS epoch: 1980-01-06 00:00:00
        GregorianCalendar gregorianCalendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        // clear() drops the current milliseconds and other fields that the constructor filled in,
        // so the epoch is exactly midnight.
        gregorianCalendar.clear();
        gregorianCalendar.set(1980, Calendar.JANUARY, 6, 0, 0, 0);
        // The epoch is built in UTC and no leap seconds are applied. Example:
        // 1,000,000 s gives week 1 and sec 395,200.
        long seconds = (date.getTime() - gregorianCalendar.getTimeInMillis()) / 1000;
        // 7*24*60*60 is 604,800 s per week. Integer division and remainder split the elapsed
        // seconds so that week × 604,800 + sec gives them back.
        int week = (int)(seconds / (7*24*60*60));
        int sec = (int)(seconds % (7*24*60*60));

        return new GpsTime(week, sec);
    }

    public String getGga(double b, double l, double h){
        String ggaPrf       ="$GPGGA,";
        //ggaTime 113830.00,
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // hhmmss in UTC.
        String ggaTime = String.format("%02d%02d%02d.00,", c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));

        //ggaLat  3156.60550,N,
        double b_dd = UtilMath.radianToDdMmmm(b);
        double l_dd = UtilMath.radianToDdMmmm(l);
        String ggaBn;
        // The hemisphere comes from the sign of the converted value, so exactly 0 is labelled S.
        if (b_dd > 0)
            ggaBn = "N,";
        else
            ggaBn = "S,";

        //ggaLong 12056.95610,E,
        String ggaLn;
        // Likewise, a longitude of exactly 0 is labelled W.
        if (l_dd > 0)
            ggaLn = "E,";
        else
            ggaLn = "W,";
        String ggaLat, ggaLong;
        // Coordinates are written with four decimals and height with three.
        ggaLat = UtilUi.double2String(b_dd, 4) + "," + ggaBn;
        ggaLong = UtilUi.double2String(l_dd, 4) + "," + ggaLn;

        //ggaSat  4,13,0.8,194.852,M,
        String ggaSat       = "4,13,0.8,194.852,M,";

        //ggaHeight -41.684,M,
        String ggaHeight = UtilUi.double2String(h, 3) + ",M,";

        //ggaEnd  1.0,2003
        String ggaEnd       ="1.0,2003";

        // Field order is time, latitude, longitude, the fixed text, height, then the fixed tail.
        String szGGA = ggaPrf + ggaTime + ggaLat + ggaLong + ggaSat + ggaHeight + ggaEnd;

        // NMEA checksum: XOR of all characters after '$'
        byte checksum_value = 0;
        int string_length = szGGA.length();
        // Starting at index 1 skips the '$'. The '*' and CRLF are appended only after the loop, so
        // they stay out of the checksum. For example, "$AB" gives 0x41 ^ 0x42 = 0x03, written as
        // "*03".
        for (int i=1; i < string_length; i++)
        {
            checksum_value ^= (byte)szGGA.charAt(i);
        }

        // ASCII content keeps the XOR within 0 to 127, so %02X always yields two hex digits.
        szGGA = szGGA + String.format("*%02X\r\n", checksum_value);

        return szGGA;
    }
}
