/*
 * Names the supported receiver models and connection kinds, turns each into a localized display
 * label, and maps the gnss-layer EnumProductionName onto these constants. The static
 * getString(String) chains the steps: raw name to gnss-layer constant, then to this enum, then to
 * a label. The constants carry no code of their own, so declaration order alone fixes their
 * ordinal() values.
 */
package com.cyroto.gnssserver.data.device;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.gnss.data.device.EnumProductionName;
import com.cyroto.gnssserver.utils.UtilUi;

public enum EmProductionName {
    UNKNOWN,
    ANDROID_LOCAL,
    GNSS_RTK,
    SMART_RTK,
    LT30C,
    LT300,
    LT300C,
    LT40,
    X360,
    X360H,
    X360T,
    XONE,
    NMEA0183,
    ;

    /**
     * Starts from the unknown label id and replaces it for each constant, so UNKNOWN keeps the
     * default. The id is resolved through UtilUi.r on every call, so the text follows the current
     * locale.
     */
    public String getString() {
        int id = R.string.array_cnn_device_type_unknown;
        switch (this) {
            case ANDROID_LOCAL:
                id = R.string.array_cnn_device_type_auto;
                break;
            case GNSS_RTK:
                id = R.string.array_cnn_device_type_gnss_rtk;
                break;
            case SMART_RTK:
                id = R.string.array_cnn_device_type_i80_rtk;
                break;
            case LT30C:
                id = R.string.array_cnn_device_type_lt30c;
                break;
            case LT300:
                id = R.string.array_cnn_device_type_lt300;
                break;
            case LT300C:
                id = R.string.array_cnn_device_type_lt300c;
                break;
            case LT40:
                id = R.string.array_cnn_device_type_lt40;
                break;
            case X360:
                id = R.string.array_cnn_device_type_x360;
                break;
            case X360H:
                id = R.string.array_cnn_device_type_x360h;
                break;
            case X360T:
                id = R.string.array_cnn_device_type_x360t;
                break;
            case XONE:
                id = R.string.array_cnn_device_type_xone;
                break;
            case NMEA0183:
                id = R.string.array_cnn_device_type_nmea0183;
                break;
            default:
                break;
        }
        return UtilUi.r.getString(id);
    }

    /**
     * One-to-one by constant name. Any gnss-layer value without a case here becomes UNKNOWN, and a
     * null argument throws NullPointerException from the switch. A new model needs a case both
     * here and in getString().
     */
    public static EmProductionName getEmProductionName(EnumProductionName productionName) {
        EmProductionName mEmProductionName;
        switch (productionName) {
            case ANDROID_LOCAL:
                mEmProductionName = ANDROID_LOCAL;
                break;
            case GNSS_RTK:
                mEmProductionName = GNSS_RTK;
                break;
            case SMART_RTK:
                mEmProductionName = SMART_RTK;
                break;
            case LT30C:
                mEmProductionName = LT30C;
                break;
            case LT300:
                mEmProductionName = LT300;
                break;
            case LT300C:
                mEmProductionName = LT300C;
                break;
            case LT40:
                mEmProductionName = LT40;
                break;
            case X360:
                mEmProductionName = X360;
                break;
            case X360H:
                mEmProductionName = X360H;
                break;
            case X360T:
                mEmProductionName = X360T;
                break;
            case XONE:
                mEmProductionName = XONE;
                break;
            case NMEA0183:
                mEmProductionName = NMEA0183;
                break;
            default:
                mEmProductionName = UNKNOWN;
                break;
        }

        return mEmProductionName;
    }

    /**
     * A name the gnss-layer parser recognizes comes back as its localized label. A name the parser
     * reports as UNKNOWN is returned as given, so an unrecognized model name shows its raw text
     * rather than the unknown label.
     */
    public static String getString(String productionName) {
        EnumProductionName mEnumProductionName = EnumProductionName.getEnumProduction(productionName);
        // The UNKNOWN check comes before the conversion, so unknown names skip the label lookup
        // and keep their raw text.
        if (mEnumProductionName != EnumProductionName.UNKNOWN) {
            return getEmProductionName(mEnumProductionName).getString();
        } else {
            return productionName;
        }
    }
}
