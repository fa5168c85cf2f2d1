/*
 * Stores a latitude as a non-negative magnitude plus a NORTH or SOUTH status, in two forms:
 * decimal degrees in value, and degree, minute and second fields. Each setter writes one form and
 * derives the other through convertToDMS or convertToDegree, so the two forms stay consistent only
 * when changes go through the setters. Numeric getters turn the status back into a sign. The
 * string getters either prefix a minus sign or append the status text.
 */
package com.cyroto.mapcloud3.coordinateSystem;

import com.cyroto.mapcloud3.contants.Enum.LatitudeStatus;

/**
 * Latitude
 * 纬度
 */
public class Latitude {

    /**
     * Defaults to 0 degrees NORTH.
     */
    public Latitude() {
        this.setLatitude( 0 , LatitudeStatus.NORTH);
    }

    /**
     * Zero counts as NORTH. For example, -23.5 stores value 23.5 with SOUTH, and getLatitudeValue
     * returns -23.5.
     */
    public Latitude(double d) {
        if (d >= 0) {
            this.setLatitude( d , LatitudeStatus.NORTH);
        } else {
            this.setLatitude( d , LatitudeStatus.SOUTH);
        }
    }

    public Latitude(int d, int m, double s) {
        this.setLatitude( d , m , s);
    }

    private LatitudeStatus status;
    private int degree;
    private int minute;
    private double second;
    private double value;

    /**
     * 根据度数和状态设定纬度，该方法设定纬度的值和状态，如果
     * 要改变某一项值，需要重新设定所有值和状态。
     *
     * @param d
     * @param status
     */
    public void setLatitude( double d, LatitudeStatus status) {
        // The sign of d is discarded and the status argument alone sets the hemisphere. For
        // example, setLatitude(-10, NORTH) reads back as +10.
        this.value = Math.abs(d);
        this.status = status;

        convertToDMS(this.value);
    }

    /**
     * 根据度分秒设定纬度，该方法设定纬度的值和状态，如果
     * 要改变某一项值，需要重新设定所有值和状态。
     *
     * @param degree
     * @param minute
     * @param second
     */
    public void setLatitude(int degree, int minute, double second) {
        // Only the sign of degree sets the hemisphere, and negative minutes or seconds are made
        // positive. An int has no negative zero, so a degree of 0 always gives NORTH.
        if (degree < 0) {
            this.status = LatitudeStatus.SOUTH;
        } else {
            this.status = LatitudeStatus.NORTH;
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
        // Converts to total seconds, then to degrees. For example, 23°54'32" gives 82800+3240+32 =
        // 86072 seconds, and 86072/3600 ≈ 23.908889.
        this.value = degree * 60 * 60 + minute * 60 + second;
        this.value = this.value / 3600;
    }

    /**
     * 根据度数计算度分秒
     *
     * @param valueInDegree
     */
    private void convertToDMS(double valueInDegree) {
        // The int casts truncate, which acts as a floor because the value is non-negative. For
        // example, 23.5 gives 84600 seconds, then degree 23, minute (84600-82800)/60 = 30 and
        // second 0.
        double total = valueInDegree * 3600;
        this.degree = (int) (total / (60 * 60));
        this.minute = (int) ((total - this.degree * 60 * 60) / 60);
        this.second = total - this.degree * 60 * 60 - this.minute * 60;
    }

    /**
     * Chosen only for a Double argument, since a plain double goes to the primitive overload. Only
     * the magnitude of d is stored, degree/minute/second are recomputed, and null throws on
     * unboxing.
     */
    public void setLatitude(Double d,LatitudeStatus status){
        this.value = Math.abs(d);
        this.status = status;

        convertToDMS(this.value);
    }

    public double getLatitudeValue() {
        double result = 0;
        // Every constructor sets status. A null status passed to a setter would make this switch
        // throw NullPointerException.
        switch (this.status) {
            case SOUTH:
                result = 0 - this.value;
                break;
            case NORTH:
                result = this.value;
                break;
        }

        return result;
    }

    /**
     * 获取纬度，分三步：degree，minute，second，结果值
     * 正数表示北纬，负数表示南纬。
     *
     * @return
     */
    public String[] getLatitudeInDMSFormat() {
        // Only the degree element carries the sign. Minutes are zero-padded to two digits and
        // seconds keep two decimals in the default locale. For example, SOUTH 23°5'7.5" gives
        // ["-23", "05", "7.50"].
        String[] DMS = new String[3];
        switch (this.status) {
            case SOUTH:
                DMS[0] = String.valueOf(0 - this.degree);
                break;
            case NORTH:
                DMS[0] = String.valueOf(this.degree);
                break;
        }
        DMS[1] = String.format("%02d", this.minute);
        DMS[2] = String.format("%.2f", this.second);

        return DMS;
    }
    /**
     * Same layout as getLatitudeInDMSFormat, but seconds keep seven decimals.
     */
    public String[] getLatitudeInDMSFormatSeven() {
        String[] DMS = new String[3];
        switch (this.status) {
            case SOUTH:
                DMS[0] = String.valueOf(0 - this.degree);
                break;
            case NORTH:
                DMS[0] = String.valueOf(this.degree);
                break;
        }
        DMS[1] = String.format("%02d", this.minute);
        DMS[2] = String.format("%.7f", this.second);

        return DMS;
    }

    /**
     * 获取纬度的状态，南纬、北纬
     *
     * @return
     */
    public LatitudeStatus getLatitudeStatus() {
        return this.status;
    }

    /**
     * 根据国家标准构造并得到度分秒表示的纬度字符串，分3部分，
     * 如：23°54'32"N
     *
     * @return
     */
    public String getDMSString() {
        String DMS[] = new String[3];
        DMS[0] = String.valueOf(this.degree);
        DMS[1] = String.format("%02d", this.minute);
        DMS[2] = String.format("%.2f", this.second);

        // The degree is unsigned, and the hemisphere comes from whatever LatitudeStatus.toString
        // returns, appended after the seconds mark.
        return DMS[0] + "°" + DMS[1] + "'" + DMS[2] + "\"" + this.status.toString();
    }

    /**
     * 根据国家标准构造并得到度表示的纬度字符串，保留6位小数
     * 如：18.235651N
     *
     * @return
     */
    public String getDegreeString() {
        // The magnitude is given to six decimals in the default locale, followed by the status
        // text instead of a sign.
        return String.format("%.6f", this.value) + this.status.toString();
    }

}
