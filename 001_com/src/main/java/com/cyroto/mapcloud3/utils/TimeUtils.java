/*
 * Converts between Date and text, using either the shared yyyy-MM-dd HH:mm:ss formatter or a
 * pattern the caller supplies. No method throws. Formatting failures log the exception and return
 * a fixed fallback string, and parsing failures return the current time. The shared formatter's
 * time zone is reset to the default before each use.
 */
package com.cyroto.mapcloud3.utils;

import com.cyroto.log.logger.L;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 时间工具类
 */
public class TimeUtils {

	/** 日期时间格式化类 */
    private static SimpleDateFormat st_dateFormat = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss",
            Locale.getDefault());

	/***
	 * 把时间转成字符串，格式：yyyy-MM-dd HH:mm:ss
	 */
	public static String dateToString(Date date) {
		// 显示具体时间：yyyy-MM-dd HH:mm:ss
		String result;
		try {
            // The zone is reset on every call, so a default time zone that changes after this
            // class is loaded still takes effect.
            st_dateFormat.setTimeZone(TimeZone.getDefault());
			result = st_dateFormat.format(date);
		}catch (Exception e){
            L.printException(e);
			// Reached when the date is null or formatting fails.
			result = "2015-01-01 12:00:00";
		}
		
		return result;		
	}

	/***
	 * 把时间转成字符串，格式自定义，格式无效时使用yyyy-MM-dd HH:mm:ss
	 */
	public static String dateToString(Date date,String format) {
		String result = "2015-01-01 12:00:00";
		try {
            SimpleDateFormat  dateFormat = new SimpleDateFormat(format, Locale.getDefault());
            dateFormat.setTimeZone(TimeZone.getDefault());
			result = dateFormat.format(date);
		}catch (Exception e){
            L.printException(e);
            // An invalid pattern falls back to the yyyy-MM-dd HH:mm:ss format; a null date keeps
            // the fixed string above.
            st_dateFormat.setTimeZone(TimeZone.getDefault());
            if (date != null) result = st_dateFormat.format(date);
		}
		
		return result;		
	}

	public static Date stringToDate(String dateString) {
		Date result;
		try {
            st_dateFormat.setTimeZone(TimeZone.getDefault());
            result = st_dateFormat.parse(dateString);
		}catch (Exception e){
			// An unparsable or null string gives the current time, so callers cannot tell a failed
			// parse from a parse that yielded now.
			result = new Date();
		}
		
		return result;		
	}

	public static Date stringToDate(String dateString,String format) {
		Date result;
		
		try {
            SimpleDateFormat  dateFormat = new SimpleDateFormat(format);
            dateFormat.setTimeZone(TimeZone.getDefault());
			result = dateFormat.parse(dateString);
		}catch (Exception e){
			result = new Date();
		}
		
		return result;		
	}

    public static int getTimeZoneOffset() {
        int result = 0;
        if(TimeZone.getDefault()!=null){
            // This is the raw offset in milliseconds and does not include daylight saving. For
            // example, UTC+8 gives 8 × 3600 × 1000 = 28800000.
            result = TimeZone.getDefault().getRawOffset();
        }
        return result;
    }
}
