/*
 * Shows the Bluetooth devices bonded to the phone and hands the tapped one to
 * BtSettingController.selectPairedDevices. The list is refilled from the default BluetoothAdapter
 * on every onResume, and the options menu opens the system Bluetooth settings. The result stays
 * RESULT_CANCELED unless the controller sets another.
 */
package com.cyroto.gnssserver.ui.connect;

import android.annotation.TargetApi;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.ui.BaseActivity;
import com.cyroto.gnssserver.ui.controller.BtSettingController;

import java.util.Set;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@OptionsMenu(R.menu.menu_bt_setting)
@EActivity(R.layout.act_bt_setting)
public class ActBtSetting extends BaseActivity {

    @Bean
    BtSettingController btSettingController;
    @ViewById
    ListView lvPairedDevices;
    protected ArrayAdapter<String> devicesAdapter;

    /**
     * requestWindowFeature only takes effect before the content view is set, which is why it runs
     * at injection time. The canceled result covers leaving by back or home without a choice.
     */
    @AfterInject
    void inject() {
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        setResult(Activity.RESULT_CANCELED);
    }

    @AfterViews
    void init() {
        devicesAdapter = new ArrayAdapter<String>(this, R.layout.item_view_text);
        lvPairedDevices.setAdapter(devicesAdapter);
    }

    @OptionsItem
    void mBtnBtManage() {
        Intent intent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
        startActivity(intent);
    }

    /**
     * Receives the row text built by freshAdapter: the device name and the MAC address joined by a
     * newline.
     */
    @ItemClick
    void lvPairedDevices(String strInfo) {
        btSettingController.selectPairedDevices(this, strInfo);
    }

    /**
     * Clears the list first so rows never repeat. With no Bluetooth adapter the list stays empty,
     * and a device whose name is null shows as "null" before its address.
     */
    private void freshAdapter() {
        devicesAdapter.clear();
        BluetoothAdapter mBtAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBtAdapter == null) {
            devicesAdapter.notifyDataSetChanged();
            return;
        }
        Set<BluetoothDevice> pairedDevices = mBtAdapter.getBondedDevices();
        if (pairedDevices.size() > 0) {
            for (BluetoothDevice device : pairedDevices) {
                devicesAdapter.add(device.getName() + "\n" + device.getAddress());
            }
        }

        devicesAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onResume() {
        super.onResume();
        freshAdapter();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @OptionsItem(android.R.id.home)
    void home() {
        finish();
    }
}
