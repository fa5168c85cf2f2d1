/*
 * Converts the receiver work way (rover, base or manual) between an integer code 1 to 3, an enum
 * constant, a localized label and the EnumWorkWay type of the gnss package. Every conversion that
 * finds no match returns AUTO_ROVER.
 */
package com.cyroto.gnssserver.data.receiver;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.gnss.data.receiver.EnumWorkWay;
import com.cyroto.gnssserver.utils.UtilUi;

public enum EmWorkWay {
    AUTO_ROVER(1),
    AUTO_BASE(2),
    MANUAL(3);
    int val=1;
    EmWorkWay(int v){
        val = v;
    }
    public int getValue(){

        return val;
    }
    /**
     * Codes outside 1 to 3, such as 0, return AUTO_ROVER.
     */
    public static EmWorkWay valueOf(int val){
        for(EmWorkWay e: EmWorkWay.values()){
            if(e.getValue()==val){
                return e;
            }
        }
        return AUTO_ROVER;
    }
    /**
     * Checks the rover, base and manual labels in that order, ignoring case; the argument must be
     * non-null.
     */
    public static EmWorkWay getEmWorkWay(String workWay){
        if(workWay.equalsIgnoreCase(UtilUi.r.getString(R.string.array_work_way_auto_rover))){
            return EmWorkWay.AUTO_ROVER;
        }
        else if(workWay.equalsIgnoreCase(UtilUi.r.getString(R.string.array_work_way_auto_base))){
            return EmWorkWay.AUTO_BASE;
        }
        else if(workWay.equalsIgnoreCase(UtilUi.r.getString(R.string.array_work_way_manual))){
            return EmWorkWay.MANUAL;
        }
        return EmWorkWay.AUTO_ROVER;
    }
    public String getString(){

        int id = R.string.array_work_way_auto_rover;
        switch (this){
            case AUTO_ROVER:
                break;
            case AUTO_BASE:
                id = R.string.array_work_way_auto_base;
                break;
            case MANUAL:
                id = R.string.array_work_way_manual;
                break;
        }

        return UtilUi.r.getString(id);
    }

    /**
     * Matches EnumWorkWay constants by name, and the default branch sends any other constant to
     * AUTO_ROVER; a null argument still throws NullPointerException when the switch runs.
     */
    public static EmWorkWay getEmWorkWay(EnumWorkWay val) {
        EmWorkWay msg;
        switch (val){
            case AUTO_ROVER:
                msg = EmWorkWay.AUTO_ROVER;
                break;
            case AUTO_BASE:
                msg = EmWorkWay.AUTO_BASE;
                break;
            case MANUAL:
                msg = EmWorkWay.MANUAL;
                break;
            default:
                msg = EmWorkWay.AUTO_ROVER;
                break;
        }
        return msg;
    }
}
