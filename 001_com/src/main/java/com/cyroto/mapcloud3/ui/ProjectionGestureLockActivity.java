/*
 * Gesture lock screen with modes chosen by intent extras. LOCK_STATE "SET" records a new pattern.
 * "CONFIRM" with INPUT_PLACE "SETTING" checks the stored pattern before opening lock settings.
 * "CONFIRM" with "PROJECTION" checks it before a project opens. The PASSWORD extra, a
 * comma-separated list of cell numbers, becomes the answer the view matches against. Unlocking a
 * project returns RESULT_FIRST_USER with the project path; home, too many failed tries in project
 * mode, or the settings screen returning RESULT_OK all return RESULT_OK.
 */
package com.cyroto.mapcloud3.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.ui.controller.ProjectionGestureLockController;
import com.cyroto.mapcloud3.ui.view.GestureLockViewGroup;
import com.cyroto.mapcloud3.utils.T;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

/**
 * 工程解锁Activity
 */

@EActivity(R.layout.activity_projection_gesture_lock)
public class ProjectionGestureLockActivity extends BaseActivity {
    @ViewById
    GestureLockViewGroup gestureLockViewGroup;
    @ViewById
    Button btnSetLock;
    @ViewById
    Button btnCancelLock;
    /**
     * Parsed from the PASSWORD extra. It stays null when that extra is absent, and the CONFIRM
     * modes then pass null to setAnswer.
     */
    private List<Integer> passwordList;
    /**
     * A copy of the first pattern drawn in SET mode, used as the answer the second drawing must
     * match.
     */
    private List<Integer> firstAnswer;
    private String password;
    private String lockViewType;
    private String lockIntoType;
    @Bean
    ProjectionGestureLockController controller;

    @AfterViews
    void init() {
        try {
            // If the intent has no extras, this throws and is logged. gestureControl then never
            // runs, so no listener is attached.
            password = this.getIntent().getExtras().getString("PASSWORD"); // 已设锁工程类型的密码
            lockViewType = this.getIntent().getExtras().getString("LOCK_STATE"); // 解锁界面的用途（"SET"设置手势密码、"CONFIRM"确认手势密码）
            lockIntoType = this.getIntent().getExtras().getString("INPUT_PLACE"); // 解锁界面的触发位置（"SETTING"设置页面、"PROJECTION"工程列表）
            if (password != null) {
                setPassword(password);
            }

            gestureControl();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @OptionsItem(android.R.id.home)
    void home() {
        // The unlocked-project path uses RESULT_FIRST_USER instead.
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Example: "1,5,9" gives [1, 5, 9]. A part that is not a number, such as " 5" or "x", throws.
     * The error is logged, false is returned, and the list keeps only the parts parsed before it:
     * "1,x" gives [1].
     */
    private boolean setPassword(String password) {
        boolean result = false;
        passwordList = new ArrayList<>();
        try {
            String[] temp = password.split(",");
            for (String i : temp) {
                passwordList.add(Integer.valueOf(i));
            }
            result = true;
        } catch (Exception e) {
            L.printException(e);
        }

        return result;
    }


    /**
     * The three modes are checked separately. Any other combination attaches no listener. A null
     * lockViewType, or a null lockIntoType in CONFIRM mode, throws and is caught in init.
     */
    private void gestureControl() {
        /**
         * --------------------------设置工程解锁密码----------------------------------
         */
        if (lockViewType.equals("SET")) {
            btnSetLock.setVisibility(View.VISIBLE);
            btnCancelLock.setVisibility(View.VISIBLE);
            gestureLockViewGroup.setOnGestureLockViewListener(new GestureLockViewGroup.OnGestureLockViewListener() {
                @Override
                public void onBlockSelected(int cId) {
                }

                @Override
                public void onGestureEvent(boolean matched) {
                    if (matched == true) {
                        // A match here means the second drawing equals the answer that btnSetLock
                        // stored. The controller then writes the chosen cells.
                        controller.writeAnswer(gestureLockViewGroup.getChoose(), ProjectionGestureLockActivity.this);

                    }

                }

                @Override
                public void onUnmatchedExceedBoundary() {
                    // In SET mode, running over the limit only sets the limit to 5 again; the
                    // screen stays open.
                    gestureLockViewGroup.setUnMatchExceedBoundary(5);

                }
            });
        }

        /**
         * -----------------------输入密码进入设置界面-----------------------------------
         */
        if (lockViewType.equals("CONFIRM") && lockIntoType.equals("SETTING")) {
            btnSetLock.setVisibility(View.GONE);
            btnCancelLock.setVisibility(View.GONE);
            gestureLockViewGroup.setAnswer(passwordList);
            // Five unmatched tries end the screen through onUnmatchedExceedBoundary.
            gestureLockViewGroup.setUnMatchExceedBoundary(5);

            gestureLockViewGroup.setOnGestureLockViewListener(new GestureLockViewGroup.OnGestureLockViewListener() {
                @Override
                public void onBlockSelected(int cId) {
                }

                @Override
                public void onGestureEvent(boolean matched) {
                    // Request 39 opens lock settings, and its result is handled in
                    // onActivityResult.
                    if (matched == true || controller.getSuperPassword(gestureLockViewGroup.getChoose()) == true) {
                        Intent intent = new Intent(ProjectionGestureLockActivity.this, ProjectionLockSettingActivity_.class);
                        startActivityForResult(intent, 39);

                    }
                }

                @Override
                public void onUnmatchedExceedBoundary() {
                    T.showShort(ProjectionGestureLockActivity.this, getString(R.string.lock_try_too_many_times));
                    finish();
                }
            });

        }

        /**
         * ---------------------------开工程时需解锁-------------------------------------
         */
        if (lockViewType.equals("CONFIRM") && lockIntoType.equals("PROJECTION")) {
            btnSetLock.setVisibility(View.GONE);
            btnCancelLock.setVisibility(View.GONE);
            gestureLockViewGroup.setAnswer(passwordList);
            gestureLockViewGroup.setUnMatchExceedBoundary(5);

            gestureLockViewGroup.setOnGestureLockViewListener(new GestureLockViewGroup.OnGestureLockViewListener() {
                @Override
                public void onBlockSelected(int cId) {
                }

                @Override
                public void onGestureEvent(boolean matched) {
                    // Either the stored pattern or a pattern that controller.getSuperPassword
                    // accepts will unlock.
                    if (matched == true || controller.getSuperPassword(gestureLockViewGroup.getChoose()) == true) {
                        // The path is taken from this screen's own extras and passed back under
                        // the same key, which ProjectManagerActivity reads in its
                        // RESULT_FIRST_USER branch.
                        String projectionPath = ProjectionGestureLockActivity.this.getIntent().getExtras().getString("PROJECTION_PATH"); // 待开启工程路径
                        Intent intent = new Intent(ProjectionGestureLockActivity.this, ProjectManagerActivity_.class);
                        intent.putExtra("PROJECTION_PATH", projectionPath);
                        setResult(RESULT_FIRST_USER, intent);
                        finish();

                    } else {
                        T.showShort(ProjectionGestureLockActivity.this, getString(R.string.lock_try_failed));
                    }

                }

                @Override
                public void onUnmatchedExceedBoundary() {
                    T.showShort(ProjectionGestureLockActivity.this, getString(R.string.lock_try_too_many_times));
                    // RESULT_OK tells the caller the project was not unlocked. Only
                    // RESULT_FIRST_USER carries a path.
                    setResult(RESULT_OK);
                    finish();
                }
            });

        }

    }

    @Click
    void btnSetLock() {
        // A pattern needs at least four cells. Example: three cells only shows a message and
        // stores nothing.
        if (gestureLockViewGroup.getChoose().size() < 4) {
            T.showLong(ProjectionGestureLockActivity.this, getString(R.string.gesture_choose_more));
        } else {
            // The cells are copied into a new list, so the stored answer is separate from the list
            // that getChoose returned.
            firstAnswer = new ArrayList<>();
            for (Integer i : gestureLockViewGroup.getChoose()) {
                firstAnswer.add(i);
            }
            gestureLockViewGroup.setAnswer(firstAnswer);
            T.showShort(ProjectionGestureLockActivity.this, getString(R.string.lock_try_again));

        }
    }

    @Click
    void btnCancelLock() {
        // Clears the drawn pattern. The answer stored by btnSetLock is left unchanged.
        gestureLockViewGroup.reset();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the lock settings outcome on to the caller: RESULT_OK closes with RESULT_OK,
        // and RESULT_FIRST_USER closes with RESULT_FIRST_USER.
        switch (resultCode) {
            case Activity.RESULT_OK:
                // Only request 39, the settings screen opened in SETTING mode, is passed on.
                // Results for other request codes are ignored.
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
                }

                break;

            case Activity.RESULT_FIRST_USER:
                // An exception from setResult or finish in this branch is dropped without logging.
                if (requestCode == 39) {
                    try {
                        setResult(RESULT_FIRST_USER);
                        finish();
                    } catch (Exception e) {

                    }
                }

                break;
        }
    }

}
