/*
 * Stand-in for the dynamic-load plug-in framework's DLBasePluginActivity (com.ryg.dynamicload), which no
 * registry serves: the base of every plug-in activity. Started by the host it runs inside DLProxyActivity
 * ("that"), and hands its window, views, intent, resources and finishing to that proxy; started on its
 * own it is a plain Activity and "that" is itself.
 */
package com.ryg.dynamicload;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ryg.dynamicload.internal.DLConstants;
import com.ryg.dynamicload.internal.DLPluginManager;
import com.ryg.dynamicload.internal.DLPluginPackage;

/**
 * Each overridden call branches on mFrom. When mFrom is FROM_EXTERNAL, the call goes to the proxy
 * that attach stored, the class loader and package name come from the plug-in package, and the
 * lifecycle callbacks do nothing. Otherwise Activity's own code runs. This class sets mFrom only
 * in onCreate, from the saved state. A hosted instance therefore needs attach before any forwarded
 * call, since mProxyActivity is null until then.
 */
public class DLBasePluginActivity extends Activity {

    /** The activity that shows this plug-in: the proxy when hosted, else this. */
    protected Activity mProxyActivity;
    protected Activity that;
    protected DLPluginManager mPluginManager;
    protected DLPluginPackage mPluginPackage;
    protected int mFrom = DLConstants.FROM_INTERNAL;

    public void attach(Activity proxyActivity, DLPluginPackage pluginPackage) {
        mProxyActivity = proxyActivity;
        that = proxyActivity;
        mPluginPackage = pluginPackage;
        mPluginManager = DLPluginManager.getInstance(proxyActivity);
    }

    private boolean hosted() {
        return mFrom == DLConstants.FROM_EXTERNAL;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            mFrom = savedInstanceState.getInt(DLConstants.FROM, DLConstants.FROM_INTERNAL);
        }
        if (!hosted()) {
            super.onCreate(savedInstanceState);
            mProxyActivity = this;
            that = this;
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        if (hosted()) {
            mProxyActivity.setContentView(layoutResID);
        } else {
            super.setContentView(layoutResID);
        }
    }

    @Override
    public void setContentView(View view) {
        if (hosted()) {
            mProxyActivity.setContentView(view);
        } else {
            super.setContentView(view);
        }
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        if (hosted()) {
            mProxyActivity.setContentView(view, params);
        } else {
            super.setContentView(view, params);
        }
    }

    @Override
    public View findViewById(int id) {
        return hosted() ? mProxyActivity.findViewById(id) : super.findViewById(id);
    }

    @Override
    public Intent getIntent() {
        return hosted() ? mProxyActivity.getIntent() : super.getIntent();
    }

    @Override
    public ClassLoader getClassLoader() {
        return hosted() ? mPluginPackage.classLoader : super.getClassLoader();
    }

    @Override
    public Resources getResources() {
        return hosted() ? mProxyActivity.getResources() : super.getResources();
    }

    @Override
    public AssetManager getAssets() {
        return hosted() ? mProxyActivity.getAssets() : super.getAssets();
    }

    @Override
    public Resources.Theme getTheme() {
        return hosted() ? mProxyActivity.getTheme() : super.getTheme();
    }

    @Override
    public Object getSystemService(String name) {
        return hosted() ? mProxyActivity.getSystemService(name) : super.getSystemService(name);
    }

    @Override
    public LayoutInflater getLayoutInflater() {
        return hosted() ? mProxyActivity.getLayoutInflater() : super.getLayoutInflater();
    }

    @Override
    public Context getApplicationContext() {
        return hosted() ? mProxyActivity.getApplicationContext() : super.getApplicationContext();
    }

    @Override
    public String getPackageName() {
        return hosted() ? mPluginPackage.packageName : super.getPackageName();
    }

    @Override
    public Window getWindow() {
        return hosted() ? mProxyActivity.getWindow() : super.getWindow();
    }

    @Override
    public WindowManager getWindowManager() {
        return hosted() ? mProxyActivity.getWindowManager() : super.getWindowManager();
    }

    @Override
    public void finish() {
        if (hosted()) {
            mProxyActivity.finish();
        } else {
            super.finish();
        }
    }

    @Override
    public boolean isFinishing() {
        return hosted() ? mProxyActivity.isFinishing() : super.isFinishing();
    }

    @Override
    public void onStart() {
        if (!hosted()) {
            super.onStart();
        }
    }

    @Override
    public void onResume() {
        if (!hosted()) {
            super.onResume();
        }
    }

    @Override
    public void onPause() {
        if (!hosted()) {
            super.onPause();
        }
    }

    @Override
    public void onStop() {
        if (!hosted()) {
            super.onStop();
        }
    }

    @Override
    public void onDestroy() {
        if (!hosted()) {
            super.onDestroy();
        }
    }

    /** Hosted, an unhandled key goes on to the proxy's own handling (false). */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return hosted() ? false : super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (hosted()) {
            mProxyActivity.finish();
        } else {
            super.onBackPressed();
        }
    }
}
