/*
 * Menu screen for choosing or removing the app lock. The gesture and number entries start the
 * matching lock activity with LOCK_STATE "SET" and no PASSWORD, so those screens run in set mode.
 * When one returns RESULT_OK, onActivityResult finishes this screen with RESULT_OK as well,
 * passing success up the chain. Removing the lock asks for confirmation and then deletes the lock
 * file.
 */
package com.cyroto.mapcloud3.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.contants.ConstRequestCode;
import com.cyroto.mapcloud3.utils.FileUtils;
import com.cyroto.mapcloud3.utils.T;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_app_lock_setting)
public class AppLockSettingActivity extends BaseActivity {

    @ViewById
    TextView gestureLock;
    @ViewById
    TextView numberLock;
    @ViewById
    TextView cancelLock;

    @AfterViews
    void init() {

    }

    @OptionsItem(android.R.id.home)
    void home() {
        // Home and back both report RESULT_OK to the caller.
        this.setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == event.KEYCODE_BACK) {
            try {
                this.setResult(RESULT_OK);
                finish();
            } catch (Exception ex) {
                L.printException(ex);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Click
    void gestureLock() {
        Intent intent = new Intent(this, AppGestureLockActivity_.class);
        intent.putExtra("LOCK_STATE", "SET");
        // The gesture and number screens share REQUEST_APP_LOCK, so onActivityResult treats a
        // result from either one the same way.
        startActivityForResult(intent, ConstRequestCode.REQUEST_APP_LOCK);

    }

    @Click
    void numberLock() {

        Intent intent = new Intent(this, AppNumberLockActivity_.class);
        intent.putExtra("LOCK_STATE", "SET");
        startActivityForResult(intent, ConstRequestCode.REQUEST_APP_LOCK);


    }

    @Click
    void cancelLock() {
        // The negative button has no listener, so choosing it only dismisses the dialog.
        new AlertDialog.Builder(this)
                .setIcon(R.mipmap.ic_tip)
                .setTitle(R.string.dlg_tip)
                .setMessage(R.string.alert_deletelock)
                .setNegativeButton(R.string.dlg_no, null)
                .setPositiveButton(R.string.dlg_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            removeLock();
                        }
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; other codes, RESULT_FIRST_USER included, leave this screen
        // open.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == ConstRequestCode.REQUEST_APP_LOCK) {
                    try {
                        this.setResult(RESULT_OK);
                        finish();
                    } catch (Exception ex) {
                        try {
                            L.printException(ex);
                        } catch (Exception exx) {
                            L.printException(exx);
                        }
                    }
                }
                break;
        }
    }


    private void removeLock() {
        // The path joins the app data folder and the lock path directly, with no separator added
        // here.
        String lockPath = ConstPath.getAppDataFolder() + ConstPath.getAppLockPath();
        try {
            // Three outcomes: true finishes with RESULT_OK, false keeps the screen and passes
            // remove_lock_failed to T.showLong, and an exception passes lock_is_null instead.
            if (FileUtils.deleteFile(lockPath)) {
                T.showLong(this, getString(R.string.remove_lock_success));
                this.setResult(RESULT_OK);
                finish();
            } else {
                T.showLong(this, getString(R.string.remove_lock_failed));
            }
        } catch (Exception ex) {
            T.showLong(this, getString(R.string.lock_is_null));
        }
    }


}
