/*
 * Parses user-entered text into numbers, formats numbers and coordinates for display, and builds
 * small display strings. The plain getters trim their input and return a zero of their type when
 * parsing fails. The Unsafe getters return null for blank or unparseable text, so callers can tell
 * missing input from zero. The coordinate and unit helpers read the current display, length and
 * area settings from SystemSettingConfig_ through the application instance. Coordinates switch
 * between 8-decimal degrees and D:M:S text joined with ":", and getLongitudeValue and getLatitude
 * convert D:M:S text back to decimal.
 */
package com.cyroto.mapcloud3.utils;

import android.widget.EditText;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.config.SystemSettingConfig_;
import com.cyroto.mapcloud3.config.data.Enum.UnitType;
import com.cyroto.mapcloud3.coordinateSystem.Latitude;
import com.cyroto.mapcloud3.coordinateSystem.Longitude;
import com.cyroto.mapcloud3.coordinateSystem.impl.EnumConverter;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class StringConverter {

  /**
   * Any parse failure, including values beyond int range or decimals such as "1.5", leaves 0. A
   * null input throws from trim, which sits outside the try.
   */
  public static int getIntValue(String value) {
    int ret = 0;
    value = value.trim();
    value = (value == "" ? "0" : value);
    try {
      ret = Integer.parseInt(value);
    } catch (Exception ex) {
    }

    return ret;
  }

  /**
   * Double.valueOf also accepts forms such as "1e3" and "NaN". Anything it rejects gives 0.0.
   */
  public static double getDoubleValue(String value) {
    Double ret = 0.0;
    value = value.trim();
    value = (value == "" ? "0.0" : value);
    try {
      ret = Double.valueOf(value);
    } catch (Exception ex) {
      ret = 0.0;
    }
    return ret;
  }

  /**
   * Returns null for text that is blank after trimming or that doesn't parse, so callers can
   * distinguish absent input from 0.
   */
  public static Integer getIntValueUnsafe(String value) {
    Integer ret = null;

    value = value.trim();
    if (!value.equalsIgnoreCase("")) {
      try {
        ret = Integer.valueOf(value);
      } catch (Exception ex) {
      }
    }
    return ret;
  }

  /**
   * Same null-for-blank-or-bad rule as getIntValueUnsafe. "0" is answered as 0.0 without parsing.
   */
  public static Double getDoubleValueUnsafe(String value) {
    Double ret = null;

    value = value.trim();

    if (!value.equalsIgnoreCase("")) {
      if (value.equalsIgnoreCase("0")) {
        ret = 0.0;
      } else {
        try {
          ret = Double.parseDouble(value);
        } catch (Exception ex) {
        }
      }
    }
    return ret;
  }

  /**
   * Values outside -32768..32767, such as "40000", fail to parse and give 0.
   */
  public static short getShortValue(String value) {
    short ret = 0;
    value = value.trim();
    value = (value == "" ? "0" : value);
    try {
      ret = Short.parseShort(value);
    } catch (Exception ex) {
    }

    return ret;
  }

  public static Long getLongValue(String value) {
    long ret = 0;
    value = value.trim();
    value = (value == "" ? "0" : value);
    try {
      ret = Long.parseLong(value);
    } catch (Exception ex) {
    }

    return ret;
  }

  public static float getFloatValue(String value) {
    float ret = 0;
    value = value.trim();
    value = (value == "" ? "0,0" : value);
    try {
      ret = Float.parseFloat(value);
    } catch (Exception ex) {
    }

    return ret;
  }

  /**
   * Values outside -128..127, such as "200", fail to parse and give 0.
   */
  public static byte getByteValue(String value) {
    byte ret = 0;
    value = value.trim();
    value = (value == "" ? "0" : value);
    try {
      ret = Byte.parseByte(value);
    } catch (Exception ex) {
    }

    return ret;
  }

  /**
   * Looks up a string resource through the application instance. Any exception, for example an
   * unknown id, gives "".
   */
  public static String getStringById(int id) {
    String ret = "";
    try {
      ret = MapCloudApplication_.getInstance().getString(id);
    } catch (Exception ex) {
    }

    return ret;
  }

  public static Long getLongValueUnsafe(String value) {
    Long ret = null;

    value = value.trim();

    if (value != "") {
      try {
        ret = Long.valueOf(value);
      } catch (Exception ex) {
      }
    }
    return ret;
  }

  public static String getStringSafe(String val) {
    return (val == null ? "" : val);
  }

  /**
   * An empty field gives 0.0. Text that fails to parse is logged and also gives 0.0.
   */
  public static Double getDouble(EditText et) {
    Double val = 0.0;
    try {
      if (et.getText().length() != 0) {
        val = Double.valueOf(et.getText().toString());
      }
    } catch (Exception ex) {
      L.printException(ex);
    }

    return val;
  }

  /**
   * Formats the number with exactly length fraction digits, using DecimalFormat's default
   * HALF_EVEN rounding and the default locale's separator. For example, ("3.14159", 2) gives
   * "3.14" and ("2.5", 0) gives "2". BigDecimal keeps the text's exact value up to formatting, and
   * text that isn't a number is logged and gives "0".
   */
  public static String decimal(String str, int length) {
    String ret = "0";
    try {
      BigDecimal number = new BigDecimal(str);
      String pattern = makeFormatString(length);
      DecimalFormat decimalFormat = new DecimalFormat(pattern);
      String decimalStr = decimalFormat.format(number); // format 返回的是字符串
      ret = decimalStr;
    } catch (Exception ex) {
      L.printException(ex);
    }
    return ret;
  }

  /**
   * A length of 3 gives "0.000" and 0 gives "0". A negative length skips the loop and leaves "0.".
   */
  private static String makeFormatString(int length) {
    String ret = "0.";
    if (length == 0) {
      ret = "0";
    }
    for (int i = 0; i < length; i++) {
      ret = ret + "0";
    }
    return ret;
  }

  /**
   * "12:30:15.5" splits into {"12", "30", "15.5"}. A null input gives null, because the exception
   * is caught.
   */
  public static String[] toDMS(String dmsStr) {
    String[] ret = null;
    try {
      ret = dmsStr.split("\\:");
    } catch (Exception ex) {

    }
    return ret;
  }

  /**
   * Returns "" when the text isn't a number. In Degree mode the original text is formatted to 8
   * decimals. In D:M:S mode a Latitude is built and its three parts are joined with ":". A setting
   * that matches neither case leaves "".
   */
  public static String getLatitudeBySystem(String latitudeStr) {
    String ret = "";
    Double latitude = getDoubleValueUnsafe(latitudeStr);
    Latitude latInstance = null;
    if (latitude != null) {
      latInstance = new Latitude(latitude);
      SystemSettingConfig_ systemSetting =
          SystemSettingConfig_.getInstance_(MapCloudApplication_.getInstance()
              .getApplicationContext());
      switch (EnumConverter.fromSharePerformance(systemSetting.getCoordDisplay())) {
        case Degree:
          ret = decimal(latitudeStr, 8);
          break;
        case Degree_Minutes_Seconds:
          ret = makeDMS(latInstance.getLatitudeInDMSFormat());
          break;
      }
    }
    return ret;
  }

  /**
   * Mirrors getLatitudeBySystem, but uses Longitude and its DMS parts.
   */
  public static String getLongitudeBySystem(String longitudeStr) {
    String ret = "";

    Double longitude = getDoubleValueUnsafe(longitudeStr);
    Longitude lngInstance = null;
    if (longitude != null) {
      lngInstance = new Longitude(longitude);
      SystemSettingConfig_ systemSetting =
          SystemSettingConfig_.getInstance_(MapCloudApplication_.getInstance()
              .getApplicationContext());
      switch (EnumConverter.fromSharePerformance(systemSetting.getCoordDisplay())) {
        case Degree:
          ret = decimal(longitudeStr, 8);
          break;
        case Degree_Minutes_Seconds:
          ret = makeDMS(lngInstance.getLongitudeInDMSFormat());
          break;
      }
    }
    return ret;
  }

  /**
   * Joins the first three elements with ":". A null or shorter array throws inside the try and
   * gives "".
   */
  private static String makeDMS(String[] dmsStr) {
    String ret = "";
    try {
      ret = dmsStr[0] + ":" + dmsStr[1] + ":" + dmsStr[2];
    } catch (Exception ex) {

    }
    return ret;
  }

  /**
   * Text without ":" is returned unchanged. D:M:S text needs integer degrees and minutes and
   * decimal seconds, and is converted through Longitude. A null input, a non-numeric part or fewer
   * than three parts gives "".
   */
  public static String getLongitudeValue(String longitudeStr) {
    String ret = longitudeStr;
    try {
      if (longitudeStr.contains(":")) {
        String[] dmsStr = longitudeStr.split("\\:");
        Longitude lngInstance =
            new Longitude(Integer.parseInt(dmsStr[0]), Integer.parseInt(dmsStr[1]),
                Double.parseDouble(dmsStr[2]));
        ret = String.valueOf(lngInstance.getLongitudeValue());
      }
    } catch (Exception ex) {
      ret = "";
    }
    return ret;
  }

  /**
   * The same conversion as getLongitudeValue, done through Latitude.
   */
  public static String getLatitude(String latitudeStr) {
    String ret = latitudeStr;
    try {
      if (latitudeStr.contains(":")) {
        String[] dmsStr = latitudeStr.split("\\:");
        Latitude latInstance =
            new Latitude(Integer.parseInt(dmsStr[0]), Integer.parseInt(dmsStr[1]),
                Double.parseDouble(dmsStr[2]));
        ret = String.valueOf(latInstance.getLatitudeValue());
      }
    } catch (Exception ex) {
      ret = "";
    }
    return ret;
  }

  /**
   * Pads each entry with spaces before its last ":" so every entry reaches the length of the
   * longest one, then joins the entries with "\n". The passed list is modified in place. For
   * example, with {"a:1", "long:22"} the longest length is 7, and "a:1" becomes "a    :1". A null
   * or empty list gives "".
   */
  public static String makeNaviInfo(ArrayList<String> info) {
    String ret = "";
    if (info == null) {
      return "";
    }
    try {
      int count = info.size();
      if (count > 0) {
        int max = info.get(0).length();
        for (int i = 0; i < count; i++) {
          if (info.get(i).length() > max) {
            max = info.get(i).length();
          }
        }

        for (int i = 0; i < count; i++) {
          String element = info.get(i);
          // lastIndexOf means only the final colon is the split point, so a value part that
          // contains colons keeps them.
          int position = element.lastIndexOf(":");

          if (position != -1) {
            String newInfo =
                element.substring(0, position) + makeSpaces(max - element.length())
                    + element.substring(position, element.length()) + (i != count - 1 ? "\n" : "");
            info.set(i, newInfo);
          } else {
            // Entries are separated by "\n", and the last entry gets none so the result has no
            // trailing break.
            if (i != count - 1) {
              info.set(i, element + "\n");
            } else {
              info.set(i, element);
            }
          }
        }

        //合并字符串
        for (int i = 0; i < count; i++) {
          ret += info.get(i);
        }
      }
    } catch (Exception ex) {
      L.printException(ex);
      ret = "";
    }

    return ret;
  }

  /**
   * A length of zero or less gives "".
   */
  private static String makeSpaces(int length) {
    String space = "";
    if (length > 0) {
      for (int i = 0; i < length; i++) {
        space += " ";
      }
    }
    return space;
  }

  /**
   * Double.toString switches to scientific notation below 1e-3 and from 1e7 up. In that case the
   * BigDecimal round-trip gives plain digits, so 1.0E7 becomes "10000000". A null value gives "".
   */
  public static String numberToString(Double value) {
    String res = "";

    if (value != null) {
      res = value.toString();
      if (res.contains("E")) {
        res = new BigDecimal(value.toString()).toPlainString();
      }
    }
    return res;
  }

  /**
   * The value is parsed with 0 for bad text, converted by MathUtils.convertTo into the length or
   * area unit chosen in the settings, and formatted to 3 decimals. Any other unit type passes the
   * number through unconverted. The config.data EnumConverter is fully qualified because the
   * imported EnumConverter is the coordinate one.
   */
  public static String toFeatureGeoUnit(String value, UnitType unitType) {
    Double length = StringConverter.getDoubleValue(value);
    SystemSettingConfig_ systemSetting =
        SystemSettingConfig_.getInstance_(MapCloudApplication_.getInstance()
            .getApplicationContext());
    switch (unitType) {
      case LENGTH:
        length =
            MathUtils.convertTo(length, com.cyroto.mapcloud3.config.data.EnumConverter.lengthFromSP(
                systemSetting.getFeatureGeoLengthUnit()));
        break;
      case AREA:
        length =
            MathUtils.convertTo(length, com.cyroto.mapcloud3.config.data.EnumConverter.areaFromSP(
                systemSetting.getFeatureGeoAreaUnit()));
        break;
    }
    return StringConverter.decimal(length.toString(), 3);
  }

  /**
   * Returns the toString of the unit chosen in the settings for length or area, and "" for any
   * other unit type.
   */
  public static String getFeatureGeoUnit(UnitType unitType) {
    String res = "";

    SystemSettingConfig_ systemSetting =
        SystemSettingConfig_.getInstance_(MapCloudApplication_.getInstance()
            .getApplicationContext());
    switch (unitType) {
      case LENGTH:
        res = com.cyroto.mapcloud3.config.data.EnumConverter
            .lengthFromSP(systemSetting.getFeatureGeoLengthUnit()).toString();
        break;
      case AREA:
        res = com.cyroto.mapcloud3.config.data.EnumConverter
            .areaFromSP(systemSetting.getFeatureGeoAreaUnit()).toString();
        break;
    }
    return res;
  }

  /**
   * Every ".sxwu" is removed, then the last "/" segment is returned, so "a/b/map.sxwu" gives
   * "map". split drops trailing empty segments, so "a/b/" gives "b". A null path gives null.
   */
  public static String getNameFromPath(String path) {
    String ret = null;
    if (path != null) {
      if (path.contains(".sxwu")) {
        path = path.replace(".sxwu", "");
      }

      String[] items = path.split("/");
      if (items.length != 0) {
        ret = items[items.length - 1];
      }
    }
    return ret;
  }
}
