/*
 * Offers three ways to manage the projection sharing lock: set a gesture lock, set a number lock,
 * or remove the lock. The two set options open their lock screens in SET mode under request code
 * 39, and when one of them returns RESULT_OK this screen also returns RESULT_OK and closes, so the
 * whole chain unwinds back to the caller. Removing the lock first asks for confirmation, then
 * deletes a lock file whose path is built from the current project's location. Back and Home both
 * end the screen with RESULT_OK.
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
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.utils.FileUtils;
import com.cyroto.mapcloud3.utils.T;

import java.io.File;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

/**
 * @description :投影共享设置新建投影密码界面
 */
@EActivity(R.layout.activity_projection_lock_setting)
public class ProjectionLockSettingActivity extends BaseActivity {

    /**
     * Bound by id from the layout; clicks on each view go to the method of the same name below.
     */
    @ViewById
    TextView gestureLock, numberLock, cancelLock;

    /**
     * Nothing is set up here; all behaviour is wired through the click annotations.
     */
    @AfterViews
    void init() {

    }

    @OptionsItem(android.R.id.home)
    void home() {
        // Home sets the same result as Back, so the caller sees RESULT_OK whichever way the user
        // leaves.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back is consumed here by returning true, so the base class never handles it. The result
        // is set before finish so the caller still receives it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                setResult(RESULT_OK);
                finish();
            } catch (Exception e) {
                L.printException(e);
            }
            // Returned even when finishing threw, so the key is never passed on to the base class.
            return true;
        }
        // Keys other than Back go on to the base class.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * @Description: 手势密码的设置
     */
    @Click
    void gestureLock() {
        // The request code 39 is the one onActivityResult checks; the child is told to create a
        // new lock rather than check one.
        Intent intent = new Intent(this, ProjectionGestureLockActivity_.class);
        intent.putExtra("LOCK_STATE", "SET");
        startActivityForResult(intent, 39);
    }

    /**
     * @Description: 数字密码的设置
     */
    @Click
    void numberLock() {
        // Same flow as the gesture lock, only with the number lock screen.
        Intent intent = new Intent(this, ProjectionNumberLockActivity_.class);
        intent.putExtra("LOCK_STATE", "SET");
        startActivityForResult(intent, 39);
    }

    /**
     * @Description: 取消密码的设置
     */
    @Click
    void cancelLock() {
        // The negative button has no listener, so it only dismisses the dialog and nothing is
        // removed.
        new AlertDialog.Builder(this)
                .setIcon(R.mipmap.ic_tip)
                .setTitle(R.string.dlg_tip)
                .setMessage(R.string.alert_deletelock)
                .setNegativeButton(R.string.dlg_no, null)
                .setPositiveButton(R.string.dlg_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The listener is attached only to the positive button, so removeLock runs
                        // only after an explicit Yes.
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                removeLock();
                                break;
                        }
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for request 39 closes this screen. Any other result code or request code
        // leaves it open, for example when the child lock screen is left without saving.
        switch (resultCode) {
            case RESULT_OK: {
                if (requestCode == 39) {
                    try {
                        setResult(RESULT_OK);
                        finish();
                    } catch (Exception e) {
                        try {
                            L.printException(e);
                        } catch (Exception e1) {
                            L.printException(e1);
                        }
                    }
                    break;
                }
            }
        }
    }

    /**
     * @Description: 移除密码
     */
    private void removeLock() {
        // The value returned here is discarded; the path below comes from the static project
        // manager.
        MapCloudApplication_.getInstance();
        // The lock file sits under the directory FileUtils.getParentDirect gives for the current
        // project's full path, joined with ConstPath's projection lock path. Building the path is
        // outside the try, so a failure here is not caught.
        String path = FileUtils.getParentDirect(
                MapCloudApplication.getCurrentProjectManager().getCurrentProject()
                        .getFullPath()) + File.separator + ConstPath.getProjectionLockPath();
        try {
            // A true result closes the screen with RESULT_OK. A false result keeps it open with
            // the failure toast. Any exception during deletion shows the lock_is_null message
            // instead.
            if (FileUtils.deleteFile(path)) {
                T.showLong(this, getString(R.string.remove_lock_success));
                setResult(RESULT_OK);
                finish();
            } else {
                T.showLong(this, getString(R.string.remove_lock_failed));
            }
        } catch (Exception e) {
            T.showLong(this, getString(R.string.lock_is_null));
        }

    }
}
