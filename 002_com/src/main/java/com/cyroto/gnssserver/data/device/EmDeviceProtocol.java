/*
 * Lists the device protocol kinds, each with a fixed integer code, and converts among three forms:
 * the integer code, a localized display label from string resources, and the matching constant of
 * the gnss-layer EnumDeviceProtocol. Every lookup falls back to UNKNOWN, so an unmatched code,
 * label or constant resolves to it instead of failing. Label lookups read UtilUi.r at call time,
 * so the resources must be ready before they run.
 */
package com.cyroto.gnssserver.data.device;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.gnss.data.device.EnumDeviceProtocol;
import com.cyroto.gnssserver.utils.UtilUi;

public enum EmDeviceProtocol {
    UNKNOWN(0),
    SMART_RTK(1),
    GNSS_RTK(2),
    LOCAL(3),
    PERIPHERAL(4),
    ;

    /**
     * Integer code set by the constructor. The codes 0 to 4 are distinct, so valueOf(int) finds at
     * most one match.
     */
    int val;

    EmDeviceProtocol(int val) {
        this.val = val;
    }

    public int getValue() {
        return val;
    }

    /**
     * Overloads the built-in valueOf(String) with a linear scan over values(). A code with no
     * constant, such as 7, returns UNKNOWN instead of throwing.
     */
    public static EmDeviceProtocol valueOf(int value) {
        EmDeviceProtocol[] emDeviceProtocols = EmDeviceProtocol.values();
        for (EmDeviceProtocol mEmDeviceProtocol : emDeviceProtocols) {
            if (mEmDeviceProtocol.getValue() == value) {
                return mEmDeviceProtocol;
            }
        }
        return UNKNOWN;
    }

    /**
     * Compares the text case-insensitively with the localized labels, so it only recognizes labels
     * in the current resource language. Null or unmatched text gives UNKNOWN, and so does the
     * unknown label itself, since it is not tested.
     */
    public static EmDeviceProtocol getEmDeviceProtocol(String protocol) {
        if (protocol == null) {
            return UNKNOWN;
        }
        if (protocol.equalsIgnoreCase(UtilUi.r.getString(R.string.array_device_protocol_smart_rtk))) {
            return SMART_RTK;
        } else if (protocol.equalsIgnoreCase(UtilUi.r.getString(R.string.array_device_protocol_gnss_rtk))) {
            return GNSS_RTK;
        } else if (protocol.equalsIgnoreCase(UtilUi.r.getString(R.string.array_device_protocol_local))) {
            return LOCAL;
        } else if (protocol.equalsIgnoreCase(UtilUi.r.getString(R.string.array_device_protocol_peripheral))) {
            return PERIPHERAL;
        } else {
            return UNKNOWN;
        }
    }

    /**
     * Starts from the unknown label id and replaces it for each known constant, so UNKNOWN takes
     * the default branch.
     */
    public int getStringId() {
        int id = R.string.array_device_protocol_unknow;
        switch (this) {
            case SMART_RTK:
                id = R.string.array_device_protocol_smart_rtk;
                break;
            case GNSS_RTK:
                id = R.string.array_device_protocol_gnss_rtk;
                break;
            case LOCAL:
                id = R.string.array_device_protocol_local;
                break;
            case PERIPHERAL:
                id = R.string.array_device_protocol_peripheral;
                break;
            default:
                break;
        }
        return id;
    }

    public String getString() {
        return UtilUi.r.getString(getStringId());
    }

    /**
     * Maps by constant name to the gnss-layer enum. A null argument throws NullPointerException
     * from the switch. The overload below is the reverse mapping, so a new constant needs a case
     * in both switches.
     */
    public static EnumDeviceProtocol getEnumDeviceProtocol(EmDeviceProtocol mEmDeviceProtocol) {
        EnumDeviceProtocol mEnumDeviceProtocol;
        switch (mEmDeviceProtocol) {
            case SMART_RTK:
                mEnumDeviceProtocol = EnumDeviceProtocol.SMART_RTK;
                break;
            case GNSS_RTK:
                mEnumDeviceProtocol = EnumDeviceProtocol.GNSS_RTK;
                break;
            case LOCAL:
                mEnumDeviceProtocol = EnumDeviceProtocol.LOCAL;
                break;
            case PERIPHERAL:
                mEnumDeviceProtocol = EnumDeviceProtocol.PERIPHERAL;
                break;
            default:
                mEnumDeviceProtocol = EnumDeviceProtocol.UNKNOWN;
                break;
        }
        return mEnumDeviceProtocol;
    }

    /**
     * Reverse of getEnumDeviceProtocol. Any gnss-layer constant with no case here maps to UNKNOWN.
     */
    public static EmDeviceProtocol getEmDeviceProtocol(EnumDeviceProtocol mEnumDeviceProtocol) {
        EmDeviceProtocol mEmDeviceProtocol;
        switch (mEnumDeviceProtocol) {
            case SMART_RTK:
                mEmDeviceProtocol = SMART_RTK;
                break;
            case GNSS_RTK:
                mEmDeviceProtocol = GNSS_RTK;
                break;
            case LOCAL:
                mEmDeviceProtocol = LOCAL;
                break;
            case PERIPHERAL:
                mEmDeviceProtocol = PERIPHERAL;
                break;
            default:
                mEmDeviceProtocol = UNKNOWN;
                break;
        }
        return mEmDeviceProtocol;
    }
}
