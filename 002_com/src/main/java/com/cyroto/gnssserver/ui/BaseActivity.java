package com.cyroto.gnssserver.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;

import com.cyroto.log.crashlog.CrashManager;
import com.cyroto.log.logger.L;

import java.util.HashSet;
import java.util.Set;

/**
 * Base for the app's activities. It tracks them in MyActivityManager and the crash manager, drops
 * fast repeated touches, and forwards activity results to fragments.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * This field is static, so the interval is shared by all activities, not counted per screen.
     */
    private static long lastClickTime;    //for forbidden double clicking
    private static final long DOUBLE_CLICK_INTERVAL = 800; //time interval for double clicking
    public static Context curContext;
    protected Set<BaseFragment> mHashFrags = new HashSet<BaseFragment>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // add current activity to manager
        MyActivityManager.getInstance().add(BaseActivity.this);

        // display back button
        showHomeButton();

        // the title in the language now in force: the package manager keeps a label that it read in
        // the language before (MainActivity applies the calling app's language)
        try {
            int label = getPackageManager().getActivityInfo(getComponentName(), 0).labelRes;
            if (label != 0) {
                setTitle(label);
            }
        } catch (PackageManager.NameNotFoundException e) {
            L.printException(e);
        }

        // register with crash manager
        CrashManager.getManager(getApplicationContext()).registerActivity(BaseActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Holds the last resumed activity, and MainActivity uses it as the dialog context. It is
        // cleared when that activity is destroyed.
        curContext = this;
    }

    /**
     * add back button in title bar
     */
    void showHomeButton() {
        ActionBar actionBar = getSupportActionBar();

        if (actionBar == null)
            return;

        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * hide back button in title bar
     */
    void hideHomeButton() {
        ActionBar actionBar = getSupportActionBar();

        if (actionBar == null)
            return;

        actionBar.setDisplayHomeAsUpEnabled(false);
    }


    /**
     * A DOWN that comes within 800 ms of the last accepted DOWN is consumed and never reaches the
     * views. Other actions pass through.
     */
    @Override
    public boolean dispatchTouchEvent(@NonNull MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isFastDoubleClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * judge whether is quick double click
     */
    private static boolean isFastDoubleClick() {
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - lastClickTime;
        if (timeD > DOUBLE_CLICK_INTERVAL) {
            lastClickTime = currentTime;
            return false;
        }

        return true;
    }

    /**
     * Each registered fragment gets a result once. A fragment already holding this same non-null
     * Intent is skipped, and the Intent is stored after delivery.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (BaseFragment f : mHashFrags) {
            if (data == null || f.getIntentResult() != data) {
                f.onActivityResult(requestCode, resultCode, data);
                f.setIntentResult(data);
            }
        }
    }

    /**
     * Called from BaseFragment.onAttach and onDetach.
     */
    public void onFragRegister(BaseFragment frag) {
        mHashFrags.add(frag);
    }

    public void onFragUnregister(BaseFragment frag) {
        mHashFrags.remove(frag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // remove current activity from manager
        MyActivityManager.getInstance().removeCurActivity(BaseActivity.this);

        if (curContext == this) {
            curContext = null;
        }

        // unregister from crash manager
        CrashManager.getManager(getApplicationContext()).unregisterActivity(BaseActivity.this);
    }
}
