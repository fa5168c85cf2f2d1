package com.cyroto.mapcloud3.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Base for the app's activities: an action bar with the back (home) button shown, which the main
 * and splash screens hide.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showHomeButton();
    }

    /**
     * One findViewById for the activities: built against API 25, Activity's plain form and the
     * support library's generic form would both match a call.
     */
    @Override
    public View findViewById(int id) {
        return getDelegate().findViewById(id);
    }

    /**
     * add back button in title bar
     */
    protected void showHomeButton() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null)
            return;
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * hide back button in title bar
     */
    protected void hideHomeButton() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar == null)
            return;
        actionBar.setDisplayHomeAsUpEnabled(false);
    }
}
