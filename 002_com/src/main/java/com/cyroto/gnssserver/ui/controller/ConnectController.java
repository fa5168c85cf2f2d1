/*
 * Supplies the connection screen with two things. The first is a list of DeviceInfo entries for
 * one protocol, taken from DeviceManager and served through IAdapterController. The second is a
 * set of thin wrappers over the connection manager, the Bluetooth, WiFi and GPS singletons, and
 * system settings screens. The nested enum EmUiParaCnn holds connection UI parameters as one
 * string per constant, mirrors some of them into static fields, and stores them in a private
 * SharedPreferences file named after the enum's canonical class name. Its static state is shared
 * by every caller: load it with getAllSpValue, change it with the setters, and write it with
 * putSpValue.
 */
package com.cyroto.gnssserver.ui.controller;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.config.DeviceManager;
import com.cyroto.gnssserver.data.Enums;
import com.cyroto.gnssserver.device.iomng.bt.MyBluetoothManager;
import com.cyroto.gnssserver.device.iomng.gps.MyGpsManager;
import com.cyroto.gnssserver.device.iomng.wifi.MyWifiManager;
import com.cyroto.gnssserver.gnss.data.device.DeviceInfo;
import com.cyroto.gnssserver.gnss.data.device.EnumDeviceProtocol;
import com.cyroto.gnssserver.gnss.data.receiver.Position;
import com.cyroto.gnssserver.ui.connect.ActBtSetting_;
import com.cyroto.gnssserver.ui.connect.ActConnect;
import com.cyroto.gnssserver.ui.connect.ConnectManager;
import com.cyroto.gnssserver.utils.UtilWifi;
import com.cyroto.log.logger.L;

import java.util.ArrayList;
import java.util.EnumSet;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.EBean;

@EBean
public class ConnectController extends BaseController implements IAdapterController {

    /**
     * Set by init, which the subclass runs from its constructor and from rebind; it is null before
     * that, and setDeviceData would then throw.
     */
    DeviceManager deviceManager;
    /**
     * Refilled by setDeviceData; the adapter methods only read it.
     */
    ArrayList<DeviceInfo> deviceList = new ArrayList<>();

    @AfterInject
    void init() {
        deviceManager = DeviceManager.getInstance();
    }

    @Override
    public int getListCount() {
        return deviceList.size();
    }

    @Override
    public DeviceInfo getListItem(int index) {
        // Returns null for a negative index or an empty list; an index past the end of a non-empty
        // list still throws IndexOutOfBoundsException.
        return (index >= 0 && deviceList.size() >= 1) ? deviceList.get(index) : null;
    }

    @Override
    public long getListItemId(int index) {
        return index;
    }

    public void setDeviceData(EnumDeviceProtocol emDeviceProtocol) {
        // Clearing first makes each call replace the previous protocol's devices instead of
        // merging with them.
        deviceList.clear();
        deviceList.addAll(deviceManager.getDeviceList(emDeviceProtocol));
    }

    public void connect(Context context)
    {
        ConnectManager.getInstance().connect(context);
    }

    public void disConnect()
    {
        ConnectManager.getInstance().disConnect();

    }



    /**
     * Unlike isBtNameBonded, this skips the adapter-enabled check and asks the Bluetooth manager
     * directly.
     */
    public boolean isBtMacBonded(String btMac) {

        return MyBluetoothManager.getInstance().isBtMacBonded(btMac);
    }

    public boolean isBtNameBonded(String name) {

        // Short-circuits, so the name lookup runs only while Bluetooth is enabled and gives false
        // when it is off.
        return isBtEnable() && MyBluetoothManager.getInstance().isBtNameBonded(name);
    }

    public boolean isBtEnable() {

        return MyBluetoothManager.getInstance().isBtEnable();
    }

    public boolean isWifiOpen(Context context) {
        // A new UtilWifi is built on each call around the given context.
        UtilWifi wifiUtil = new UtilWifi(context);
        return wifiUtil.isWifiOpen();
    }

    public boolean isGpsOpen() {
        return MyGpsManager.getInstance().isGpsOpen();
    }

    public void openGpsSettingActivity(Context context) {
        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the
        // application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public void openBtSettingActivity(Context context, int requestCode) {
        // The context must be an ActConnect. Its onActivityResult later receives requestCode and,
        // on success, the SELECTED_BT_NAME and SELECTED_BT_MACADDR extras set by
        // BtSettingController.
        Intent intent = new Intent(context, ActBtSetting_.class);
        ((ActConnect) context).startActivityForResult(intent, requestCode);
    }

    public void openWifiActivity(Context context) {

        UtilWifi wifiUtil = new UtilWifi(context);

        // WiFi is switched on before the settings screen opens. This intent has no
        // FLAG_ACTIVITY_NEW_TASK, so an Activity context is expected.
        wifiUtil.WifiOpen();

        Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);

        context.startActivity(intent);
    }

    public String getWifiConnectedSSID(Context context) {
        return MyWifiManager.getInstance().getWifiConnectedSSID(context);
    }


    /**
     * BluetoothManager is available from API 18, hence the target level. The result is true only
     * when the BLE feature is declared and the manager returns a non-null adapter.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public boolean isSupportBle(Context context) {
        boolean supportBle = false;
        if (context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            final BluetoothManager bluetoothManager =
                    (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
            if (bluetoothAdapter != null)
                supportBle = true;
        }
        return supportBle;
    }

    /**
     * Each constant keeps a string value that is saved under the constant's name in
     * SharedPreferences. emAutoCnn, devProtocol and emCnnType also update static fields when set.
     */
    public enum EmUiParaCnn {
        emCurDev,
        emVeision,
        devProtocol,
        emProductionName,
        emCnnType,
        emAutoCnn,
        emSelectedWifiSsid,
        emSelectedBluetoothMac,
        emSelectedBluetoothName,

        emLastCnnDev,
        emDesignatedBlh;

        /**
         * Stamped into emVeision on each bulk save; isSameVersion compares the stored stamp with
         * it.
         */
        private static final int VERSION = 2;

        /**
         * deviceInfo and mDesignatedBlh live only in memory: they change only through their
         * setters and are never written to preferences.
         */
        private static DeviceInfo deviceInfo;
        private static Position mDesignatedBlh;//客户选择的位置

        /**
         * These three are derived from setStrValue on emAutoCnn, devProtocol and emCnnType;
         * loading preferences refreshes them.
         */
        private static boolean bAutoConnect = false;
        private static EnumDeviceProtocol mEnumDeviceProtocol = EnumDeviceProtocol.UNKNOWN;
        private static Enums.ConnectionType meConnectionMode = Enums.ConnectionType.CONNECTION_UNKNOWN;
        /**
         * Changed only through setConnectionStatus; isConnected and the receiver checks read it.
         */
        private static Enums.ConnectonStatus meConnectionStatus = Enums.ConnectonStatus.UNCONNECT;

        public static DeviceInfo getDeviceInfo() {
            return deviceInfo;
        }

        public static void setDeviceInfo(DeviceInfo deviceInfo) {
            EmUiParaCnn.deviceInfo = deviceInfo;
        }

        public static Position getDesignatedBlh() {
            return mDesignatedBlh;
        }

        public static void setdDesignatedBlh(Position dDesignatedBlh) {
            EmUiParaCnn.mDesignatedBlh = dDesignatedBlh;
        }

        public static boolean isSameVersion() {

            // getSpValue reloads the stored string and also overwrites emVeision's in-memory
            // value.
            String strV = emVeision.getSpValue();

            // Stays -1 when nothing is stored or the text is not a number; e.g. stored "2" gives
            // true, while "1" or a missing key gives false.
            int n = -1;
            try {
                if (strV != null) {
                    n = Integer.parseInt(strV);
                }
            } catch (Exception e) {
                L.printException(e);
            }

            return n == VERSION;
        }

        public static boolean IsAutoConnect() {
            return bAutoConnect;
        }

        public String getStrValue() {
            return value;
        }

        public void setStrValue(String value) {



            // Null is ignored, so keys missing from preferences keep the current in-memory value
            // and derived fields.
            if (value == null) return;

            this.value = value;
            switch (this) {
                case emAutoCnn:
                    // Anything other than "false" in any letter case counts as on, e.g. "" or
                    // "yes" both set auto-connect.
                    bAutoConnect = !value.equalsIgnoreCase("false");
                    break;
                case devProtocol: {
                    // Non-numeric text falls back to 0 before EnumDeviceProtocol.valueOf is
                    // applied.
                    int n = 0;
                    try {
                        n = Integer.parseInt(value);
                    } catch (Exception e) {
                        L.printException(e);
                    }

                    mEnumDeviceProtocol = EnumDeviceProtocol.valueOf(n);
                }
                break;
                case emCnnType:
                    // emCnnType falls back to -1 on bad text. Constants without a case only store
                    // the string.
                    int n = -1;
                    try {
                        n = Integer.parseInt(value);
                    } catch (Exception e) {
                        L.printException(e);
                    }
                    meConnectionMode = Enums.ConnectionType.valueOf(n);
                    break;

            }

        }

        /**
         * One value per constant, "" until set or loaded.
         */
        private String value = "";

        /**
         * A null ignore set means every constant is saved. VERSION is stamped into emVeision
         * first, so it is stored too unless emVeision is in the ignore set; in that case only
         * memory changes.
         */
        public static void putSpValue(EnumSet<EmUiParaCnn> emmIgnoreSet) {

            if (emmIgnoreSet == null) emmIgnoreSet = EnumSet.noneOf(EmUiParaCnn.class);
            EmUiParaCnn.emVeision.setStrValue(String.valueOf(VERSION));

            SharedPreferences mSharedPreferences = App.getInstance().getSharedPreferences(EmUiParaCnn.class.getCanonicalName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mSharedPreferences.edit();

            EnumSet<EmUiParaCnn> ems = EnumSet.allOf(EmUiParaCnn.class);

            // removeAll works on the fresh allOf copy, so the caller's set is left as it was.
            ems.removeAll(emmIgnoreSet);

            for (EmUiParaCnn e : ems) {
                editor.putString(e.name(), e.getStrValue());
            }

            // apply updates the in-memory preferences at once and writes to disk in the
            // background, without reporting failure.
            editor.apply();
        }

        /**
         * Saves only this constant's current string, with no version stamp.
         */
        public void putSpValue() {

            SharedPreferences mSharedPreferences = App.getInstance().getSharedPreferences(EmUiParaCnn.class.getCanonicalName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString(this.name(), this.getStrValue());
            editor.apply();
        }

        /**
         * Loads every constant. Because setStrValue runs for each one, the static auto-connect,
         * protocol and connection-mode fields are refreshed as well.
         */
        public static void getAllSpValue() {
            SharedPreferences mSharedPreferences = App.getInstance().getSharedPreferences(EmUiParaCnn.class.getCanonicalName(), Context.MODE_PRIVATE);

            EmUiParaCnn[] ems = EmUiParaCnn.values();
            for (EmUiParaCnn e : ems) {
                e.setStrValue(mSharedPreferences.getString(e.name(), null));
            }

        }

        /**
         * Reloads this one constant from preferences, updates any derived static field, and
         * returns the value, or the previous value if the key is absent.
         */
        public String getSpValue() {
            SharedPreferences mSharedPreferences = App.getInstance().getSharedPreferences(EmUiParaCnn.class.getCanonicalName(), Context.MODE_PRIVATE);

            setStrValue(mSharedPreferences.getString(this.name(), null));

            return getStrValue();
        }

        /**
         * Returns emCurDev's in-memory string; it does not read preferences.
         */
        public static String getLastCnnDevName() {
            return emCurDev.value;
        }

        public static Enums.ConnectionType getConnectionMode() {
            return meConnectionMode;
        }

        public static EnumDeviceProtocol getEnumDeviceProtocol() {
            return mEnumDeviceProtocol;
        }

        public static Enums.ConnectonStatus getConnectionStatus() {
            return meConnectionStatus;
        }

        public static void setConnectionStatus(Enums.ConnectonStatus conStatus) {
            meConnectionStatus = conStatus;
        }

        /**
         * Reads the field directly, while getStrCurBtName uses the getter; both return the same
         * in-memory string.
         */
        public static String getStrCurBtMac() {
            return emSelectedBluetoothMac.value;
        }

        public static void setStrCurBtMac(String sz) {
            emSelectedBluetoothMac.setStrValue(sz);
        }

        public static String getStrCurBtName() {
            return emSelectedBluetoothName.getStrValue();
        }

        public static void setStrCurBtName(String sz) {
            emSelectedBluetoothName.setStrValue(sz);
        }

        /**
         * True only for GNSS_RTK with a status of CONNECTTIONSUC; isRcverSmakt applies the same
         * rule to SMART_RTK.
         */
        public static boolean isRcverArm() {
            return mEnumDeviceProtocol == EnumDeviceProtocol.GNSS_RTK && isConnected();
        }

        public static boolean isRcverSmakt() {
            return mEnumDeviceProtocol == EnumDeviceProtocol.SMART_RTK && isConnected();

        }

        /**
         * Checks only the protocol; unlike the two checks above, it does not require a connection.
         */
        public static boolean isRtk() {

            return mEnumDeviceProtocol == EnumDeviceProtocol.GNSS_RTK || mEnumDeviceProtocol == EnumDeviceProtocol.SMART_RTK;
        }

        public static boolean isConnected() {
            return getConnectionStatus() == Enums.ConnectonStatus.CONNECTTIONSUC;
        }

        /**
         * False without device info; a LOCAL device needs getSupportPort() equal to 1, and any
         * other protocol gives true.
         */
        public static boolean isSupportCors() {
            boolean ret = false;
            if (deviceInfo != null) {
                if (deviceInfo.getDevProtocol() == EnumDeviceProtocol.LOCAL) {
                    if (deviceInfo.getSupportPort() == 1) {
                        ret = true;
                    }
                } else {
                    ret = true;
                }


            }
            return ret;
        }
    }
}
