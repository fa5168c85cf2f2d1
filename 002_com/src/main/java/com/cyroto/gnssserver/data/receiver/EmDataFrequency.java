/*
 * Defines the receiver's data output rate choices and converts each one between three forms: the
 * constant itself, its localized label, and the constant with the same name in the gnss layer's
 * EnumDataFrequency. Label conversions read the shared resources handle UtilUi.r on every call, so
 * UtilUi.r has to hold a resources object before any label method runs. Unknown labels and
 * unlisted gnss constants both collapse to DATA_FREQUENCY_OFF, so a caller cannot tell a failed
 * lookup from a real OFF choice. Turning a constant into its label and back gives the same
 * constant as long as no two rate texts compare equal when case is ignored.
 */
package com.cyroto.gnssserver.data.receiver;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.gnss.data.receiver.EnumDataFrequency;
import com.cyroto.gnssserver.utils.UtilUi;

/**
 * 数据输出时间间隔
 */
public enum EmDataFrequency {

    /**
     * After the three special modes, the rate constants are declared from the fastest rate, 50 Hz,
     * down to 1 Hz, and then through longer intervals up to ten minutes. As a result, ordinal()
     * grows with the output interval. A constant inserted out of that order breaks this ordering,
     * but the conversions below match by name and are unaffected.
     */
    DATA_FREQUENCY_OFF,
    DATA_FREQUENCY_ONCE,
    DATA_FREQUENCY_AUTO,
    DATA_FREQUENCY_50HZ,
    DATA_FREQUENCY_20HZ,
    DATA_FREQUENCY_10HZ,
    DATA_FREQUENCY_5HZ,
    DATA_FREQUENCY_2HZ,
    DATA_FREQUENCY_1HZ,
    DATA_FREQUENCY_2S,
    DATA_FREQUENCY_5S,
    DATA_FREQUENCY_10S,
    DATA_FREQUENCY_15S,
    DATA_FREQUENCY_20S,
    DATA_FREQUENCY_25S,
    DATA_FREQUENCY_30S,
    DATA_FREQUENCY_1M,
    DATA_FREQUENCY_5M,
    DATA_FREQUENCY_10M;

    /**
     * Compares the label case-insensitively with each localized rate text in turn and returns the
     * first match. Anything that matches no text yields DATA_FREQUENCY_OFF. A null argument throws
     * NullPointerException at the first comparison. For example, the exact text returned by
     * DATA_FREQUENCY_5S.getString() reaches the 5S branch and returns DATA_FREQUENCY_5S, and the
     * same text in upper case gives the same result.
     */
    public static EmDataFrequency getEmDataFrequency(String str) {
        // Each branch fetches its resource text again, so a label that matches nothing costs
        // nineteen lookups. The branch order differs from declaration order. That difference only
        // matters if two texts compare equal ignoring case, in which case the earlier branch wins
        // and the later constant can never be reached from its label.
        if (str.equalsIgnoreCase(UtilUi.r.getString(R.string.array_time_interval_off)))
            return DATA_FREQUENCY_OFF;
        else if (str.equalsIgnoreCase(UtilUi.r.getString(R.string.array_time_interval_once)))
            return DATA_FREQUENCY_ONCE;
        else if (str.equalsIgnoreCase(UtilUi.r.getString(R.string.array_time_interval_auto)))
            return DATA_FREQUENCY_AUTO;
        else if (str.equalsIgnoreCase(UtilUi.r.getString(R.string.array_time_interval_1HZ)))
            return DATA_FREQUENCY_1HZ;
        else if (str.equalsIgnoreCase(UtilUi.r.getString(R.string.array_time_interval_2HZ)))
            return DATA_FREQUENCY_2HZ;
        else if (str.equalsIgnoreCase(UtilUi.r.getString(R.string.array_time_interval_5HZ)))
            return DATA_FREQUENCY_5HZ;
        else if (str.equalsIgnoreCase(UtilUi.r.getString(R.string.array_time_interval_10HZ)))
            return DATA_FREQUENCY_10HZ;
        else if (str.equalsIgnoreCase(UtilUi.r.getString(R.string.array_time_interval_20HZ)))
            return DATA_FREQUENCY_20HZ;
        else if (str.equalsIgnoreCase(UtilUi.r.getString(R.string.array_time_interval_50HZ)))
            return DATA_FREQUENCY_50HZ;
        else if (str.equalsIgnoreCase(UtilUi.r.getString(R.string.array_time_interval_2S)))
            return DATA_FREQUENCY_2S;
        else if (str.equalsIgnoreCase(UtilUi.r.getString(R.string.array_time_interval_5S)))
            return DATA_FREQUENCY_5S;
        else if (str.equalsIgnoreCase(UtilUi.r.getString(R.string.array_time_interval_10S)))
            return DATA_FREQUENCY_10S;
        else if (str.equalsIgnoreCase(UtilUi.r.getString(R.string.array_time_interval_15S)))
            return DATA_FREQUENCY_15S;
        else if (str.equalsIgnoreCase(UtilUi.r.getString(R.string.array_time_interval_20S)))
            return DATA_FREQUENCY_20S;
        else if (str.equalsIgnoreCase(UtilUi.r.getString(R.string.array_time_interval_25S)))
            return DATA_FREQUENCY_25S;
        else if (str.equalsIgnoreCase(UtilUi.r.getString(R.string.array_time_interval_30S)))
            return DATA_FREQUENCY_30S;
        else if (str.equalsIgnoreCase(UtilUi.r.getString(R.string.array_time_interval_1M)))
            return DATA_FREQUENCY_1M;
        else if (str.equalsIgnoreCase(UtilUi.r.getString(R.string.array_time_interval_5M)))
            return DATA_FREQUENCY_5M;
        else if (str.equalsIgnoreCase(UtilUi.r.getString(R.string.array_time_interval_10M)))
            return DATA_FREQUENCY_10M;
        else return DATA_FREQUENCY_OFF;
    }


    /**
     * Returns the label for this constant, the inverse of getEmDataFrequency(String). The text
     * comes from the current resources, so a label saved under one locale may not convert back
     * under another.
     */
    public String getString() {
        // The starting id exists only to satisfy definite assignment, because this switch has no
        // default. Each of the nineteen constants has its own case, so the starting id is always
        // overwritten. A constant added later without a case here would show the 1 Hz label.
        int id = R.string.array_time_interval_1HZ;
        switch (this) {
            case DATA_FREQUENCY_OFF:
                id = R.string.array_time_interval_off;
                break;
            case DATA_FREQUENCY_ONCE:
                id = R.string.array_time_interval_once;
                break;
            case DATA_FREQUENCY_AUTO:
                id = R.string.array_time_interval_auto;
                break;
            case DATA_FREQUENCY_1HZ:
                id = R.string.array_time_interval_1HZ;
                break;
            case DATA_FREQUENCY_2HZ:
                id = R.string.array_time_interval_2HZ;
                break;
            case DATA_FREQUENCY_5HZ:
                id = R.string.array_time_interval_5HZ;
                break;
            case DATA_FREQUENCY_10HZ:
                id = R.string.array_time_interval_10HZ;
                break;
            case DATA_FREQUENCY_20HZ:
                id = R.string.array_time_interval_20HZ;
                break;
            case DATA_FREQUENCY_50HZ:
                id = R.string.array_time_interval_50HZ;
                break;
            case DATA_FREQUENCY_2S:
                id = R.string.array_time_interval_2S;
                break;
            case DATA_FREQUENCY_5S:
                id = R.string.array_time_interval_5S;
                break;
            case DATA_FREQUENCY_10S:
                id = R.string.array_time_interval_10S;
                break;
            case DATA_FREQUENCY_15S:
                id = R.string.array_time_interval_15S;
                break;
            case DATA_FREQUENCY_20S:
                id = R.string.array_time_interval_20S;
                break;
            case DATA_FREQUENCY_25S:
                id = R.string.array_time_interval_25S;
                break;
            case DATA_FREQUENCY_30S:
                id = R.string.array_time_interval_30S;
                break;
            case DATA_FREQUENCY_1M:
                id = R.string.array_time_interval_1M;
                break;
            case DATA_FREQUENCY_5M:
                id = R.string.array_time_interval_5M;
                break;
            case DATA_FREQUENCY_10M:
                id = R.string.array_time_interval_10M;
                break;
        }
        // The resources are read at call time, not cached, so the text follows whatever UtilUi.r
        // holds at the moment of the call.
        return UtilUi.r.getString(id);
    }

    /**
     * Converts a gnss-layer constant to the constant of the same name here. The mapping goes by
     * name, not by ordinal. A null argument throws NullPointerException when the switch reads its
     * ordinal.
     */
    public static EmDataFrequency getEmDataFrequency(EnumDataFrequency enumDataFrequency) {
        EmDataFrequency emDataFrequency;
        switch (enumDataFrequency) {
            case DATA_FREQUENCY_OFF:
                emDataFrequency = DATA_FREQUENCY_OFF;
                break;
            case DATA_FREQUENCY_ONCE:
                emDataFrequency = DATA_FREQUENCY_ONCE;
                break;
            case DATA_FREQUENCY_AUTO:
                emDataFrequency = DATA_FREQUENCY_AUTO;
                break;
            case DATA_FREQUENCY_1HZ:
                emDataFrequency = DATA_FREQUENCY_1HZ;
                break;
            case DATA_FREQUENCY_2HZ:
                emDataFrequency = DATA_FREQUENCY_2HZ;
                break;
            case DATA_FREQUENCY_5HZ:
                emDataFrequency = DATA_FREQUENCY_5HZ;
                break;
            case DATA_FREQUENCY_10HZ:
                emDataFrequency = DATA_FREQUENCY_10HZ;
                break;
            case DATA_FREQUENCY_20HZ:
                emDataFrequency = DATA_FREQUENCY_20HZ;
                break;
            case DATA_FREQUENCY_50HZ:
                emDataFrequency = DATA_FREQUENCY_50HZ;
                break;
            case DATA_FREQUENCY_2S:
                emDataFrequency = DATA_FREQUENCY_2S;
                break;
            case DATA_FREQUENCY_5S:
                emDataFrequency = DATA_FREQUENCY_5S;
                break;
            case DATA_FREQUENCY_10S:
                emDataFrequency = DATA_FREQUENCY_10S;
                break;
            case DATA_FREQUENCY_15S:
                emDataFrequency = DATA_FREQUENCY_15S;
                break;
            case DATA_FREQUENCY_20S:
                emDataFrequency = DATA_FREQUENCY_20S;
                break;
            case DATA_FREQUENCY_25S:
                emDataFrequency = DATA_FREQUENCY_25S;
                break;
            case DATA_FREQUENCY_30S:
                emDataFrequency = DATA_FREQUENCY_30S;
                break;
            case DATA_FREQUENCY_1M:
                emDataFrequency = DATA_FREQUENCY_1M;
                break;
            case DATA_FREQUENCY_5M:
                emDataFrequency = DATA_FREQUENCY_5M;
                break;
            case DATA_FREQUENCY_10M:
                emDataFrequency = DATA_FREQUENCY_10M;
                break;
            // Catches any EnumDataFrequency constant that has no case above, so such a value reads
            // as DATA_FREQUENCY_OFF instead of failing.
            default:
                emDataFrequency = DATA_FREQUENCY_OFF;
        }
        return emDataFrequency;
    }

    /**
     * Reverse of getEmDataFrequency(EnumDataFrequency): returns the gnss-layer constant with the
     * same name. A null argument throws NullPointerException from the switch.
     */
    public static EnumDataFrequency getEnumDataFrequency(EmDataFrequency emDataFrequency) {
        EnumDataFrequency enumDataFrequency;
        switch (emDataFrequency) {
            case DATA_FREQUENCY_OFF:
                enumDataFrequency = EnumDataFrequency.DATA_FREQUENCY_OFF;
                break;
            case DATA_FREQUENCY_ONCE:
                enumDataFrequency = EnumDataFrequency.DATA_FREQUENCY_ONCE;
                break;
            case DATA_FREQUENCY_AUTO:
                enumDataFrequency = EnumDataFrequency.DATA_FREQUENCY_AUTO;
                break;
            case DATA_FREQUENCY_1HZ:
                enumDataFrequency = EnumDataFrequency.DATA_FREQUENCY_1HZ;
                break;
            case DATA_FREQUENCY_2HZ:
                enumDataFrequency = EnumDataFrequency.DATA_FREQUENCY_2HZ;
                break;
            case DATA_FREQUENCY_5HZ:
                enumDataFrequency = EnumDataFrequency.DATA_FREQUENCY_5HZ;
                break;
            case DATA_FREQUENCY_10HZ:
                enumDataFrequency = EnumDataFrequency.DATA_FREQUENCY_10HZ;
                break;
            case DATA_FREQUENCY_20HZ:
                enumDataFrequency = EnumDataFrequency.DATA_FREQUENCY_20HZ;
                break;
            case DATA_FREQUENCY_50HZ:
                enumDataFrequency = EnumDataFrequency.DATA_FREQUENCY_50HZ;
                break;
            case DATA_FREQUENCY_2S:
                enumDataFrequency = EnumDataFrequency.DATA_FREQUENCY_2S;
                break;
            case DATA_FREQUENCY_5S:
                enumDataFrequency = EnumDataFrequency.DATA_FREQUENCY_5S;
                break;
            case DATA_FREQUENCY_10S:
                enumDataFrequency = EnumDataFrequency.DATA_FREQUENCY_10S;
                break;
            case DATA_FREQUENCY_15S:
                enumDataFrequency = EnumDataFrequency.DATA_FREQUENCY_15S;
                break;
            case DATA_FREQUENCY_20S:
                enumDataFrequency = EnumDataFrequency.DATA_FREQUENCY_20S;
                break;
            case DATA_FREQUENCY_25S:
                enumDataFrequency = EnumDataFrequency.DATA_FREQUENCY_25S;
                break;
            case DATA_FREQUENCY_30S:
                enumDataFrequency = EnumDataFrequency.DATA_FREQUENCY_30S;
                break;
            case DATA_FREQUENCY_1M:
                enumDataFrequency = EnumDataFrequency.DATA_FREQUENCY_1M;
                break;
            case DATA_FREQUENCY_5M:
                enumDataFrequency = EnumDataFrequency.DATA_FREQUENCY_5M;
                break;
            case DATA_FREQUENCY_10M:
                enumDataFrequency = EnumDataFrequency.DATA_FREQUENCY_10M;
                break;
            // Each of the nineteen constants of this enum has a case above, so this default is
            // never reached. It only gives the local variable a value on every path the compiler
            // checks.
            default:
                enumDataFrequency = EnumDataFrequency.DATA_FREQUENCY_OFF;
        }
        return enumDataFrequency;
    }
}
