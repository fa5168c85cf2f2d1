/*
 * Names the three operation modes preview, edit and new with codes 1 to 3 and gives each a
 * localized label. There is lookup by code only, with no label parser, and an unknown code falls
 * back to IS_NEW.
 */
package com.cyroto.gnssserver.data.receiver;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.utils.UtilUi;

public enum EmWorkModeOpreate {
    IS_PREVIEW(1),
    IS_EDIT(2),
    IS_NEW(3);

    int val=1;
    EmWorkModeOpreate(int v){
        val = v;
    }
    public int getValue(){

        return val;
    }
    public static EmWorkModeOpreate valueOf(int val){
        for(EmWorkModeOpreate e: EmWorkModeOpreate.values()){
            if(e.getValue()==val){
                return e;
            }
        }
        return IS_NEW;
    }

    /**
     * Each case sets its own resource id, so the initial value only matters if a constant is added
     * without a case.
     */
    public String getString(){

        int id = R.string.em_work_mode_opreate_new;
        switch (this){
            case IS_PREVIEW:
                id = R.string.em_work_mode_opreate_preview;
                break;
            case IS_EDIT:
                id = R.string.em_work_mode_opreate_edit;
                break;
            case IS_NEW:
                id = R.string.em_work_mode_opreate_new;
                break;
        }


        return UtilUi.r.getString(id);
    }
}
