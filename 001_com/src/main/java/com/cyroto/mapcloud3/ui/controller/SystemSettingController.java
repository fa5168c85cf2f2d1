/*
 * Moves system-setting values between SystemSettingActivity and the injected SystemSettingConfig,
 * and reads the app and project lock files. The language and coordinate pickers only fill a
 * TextView. commit then maps the Activity's displayed text back to enum ordinals and stores them
 * with the watermark flag. It posts coordinate-display and watermark change events and finishes
 * the Activity, first showing a notice when the chosen language differs from the running locale.
 * setIsAppLocked and setIsProjectionLocked parse their lock files into fields that the lock
 * getters later return, so they must run before those getters.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.config.SystemSettingConfig;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.contants.Enum.CoordDisplay;
import com.cyroto.mapcloud3.contants.Enum.LockType;
import com.cyroto.mapcloud3.contants.Enum.SystemLanguage;
import com.cyroto.mapcloud3.event.CoordDisplayChangeEvent;
import com.cyroto.mapcloud3.event.PrintWaterMarkStateChangeEvent;
import com.cyroto.mapcloud3.ui.SystemSettingActivity;
import com.cyroto.mapcloud3.utils.FileUtils;
import com.cyroto.mapcloud3.utils.T;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class SystemSettingController extends BaseController {
    @Bean
    SystemSettingConfig config;
    /**
     * Cached lock state; it is filled only by setIsAppLocked and setIsProjectionLocked and keeps
     * these defaults (unlocked, LockType.NULL, null password) until then.
     */
    private boolean isApplocked = false;
    private boolean isProjectionlocked = false;
    private LockType appLockType = LockType.NULL;
    private LockType projectionLockType = LockType.NULL;
    private String appPassword = null;
    private String projectionPassword = null;

    /**
     * 保存设置信息，系统语言发生变更时弹出提示
     * @param context
     */
    public void commit(Context context){
        // Saved first, so any subscriber to the two events that reads the config sees the new
        // values.
        saveSystemSettingConfig(context);

        MapCloudApplication.BUS.post(new CoordDisplayChangeEvent());
        MapCloudApplication.BUS.post(new PrintWaterMarkStateChangeEvent());

        // Only the language codes are compared: the locale of the chosen SystemLanguage against
        // the locale the application currently holds. A mismatch moves the toast and the finish
        // into the notice's OK button; otherwise both happen at once.
        if(!SystemLanguage.valueOf(getSystemLanguage(context)).getLocale().getLanguage().equals(MapCloudApplication_.getInstance().getLocale().getLanguage())){
            new AlertDialog.Builder(context)
                    .setTitle(context.getResources().getString(R.string.dlg_tip))
                    .setMessage(R.string.system_language_changed)
                    .setPositiveButton(R.string.dlg_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Finishing happens only from this button, so closing the notice
                                // any other way leaves the Activity open.
                                T.showShort(context, context.getResources().getString(R.string.setting_config_save_success));
                                ((SystemSettingActivity) context).finish();
                            }catch (Exception e){
                                L.printException(e);
                            }
                        }
                    })
                    .show();
        }else{
            T.showShort(context, context.getResources().getString(R.string.setting_config_save_success));
            ((SystemSettingActivity) context).finish();
        }
    }

    /**
     * 保存设置项
     * @param context
     */
    private void saveSystemSettingConfig(Context context) {
        // All three values come from the Activity's current widgets, not from this controller's
        // fields; the cast requires context to be a SystemSettingActivity.
        config.setSystemLanguage(getSystemLanguage(context));
        config.setCoordDisplay(getCoordDisplay(context));
        config.setPrintWatermark(((SystemSettingActivity) context).getPrintWaterMark());
    }

    /**
     * 读取上次保存的设置项,未赋值
     */
    public void getSystemSettingConfig() {
        config.getSystemLanguage();
        config.getCoordDisplay();
        config.getPrintWatermark();
    }

    /**
     * 系统语言
     * @param context
     * @param tv
     */
    public void ShowLanguageItemDialog(final Context context, TextView tv) {
        // Choices are the constants' toString values in declaration order, so a list index equals
        // the ordinal, and getSystemLanguage supplies the preselected index.
        List<String> list = new ArrayList<>();
        for (SystemLanguage s : SystemLanguage.values()) {
            list.add(s.toString());
        }
        final String[] item = list.toArray(new String[list.size()]);
        int i = getSystemLanguage(context);
        new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.language_choose))
                .setSingleChoiceItems(item, i, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            // Only the TextView changes here; the choice reaches the config when
                            // commit reads that text back.
                            tv.setText(item[which]);
                            dialog.dismiss();
                        }catch (Exception e){
                            L.printException(e);
                        }
                    }
                })
                .show();
    }

    /**
     * 坐标显示
     * @param context
     * @param tv
     */
    public void ShowCoordDisplayItemDialog(final Context context, final TextView tv) {
        List<String> list = new ArrayList<>();
        for (CoordDisplay s : CoordDisplay.values()) {
            list.add(s.toString());
        }
        final String[] item = list.toArray(new String[list.size()]);
        int i = getCoordDisplay(context);
        new AlertDialog.Builder(context)
                .setTitle(context.getResources().getString(R.string.coordinate_display))
                .setSingleChoiceItems(item, i, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        try {
                            tv.setText(item[which]);
                            dialog.dismiss();
                        }catch (Exception e){
                            L.printException(e);
                        }
                    }
                })
                .show();
    }

    /**
     * 系统语言
     * @return
     */

    public String setSystemLanguage() {
        return config.getSystemLanguage().toString();
    }

    /**
     * 坐标显示
     * @return
     */

    public String setCoordDisplay() {
        // The stored int indexes the constants in declaration order, so it must lie in 0..count-1
        // or an ArrayIndexOutOfBoundsException is thrown.
        return (CoordDisplay.class.getEnumConstants())[config.getCoordDisplay()].toString();
    }

    /**
     * 是否打印水印
     * @return
     */
    public boolean setPrintWaterMark() {
        return config.getPrintWatermark();
    }

    public String setIsAppLocked(Context context){
        String isLocked = "";
        List<String> result = new ArrayList<>();
        try{
            // Lock file layout, one entry per line: "true" when enabled, then type code 1 for
            // gesture or 2 for number, then the password.
            result = FileUtils.readFileLineToList(ConstPath.getAppDataFolder()+ConstPath.getAppLockPath());
            if(result.get(0).equals("true")){
                isApplocked = true;
                // A type code other than 1 or 2 leaves appLockType as it was, while the password
                // is still read from the third line.
                if(result.get(1).equals("1")) {
                    appLockType = LockType.GESTURE;
                } else if(result.get(1).equals("2")) {
                    appLockType = LockType.NUMBER;
                }
                appPassword = result.get(2);
                isLocked = context.getString(R.string.lock_open);
            } else {
                isApplocked = false;
                isLocked = context.getString(R.string.lock_close);
            }
        } catch (Exception e) {
            // A missing file, a file with too few lines or any read error reports the app as
            // unlocked with no lock type.
            isApplocked = false;
            appLockType = LockType.NULL;
            isLocked = context.getString(R.string.lock_close);
        }
        return isLocked;
    }

    public String setIsProjectionLocked(Context context){
        String isLocked = "";
        List<String> result = new ArrayList<>();
        try{
            // The projection lock file sits in the parent directory of the current project's full
            // path; with no current project the exception that results takes the unlocked branch.
            String path = FileUtils.getParentDirect(MapCloudApplication_.getInstance().getCurrentProjectManager().getCurrentProject().getFullPath());

            result = FileUtils.readFileLineToList(path+ File.separator+ConstPath.getProjectionLockPath());
            if(result.get(0).equals("true")){
                isProjectionlocked = true;
                if(result.get(1).equals("1")) {
                    projectionLockType = LockType.GESTURE;
                } else if(result.get(1).equals("2")) {
                    projectionLockType = LockType.NUMBER;
                }
                projectionPassword = result.get(2);
                isLocked = context.getString(R.string.lock_open);
            } else {
                isProjectionlocked = false;
                isLocked = context.getString(R.string.lock_close);
            }
        } catch (Exception e) {
            isProjectionlocked = false;
            projectionLockType = LockType.NULL;
            isLocked = context.getString(R.string.lock_close);
        }
        return isLocked;
    }

    /**
     * 系统语言
     * @param context
     * @return
     */
    public int getSystemLanguage(Context context) {
        // Matches the Activity's displayed text against each constant's toString and returns the
        // ordinal, falling back to AUTOMATIC when nothing matches; e.g. text equal to the third
        // constant's string gives 2.
        SystemLanguage recordWayItem = SystemLanguage.AUTOMATIC;
        for (SystemLanguage s : SystemLanguage.values()) {
            if (((SystemSettingActivity) context).getSystemLanguage().equals(s.toString())) {
                recordWayItem = s;
            }
        }
        return recordWayItem.ordinal();
    }

    /**
     * 坐标显示
     * @param context
     * @return
     */
    public int getCoordDisplay(Context context) {
        // Same lookup for coordinate display, defaulting to Degree when no constant's text
        // matches.
        CoordDisplay recordWayItem = CoordDisplay.Degree;
        for (CoordDisplay s : CoordDisplay.values()) {
            if (((SystemSettingActivity) context).getCoordDisplay().equals(s.toString())) {
                recordWayItem = s;
            }
        }
        return recordWayItem.ordinal();
    }

    public boolean getIsAppLocked() {
        return isApplocked;
    }
    public boolean getIsProjectionLocked() {
        return isProjectionlocked;
    }
    public LockType getAppLockType() {
        return appLockType;
    }
    public LockType getProjectionLockType() {
        return projectionLockType;
    }
    public String getAppPassword() {
        return appPassword;
    }
    public String getProjectionPassword() {
        return projectionPassword;
    }

}
