/*
 * Lists the differential data formats, each with a numeric code from 1 to 11 in declaration order.
 * Each format converts from and to that code, from and to a localized label read through UtilUi.r,
 * and from and to the constant of the same name in the gnss layer's EnumDiffFormat. Conversions to
 * and from the gnss enum go by name only, so the codes here say nothing about that enum's own
 * values. Every fallback, whether for an unknown code, an unmatched label or an unlisted gnss
 * constant, is GNSS_DIFF_TYPE_AUTO.
 */
package com.cyroto.gnssserver.data.receiver;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDiffFormat;
import com.cyroto.gnssserver.utils.UtilUi;

/**
 * 差分数据格式
 */
public enum EmDiffFormat {
    GNSS_DIFF_TYPE_AUTO(1),
    GNSS_DIFF_TYPE_CMR(2),
    GNSS_DIFF_TYPE_CMR_PLUS(3),
    GNSS_DIFF_TYPE_RTCMV2(4),
    GNSS_DIFF_TYPE_RTCMV3(5),
    GNSS_DIFF_TYPE_RTCMV32(6),
    GNSS_DIFF_TYPE_SCMR(7),
    GNSS_DIFF_TYPE_RTCM(8),
    GNSS_DIFF_TYPE_RTCA(9),
    GNSS_DIFF_TYPE_RTD(10),
    GNSS_DIFF_TYPE_NOVATELX(11);

    /**
     * Numeric code that valueOf(int) matches on. It has to stay unique per constant, or the first
     * one declared hides the others that share its code.
     */
    int val;

    EmDiffFormat(int v) {
        val = v;
    }

    public int getValue() {
        return val;
    }

    /**
     * Overloads the generated valueOf(String) with a linear scan over values(). For example, 5
     * returns GNSS_DIFF_TYPE_RTCMV3, while 0 or 12 return GNSS_DIFF_TYPE_AUTO, indistinguishable
     * from code 1.
     */
    public static EmDiffFormat valueOf(int value) {
        for (EmDiffFormat type : EmDiffFormat.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return GNSS_DIFF_TYPE_AUTO;
    }


    /**
     * Compares the label case-insensitively with each format text in the order shown and returns
     * the first match, or GNSS_DIFF_TYPE_AUTO when none matches. A null label throws
     * NullPointerException.
     */
    public static EmDiffFormat getEmDiffFormat(String str) {
        // The first seven texts come from array_diff_format_* resources and the last four from
        // diff_type_* resources. A text in one family that equals a text in the other, ignoring
        // case, resolves to the earlier branch.
        if (str.equalsIgnoreCase(UtilUi.r.getString(R.string.array_diff_format_auto)))
            return GNSS_DIFF_TYPE_AUTO;
        else if (str.equalsIgnoreCase(UtilUi.r.getString(R.string.array_diff_format_cmr)))
            return GNSS_DIFF_TYPE_CMR;
        else if (str.equalsIgnoreCase(UtilUi.r.getString(R.string.array_diff_format_cmrplus)))
            return GNSS_DIFF_TYPE_CMR_PLUS;
        else if (str.equalsIgnoreCase(UtilUi.r.getString(R.string.array_diff_format_rtcm2)))
            return GNSS_DIFF_TYPE_RTCMV2;
        else if (str.equalsIgnoreCase(UtilUi.r.getString(R.string.array_diff_format_rtcmv3)))
            return GNSS_DIFF_TYPE_RTCMV3;
        else if (str.equalsIgnoreCase(UtilUi.r.getString(R.string.array_diff_format_rtcmV32)))
            return GNSS_DIFF_TYPE_RTCMV32;
        else if (str.equalsIgnoreCase(UtilUi.r.getString(R.string.array_diff_format_scmr)))
            return GNSS_DIFF_TYPE_SCMR;
        else if (str.equalsIgnoreCase(UtilUi.r.getString(R.string.diff_type_rtcm)))
            return GNSS_DIFF_TYPE_RTCM;
        else if (str.equalsIgnoreCase(UtilUi.r.getString(R.string.diff_type_rtca)))
            return GNSS_DIFF_TYPE_RTCA;
        else if (str.equalsIgnoreCase(UtilUi.r.getString(R.string.diff_type_rtd)))
            return GNSS_DIFF_TYPE_RTD;
        else if (str.equalsIgnoreCase(UtilUi.r.getString(R.string.diff_type_novatelx)))
            return GNSS_DIFF_TYPE_NOVATELX;
        else return GNSS_DIFF_TYPE_AUTO;
    }


    /**
     * Returns the label for this format, the inverse of getEmDiffFormat(String). It uses the same
     * two resource families, so each case here must name the same resource as the matching branch
     * above for a round trip to hold.
     */
    public String getString() {
        // The starting id only satisfies definite assignment. All eleven constants have a case, so
        // the starting id is always replaced.
        int id = R.string.array_diff_format_auto;
        switch (this) {
            case GNSS_DIFF_TYPE_AUTO:
                id = R.string.array_diff_format_auto;
                break;
            case GNSS_DIFF_TYPE_CMR:
                id = R.string.array_diff_format_cmr;
                break;
            case GNSS_DIFF_TYPE_CMR_PLUS:
                id = R.string.array_diff_format_cmrplus;
                break;
            case GNSS_DIFF_TYPE_RTCMV2:
                id = R.string.array_diff_format_rtcm2;
                break;
            case GNSS_DIFF_TYPE_RTCMV3:
                id = R.string.array_diff_format_rtcmv3;
                break;
            case GNSS_DIFF_TYPE_RTCMV32:
                id = R.string.array_diff_format_rtcmV32;
                break;
            case GNSS_DIFF_TYPE_SCMR:
                id = R.string.array_diff_format_scmr;
                break;
            case GNSS_DIFF_TYPE_RTCM:
                id = R.string.diff_type_rtcm;
                break;
            case GNSS_DIFF_TYPE_RTCA:
                id = R.string.diff_type_rtca;
                break;
            case GNSS_DIFF_TYPE_RTD:
                id = R.string.diff_type_rtd;
                break;
            case GNSS_DIFF_TYPE_NOVATELX:
                id = R.string.diff_type_novatelx;
                break;
        }
        // The resources are read at call time, so the text follows the locale UtilUi.r is set to
        // at that moment.
        return UtilUi.r.getString(id);
    }

    /**
     * Converts a gnss-layer format to the constant of the same name here. A null argument throws
     * NullPointerException from the switch.
     */
    public static EmDiffFormat getEmDiffFormat(EnumDiffFormat enumDiffFormat) {
        EmDiffFormat emDiffFormat;
        switch (enumDiffFormat) {
            case GNSS_DIFF_TYPE_AUTO:
                emDiffFormat = EmDiffFormat.GNSS_DIFF_TYPE_AUTO;
                break;
            case GNSS_DIFF_TYPE_CMR:
                emDiffFormat = EmDiffFormat.GNSS_DIFF_TYPE_CMR;
                break;
            case GNSS_DIFF_TYPE_CMR_PLUS:
                emDiffFormat = EmDiffFormat.GNSS_DIFF_TYPE_CMR_PLUS;
                break;
            case GNSS_DIFF_TYPE_RTCMV2:
                emDiffFormat = EmDiffFormat.GNSS_DIFF_TYPE_RTCMV2;
                break;
            case GNSS_DIFF_TYPE_RTCMV3:
                emDiffFormat = EmDiffFormat.GNSS_DIFF_TYPE_RTCMV3;
                break;
            case GNSS_DIFF_TYPE_RTCMV32:
                emDiffFormat = EmDiffFormat.GNSS_DIFF_TYPE_RTCMV32;
                break;
            case GNSS_DIFF_TYPE_SCMR:
                emDiffFormat = EmDiffFormat.GNSS_DIFF_TYPE_SCMR;
                break;
            case GNSS_DIFF_TYPE_RTCM:
                emDiffFormat = EmDiffFormat.GNSS_DIFF_TYPE_RTCM;
                break;
            case GNSS_DIFF_TYPE_RTCA:
                emDiffFormat = EmDiffFormat.GNSS_DIFF_TYPE_RTCA;
                break;
            case GNSS_DIFF_TYPE_RTD:
                emDiffFormat = EmDiffFormat.GNSS_DIFF_TYPE_RTD;
                break;
            case GNSS_DIFF_TYPE_NOVATELX:
                emDiffFormat = EmDiffFormat.GNSS_DIFF_TYPE_NOVATELX;
                break;
            // Any EnumDiffFormat constant not listed above becomes GNSS_DIFF_TYPE_AUTO instead of
            // failing.
            default:
                emDiffFormat = EmDiffFormat.GNSS_DIFF_TYPE_AUTO;
        }
        return emDiffFormat;
    }

    /**
     * Reverse of getEmDiffFormat(EnumDiffFormat): returns the gnss-layer constant with the same
     * name. The default is never reached, because all eleven constants have a case. It only lets
     * the compiler see the local variable assigned on every path.
     */
    public static EnumDiffFormat getChcEmDiffFormat(EmDiffFormat emDiffFormat) {
        EnumDiffFormat enumDiffFormat;
        // A null argument throws NullPointerException here when the switch reads its ordinal.
        switch (emDiffFormat) {
            case GNSS_DIFF_TYPE_AUTO:
                enumDiffFormat = EnumDiffFormat.GNSS_DIFF_TYPE_AUTO;
                break;
            case GNSS_DIFF_TYPE_CMR:
                enumDiffFormat = EnumDiffFormat.GNSS_DIFF_TYPE_CMR;
                break;
            case GNSS_DIFF_TYPE_CMR_PLUS:
                enumDiffFormat = EnumDiffFormat.GNSS_DIFF_TYPE_CMR_PLUS;
                break;
            case GNSS_DIFF_TYPE_RTCMV2:
                enumDiffFormat = EnumDiffFormat.GNSS_DIFF_TYPE_RTCMV2;
                break;
            case GNSS_DIFF_TYPE_RTCMV3:
                enumDiffFormat = EnumDiffFormat.GNSS_DIFF_TYPE_RTCMV3;
                break;
            case GNSS_DIFF_TYPE_RTCMV32:
                enumDiffFormat = EnumDiffFormat.GNSS_DIFF_TYPE_RTCMV32;
                break;
            case GNSS_DIFF_TYPE_SCMR:
                enumDiffFormat = EnumDiffFormat.GNSS_DIFF_TYPE_SCMR;
                break;
            case GNSS_DIFF_TYPE_RTCM:
                enumDiffFormat = EnumDiffFormat.GNSS_DIFF_TYPE_RTCM;
                break;
            case GNSS_DIFF_TYPE_RTCA:
                enumDiffFormat = EnumDiffFormat.GNSS_DIFF_TYPE_RTCA;
                break;
            case GNSS_DIFF_TYPE_RTD:
                enumDiffFormat = EnumDiffFormat.GNSS_DIFF_TYPE_RTD;
                break;
            case GNSS_DIFF_TYPE_NOVATELX:
                enumDiffFormat = EnumDiffFormat.GNSS_DIFF_TYPE_NOVATELX;
                break;
            default:
                enumDiffFormat = EnumDiffFormat.GNSS_DIFF_TYPE_AUTO;
        }
        return enumDiffFormat;
    }
}
