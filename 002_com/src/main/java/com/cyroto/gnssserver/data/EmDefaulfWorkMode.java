/*
 * Enumerates default work modes with fixed int codes and converts between a mode, its code and two
 * sets of texts. valueOf(int) decodes a stored code. getStringId, getString and getEnString turn a
 * mode into text through UtilUi.r.getString. getEmDefaulfWorkMode and getEmDefaulfWorkModeByEnStr
 * parse that text back. Each pair uses the same ids in both directions, so parsing the output of
 * getString or getEnString returns the same mode as long as those texts differ from one another
 * ignoring case. Null and unrecognised input become UNKNOWN.
 */
package com.cyroto.gnssserver.data;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.utils.UtilUi;

public enum  EmDefaulfWorkMode {
    UNKNOWN(0),
    AUTOBASE_INNER_RADIO(1),//自架基站蓝牙电台基站
    AUTOBASE_OUT_RADIO(2),//自架基站网络电台
    AUTOBASE_INNER_NET_OUT_RADIO(3),//自架基站内置4G与HTTP
    AUTOROVER_CYROTO_RADIO(4),//基站蓝牙电台
    AUTOROVER_APIS_NET(5);//广域

    /**
     * Code read by getValue and valueOf(int); declaration order and ordinal play no part in the
     * mapping.
     */
    int val;

    EmDefaulfWorkMode(int val) {
        this.val = val;
    }

    public int getValue(){
        return val;
    }

    /**
     * Linear scan over values(): valueOf(5) yields AUTOROVER_APIS_NET and valueOf(9) falls through
     * to UNKNOWN. This overloads the generated valueOf(String), which still looks up by constant
     * name.
     */
    public static EmDefaulfWorkMode valueOf(int value) {
        for(EmDefaulfWorkMode type: values()){
            if(type.getValue() == value){
                return type;
            }
        }
        return UNKNOWN;
    }

    /**
     * Compares case-insensitively against the en_ prefixed ids that getEnString uses, in
     * declaration order, so if two of those texts coincide the earlier mode wins.
     */
    public static EmDefaulfWorkMode getEmDefaulfWorkModeByEnStr(String enStr){
        if (enStr == null){
            return UNKNOWN;
        }

        if (enStr.equalsIgnoreCase(UtilUi.r.getString(R.string.en_default_workmode_autobase_inner_radio))){
            return AUTOBASE_INNER_RADIO;
        }else if (enStr.equalsIgnoreCase(UtilUi.r.getString(R.string.en_default_workmode_autobase_out_radio))){
            return AUTOBASE_OUT_RADIO;
        }else if (enStr.equalsIgnoreCase(UtilUi.r.getString(R.string.en_default_workmode_autobase_inner_net_out_radio))){
            return AUTOBASE_INNER_NET_OUT_RADIO;
        }else if (enStr.equalsIgnoreCase(UtilUi.r.getString(R.string.en_default_workmode_autorover_cyroto_radio))){
            return AUTOROVER_CYROTO_RADIO;
        }else if (enStr.equalsIgnoreCase(UtilUi.r.getString(R.string.en_default_workmode_autorover_apis_net))){
            return AUTOROVER_APIS_NET;
        }else{
            return UNKNOWN;
        }
    }
    
    /**
     * Same chain as getEmDefaulfWorkModeByEnStr but against the ids returned by getStringId, which
     * makes it the inverse of getString.
     */
    public static EmDefaulfWorkMode getEmDefaulfWorkMode(String str){
        if (str == null){
            return UNKNOWN;
        }
        
        if (str.equalsIgnoreCase(UtilUi.r.getString(R.string.default_workmode_autobase_inner_radio))){
            return AUTOBASE_INNER_RADIO;
        }else if (str.equalsIgnoreCase(UtilUi.r.getString(R.string.default_workmode_autobase_out_radio))){
            return AUTOBASE_OUT_RADIO;
        }else if (str.equalsIgnoreCase(UtilUi.r.getString(R.string.default_workmode_autobase_inner_net_out_radio))){
            return AUTOBASE_INNER_NET_OUT_RADIO;
        }else if (str.equalsIgnoreCase(UtilUi.r.getString(R.string.default_workmode_autorover_cyroto_radio))){
            return AUTOROVER_CYROTO_RADIO;
        }else if (str.equalsIgnoreCase(UtilUi.r.getString(R.string.default_workmode_autorover_apis_net))){
            return AUTOROVER_APIS_NET;
        }else{
            return UNKNOWN;
        }
    }

    /**
     * UNKNOWN has no case of its own and reaches the default branch, giving R.string.unknow.
     */
    public int getStringId(){
        int stringId = R.string.unknow;
        switch (this){
            case AUTOBASE_INNER_RADIO:{
                stringId = R.string.default_workmode_autobase_inner_radio;
            }break;
            case AUTOBASE_OUT_RADIO:{
                stringId = R.string.default_workmode_autobase_out_radio;
            }break;
            case AUTOBASE_INNER_NET_OUT_RADIO:{
                stringId = R.string.default_workmode_autobase_inner_net_out_radio;
            }break;
            case AUTOROVER_CYROTO_RADIO:{
                stringId = R.string.default_workmode_autorover_cyroto_radio;
            }break;
            case AUTOROVER_APIS_NET:{
                stringId = R.string.default_workmode_autorover_apis_net;
            }break;
            default:{
                stringId = R.string.unknow;
            }break;
        }
        return stringId;
    }

    public String getString() {
        return UtilUi.r.getString(getStringId());
    }

    /**
     * Parallel to getStringId but with en_ ids. UNKNOWN gives the unknow text, which both parsers
     * map back to UNKNOWN unless it equals one of the mode texts.
     */
    public String getEnString() {
        int stringId = R.string.unknow;
        switch (this){
            case AUTOBASE_INNER_RADIO:{
                stringId = R.string.en_default_workmode_autobase_inner_radio;
            }break;
            case AUTOBASE_OUT_RADIO:{
                stringId = R.string.en_default_workmode_autobase_out_radio;
            }break;
            case AUTOBASE_INNER_NET_OUT_RADIO:{
                stringId = R.string.en_default_workmode_autobase_inner_net_out_radio;
            }break;
            case AUTOROVER_CYROTO_RADIO:{
                stringId = R.string.en_default_workmode_autorover_cyroto_radio;
            }break;
            case AUTOROVER_APIS_NET:{
                stringId = R.string.en_default_workmode_autorover_apis_net;
            }break;
            default:{
                stringId = R.string.unknow;
            }break;
        }
        return UtilUi.r.getString(stringId);
    }
}
