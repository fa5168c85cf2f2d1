/*
 * Translates radio sensitivity between an integer code, a localized label and the EnumSensitivity
 * type from the gnss package. Codes 0 to 3 map to NONE, HIGH, MIDDLE and LOW, but the label side
 * knows only three strings, so NONE has no label of its own and the string parser never produces
 * it. The two EnumSensitivity converters match constants by name and fall back to NONE, whereas
 * code and label lookups fall back to HIGH.
 */
package com.cyroto.gnssserver.data.receiver;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSensitivity;
import com.cyroto.gnssserver.utils.UtilUi;

public enum EmSensitivity {
    RADIO_SENSITIVITY_NONE(0),
    RADIO_SENSITIVITY_HIGH(1),
    RADIO_SENSITIVITY_MIDDLE(2),
    RADIO_SENSITIVITY_LOW(3);

    int val=1;
    EmSensitivity(int v){
        val = v;
    }
    public int getValue(){
        return val;
    }
    /**
     * Code 0 returns RADIO_SENSITIVITY_NONE; any code outside 0 to 3, such as 7, returns
     * RADIO_SENSITIVITY_HIGH.
     */
    public static EmSensitivity valueOf(int val){
        for(EmSensitivity e: EmSensitivity.values()){
            if(e.getValue()==val){
                return e;
            }
        }
        return RADIO_SENSITIVITY_HIGH;
    }
    public static EmSensitivity getEmSensitivity(String Sensitivity){
        if(Sensitivity.equalsIgnoreCase(UtilUi.r.getString(R.string.array_radio_sensitivity_high))){
            return EmSensitivity.RADIO_SENSITIVITY_HIGH;
        }
        else if(Sensitivity.equalsIgnoreCase(UtilUi.r.getString(R.string.array_radio_sensitivity_middle))){
            return EmSensitivity.RADIO_SENSITIVITY_MIDDLE;
        }
        else if(Sensitivity.equalsIgnoreCase(UtilUi.r.getString(R.string.array_radio_sensitivity_low))){
            return EmSensitivity.RADIO_SENSITIVITY_LOW;
        }
        return EmSensitivity.RADIO_SENSITIVITY_HIGH;
    }
    public String getString(){

        int id = R.string.array_radio_sensitivity_high;
        switch (this){
            // NONE shares the high label, so getEmSensitivity(getString()) turns NONE into HIGH.
            case RADIO_SENSITIVITY_NONE:

                break;
            case RADIO_SENSITIVITY_HIGH:
                break;
            case RADIO_SENSITIVITY_MIDDLE:
                id = R.string.array_radio_sensitivity_middle;
                break;
            case RADIO_SENSITIVITY_LOW:
                id = R.string.array_radio_sensitivity_low;
                break;
        }
        return UtilUi.r.getString(id);
    }

    /**
     * Any EnumSensitivity other than HIGH, MIDDLE or LOW yields NONE; a null argument throws
     * NullPointerException in the switch.
     */
    public static EmSensitivity getEmSensitivity(EnumSensitivity sensitivity) {
        EmSensitivity msg = RADIO_SENSITIVITY_NONE;
        switch (sensitivity){
            case RADIO_SENSITIVITY_HIGH:
                msg=RADIO_SENSITIVITY_HIGH;
                break;
            case RADIO_SENSITIVITY_MIDDLE:
                msg=RADIO_SENSITIVITY_MIDDLE;
                break;
            case RADIO_SENSITIVITY_LOW:
                msg=RADIO_SENSITIVITY_LOW;
                break;
        }

        return msg;
    }
    /**
     * Inverse of the converter above, with the same name matching and the same NONE fallback.
     */
    public static EnumSensitivity getEnumSensitivity(EmSensitivity val) {
        EnumSensitivity msg = EnumSensitivity.RADIO_SENSITIVITY_NONE;
        switch (val){
            case RADIO_SENSITIVITY_HIGH:
                msg = EnumSensitivity.RADIO_SENSITIVITY_HIGH;
                break;
            case RADIO_SENSITIVITY_MIDDLE:
                msg = EnumSensitivity.RADIO_SENSITIVITY_MIDDLE;
                break;
            case RADIO_SENSITIVITY_LOW:
                msg = EnumSensitivity.RADIO_SENSITIVITY_LOW;
                break;
        }
        return msg;
    }
}
