/*
 * Holds the single static mode constant, with code 1 and its localized label; every lookup, by
 * code or by label, returns STATIC whatever it is given.
 */
package com.cyroto.gnssserver.data.receiver;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.utils.UtilUi;

public enum EmStaticMode {
    STATIC(1);
    int val=1;
    EmStaticMode(int v){
        val = v;
    }
    public int getValue(){

        return val;
    }
    public static EmStaticMode valueOf(int val){
        for(EmStaticMode e: EmStaticMode.values()){
            if(e.getValue()==val){
                return e;
            }
        }
        return STATIC;
    }
    /**
     * Matching the resource string and failing to match both return STATIC, but the call still
     * requires a non-null argument.
     */
    public static EmStaticMode getEmStaticMode(String val){
        if(val.equalsIgnoreCase(UtilUi.r.getString(R.string.array_staic_mode_type_static))){
            return STATIC;
        }
        return STATIC;
    }
    public String getString(){

        int id = R.string.array_staic_mode_type_static;
        switch (this){
            case STATIC:
                break;
        }
        return UtilUi.r.getString(id);
    }

}
