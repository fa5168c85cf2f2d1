/*
 * Controller behind the work-mode editor screen: it loads and saves modes through WorkModeManager,
 * returns the chosen name to the caller, and opens the helper screens for source list, APN,
 * IP/port, manual base and call sign. Each launch casts the Context to ActWorkModeNew, and the
 * result comes back there under the request code used. Fixed codes 5 and 6 serve the manual-base
 * and call-sign screens, while the other launches take their code from the caller.
 */
package com.cyroto.gnssserver.ui.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyroto.gnssserver.config.WorkModeManager;
import com.cyroto.gnssserver.data.AddressInfo;
import com.cyroto.gnssserver.data.receiver.RtkSetAutoBase;
import com.cyroto.gnssserver.data.receiver.WorkMode;
import com.cyroto.gnssserver.exception.NoFoundWorkMode;
import com.cyroto.gnssserver.gnss.data.diff.QxDiffInfo;
import com.cyroto.gnssserver.gnss.data.receiver.DataRadioCallsign;
import com.cyroto.gnssserver.gnss.data.receiver.ModemDialParams;
import com.cyroto.gnssserver.register.RegisterManager;
import com.cyroto.gnssserver.ui.differential.ActSourceList_;
import com.cyroto.gnssserver.ui.receiver.ActApnSetting_;
import com.cyroto.gnssserver.ui.receiver.ActCallSign_;
import com.cyroto.gnssserver.ui.receiver.ActIpPortSetting_;
import com.cyroto.gnssserver.ui.receiver.ActWorkModeAcceptManual_;
import com.cyroto.gnssserver.ui.receiver.ActWorkModeNew;

import java.io.IOException;

import org.androidannotations.annotations.EBean;

@EBean
public class WorkModeNewController extends BaseController {

    /**
     * The manager singleton is looked up once, when the controller is built.
     */
    WorkModeManager wmm = WorkModeManager.getInstance();


    public WorkMode getWorkMode(String modeName) throws IOException, NoFoundWorkMode {
        return wmm.getWorkMode(modeName);
    }

    public void onBtnOkPreview(Context context) {
        ((ActWorkModeNew) context).finish();
    }

    /**
     * A null or empty mode name returns false without calling the manager. Otherwise the mode is
     * saved under its own name, and the manager's result is passed back.
     */
    public boolean saveMode(WorkMode workMode) {
        return workMode.getModeName() != null && !workMode.getModeName().isEmpty()
                ? wmm.saveMode(workMode.getModeName(), workMode) : false;
    }

    public boolean isDefaultWorkMode(String modeName) {
        return wmm.isDefaultWorkMode(modeName);
    }

    public boolean isModeNameExist(String modeName) {
        return wmm.isModeNameExist(modeName);
    }

    /**
     * Gives the caller RESULT_OK with the name in the KEY_LAST_SELECT_WORK_MODE extra, then closes
     * the editor. It always returns true.
     */
    public boolean returnName(Context context, String modeName) {
        Intent it = new Intent();
        it.putExtra("KEY_LAST_SELECT_WORK_MODE", modeName);
        ((ActWorkModeNew) context).setResult(Activity.RESULT_OK, it);
        ((ActWorkModeNew) context).finish();
        return true;
    }

    /**
     * The IP and port are wrapped in one AddressInfo extra, so the source list opens with that
     * server and the PDA flag.
     */
    public void openSourceListActivity(Context context, boolean isPda, String initIP, int initPort, int requestCode) {
        Intent intent = new Intent(context, ActSourceList_.class);
        AddressInfo addressInfo = new AddressInfo(initIP, initPort);
        intent.putExtra("ADDRESSINFO", addressInfo);
        intent.putExtra("IS_PDA", isPda);
        ((ActWorkModeNew) context).startActivityForResult(intent, requestCode);
    }

    /**
     * With null params the APN screen opens with no preset extra.
     */
    public void openApnSettingActivity(Context context, ModemDialParams params, int requestCode) {
        Intent it = new Intent(context, ActApnSetting_.class);
        if (params != null) {
            it.putExtra("APN_SETTING", params);
        }
        ((ActWorkModeNew) context).startActivityForResult(it, requestCode);
    }

    public void openIpPortSettingActivity(Context context, int requestCode) {
        Intent it = new Intent(context, ActIpPortSetting_.class);
        ((ActWorkModeNew) context).startActivityForResult(it, requestCode);
    }

    /**
     * Request code 5 returns to ActWorkModeNew's result handler; the manual base is sent only when
     * present.
     */
    public void openAcceptManualActivity(Context context, RtkSetAutoBase rtkSetAuto) {
        Intent it = new Intent(context, ActWorkModeAcceptManual_.class);
        if (rtkSetAuto != null && rtkSetAuto.getManualBase() != null) {
            it.putExtra("MANUAL_BASE_SETTING", rtkSetAuto.getManualBase());
        }
        ((ActWorkModeNew) context).startActivityForResult(it, 5);
    }

    /**
     * Request code 6 identifies the call-sign result; a null call sign sends no extra.
     */
    public void openCallSignActivity(Context context,DataRadioCallsign dataRadioCallsign){
        Intent it = new Intent(context,ActCallSign_.class);
        if(dataRadioCallsign!=null){
            it.putExtra("CALL_SIGN",dataRadioCallsign);
        }
        ((ActWorkModeNew) context).startActivityForResult(it,6);
    }

    /**
     * Fills the given object in place with fixed key, secret and device type strings. The device
     * id comes from the registration request code.
     */
    public void setQxDiffInfo(QxDiffInfo qxDiffInfo) {
        qxDiffInfo.setAppKey("YOUR_APP_KEY");
        qxDiffInfo.setAppSecret("YOUR_APP_SECRET");
        qxDiffInfo.setDeviceType("Pda");
        qxDiffInfo.setDeviceId(RegisterManager.getInstance().getRequestCode());
    }
}
