package com.cyroto.gnssserver.register;

import android.content.Context;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.ui.controller.RegisterController;
import com.cyroto.mapcloud3.utils.T;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_register)
public class RegisterSettingView extends LinearLayout {

    @ViewById
    TextView tvAppVersion;
    @ViewById
    TextView tvValidDate;

    @ViewById
    EditText etRegisterCode;

    @ViewById
    TextView tvCompanyName;
    @ViewById
    TextView mTvCopyRight;

    @ViewById
    LinearLayout llRegister;
    @ViewById
    TextView tvRegisterState;
    @ViewById
    TextView mTvAllRightsReserved;
    @ViewById
    LinearLayout llValidDate;
    @ViewById
    TextView tvAppName;
    @ViewById
    TextView tvRequestCode;
    @ViewById
    Button mBtnRegister;
    @ViewById
    Button mBtnCancel;

    @Bean
    RegisterController controller;

    /**
     * The constructor's context, used for resource strings and every controller call.
     */
    private Context context;

    @AfterViews
    void init() {
        setSettingConfig();
    }

    public RegisterSettingView(Context context) {
        super(context);
        this.context = context;
    }


    @Click
    void btnCopy() {
        String strVersionInfo = tvRequestCode.getText().toString();
        // An empty request code copies nothing and shows the failure message instead.
        if (strVersionInfo.isEmpty()) {
            T.showShort(context, R.string.register_get_request_code_faile);
        } else {
            controller.copy(context, strVersionInfo);
            T.showShort(context, R.string.register_get_request_code_succeed);
        }

    }

    @Click
    void btnPaste() {
        String registerCode = controller.paste(context);
        etRegisterCode.setText(registerCode);
    }

    /**
     * Compares the button label with the register-again string to pick a branch, so the label is
     * the only record of the mode and must stay in step with setRegisterShow and mBtnCancel.
     */
    @Click
    void mBtnRegister() {
        //重新注册
        if (mBtnRegister.getText().toString().equals(getResources().getString(R.string.btn_register_again))) {
            llRegister.setVisibility(VISIBLE);
            mBtnCancel.setVisibility(VISIBLE);
            mBtnRegister.setText(R.string.btn_register);
        } else {

            // The controller is initialized before every submit, not once at startup.
            controller.initialize(context);
            boolean ret = controller.register(etRegisterCode.getText().toString());
            if (ret) {
                T.showShort(context, R.string.register_succeed);
                setRegisterShow(true);
            } else {
                T.showShort(context, R.string.register_faile);
                // On failure, reductionOutAppRegister is called on the controller and the screen
                // stays in input mode.
                controller.reductionOutAppRegister(context);
            }
        }

    }

    @Click
    void mBtnCancel() {

        // 取消重新注册，隐藏注册码输入和取消按钮
        llRegister.setVisibility(GONE);
        mBtnCancel.setVisibility(GONE);
        mBtnRegister.setText(R.string.btn_register_again);

    }


    private void setSettingConfig() {
        tvCompanyName.setText(controller.getCompanyName(context));
        mTvCopyRight.setText(controller.getCopyRight(context));
        mTvAllRightsReserved.setText(controller.getAllRightsReserved(context));
        tvAppName.setText(controller.getAppName(context));
        // 获得当前版本信息
        String versionName = controller.getVersionName(context);
        tvAppVersion.setText(versionName);


        setRegisterShow(controller.isRegister());
        tvRequestCode.setText(controller.getRequestCode());
        etRegisterCode.setText(controller.getRegisterCode());

    }

    //注册，ui显示
    public void setRegisterShow(boolean bisRegister) {

        // When registered, shows the valid-date prefix plus the controller's date, hides the input
        // and cancel views, and switches the button to register-again mode. When unregistered,
        // only the label is reset and visibility is left as it was.
        int id = R.string.unregistered;
        if (bisRegister) {
            id = R.string.registered;
            String strValidDate = context.getString(R.string.valid_date_to);
            strValidDate += controller.getValidDate();
            tvValidDate.setText(strValidDate);

            // 已注册，显示有效期，隐藏注册码输入
            llValidDate.setVisibility(VISIBLE);
            llRegister.setVisibility(GONE);
            mBtnRegister.setText(R.string.btn_register_again);
            mBtnCancel.setVisibility(GONE);
        } else {
            mBtnRegister.setText(R.string.btn_register);
        }
        tvRegisterState.setText(id);
    }
}
