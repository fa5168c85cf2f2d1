/*
 * Supplies the work-mode list screen with the saved mode names and opens the screens that create,
 * edit, preview or manually accept a mode. Names come from the WorkModeManager singleton into
 * mWorkModeList, which the adapter methods then read by position. Lookups, deletions and default
 * checks go straight to that manager. The launch methods cast the given Context to
 * ActWorkModeList, so they must be called from that activity.
 */
package com.cyroto.gnssserver.ui.controller;

import android.content.Context;
import android.content.Intent;

import com.cyroto.gnssserver.config.WorkModeManager;
import com.cyroto.gnssserver.contants.RequestKey;
import com.cyroto.gnssserver.data.receiver.EmWorkModeOpreate;
import com.cyroto.gnssserver.data.receiver.RtkSetAutoBase;
import com.cyroto.gnssserver.data.receiver.WorkMode;
import com.cyroto.gnssserver.exception.NoFoundWorkMode;
import com.cyroto.gnssserver.ui.receiver.ActWorkModeAcceptManual_;
import com.cyroto.gnssserver.ui.receiver.ActWorkModeList;
import com.cyroto.gnssserver.ui.receiver.ActWorkModeNew_;
import com.cyroto.gnssserver.utils.UtilSP;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.androidannotations.annotations.EBean;

@EBean
public class WorkModeController extends BaseController implements IAdapterController {
    /**
     * Backing store for the adapter methods; it stays empty until getWorkModeList fills it.
     */
    List<String> mWorkModeList;

    public WorkModeController() {
        mWorkModeList = new ArrayList<>();
    }

    @Override
    public int getListCount() {
        return mWorkModeList.size();
    }

    @Override
    public String getListItem(int i) {
        return mWorkModeList.get(i);
    }

    @Override
    public long getListItemId(int i) {
        // A row's id is simply its position, so ids change when the list order changes.
        return i;
    }

    /**
     * Appends every name the manager returns to mWorkModeList without clearing it first, then
     * returns that same list. A null or empty array adds nothing.
     */
    public List<String> getWorkModeList() {
        String[] nameArray = WorkModeManager.getInstance().getAllWorkModeName();
        if (nameArray != null && nameArray.length > 0) {
            Collections.addAll(mWorkModeList, nameArray);
        }
        return mWorkModeList;
    }

    /**
     * Returns true when at least one name in the set is a default mode; an empty set gives false.
     * The loop visits every name, but once the flag is true it stays true.
     */
    public boolean hasDefaultWorkMode(Set<String> modeNames) {
        boolean hasDefaultWorkMode = false;
        for (String name : modeNames) {
            if (isDefaultWorkMode(name) || hasDefaultWorkMode) {
                hasDefaultWorkMode = true;
            }
        }
        return hasDefaultWorkMode;
    }

    public boolean isDefaultWorkMode(String modeName) {
        return WorkModeManager.getInstance().isDefaultWorkMode(modeName);
    }

    public boolean deleteWorkMode(String workMode) {
        return WorkModeManager.getInstance().deleteWorkMode(workMode);
    }

    public WorkMode getWorkModeByName(String name) throws IOException, NoFoundWorkMode {
        return WorkModeManager.getInstance().getWorkMode(name);
    }

    public void saveSelectModeNameToSp(Context context, String name) {
        // Stored under the same key text that WorkModeNewController.returnName uses for its result
        // extra.
        UtilSP.put(context, "KEY_LAST_SELECT_WORK_MODE", name);
    }

    /**
     * The new-mode screen learns it is creating by reading the IS_NEW enum name from the extra.
     */
    public void newWorkMode(Context context, int requescode) {
        Intent intent = new Intent(context, ActWorkModeNew_.class);
        intent.putExtra(RequestKey.WORK_MODE_CUR_OPREATE, EmWorkModeOpreate.IS_NEW.name());
        ((ActWorkModeList) context).startActivityForResult(intent, requescode);
    }

    public void editWorkMode(Context context, String worModeName, int requestCode) {
        Intent intent = new Intent(context, ActWorkModeNew_.class);
        intent.putExtra("selected_work_mode_name", worModeName);
        intent.putExtra(RequestKey.WORK_MODE_CUR_OPREATE, EmWorkModeOpreate.IS_EDIT.name());
        ((ActWorkModeList) context).startActivityForResult(intent, requestCode);
    }

    /**
     * Uses plain startActivity, so no result returns to the list, unlike the new and edit calls.
     */
    public void previewWorkMode(Context context, String worModeName) {
        Intent intent = new Intent(context, ActWorkModeNew_.class);
        intent.putExtra("selected_work_mode_name", worModeName);
        intent.putExtra(RequestKey.WORK_MODE_CUR_OPREATE, EmWorkModeOpreate.IS_PREVIEW.name());
        context.startActivity(intent);
    }

    /**
     * Adds the manual base extra only when both the object and its manual base are non-null.
     * Request code 5 matches the one WorkModeNewController uses for the same screen.
     */
    public void openAcceptManualActivity(Context context, RtkSetAutoBase rtkSetAuto) {
        Intent it = new Intent(context, ActWorkModeAcceptManual_.class);
        if (rtkSetAuto != null && rtkSetAuto.getManualBase() != null) {
            it.putExtra("MANUAL_BASE_SETTING", rtkSetAuto.getManualBase());
        }
        ((ActWorkModeList) context).startActivityForResult(it, 5);
    }
}
