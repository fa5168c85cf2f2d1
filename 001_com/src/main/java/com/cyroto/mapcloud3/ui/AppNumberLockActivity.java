/*
 * Six-character PIN screen used both to set a numeric lock and to confirm one. init() reads the
 * same PASSWORD, LOCK_STATE and INPUT_PLACE extras as the gesture screen, but nothing is decided
 * until btnSetLock. A 6-character entry goes to inputControl(). In SET mode it records a first
 * entry and sends a matching repeat to controller.writeAnswer. In CONFIRM mode it checks the entry
 * with isMatch() or controller.getSuperPassword() and opens the next screen for a result, whose
 * RESULT_OK or RESULT_FIRST_USER onActivityResult relays upward.
 */
package com.cyroto.mapcloud3.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.widget.Button;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.contants.ConstRequestCode;
import com.cyroto.mapcloud3.ui.controller.AppNumberLockController;
import com.cyroto.mapcloud3.ui.view.PasswordInputView;
import com.cyroto.mapcloud3.utils.T;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_app_number_lock)
public class AppNumberLockActivity extends BaseActivity {
    @Bean
    AppNumberLockController controller;

    @ViewById
    Button btnSetLock;
    @ViewById
    Button btnCancelLock;

    @ViewById
    PasswordInputView passwordInputView;
    /**
     * Null until the first SET entry is taken; after that it stays set for the life of the
     * activity, and each later entry is compared with it.
     */
    private String firstAnswer=null;
    private List<Integer> passwordList;
    private String password;
    private String lockViewType;
    private String lockIntoType;

    @AfterViews
    void init() {
        try{
            Bundle extras=getIntent().getExtras();
            password=extras.getString("PASSWORD");

            lockViewType=getIntent().getExtras().getString("LOCK_STATE");
            lockIntoType=getIntent().getExtras().getString("INPUT_PLACE");
            // Without a PASSWORD extra, passwordList stays null.
            if(password!=null){
                setPassword(password);
            }
        }catch (Exception ex){
            L.printException(ex);
        }
    }

    @OptionsItem(android.R.id.home)
    void home() {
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
     * Splits, for example, "1,2,3,4,5,6" into six Integers for isMatch(). A non-numeric part stops
     * parsing early and returns false, which init() does not check.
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

    @Click
    void btnSetLock(){
        // Only the length is checked; any other length, for example 5, passes lock_number_size to
        // T.showShort and goes no further.
        if(passwordInputView.getText().length()!=6)
        {
            T.showShort(AppNumberLockActivity.this,getString( R.string.lock_number_size));
        }
        else {
            inputControl();
        }

    }

    @Click
    void btnCancelLock(){
      // Clearing the field does not reset firstAnswer, so a half-finished SET keeps its first
      // entry.
      passwordInputView.setText("");
    }

    private  void inputControl(){
        if(lockViewType.equals("SET"))
        {
            if(firstAnswer==null){
                // First entry: stored, then the field is cleared for the repeat.
                firstAnswer=  passwordInputView.getText().toString();
                T.showShort(this, getString(R.string.lock_try_again));
                passwordInputView.setText("");
            }
            else if(firstAnswer.equals(passwordInputView.getText().toString())) {
                controller.writeAnswer(firstAnswer,AppNumberLockActivity.this);
            }
            else{
               // A mismatch clears the field but keeps firstAnswer, so the next entry is compared
               // with the same first PIN.
               T.showShort(this, getString(R.string.lock_answer_not_same));
                passwordInputView.setText("");
            }
        }

        if(lockViewType.equals("CONFIRM")&&lockIntoType.equals("SETTING")) {
                // The super password is consulted only when isMatch fails. Nothing here counts
                // failed attempts, unlike the gesture screen's limit of 5.
                if(isMatch(passwordInputView.getText().toString())||controller.getSuperPassword(passwordInputView.getText().toString()))
                {
                    Intent intent=new Intent(AppNumberLockActivity.this,AppLockSettingActivity_.class);
                    startActivityForResult(intent,ConstRequestCode.REQUEST_APP_LOCK);
                }
                else {
                    T.showShort(AppNumberLockActivity.this,getString( R.string.lock_try_failed));
                }
        }

        if(lockViewType.equals("CONFIRM")&&lockIntoType.equals("APP")) {
                    if(isMatch(passwordInputView.getText().toString())||controller.getSuperPassword(passwordInputView.getText().toString()))
                    {
                        Intent intent=new Intent(AppNumberLockActivity.this,ProjectManagerActivity_.class);
                        startActivityForResult(intent,ConstRequestCode.REQUEST_APP_LOCK);
                    }
                    else {
                        T.showShort(AppNumberLockActivity.this,getString( R.string.lock_try_failed));
                    }
        }
    }

    /**
     * Compares each position of the entry with the first character of the matching stored number's
     * decimal text. Stored [1,2,3,4,5,6] and input "123456" match, and a stored 12 compares only
     * its '1'. A stored list of any size other than 6 never matches. btnSetLock lets only
     * 6-character entries through, so charAt(5) stays in range.
     */
    private boolean isMatch(String inputText){

        if(passwordList.size()!=6)
        {
            return false;
        }
        else if(inputText.charAt(0)!=passwordList.get(0).toString().charAt(0))
        {
            return  false;
        }
        else if(inputText.charAt(1)!=passwordList.get(1).toString().charAt(0))
        {
            return  false;
        }
        else if(inputText.charAt(2)!=passwordList.get(2).toString().charAt(0))
        {
            return  false;
        }
        else if(inputText.charAt(3)!=passwordList.get(3).toString().charAt(0))
        {
            return  false;
        }
        else if(inputText.charAt(4)!=passwordList.get(4).toString().charAt(0))
        {
            return  false;
        }
        else if(inputText.charAt(5)!=passwordList.get(5).toString().charAt(0))
        {
            return  false;
        }
        return  true;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Uses the same result relaying as the gesture screen; other codes leave this PIN screen
        // open.
        switch (resultCode){
            case RESULT_OK:
                if(requestCode==ConstRequestCode.REQUEST_APP_LOCK){
                    try {
                        //设置成功返回数据
                        this.setResult(RESULT_OK);
                        finish();
                    }catch (Exception ex){
                        try {
                            L.printException(ex);
                        }catch (Exception exx){
                            L.printException(exx);
                        }
                    }
                }
                break;
            case  RESULT_FIRST_USER:
                if(requestCode==ConstRequestCode.REQUEST_APP_LOCK){
                    try {
                        this.setResult(RESULT_FIRST_USER);
                        finish();
                    }catch (Exception ex){
                    }
                }
                break;

        }
    }


}
