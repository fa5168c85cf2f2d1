/*
 * Maps the receiver safe mode between its integer code, its enum constant and a localized label.
 * valueOf and getEmSafeMode turn a code or a label into a constant, getValue and getString go the
 * other way, and every failed lookup falls back to NOMAL.
 */
package com.cyroto.gnssserver.data.receiver;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.utils.UtilUi;

public enum EmSafeMode {
    NOMAL(1),
    RELIABLE(2);

    int val=1;
    EmSafeMode(int v){
        val = v;
    }
    public int getValue(){

        return val;
    }
    public static EmSafeMode valueOf(int val){
        for(EmSafeMode e: EmSafeMode.values()){
            if(e.getValue()==val){
                return e;
            }
        }
        return NOMAL;
    }
    /**
     * The label must not be null, since equalsIgnoreCase is called on it; a label matching neither
     * resource string, such as an empty one, yields NOMAL.
     */
    public static EmSafeMode getEmSafeMode(String safemode){
        if(safemode.equalsIgnoreCase(UtilUi.r.getString(R.string.array_safe_mode_nomal))){
            return EmSafeMode.NOMAL;
        }
        else if(safemode.equalsIgnoreCase(UtilUi.r.getString(R.string.array_safe_mode_reliable))){
            return EmSafeMode.RELIABLE;
        }
        return EmSafeMode.NOMAL;
    }
    public String getString(){

        int id = R.string.array_safe_mode_nomal;
        switch (this){
            case NOMAL:
                break;
            case RELIABLE:
                id = R.string.array_safe_mode_reliable;
                break;
        }
        return UtilUi.r.getString(id);
    }
}
