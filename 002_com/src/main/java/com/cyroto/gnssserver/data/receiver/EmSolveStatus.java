/*
 * Represents a receiver solution status as one of twelve constants with codes 0 to 11, and
 * converts it to and from an integer code, a localized label and the EnumSolveStatus type of the
 * gnss package. getString picks a string resource per constant, and valueOfByString reverses that
 * by scanning every constant and comparing its label, so both depend on the same resource lookup.
 */
package com.cyroto.gnssserver.data.receiver;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.gnss.data.receiver.EnumSolveStatus;
import com.cyroto.gnssserver.utils.UtilUi;

public enum EmSolveStatus {
    //解的状态：0-不定位,1-基站校验通过,2-基站校验错误,3-搜索卫星中,4-单点定位,5-RTD,6-浮点解,7-WAAS,8-宽巷固定,9-COS,10-差分,11-固定解",

    SOLVE_STATUS_NONE(0),
    SOLVE_STATUS_BASE_RIGHT(1),
    SOLVE_STATUS_BASE_WRONG(2),
    SOLVE_STATUS_SEARCH_SAT(3),
    SOLVE_STATUS_SINGLE(4),
    SOLVE_STATUS_RTD(5),
    SOLVE_STATUS_FLOAT(6),
    SOLVE_STATUS_WAAS(7),
    SOLVE_STATUS_WIDE(8),
    SOLVE_STATUS_COS(9),
    SOLVE_STATUS_DIFF(10),
    SOLVE_STATUS_FIX(11);

    int val=1;
    EmSolveStatus(int v){
        val = v;
    }
    public int getValue(){
        return val;
    }
    /**
     * Codes outside 0 to 11, for example 12 or -1, return SOLVE_STATUS_NONE.
     */
    public static EmSolveStatus valueOf(int val){
        for(EmSolveStatus e: EmSolveStatus.values()){
            if(e.getValue()==val){
                return e;
            }
        }
        return EmSolveStatus.SOLVE_STATUS_NONE;
    }
    /**
     * Calls getString for each constant in declaration order and compares case-insensitively, so
     * if two labels coincide the first constant wins. Unlike the other lookups it returns null
     * when nothing matches, including when s is null, since equalsIgnoreCase(null) is false, and
     * callers must check for that. Because SOLVE_STATUS_NONE is labelled with R.string.unknow,
     * passing that text returns SOLVE_STATUS_NONE rather than null.
     */
    public static EmSolveStatus valueOfByString(String s){
        for(EmSolveStatus e: EmSolveStatus.values()){
            if(e.getString().equalsIgnoreCase(s)){
                return e;
            }
        }
        return null;
    }
    public String getString(){
        // Starts from the unknow resource, which stays the label of SOLVE_STATUS_NONE because its
        // case does not change the id.
        int id = R.string.unknow;
        switch (this){
            case SOLVE_STATUS_NONE:
                break;
            case SOLVE_STATUS_BASE_RIGHT:
                id = R.string.solve_status_base_right;
                break;
            case SOLVE_STATUS_BASE_WRONG:
                id = R.string.solve_status_base_wrong;
                break;
            case SOLVE_STATUS_SEARCH_SAT:
                id = R.string.solve_status_search_sat;
                break;
            case SOLVE_STATUS_SINGLE:
                id = R.string.solve_status_single;
                break;
            case SOLVE_STATUS_RTD:
                id = R.string.solve_status_rtd;
                break;
            case SOLVE_STATUS_FLOAT:
                id = R.string.solve_status_float;
                break;
            case SOLVE_STATUS_WAAS:
                id = R.string.solve_status_waas;
                break;
            case SOLVE_STATUS_WIDE:
                id = R.string.solve_status_wide;
                break;
            case SOLVE_STATUS_COS:
                id = R.string.solve_status_cos;
                break;
            case SOLVE_STATUS_DIFF:
                id = R.string.solve_status_diff;
                break;
            case SOLVE_STATUS_FIX:
                id = R.string.solve_status_fix;
                break;

        }
        return UtilUi.r.getString(id);
    }

    /**
     * Maps each EnumSolveStatus constant to the EmSolveStatus constant of the same name; a value
     * not listed keeps the initial SOLVE_STATUS_NONE, and a null argument throws
     * NullPointerException in the switch.
     */
    public static EmSolveStatus getSolveStatus(EnumSolveStatus solveStatus) {
        EmSolveStatus msg = EmSolveStatus.SOLVE_STATUS_NONE;
        switch (solveStatus){
            case SOLVE_STATUS_NONE:
                msg = EmSolveStatus.SOLVE_STATUS_NONE;
                break;
            case SOLVE_STATUS_BASE_RIGHT:
                msg = EmSolveStatus.SOLVE_STATUS_BASE_RIGHT;
                break;
            case SOLVE_STATUS_BASE_WRONG:
                msg = EmSolveStatus.SOLVE_STATUS_BASE_WRONG;
                break;
            case SOLVE_STATUS_SEARCH_SAT:
                msg = EmSolveStatus.SOLVE_STATUS_SEARCH_SAT;
                break;
            case SOLVE_STATUS_SINGLE:
                msg = EmSolveStatus.SOLVE_STATUS_SINGLE;
                break;
            case SOLVE_STATUS_RTD:
                msg = EmSolveStatus.SOLVE_STATUS_RTD;
                break;
            case SOLVE_STATUS_FLOAT:
                msg = EmSolveStatus.SOLVE_STATUS_FLOAT;
                break;
            case SOLVE_STATUS_WAAS:
                msg = EmSolveStatus.SOLVE_STATUS_WAAS;
                break;
            case SOLVE_STATUS_WIDE:
                msg = EmSolveStatus.SOLVE_STATUS_WIDE;
                break;
            case SOLVE_STATUS_COS:
                msg = EmSolveStatus.SOLVE_STATUS_COS;
                break;
            case SOLVE_STATUS_DIFF:
                msg = EmSolveStatus.SOLVE_STATUS_DIFF;
                break;
            case SOLVE_STATUS_FIX:
                msg = EmSolveStatus.SOLVE_STATUS_FIX;
                break;
        }
        return msg;
    }
}
