/*
 * Stand-in for the dynamic-load plug-in framework's DLProxyActivity (com.ryg.dynamicload), which no
 * registry serves: the host activity (declared in the host's manifest) that shows a plug-in activity.
 * It creates the plug-in activity named in its intent, gives it the plug-in's own Resources and theme,
 * and passes on the lifecycle and key calls.
 */
package com.ryg.dynamicload;

import android.app.Activity;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;

import com.ryg.dynamicload.internal.DLConstants;
import com.ryg.dynamicload.internal.DLPluginManager;
import com.ryg.dynamicload.internal.DLPluginPackage;

/**
 * Looks up the plug-in package named in the intent extras and finishes at once if it is unknown.
 * Otherwise it builds the theme, loads the activity class through the plug-in's class loader and
 * attaches it before the plug-in's onCreate. From then on, resources, assets, theme and class
 * loader come from the plug-in whenever it is set. Start and resume reach the plug-in after the
 * host's own step; pause, stop and destroy reach it before. The back key goes to the host only
 * when there is no plug-in activity.
 */
public class DLProxyActivity extends Activity {

    protected DLBasePluginActivity mRemoteActivity;
    private DLPluginPackage mPluginPackage;
    private Resources.Theme mTheme;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String packageName = getIntent().getStringExtra(DLConstants.EXTRA_PACKAGE);
        String className = getIntent().getStringExtra(DLConstants.EXTRA_CLASS);
        mPluginPackage = DLPluginManager.getInstance(this).getPackage(packageName);
        if (mPluginPackage == null) {
            finish();
            return;
        }
        mTheme = mPluginPackage.resources.newTheme();
        mTheme.applyStyle(themeOf(className), true);
        try {
            mRemoteActivity = (DLBasePluginActivity) Class.forName(className, true, mPluginPackage.classLoader)
                    .newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create plug-in activity " + className, e);
        }
        mRemoteActivity.attach(this, mPluginPackage);
        Bundle bundle = new Bundle();
        bundle.putInt(DLConstants.FROM, DLConstants.FROM_EXTERNAL);
        mRemoteActivity.onCreate(bundle);
    }

    /** The plug-in activity's theme, else its application's, else the platform's. */
    private int themeOf(String className) {
        if (mPluginPackage.packageInfo.activities != null) {
            for (android.content.pm.ActivityInfo info : mPluginPackage.packageInfo.activities) {
                if (info.name.equals(className) && info.theme != 0) {
                    return info.theme;
                }
            }
        }
        int theme = mPluginPackage.packageInfo.applicationInfo.theme;
        return theme != 0 ? theme : android.R.style.Theme_DeviceDefault_Light;
    }

    public DLBasePluginActivity getRemoteActivity() {
        return mRemoteActivity;
    }

    @Override
    public Resources getResources() {
        return mPluginPackage == null ? super.getResources() : mPluginPackage.resources;
    }

    @Override
    public AssetManager getAssets() {
        return mPluginPackage == null ? super.getAssets() : mPluginPackage.assetManager;
    }

    @Override
    public Resources.Theme getTheme() {
        return mTheme == null ? super.getTheme() : mTheme;
    }

    @Override
    public ClassLoader getClassLoader() {
        return mPluginPackage == null ? super.getClassLoader() : mPluginPackage.classLoader;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mRemoteActivity != null) {
            mRemoteActivity.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mRemoteActivity != null) {
            mRemoteActivity.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (mRemoteActivity != null) {
            mRemoteActivity.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onStop() {
        if (mRemoteActivity != null) {
            mRemoteActivity.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        if (mRemoteActivity != null) {
            mRemoteActivity.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (mRemoteActivity != null && mRemoteActivity.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        if (mRemoteActivity != null) {
            mRemoteActivity.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }
}
