/*
 * Takes a six-digit numeric lock code, in a mode chosen by the LOCK_STATE extra. In SET mode the
 * code is entered twice, and the matching code is handed to the controller's writeAnswer. In
 * CONFIRM mode the input is checked against the PASSWORD extra, a comma-separated list of digits,
 * or against the controller's super password. What a successful check does depends on INPUT_PLACE:
 * SETTING opens ProjectionLockSettingActivity under request 39, and PROJECTION returns
 * RESULT_FIRST_USER with the PROJECTION_PATH extra passed through. onActivityResult carries the
 * result of request 39 back up to this screen's caller.
 */
package com.cyroto.mapcloud3.ui;

import android.content.Intent;
import android.widget.Button;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.ui.controller.ProjectionNumberLockController;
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

/**
 * @description :投影共享密码界面
 */

@EActivity(R.layout.activity_projection_number_lock)
public class ProjectionNumberLockActivity extends BaseActivity {

    @ViewById
    Button btnSetLock, btnCancelLock;

    @ViewById
    PasswordInputView passwordInputView;

    @Bean
    ProjectionNumberLockController controller;

    /**
     * Null until the first entry in SET mode. It then holds that first code so the second entry
     * can be compared with it.
     */
    private String firstAnswer = null;
    private String lockViewType;

    private String lockIntoType;
    private String password;
    /**
     * Parsed from the PASSWORD extra and read by isMatch. It stays null when no PASSWORD extra was
     * supplied.
     */
    private List<Integer> passwordList;

    @AfterViews
    void init() {
        try {
            // An exception while reading the extras is logged and leaves the remaining fields
            // unset. An example is getExtras returning null when the screen was started with no
            // extras.
            password = getIntent().getExtras().getString("PASSWORD");
            //lockViewType有两种类型：CONFIRM,SET
            lockViewType = getIntent().getExtras().getString("LOCK_STATE");
            //lockIntoType有两种类型：SETTING,PROJECTION
            lockIntoType = getIntent().getExtras().getString("INPUT_PLACE");
            if (password != null) {
                // The boolean result of parsing is ignored. A bad value simply leaves passwordList
                // shorter than six, and then isMatch can never succeed.
                setPassword(password);
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @OptionsItem(android.R.id.home)
    void home() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * @Description: 解析已保存的密码
     */
    private boolean setPassword(String password) {
        // Splits on commas and converts each piece with Integer.valueOf, so "1,2,3,4,5,6" gives
        // [1,2,3,4,5,6]. A non-numeric piece throws NumberFormatException, which is caught and
        // returns false. The list keeps the values parsed before that piece.
        passwordList = new ArrayList<Integer>();
        boolean isSuccess = true;
        try {
            String[] temp = password.split(",");
            for (String i : temp) {
                passwordList.add(Integer.valueOf(i));
            }
        } catch (Exception e) {
            isSuccess = false;
            L.printException(e);
        }
        return isSuccess;
    }

    /**
     * @Description: 确认输入的密码
     */
    @Click
    void btnSetLock() {
        // Only input of exactly six characters reaches inputControl; anything shorter or longer
        // only shows the lock_number_size hint.
        if (passwordInputView.getText().length() != 6) {
            T.showShort(this, getString(R.string.lock_number_size));
        } else {
            inputControl();
        }
    }

    /**
     * @Description: 清空输入的密码
     */
    @Click
    void btnCancelLock() {
        // Clearing the field does not reset firstAnswer, so in SET mode the next confirm still
        // counts as the second entry.
        passwordInputView.setText("");
    }

    /**
     * @Description: 输入密码，三种状态的控制
     */
    private void inputControl() {
        //新建密码
        if (lockViewType.equals("SET")) {
            // A null firstAnswer marks the first entry, which is stored and cleared. A second
            // entry equal to it is written through the controller. A different second entry clears
            // the field but keeps firstAnswer, so the retry is compared with the same first code.
            // The three mode checks are separate ifs, but in SET mode the CONFIRM checks fail on
            // lockViewType first, so lockIntoType is only read in CONFIRM mode.
            if (firstAnswer == null) {
                firstAnswer = passwordInputView.getText().toString();
                T.showShort(this, getString(R.string.lock_try_again));
                passwordInputView.setText("");
            } else if (firstAnswer.equals(passwordInputView.getText().toString())) {
                controller.writeAnswer(firstAnswer, this);
            } else {
                T.showShort(this, getString(R.string.lock_answer_not_same));
                passwordInputView.setText("");
            }
        }
        //设置密码页面密码确认
        if (lockViewType.equals("CONFIRM") && lockIntoType.equals("SETTING")) {
            // Only the stored password opens the settings
            // screen. Its RESULT_OK comes back through request 39 and closes this screen too.
            if (isMatch(passwordInputView.getText().toString())) {
                Intent intent = new Intent(this, ProjectionLockSettingActivity_.class);
                startActivityForResult(intent, 39);
            } else if (controller.getSuperPassword(passwordInputView.getText().toString())) {
                Intent intent = new Intent(this, ProjectionLockSettingActivity_.class);
                startActivityForResult(intent, 39);
            } else {
                T.showShort(this, getString(R.string.lock_try_failed));
            }

        }
        //共享项目密码验证
        if (lockViewType.equals("CONFIRM") && lockIntoType.equals("PROJECTION")) {
            // On a match the caller gets RESULT_FIRST_USER together with the PROJECTION_PATH taken
            // from this screen's own extras. setResult does not start the activity class named in
            // the intent; the intent only carries the extra.
            if (isMatch(passwordInputView.getText().toString())) {
                String path = this.getIntent().getExtras().getString("PROJECTION_PATH");
                Intent intent = new Intent(this, ProjectManagerActivity_.class);
                intent.putExtra("PROJECTION_PATH", path);
                setResult(RESULT_FIRST_USER, intent);
                finish();
            } else if (controller.getSuperPassword(passwordInputView.getText().toString())) {
                String path = this.getIntent().getExtras().getString("PROJECTION_PATH");
                Intent intent = new Intent(this, ProjectManagerActivity_.class);
                intent.putExtra("PROJECTION_PATH", path);
                setResult(RESULT_FIRST_USER, intent);
                finish();
            } else {
                T.showShort(this, getString(R.string.lock_try_failed));
            }
        }
    }

    /**
     * @Description: 密码匹配
     */
    private boolean isMatch(String inputPW) {
        // Compares the input one position at a time with the first character of each stored
        // integer's decimal string. Stored [1,2,3,4,5,6] matches input "123456". A list that is
        // not exactly six long never matches. For a stored value with more than one digit, only
        // its leading digit is compared, so 12 matches '1'.
        boolean isMatch = false;
        if (passwordList.size() == 6) {
            if (inputPW.charAt(0) == passwordList.get(0).toString().charAt(0)) {
                if (inputPW.charAt(1) == passwordList.get(1).toString().charAt(0)) {
                    if (inputPW.charAt(2) == passwordList.get(2).toString().charAt(0)) {
                        if (inputPW.charAt(3) == passwordList.get(3).toString().charAt(0)) {
                            if (inputPW.charAt(4) == passwordList.get(4).toString().charAt(0)) {
                                if (inputPW.charAt(5) == passwordList.get(5).toString().charAt(0)) {
                                    isMatch = true;
                                }
                            }
                        }
                    }

                }

            }
        }
        return isMatch;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK from request 39 means the settings screen finished, so this screen returns
        // RESULT_OK and closes as well. RESULT_FIRST_USER from the same request also closes it,
        // but passes that code on with no data. Any other result is ignored.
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
                // Reached only when RESULT_OK came back for a request code other than 39.
                break;
            }
            case RESULT_FIRST_USER: {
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
}
