/*
 * Gesture-pattern screen used both to set a lock pattern and to confirm one. init() reads the
 * PASSWORD, LOCK_STATE and INPUT_PLACE extras and turns a comma-separated PASSWORD into
 * passwordList. gestureControl() then installs a GestureLockViewGroup listener chosen by those
 * extras. In SET mode, btnSetLock stores a first pattern as the answer, and a matching second
 * gesture goes to controller.writeAnswer. In CONFIRM mode, a match or a pattern accepted by
 * controller.getSuperPassword opens the next screen for a result, and onActivityResult relays
 * RESULT_OK or RESULT_FIRST_USER to this screen's caller.
 */
package com.cyroto.mapcloud3.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.contants.ConstRequestCode;
import com.cyroto.mapcloud3.ui.controller.AppGestureLockController;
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

@EActivity(R.layout.activity_app_gesture_lock)
public class AppGestureLockActivity extends BaseActivity {
    @Bean
    AppGestureLockController controller;

    @ViewById
    Button btnSetLock;
    @ViewById
    Button btnCancelLock;

    @ViewById
    GestureLockViewGroup gestureLockViewGroup;
    private List<Integer> firstAnswer;
    private List<Integer> passwordList;
    private String password;
    private String lockViewType;
    private String  lockIntoType;

    @AfterViews
    void init() {
        try{
            // With no extras, the first getString throws; the catch sends it to L.printException
            // and gestureControl() is never reached, so no listener is installed.
            Bundle extras=getIntent().getExtras();
            password=extras.getString("PASSWORD");

            lockViewType=getIntent().getExtras().getString("LOCK_STATE");
            lockIntoType=getIntent().getExtras().getString("INPUT_PLACE");
            // Only present when confirming; AppLockSettingActivity starts SET mode with LOCK_STATE
            // alone.
            if(password!=null){
                setPassword(password);
            }
            gestureControl();
        }catch (Exception ex)
        {
            L.printException(ex);
        }
    }

    @OptionsItem(android.R.id.home)
    void home() {
        // Leaving through home or back reports RESULT_OK to the caller rather than a cancel.
        this.setResult(RESULT_OK);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        if (keyCode == event.KEYCODE_BACK){
            try {
                this.setResult(RESULT_OK);
                finish();
            }catch (Exception ex){
               L.printException(ex);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Parses, for example, "3,5,7" into [3, 5, 7]. A non-numeric part stops parsing, keeps the
     * numbers before it and returns false, which init() does not check.
     */
    private boolean setPassword(String userpassword){
        boolean result;
        passwordList=new ArrayList<>();
        try {
            String[] temp=  userpassword.split(",");
            for (String i:temp){
                passwordList.add(Integer.valueOf(i));
            }
            result = true;
        }catch (Exception e){
          L.printException(e);
            result = false;
        }
        return result;

    }



    private  void gestureControl(){

        // A missing LOCK_STATE throws here and reaches init()'s catch. Each CONFIRM test checks
        // lockViewType first, so && keeps lockIntoType, which is null in SET mode, from being
        // dereferenced.
        if(lockViewType.equals("SET"))
        {
            btnSetLock.setVisibility(View.VISIBLE);
            btnCancelLock.setVisibility(View.VISIBLE);
            gestureLockViewGroup.setOnGestureLockViewListener(new GestureLockViewGroup.OnGestureLockViewListener() {
                @Override
                public void onBlockSelected(int cId) {
                }
                @Override
                public void onGestureEvent(boolean matched) {

                    // The answer compared here is the one btnSetLock set from the first pattern; a
                    // matching second drawing is saved through controller.writeAnswer with this
                    // activity.
                    if(matched)
                    {

                       controller.writeAnswer(gestureLockViewGroup.getChoose(),AppGestureLockActivity.this);
                           }

                }

                @Override
                public void onUnmatchedExceedBoundary() {
                    // In SET mode, too many mismatches do not close the screen; the limit is set
                    // to 5 again.
                    gestureLockViewGroup.setUnMatchExceedBoundary(5);

                }
            });
        }

        if(lockViewType.equals("CONFIRM")&&lockIntoType.equals("SETTING")) {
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

                          // The super-password check runs only when the gesture did not match,
                          // because || stops at a true matched.
                          if(matched||controller.getSuperPassword(gestureLockViewGroup.getChoose()))
                          {
                              Intent intent=new Intent(AppGestureLockActivity.this,AppLockSettingActivity_.class);
                              startActivityForResult(intent,ConstRequestCode.REQUEST_APP_LOCK);
                          }
                }

                @Override
                public void onUnmatchedExceedBoundary() {
                    // Finishes without setResult, so the caller receives RESULT_CANCELED, whereas
                    // the APP branch below reports RESULT_OK first.
                    T.showShort(AppGestureLockActivity.this,getString( R.string.lock_try_too_many_times));
                    AppGestureLockActivity.this.finish();
                }
            });

        }

        if(lockViewType.equals("CONFIRM")&&lockIntoType.equals("APP")) {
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

                    if(matched||controller.getSuperPassword(gestureLockViewGroup.getChoose()))
                    {
                        Intent intent=new Intent(AppGestureLockActivity.this,ProjectManagerActivity_.class);
                        startActivityForResult(intent,ConstRequestCode.REQUEST_APP_LOCK);
                    }
                }

                @Override
                public void onUnmatchedExceedBoundary() {
                    T.showShort(AppGestureLockActivity.this,getString( R.string.lock_try_too_many_times));
                    AppGestureLockActivity.this.setResult(RESULT_OK);
                    AppGestureLockActivity.this.finish();
                }
            });

        }
    }

    @Click
    void btnSetLock(){
        // A pattern of fewer than 4 blocks, for example 3, passes gesture_choose_more to
        // T.showLong and stores nothing.
        if (gestureLockViewGroup.getChoose().size() <4) {
            T.showLong(this, getString(R.string.gesture_choose_more));
        } else {
            // Copies the ids into a new list, so the answer is a separate list object from the one
            // getChoose() returned.
            firstAnswer = new ArrayList<>();
            for (Integer i : gestureLockViewGroup.getChoose()) {
                firstAnswer.add(i);
            }
            gestureLockViewGroup.setAnswer(firstAnswer);

            T.showShort(this, getString(R.string.lock_try_again));
        }
    }

    @Click
    void btnCancelLock(){
       // Only calls gestureLockViewGroup.reset(); firstAnswer keeps whatever it held.
       gestureLockViewGroup.reset();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other result code, such as RESULT_CANCELED when the opened screen finishes without
        // setting one, leaves this screen open.
        switch (resultCode) {
            case RESULT_OK:
                if (requestCode == ConstRequestCode.REQUEST_APP_LOCK) {
                    try {
                        //设置成功返回数据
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
            case RESULT_FIRST_USER:
                // RESULT_FIRST_USER is passed on unchanged, so the original caller can tell it
                // apart from RESULT_OK.
                if (requestCode == ConstRequestCode.REQUEST_APP_LOCK) {
                    try {
                        this.setResult(RESULT_FIRST_USER);
                        finish();
                    } catch (Exception ex) {
                    }
                }
                break;

        }
    }


}
