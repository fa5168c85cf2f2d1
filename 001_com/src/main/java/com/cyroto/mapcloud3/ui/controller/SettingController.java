/*
 * Backs the settings screen. Each open method builds an explicit Intent for one settings Activity
 * and starts it from the given Context, except the register entry, which is an AlertDialog
 * wrapping a built view. The injected RegisterManager answers the registration queries and
 * supplies the raw expiry date, which getValidDate reparses from yyyyMMdd into yyyy-MM-dd using
 * the two formatter fields. The coordinate setting is launched for a result through
 * SettingsActivity, and the injected ProjectManager decides whether that entry is offered.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.project.ProjectManager;
import com.cyroto.mapcloud3.register.RegisterManager;
import com.cyroto.mapcloud3.ui.BaiduSettingActivity_;
import com.cyroto.mapcloud3.ui.CollectSettingActivity_;
import com.cyroto.mapcloud3.ui.CoordinateSystemSettingsActivity_;
import com.cyroto.mapcloud3.ui.MapWindowSettingsActivity_;
import com.cyroto.mapcloud3.ui.SettingsActivity;
import com.cyroto.mapcloud3.ui.SystemSettingActivity_;
import com.cyroto.mapcloud3.ui.TrackManagerSettingActivity_;
import com.cyroto.mapcloud3.ui.view.RegisterSettingView;
import com.cyroto.mapcloud3.ui.view.RegisterSettingView_;
import com.cyroto.mapcloud3.update.UpdateChecker;
import com.cyroto.mapcloud3.utils.T;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

/**
 * 设置界面Controller
 */
@EBean
public class SettingController extends BaseController {
    /**
     * Source of registration state and the raw expiry date; assigned by the generated subclass's
     * constructor before getInstance_ returns the controller.
     */
    @Bean
    RegisterManager manager;
    @Bean
    ProjectManager projectManager;
    /**
     * Parses the stored expiry date as eight digits, year then month then day; a SimpleDateFormat
     * keeps parse state, so this shared instance is not meant for concurrent calls.
     */
    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.SIMPLIFIED_CHINESE);
    /**
     * Output pattern for getValidDate: the same calendar day with dashes between year, month and
     * day.
     */
    SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd", Locale.SIMPLIFIED_CHINESE);

    /**
     * 打开百度设置Activity
     */
    public void openBaiduSettingActivity(Context context) {
        Intent intent = new Intent(context, BaiduSettingActivity_.class);
        context.startActivity(intent);
    }

    /**
     * 打开采集设置Activity
     * @param context
     */
    public void openCollectSettingActivity(Context context,boolean collectIsRun) {
        Intent intent = new Intent(context, CollectSettingActivity_.class);
        // Passes whether collection is running under the key COLLECT_IS_RUN; whatever reads the
        // flag must use this exact key.
        intent.putExtra("COLLECT_IS_RUN",collectIsRun);
        context.startActivity(intent);
    }

    /**
     * 打开轨迹设置Activity
     * @param context
     */
    public void openTrackManagerSetting(Context context) {
        Intent intent = new Intent(context, TrackManagerSettingActivity_.class);
        context.startActivity(intent);
    }

    /**
     * 打开系统设置Activity
     * @param context
     */
    public void openSystemSetting(Context context) {
        Intent intent = new Intent(context, SystemSettingActivity_.class);
        context.startActivity(intent);
    }

    /**
     * 打开软件注册设置Dialog
     */
    public void openSoftwareRegisterSetting(Context context) {
        // The register view is built against the same Context and shown with no title or buttons
        // set here.
        RegisterSettingView registerSettingView = RegisterSettingView_.build(context);
        new AlertDialog.Builder(context).setView(registerSettingView).show();
    }

    /**
     * 打开平面坐标系设置页面
     *
     */
    public void coordinateSetting(Context context) {
        // The cast requires context to be a SettingsActivity, otherwise a ClassCastException is
        // thrown; the result comes back to that Activity with request code 4.
        Intent intent = new Intent(context, CoordinateSystemSettingsActivity_.class);
        ((SettingsActivity)context).startActivityForResult(intent, 4);
    }

    /**
     * The coordinate entry is offered only while ProjectManager reports a current project; null
     * means no project is open.
     */
    public boolean getCoordinateSettingVisibility() {
        return projectManager.getCurrentProject() != null;
    }

    /**
     * 检查更新
     * @param activity
     */
    public void checkUpdateForDialog(FragmentActivity activity) {
        // Connectivity is checked first, so the offline case gets a short toast instead of a
        // request to the update server.
        if(UpdateChecker.isNetworkAvailable(activity)) {
            UpdateChecker.checkForDialog(activity, ConstPath.getUpdateServerUrl(), true);
        } else {
            T.showShort(activity, R.string.network_not_available);
        }
    }

    /**
     * Both registration queries go straight to RegisterManager with no caching here.
     */
    public boolean isRegister() {
        return manager.isRegister();
    }

    public boolean isWithoutRegister() {
        return manager.isWithoutRegister();
    }

    /**
     * 注册数据有效性
     * @return 有效性时间(格式：yyyy-MM-dd)
     */
    public String getValidDate() {
        // Returns an empty string when the manager gives null or empty text or when parsing fails;
        // otherwise it reformats, so eight digits yyyyMMdd become yyyy-MM-dd with the same digits.
        String date=manager.getValidDate();
        String newDate ="";
        if(date!=null && !date.isEmpty()){
            Date resutDate;
            try {
                // Parse and format both use the device default zone, so the calendar day is kept
                // unchanged between the two patterns.
                format.setTimeZone(TimeZone.getDefault());
                resutDate= format.parse(date);
            } catch (ParseException e) {
                L.printException(e);
                // A malformed stored date is logged and reported as empty rather than thrown to
                // the UI.
                return "";
            }
            format2.setTimeZone(TimeZone.getDefault());
            newDate=format2.format(resutDate);
        }
        return newDate;
    }

    /**
     * Plain launch with no extras, like the other settings entries.
     */
    public void openMapWindowSettings(Context context) {
        Intent intent = new Intent(context, MapWindowSettingsActivity_.class);
        context.startActivity(intent);
    }
}
