/*
 * Backs the main screen by opening the connect, receiver-setting, differential-source, sky-map and
 * debug activities. It builds status text from ConnectController.EmUiParaCnn and
 * DiffConnectManager, and checks for updates only when UpdateChecker reports a network. It also
 * shows the registration setting and trial-tip dialogs. No state is held here, so each call reads
 * its values afresh from those shared objects.
 */
package com.cyroto.gnssserver.ui.controller;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.contants.ConstPath;
import com.cyroto.gnssserver.data.Enums;
import com.cyroto.gnssserver.device.protocol.DiffConnectManager;
import com.cyroto.gnssserver.register.RegisterManager;
import com.cyroto.gnssserver.register.RegisterSettingView;
import com.cyroto.gnssserver.register.RegisterSettingView_;
import com.cyroto.gnssserver.ui.connect.ActConnect_;
import com.cyroto.gnssserver.ui.debug.ActDebug_;
import com.cyroto.gnssserver.ui.differential.ActDiffDataSource_;
import com.cyroto.gnssserver.ui.receiver.ActReceiverSetting_;
import com.cyroto.gnssserver.ui.state.ActSkyMapList_;
import com.cyroto.gnssserver.update.UpdateChecker;
import com.cyroto.mapcloud3.utils.T;
import com.cyroto.gnssserver.utils.UtilUi;

import java.util.Calendar;

import org.androidannotations.annotations.EBean;

@EBean
public class MainController extends BaseController {

    /**
     * The Intents carry no flags, so the Context should be an Activity; Android may throw when an
     * activity is started from a non-Activity context without FLAG_ACTIVITY_NEW_TASK.
     */
    public void openConnectActivity(Context context) {
        Intent intent = new Intent(context, ActConnect_.class);
        context.startActivity(intent);
    }

    public void openReceiverSettingActivity(Context context) {
        Intent intent = new Intent(context, ActReceiverSetting_.class);
        context.startActivity(intent);
    }

    public void openDiffDataSourceActivity(Context context) {
        Intent intent = new Intent(context, ActDiffDataSource_.class);
        context.startActivity(intent);
    }

    public void openSkyMapListActivity(Context context) {
        Intent intent = new Intent(context, ActSkyMapList_.class);
        context.startActivity(intent);
    }

    public void openDebugActivity(Context context) {
        Intent intent = new Intent(context, ActDebug_.class);
        context.startActivity(intent);
    }

    public boolean isConnected() {
        return ConnectController.EmUiParaCnn.getConnectionStatus() == Enums.ConnectonStatus.CONNECTTIONSUC;
    }

    /**
     * Mode and status are joined as they are (each status text begins with its space); an unknown
     * mode adds nothing, leaving only the status text.
     */
    public String getConnString() {
        final Enums.ConnectionType enmType = ConnectController.EmUiParaCnn.getConnectionMode();
        String connectionMode = enmType.getString();
        if (enmType == Enums.ConnectionType.CONNECTION_UNKNOWN) {
            connectionMode = "";
        }
        String connectionStatus = ConnectController.EmUiParaCnn.getConnectionStatus().getString();

        return connectionMode + connectionStatus;
    }

    public boolean isSupportCorsAndConned() {
        // True only when CORS is supported, the receiver is not in RTK mode, and the link is
        // connected; an RTK receiver always gives false.
        return ConnectController.EmUiParaCnn.isSupportCors() && !ConnectController.EmUiParaCnn.isRtk()
                && ConnectController.EmUiParaCnn.isConnected();
    }

    public boolean isSupportRtkSetting() {
        return ConnectController.EmUiParaCnn.isRtk();
    }

    public String getDiffConnString(Context context) {
        // Starts from the display text of the current differential source type, then appends the
        // connected or unconnected message depending on the login flag.
        String sStringDiff = DiffConnectManager.getInstance().getDiffDataInfo().getEmDiffSourceType().getString();
        if (DiffConnectManager.getInstance().getIsLogin()) {
            sStringDiff += context.getText(R.string.msg_diff_conned);
        } else {
            sStringDiff += context.getText(R.string.msg_diff_unconn);
        }
        return sStringDiff;
    }

    public String getDiffDataString() {
        return DiffConnectManager.getInstance().getDiffDataString();
    }

    public void checkUpdateForNotification(FragmentActivity activity) {
        // Silent when offline: neither a check nor a message, unlike checkUpdateForDialog.
        if (isNetworkAvailable(activity)) {
            UpdateChecker.checkForNotification(activity,
                    ConstPath.getUpdateServerUrl(), true);

        }
    }

    public void checkUpdateForDialog(FragmentActivity activity) {

        if (isNetworkAvailable(activity)) {
            UpdateChecker.checkForDialog(activity,
                    ConstPath.getUpdateServerUrl(), true);
        } else {
            // Without a network, the network_not_available text goes to T.showShort instead of
            // starting the check.
            T.showShort(activity, R.string.network_not_available);
        }

    }

    public boolean isNetworkAvailable(FragmentActivity activity) {
        return UpdateChecker.isNetworkAvailable(activity);
    }

    public void openSoftwareRegisterSetting(Context context) {
        // RegisterSettingView_.build creates the view, which becomes the whole content of a new
        // dialog; no buttons are set here.
        RegisterSettingView registerSettingView = RegisterSettingView_.build(context);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(registerSettingView).show();
    }
    
    public void showRegisterTipDialog(Context context) {
        RegisterManager rm = RegisterManager.getInstance();
        // Shows the remaining-trial tip at most once. Registered apps are skipped, and the
        // first-tips flag is cleared before any dialog, so later calls return early even if no
        // dialog appeared.
        if(rm.isRegister()) {
            return;
        }
        
        if(!rm.isFirstTips()) {
            return ;
        }
        
        rm.setFirstTips(false);
        
        long time = rm.getRemainTryUseTime();
        
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        
        // Integer division runs on the long value before one is added. For 150000 ms left,
        // 150000/1000 = 150, then 150/60 = 2, plus 1 gives 3 minutes.
        double sChar = (time / 1000 / 60 + 1);
        long minutes = (long) sChar;
        
        if(sChar > (double)minutes) {
            minutes ++;
        }
        
        // With -120000 ms left the count is -2 + 1 = -1, so no dialog appears; with 0 ms the count
        // is 1 and the dialog shows.
        if(minutes > 0) {
            String sUseText = String.format(context.getResources()
                    .getString(R.string.register_have_some_min),
                    minutes);
            UtilUi.showOkDlg(context, sUseText, null);
        }
    }

}
