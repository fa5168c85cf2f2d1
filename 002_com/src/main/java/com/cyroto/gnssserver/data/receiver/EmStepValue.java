/*
 * Converts the radio step value, 12.5 or 25, between a double, an enum constant and a localized
 * label, with STEP_12_5 as the fallback.
 */
package com.cyroto.gnssserver.data.receiver;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.utils.UtilUi;

public enum EmStepValue {
    STEP_12_5(12.5),
    STEP_25(25);

    double val=12.5;
    EmStepValue(double v){
        val = v;
    }
    public double getValue(){
        return val;
    }
    /**
     * Takes an int that is widened to double for the comparison, so 25 returns STEP_25 while every
     * other int, 12 included, returns STEP_12_5.
     */
    public static EmStepValue valueOf(int val){
        for(EmStepValue s: EmStepValue.values()){
            if(s.getValue()==val){
                return s;
            }
        }
        return STEP_12_5;
    }
    /**
     * Requires a non-null label; an unmatched label gives STEP_12_5.
     */
    public static EmStepValue getEmStepValue(String val){
        if(val.equalsIgnoreCase(UtilUi.r.getString(R.string.array_radio_step_value_12_5))){
            return STEP_12_5;
        }
        else if(val.equalsIgnoreCase(UtilUi.r.getString(R.string.array_radio_step_value_25))){
            return STEP_25;
        }
        return STEP_12_5;
    }
    public String getString(){


        int id = R.string.array_radio_step_value_12_5;
        switch (this){
            case STEP_12_5:
                break;
            case STEP_25:
                id = R.string.array_radio_step_value_25;
                break;
        }
        return UtilUi.r.getString(id);
    }

}
