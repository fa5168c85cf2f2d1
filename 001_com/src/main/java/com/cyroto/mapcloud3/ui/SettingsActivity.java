/*
 * Settings hub that shows the app version and the registration state, and passes each tapped entry
 * to the settings controller, which opens the matching screen. It also runs the manual update
 * check. A spinner dialog is shown while the controller checks, and it stays until an update-error
 * event arrives on the shared bus. The activity registers on that bus in init and unregisters in
 * onDestroy, and a registration-complete event refreshes the registration line.
 */
package com.cyroto.mapcloud3.ui;

import android.app.ProgressDialog;
import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.coordinateSystem.CoordinatesManager;
import com.cyroto.mapcloud3.event.RegistingCompleteEvent;
import com.cyroto.mapcloud3.event.UpdateErrorEventArgs;
import com.cyroto.mapcloud3.ui.controller.EllipsoidSettingController;
import com.cyroto.mapcloud3.ui.controller.SettingController;
import com.cyroto.mapcloud3.update.DownloadService;
import com.cyroto.mapcloud3.update.UpdateChecker;
import com.cyroto.mapcloud3.utils.AppUtils;
import com.cyroto.mapcloud3.utils.T;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_settings)
public class SettingsActivity extends BaseActivity
{
    //region 变量

    boolean collectIsRun;
    //endregion

    //region controller
    @Bean
    SettingController controller;
    @Bean
    CoordinatesManager coordinatesManager;
    @Bean
    EllipsoidSettingController ellipsoidSettingController;
    //endregion

    //region view
    @ViewById
    TextView tvCollectSetting;
    @ViewById
    TextView tvCoordinatesSystemSetting;
    @ViewById
    TextView tvTrackManagerSetting;
    @ViewById
    TextView tvSystemSetting;
    @ViewById
    TextView tvMapViewSetting;
    @ViewById
    TextView txtRegister;
    @ViewById
    TextView tcCheckUpdateSetting;
    /**
     * Non-null only while an update check started from this screen is running. A tap while it is
     * set does nothing, and the update-error handler dismisses and clears it.
     */
    ProgressDialog progressDialog;
    @ViewById
    TextView tvBaiduOfflineMap;
    //endregion

    //region 初始化

    @AfterViews
    void init()
    {
        try
        {
            ellipsoidSettingController.getEllipsoidNameList();
            // Registering here lets the update-error and registration-complete handlers below
            // receive events while the screen exists.
            MapCloudApplication.BUS.register(this);
            tcCheckUpdateSetting.setText(getString(R.string.current_version_code) + AppUtils.getVersionName(this));

            String registerState;
            // Example: a registered app shows the "valid to" text followed by the controller's
            // date, and an unregistered app shows the unregistered text.
            if (controller.isRegister())
                registerState = getString(R.string.valid_date_to) + controller.getValidDate();
            else
                registerState = getString(R.string.unregistered);

            // This check runs after the registration check and overrides its text. A build that
            // needs no registration therefore shows the "valid to" prefix followed by the
            // no-registration text, whatever isRegister returned.
            if (controller.isWithoutRegister()) {
                registerState = getString(R.string.valid_date_to) + getString(R.string.without_register);
            }

            txtRegister.setText(registerState);

            // Defaults to false when the starting intent has no such extra. The flag is passed on
            // unchanged when the collect settings screen is opened.
            collectIsRun = getIntent().getBooleanExtra("COLLECT_IS_RUN", false);

            // When the controller hides coordinate settings, the entry stays visible but is
            // disabled and greyed, so taps on it are ignored.
            if (!controller.getCoordinateSettingVisibility())
            {
                tvCoordinatesSystemSetting.setEnabled(false);
                tvCoordinatesSystemSetting.setTextColor(getResources().getColor(R.color.grey));
            }
        }
        catch (Exception e)
        {
            L.printException(e);
        }
    }

    @OptionsItem(android.R.id.home)
    void home()
    {
        finish();
    }

    //endregion

    //region 单击事件
    @Click
    void tvCollectSetting()
    {
        try
        {
            controller.openCollectSettingActivity(this, collectIsRun);
        }
        catch (Exception e)
        {
            L.printException(e);
        }
    }

    @Click
    void tvCoordinatesSystemSetting()
    {
        try
        {
            controller.coordinateSetting(this);
        }
        catch (Exception e)
        {
            L.printException(e);
        }
    }

    @Click
    void tvTrackManagerSetting()
    {
        try
        {
            controller.openTrackManagerSetting(this);
        }
        catch (Exception e)
        {
            L.printException(e);
        }
    }

    @Click
    void tvSystemSetting()
    {
        try
        {
            controller.openSystemSetting(this);
        }
        catch (Exception e)
        {
            L.printException(e);
        }
    }

    @Click
    void tvMapViewSetting()
    {
        try
        {
            controller.openMapWindowSettings(this);
        }
        catch (Exception e)
        {
            L.printException(e);
        }
    }

    @Click
    void tvBaiduOfflineMap()
    {
        try
        {
            controller.openBaiduSettingActivity(this);
        } catch (Exception e)
        {
            L.printException(e);
        }
    }


    @Click
    void tcCheckUpdateSetting()
    {
        try
        {
            // The checks run in order: no network stops with a message, a running download stops
            // with another, and only then may a new check begin.
            if (!UpdateChecker.isNetworkAvailable(this))
            {
                T.showShort(this, R.string.network_not_available);
                return;
            }
            else if (DownloadService.getCount() > 0)
            {
                T.showShort(this, R.string.is_downloading);
            }
            else
            {
                // The dialog doubles as a guard. When it already exists, a check is in progress
                // and the tap is ignored.
                if (progressDialog == null)
                {
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setIcon(R.mipmap.ic_tip);
                    progressDialog.setTitle(getResources().getString(R.string.dlg_tip));
                    progressDialog.setMessage(getResources().getString(R.string.update_underway));
                    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    // The user cannot cancel the dialog, so it only goes away when an update-error
                    // event reaches the handler below.
                    progressDialog.setCancelable(false);
                    progressDialog.show();
                    controller.checkUpdateForDialog(this);
                }
            }
        }
        catch (Exception e)
        {
            L.printException(e);
        }
    }

    @Click
    void txtRegister()
    {
        try
        {
            controller.openSoftwareRegisterSetting(this);
        }
        catch (Exception e)
        {
            L.printException(e);
        }
    }

    @Override
    protected void onDestroy()
    {
        // Unregistering before the base teardown stops bus events from reaching a destroyed
        // activity and its views.
        MapCloudApplication.BUS.unregister(this);
        super.onDestroy();
    }

    public void onEventMainThread(UpdateErrorEventArgs event)
    {
        try
        {
            // Any update-error status closes the spinner. Clearing the field lets the next tap on
            // the update entry start a new check.
            if (progressDialog != null)
            {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
        catch (Exception e)
        {
            L.printException(e);
        }
    }

    public void onEventMainThread(RegistingCompleteEvent event)
    {
        try {
            // Once registration completes, the line switches to the "valid to" text with the
            // controller's current date.
            txtRegister.setText(getString(R.string.valid_date_to) + controller.getValidDate());
        } catch (Exception e) {
            L.printException(e);
        }
    }
}
