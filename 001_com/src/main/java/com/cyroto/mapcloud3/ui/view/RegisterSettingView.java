/*
 * Shows the app's company, name and version together with the registration state. It lets the user
 * copy the request code, paste a register code and submit it through RegisterSettingController.
 * After the views are bound, init fills these texts and chooses one of two state displays
 * depending on isWithoutRegister. The register button has two roles, told apart by its current
 * label: reopening the entry row, or submitting the code. A successful submit posts
 * RegistingCompleteEvent on the application bus.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.event.RegistingCompleteEvent;
import com.cyroto.mapcloud3.ui.controller.RegisterSettingController;
import com.cyroto.mapcloud3.utils.T;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_register_setting)
public class RegisterSettingView extends LinearLayout{
    /**
     * Context given at construction, used for toasts, string lookups and controller calls.
     */
    private Context context;

    @ViewById
    EditText etRegisterCode;
    @ViewById
    TextView tvRequestCode;

    @ViewById
    Button mBtnRegister;

    @ViewById
    TextView tvValidDate;
    @ViewById
    Button mBtnCancel;
    @ViewById
    TextView tvRegisterState;


    @ViewById
    TextView tvCompanyName;
    @ViewById
    TextView tvAppName;
    @ViewById
    TextView tvAppVersion;
    @ViewById
    LinearLayout llRegister;

    @Bean
    RegisterSettingController controller;

    @AfterViews
    void init() {
        // Any exception while filling is only logged. A failing controller call leaves the later
        // fields unfilled rather than breaking inflation.
        try {
            setSettingConfig();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    public RegisterSettingView(Context context) {
        super(context);
        this.context = context;
    }

    @Click
    void btnCopy(){
        try {
            String requestCode = tvRequestCode.getText().toString();
            // An empty request code only shows the failure toast. Nothing is passed to the
            // controller.
            if (requestCode.isEmpty())
                T.showShort(context,R.string.register_get_request_code_faile);
            else {
                controller.copy(context,requestCode);
                T.showShort(context,R.string.register_get_request_code_succeed);
            }

        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void btnPaste(){
        try {
            // Replaces the entry field's text with whatever the controller returns from the
            // clipboard.
            etRegisterCode.setText(controller.paste(context));

        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void mBtnRegister(){
        try {
            // After a successful registration the label reads "register again". Tapping it shows
            // llRegister and Cancel and resets the label to "register", so the next tap submits
            // the entered code.
            if(mBtnRegister.getText().toString().equals(getResources().getString(R.string.btn_register_again))) {
                llRegister.setVisibility(View.VISIBLE);
                mBtnCancel.setVisibility(View.VISIBLE);
                mBtnRegister.setText(R.string.btn_register);
            }
            else {
                // A false result shows the failure toast and leaves the display unchanged.
                boolean ret = controller.register(etRegisterCode.getText().toString());
                if (ret) {
                    T.showShort(context, R.string.register_succeed);
                    setRegisterShow(true);
                    MapCloudApplication.BUS.post(new RegistingCompleteEvent());
                } else
                    T.showShort(context, R.string.register_faile);
            }

        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Click
    void mBtnCancel(){
        // Undoes the reopen step: it hides the entry row and Cancel, and restores the "register
        // again" label.
        llRegister.setVisibility(View.GONE);
        mBtnCancel.setVisibility(View.GONE);
        mBtnRegister.setText(R.string.btn_register_again);
    }

    private void setSettingConfig(){
        tvCompanyName.setText(controller.getCompanyName(context));
        tvAppName.setText(controller.getAppName(context));
        tvAppVersion.setText(controller.getVersionName(context));

        // In the without-register mode the valid-date line shows a fixed string instead of a date
        // from the controller.
        if (controller.isWithoutRegister())
            setWithoutRegisterShow(controller.isRegister());
        else
            setRegisterShow(controller.isRegister());

        tvRequestCode.setText(controller.getRequestCode());
        etRegisterCode.setText(controller.getRegisterCode());
    }


    /**
     * Registered: shows the valid date indented by three spaces, hides the entry row and Cancel,
     * and sets the "register again" label. Unregistered: only the label and state text change, and
     * visibility is left as it was.
     */
    public void setRegisterShow(boolean val){
        boolean isRegister = val;

        int registerState;
        if(isRegister)
        {
            registerState = R.string.registered;

            String validDate = context.getString(R.string.valid_date_to) + controller.getValidDate();
            tvValidDate.setText("   "+validDate);
            tvValidDate.setVisibility(View.VISIBLE);
            llRegister.setVisibility(View.GONE);
            mBtnRegister.setText(R.string.btn_register_again);
            mBtnCancel.setVisibility(GONE);
        }
        else
        {
            registerState = R.string.unregistered;

            mBtnRegister.setText(R.string.btn_register);
        }
        tvRegisterState.setText(registerState);
    }

    /**
     * Same as setRegisterShow except that the date part is the without_register string rather than
     * controller.getValidDate().
     */
    public void setWithoutRegisterShow(boolean val){
        boolean isRegister = val;

        int registerState;
        if(isRegister)
        {
            registerState = R.string.registered;

            String validDate = context.getString(R.string.valid_date_to) + context.getString(R.string.without_register);
            tvValidDate.setText("   "+validDate);
            tvValidDate.setVisibility(View.VISIBLE);
            llRegister.setVisibility(View.GONE);
            mBtnRegister.setText(R.string.btn_register_again);
            mBtnCancel.setVisibility(GONE);
        }
        else
        {
            registerState = R.string.unregistered;

            mBtnRegister.setText(R.string.btn_register);
        }
        tvRegisterState.setText(registerState);
    }

}
