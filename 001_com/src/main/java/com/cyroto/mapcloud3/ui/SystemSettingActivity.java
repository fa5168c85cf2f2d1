/*
 * System settings screen showing the language, coordinate display, watermark printing, and whether
 * the app and the current project are locked. The controller loads the saved configuration and
 * supplies each shown value, and it opens the dialogs for language and coordinate display on the
 * label it is given. Turning a lock on or off goes through separate lock screens started for
 * result with request code 39. When one of them returns RESULT_OK, the whole screen is refreshed
 * from the controller. The getters expose the values currently on screen.
 */
package com.cyroto.mapcloud3.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.contants.Enum.LockType;
import com.cyroto.mapcloud3.ui.controller.SystemSettingController;
import com.cyroto.mapcloud3.utils.T;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_system_setting)
@OptionsMenu(R.menu.menu_new_project)
public class SystemSettingActivity extends BaseActivity
{

    //region controller

    @Bean
    SystemSettingController controller;

    //endregion

    //region view

    @ViewById
    TextView tvSystemLanguage;

    @ViewById
    TextView tvCoordDisplay;

    @ViewById
    SwitchCompat swiIsPrintWaterMark;

    @ViewById
    TextView isAppLocked;

    @ViewById
    TextView isProjectionLocked;

    //endregion

    //region 初始化

    @AfterViews
    void init()
    {
        try
        {
            // Kept in its own method so that onActivityResult can rerun the same refresh through
            // init.
            setSystemConfig();
        }
        catch (Exception e)
        {
            L.printException(e);
        }
    }

    @Click
    void tvSystemLanguage()
    {
        try
        {

            // The label is passed to the controller, which owns the dialog and the choice. This
            // screen only reads the label back in getSystemLanguage.
            controller.ShowLanguageItemDialog(this, tvSystemLanguage);
        }
        catch (Exception e)
        {
            L.printException(e);
        }
    }

    @Click
    void tvCoordDisplay()
    {
        try
        {
            controller.ShowCoordDisplayItemDialog(this, tvCoordDisplay);
        }
        catch (Exception e)
        {
            L.printException(e);
        }
    }

    /**
     * 是否启用软件锁
     */
    @Click
    void isAppLocked()
    {
        Intent intent;
        // With the lock on, the user first goes to the confirm screen that matches the lock type.
        // With it off, the lock setup screen opens instead.
        if (controller.getIsAppLocked())
        {
            // The two type checks are independent rather than else-if. A lock type that is neither
            // gesture nor number opens no screen.
            if (controller.getAppLockType() == LockType.GESTURE)
            {
                intent = new Intent(this, AppGestureLockActivity_.class);
                intent.putExtra("PASSWORD", controller.getAppPassword());
                // Each confirm launch here gets the stored password plus the same CONFIRM state
                // and SETTING origin extras.
                intent.putExtra("LOCK_STATE", "CONFIRM");
                intent.putExtra("INPUT_PLACE", "SETTING");
                // Every lock screen here uses request code 39, which onActivityResult checks
                // before refreshing.
                startActivityForResult(intent, 39);
            }
            if (controller.getAppLockType() == LockType.NUMBER)
            {
                intent = new Intent(this, AppNumberLockActivity_.class);
                intent.putExtra("PASSWORD", controller.getAppPassword());
                intent.putExtra("LOCK_STATE", "CONFIRM");
                intent.putExtra("INPUT_PLACE", "SETTING");
                startActivityForResult(intent, 39);
            }

        }
        else
        {

            intent = new Intent(this, AppLockSettingActivity_.class);
            startActivityForResult(intent, 39);

        }
    }

    /**
     * 是否启用工程锁
     */
    @Click
    void isProjectionLocked()
    {
        // A project lock needs an open project. Without one, the user only gets a message and
        // nothing is started.
        if (MapCloudApplication_.getInstance().getCurrentProjectManager().getCurrentProject() == null)
        {
            T.showLong(this, getString(R.string.project_is_null));
        }
        else
        {
            Intent intent;
            if (controller.getIsProjectionLocked())
            {
                if (controller.getProjectionLockType() == LockType.GESTURE)
                {
                    intent = new Intent(this, ProjectionGestureLockActivity_.class);
                    intent.putExtra("PASSWORD", controller.getProjectionPassword());
                    intent.putExtra("LOCK_STATE", "CONFIRM");
                    intent.putExtra("INPUT_PLACE", "SETTING");
                    startActivityForResult(intent, 39);
                }
                if (controller.getProjectionLockType() == LockType.NUMBER)
                {
                    intent = new Intent(this, ProjectionNumberLockActivity_.class);
                    intent.putExtra("PASSWORD", controller.getProjectionPassword());
                    intent.putExtra("LOCK_STATE", "CONFIRM");
                    intent.putExtra("INPUT_PLACE", "SETTING");
                    startActivityForResult(intent, 39);
                }
            }
            else
            {
                intent = new Intent(this, ProjectionLockSettingActivity_.class);
                startActivityForResult(intent, 39);
            }
        }
    }

    @OptionsItem
    void actionCommit()
    {
        try
        {
            controller.commit(this);
        }
        catch (Exception e)
        {
            L.printException(e);
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @OptionsItem(android.R.id.home)
    void home()
    {
        finish();
    }

    public void setSystemConfig()
    {
        try
        {
            // The configuration is read first, and the set* calls below then return the values to
            // display.
            controller.getSystemSettingConfig();
            tvSystemLanguage.setText(String.valueOf(controller.setSystemLanguage()));
            tvCoordDisplay.setText(String.valueOf(controller.setCoordDisplay()));
            // The switch is set from the loaded configuration here and read back by
            // getPrintWaterMark.
            swiIsPrintWaterMark.setChecked(controller.setPrintWaterMark());
            isAppLocked.setText(String.valueOf(controller.setIsAppLocked(this)));
            isProjectionLocked.setText(String.valueOf(controller.setIsProjectionLocked(this)));
        }
        catch (Exception e)
        {
            L.printException(e);
        }
    }

    //endregion

    //region 更新控件

    public String getSystemLanguage()
    {
        // Reads the label text as shown on screen, not a stored value.
        return tvSystemLanguage.getText().toString();
    }

    public String getCoordDisplay()
    {
        return tvCoordDisplay.getText().toString();
    }

    public boolean getPrintWaterMark()
    {
        // Returns the switch state as the user left it.
        return swiIsPrintWaterMark.isChecked();
    }

    //endregion

    //region 获取App、工程密码

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only RESULT_OK is acted on, so a cancelled lock screen leaves the shown state as it was.
        switch (resultCode)
        {
            case RESULT_OK:
                if (requestCode == 39)
                {
                    try
                    {
                        // Rerunning init reloads the configuration and relabels every entry,
                        // including the two lock lines.
                        init();
                    }
                    catch (Exception e)
                    {
                        // Logging failures are caught as well, so a refresh error cannot escape
                        // from the result callback.
                        try
                        {
                            L.printException(e);
                        }
                        catch (Exception e1)
                        {
                            L.printException(e1);
                        }
                    }
                }
                break;
        }
    }

    //endregion

}
