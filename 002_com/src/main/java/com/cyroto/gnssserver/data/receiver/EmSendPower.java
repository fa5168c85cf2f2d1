/*
 * Converts radio send power between a double value, an enum constant and a localized label, with
 * SP_0_1 as the fallback for every lookup that finds no match. getEmSendPower and getString read
 * the same five resource ids, so a label produced by getString parses back to the same constant.
 */
package com.cyroto.gnssserver.data.receiver;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.utils.UtilUi;

public enum EmSendPower {
    SP_0_1(0.1),
    SP_0_2(0.2),
    SP_0_5(0.5),
    SP_1(1),
    SP_2(2);

    double val=0.1;
    EmSendPower(double v){
        val = v;
    }
    public double getValue(){
        return val;
    }
    /**
     * Uses exact double equality, so 0.5 finds SP_0_5 but 0.49, or any other value not equal to a
     * constant's double, returns SP_0_1.
     */
    public static EmSendPower valueOf(double val){
        for(EmSendPower e: EmSendPower.values()){
            if(e.getValue() == val){
                return e;
            }
        }
        return SP_0_1;
    }
    /**
     * Compares case-insensitively against each resource string in order and returns the first
     * match; the argument must be non-null.
     */
    public static EmSendPower getEmSendPower(String val){
        if(val.equalsIgnoreCase(UtilUi.r.getString(R.string.array_radio_send_power__0_1))){
            return SP_0_1;
        }
        else if(val.equalsIgnoreCase(UtilUi.r.getString(R.string.array_radio_send_power__0_2))){
            return SP_0_2;
        }
        else if(val.equalsIgnoreCase(UtilUi.r.getString(R.string.array_radio_send_power__0_5))){
            return SP_0_5;
        }
        else if(val.equalsIgnoreCase(UtilUi.r.getString(R.string.array_radio_send_power__1))){
            return SP_1;
        }
        else if(val.equalsIgnoreCase(UtilUi.r.getString(R.string.array_radio_send_power__2))){
            return SP_2;
        }
        return SP_0_1;
    }
    public String getString(){

        int id = R.string.array_radio_send_power__0_1;
        switch (this){
            case SP_0_1:
                break;
            case SP_0_2:
                id = R.string.array_radio_send_power__0_2;
                break;
            case SP_0_5:
                id = R.string.array_radio_send_power__0_5;
                break;
            case SP_1:
                id = R.string.array_radio_send_power__1;
                break;
            case SP_2:
                id = R.string.array_radio_send_power__2;
                break;
        }
        return UtilUi.r.getString(id);
    }

}
