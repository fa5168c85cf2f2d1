/*
 * Stores a longitude as a non-negative magnitude in valueInDegree plus an EAST or WEST status,
 * together with degree, minute and second fields derived from it. Setting decimal degrees fills
 * the DMS fields through convertToDMS, and setting DMS fills valueInDegree through
 * convertToDegree. getLongitudeInDgreeFormat and getLongitudeValue compute the same signed result:
 * negative for WEST. The string getters either prefix the sign to the degree or append the status
 * text.
 */
package com.cyroto.mapcloud3.coordinateSystem;

import com.cyroto.mapcloud3.contants.Enum.LongitudeStatus;

/**
 * Longitude
 * 经度
 */

public class Longitude {

    /**
     * Defaults to 0 degrees EAST.
     */
    public Longitude() {
        this.setLongitude( 0 , LongitudeStatus.EAST);
    }

    /**
     * Zero counts as EAST. For example, -116.25 stores 116.25 with WEST.
     */
    public Longitude(double d) {
        if (d >= 0) {
            this.setLongitude(d , LongitudeStatus.EAST);
        } else {
            this.setLongitude(d , LongitudeStatus.WEST);
        }
    }

    public Longitude(int d, int m, double s) {
        this.setLongitude( d , m , s);
    }

    private LongitudeStatus status;
    private int degree;
    private int minute;
    private double second;
    private double valueInDegree;

    /**
     * 根据度数和状态设定经度，该方法设定经度的值和状态，如果
     * 要改变某一项值，需要重新设定所有值和状态。
     *
     * @param d
     * @param status
     */
    public void setLongitude( double d,LongitudeStatus status ) {
        // Only the magnitude of d is kept, and the status argument decides the hemisphere. For
        // example, setLongitude(-30, EAST) reads back as +30.
        this.valueInDegree = Math.abs(d);
        this.status = status;

        convertToDMS(this.valueInDegree);
    }

    /**
     * 根据度数计算度分秒
     *
     * @param valueInDegree
     */
    private void convertToDMS(double valueInDegree) {
        // For example, 116.25 gives 418500 seconds, then degree 116, minute (418500-417600)/60 =
        // 15 and second 0. The casts act as a floor because the value is non-negative.
        double total = valueInDegree * 3600;
        this.degree = (int) (total / (60 * 60));
        this.minute = (int) ((total - this.degree * 60 * 60) / 60);
        this.second = total - this.degree * 60 * 60 - this.minute * 60;
    }

    /**
     * 根据度分秒设定经度，该方法设定经度的值和状态，如果
     * 要改变某一项值，需要重新设定所有值和状态。
     *
     * @param degree
     * @param minute
     * @param second
     */
    public void setLongitude(int degree, int minute, double second) {
        // The hemisphere comes from the sign of degree only, so a degree of 0 always gives EAST.
        // The minute and second are stored as absolute values.
        if (degree < 0) {
            this.status = LongitudeStatus.WEST;
        } else {
            this.status = LongitudeStatus.EAST;
        }
        this.degree = Math.abs(degree);
        this.minute = Math.abs(minute);
        this.second = Math.abs(second);

        convertToDegree(this.degree, this.minute, this.second);
    }

    /**
     * 根据度分秒计算度数
     *
     * @param degree
     * @param minute
     * @param second
     */
    private void convertToDegree(int degree, int minute, double second) {
        // For example, 116°15'30" gives 417600+900+30 = 418530 seconds, and 418530/3600 ≈
        // 116.258333.
        this.valueInDegree = degree * 60 * 60 + minute * 60 + second;
        this.valueInDegree = this.valueInDegree / 3600;
    }

    /**
     * 获取经度，返回值格式为degree
     * 正数表示东经，负数表示西经。
     *
     * @return
     */
    public double getLongitudeInDgreeFormat() {
        double result = 0;
        // Applies the stored status as a sign. A null status, which is only possible through
        // setLongitude with null, throws NullPointerException here.
        switch (this.status) {
            case WEST:
                result = 0 - this.valueInDegree;
                break;
            case EAST:
                result = valueInDegree;
                break;
        }

        return result;
    }

    /**
     * 获取经度，返回值格式为【degree，minute，second】
     * 正数表示东经，负数表示西经。
     *
     * @return
     */
    public String[] getLongitudeInDMSFormat() {
        // Only the first element carries the sign. For example, WEST 116°5'3.2" gives ["-116",
        // "05", "3.20"], formatted in the default locale.
        String[] DMS = new String[3];
        switch (this.status) {
            case WEST:
                DMS[0] = String.valueOf(0 - this.degree);
                break;
            case EAST:
                DMS[0] = String.valueOf(this.degree);
                break;
        }

        DMS[1] = String.format("%02d", this.minute);
        DMS[2] = String.format("%.2f", this.second);

        return DMS;
    }

    /**
     * Same layout as getLongitudeInDMSFormat, but seconds keep seven decimals.
     */
    public String[] getLongitudeInDMSFormatSeven() {
        String[] DMS = new String[3];
        switch (this.status) {
            case WEST:
                DMS[0] = String.valueOf(0 - this.degree);
                break;
            case EAST:
                DMS[0] = String.valueOf(this.degree);
                break;
        }

        DMS[1] = String.format("%02d", this.minute);
        DMS[2] = String.format("%.7f", this.second);

        return DMS;
    }

    /**
     * 根据国家标准构造经度的字符串，形式为度分秒
     * 包含经度值和状态
     *
     * @return
     */
    public String getDMSString() {
        String DMS[] = new String[3];
        DMS[0] = String.valueOf(this.degree);
        DMS[1] = String.format("%02d", this.minute);
        DMS[2] = String.format("%.2f", this.second);

        // The degree is unsigned, and the hemisphere is whatever LongitudeStatus.toString returns,
        // appended at the end.
        return DMS[0] + "°" + DMS[1] + "'" + DMS[2] + "\"" + this.status.toString();
    }

    /**
     * 获取经度的状态，东经、西经
     *
     * @return
     */
    public LongitudeStatus getLongitudeStatus() {
        return this.status;
    }

    /**
     * 根据国家标准构造经度的字符串，形式为度
     * 包含经度值和状态
     *
     * @return
     */
    public String getDegreeString() {
        // The magnitude is given to six decimals, with the status text in place of a sign.
        return String.format("%.6f", this.valueInDegree) + this.status.toString()
                ;
    }

    /**
     * Returns the same signed result as getLongitudeInDgreeFormat.
     */
    public double getLongitudeValue() {
        double result = 0;
        switch (this.status) {
            case WEST:
                result = 0 - this.valueInDegree;
                break;
            case EAST:
                result = this.valueInDegree;
                break;
        }

        return result;
    }
}
