/*
 * Screen for creating, previewing or editing a receiver work mode, split into an RTK tab and a
 * static tab fragment. On start it registers on the event bus and reads the operation and any
 * named mode from the intent. It then publishes both into the static TempData fields and attaches
 * the fragments a moment later behind a progress dialog. The OK action saves the mode, either
 * under a new name or over the loaded one. Accept sends the mode to the receiver through
 * HolderAcceptWorkMode, going through a manual-base activity first when RTK is manual. Bus error
 * events set two flags that the accept listener reads and then resets.
 */
package com.cyroto.gnssserver.ui.receiver;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.contants.RequestKey;
import com.cyroto.gnssserver.data.receiver.DataManualBase;
import com.cyroto.gnssserver.data.receiver.EmWorkModeOpreate;
import com.cyroto.gnssserver.data.receiver.TempData;
import com.cyroto.gnssserver.data.receiver.WorkMode;
import com.cyroto.gnssserver.gnss.event.error.GetCmdUpdateErrorEventArgs;
import com.cyroto.gnssserver.gnss.event.error.UpdateFileRecordParamsErrorEventArgs;
import com.cyroto.gnssserver.ui.BaseActivity;
import com.cyroto.gnssserver.ui.controller.WorkModeNewController;
import com.cyroto.gnssserver.ui.receiver.fragment.FragRtkWorkMode;
import com.cyroto.gnssserver.ui.receiver.fragment.FragRtkWorkMode_;
import com.cyroto.gnssserver.ui.receiver.fragment.FragStaticWorkMode;
import com.cyroto.gnssserver.ui.receiver.fragment.FragStaticWorkMode_;
import com.cyroto.gnssserver.ui.view.EditTextView;
import com.cyroto.gnssserver.ui.view.EditTextView_;
import com.cyroto.mapcloud3.utils.T;
import com.cyroto.gnssserver.utils.UtilUi;
import com.cyroto.log.logger.L;

import java.io.Serializable;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * AndroidAnnotations binds the layout and menu and injects the views and controller before init
 * runs.
 */
@EActivity(R.layout.act_receiver_work_mode_new)
@OptionsMenu(R.menu.menu_receiver_work_mode_new)
public class ActWorkModeNew extends BaseActivity {
    @ViewById
    Button btnRtk,btnStatic;
    @ViewById
    LinearLayout llFragRtk,llFragStatic;
    /**
     * Chooses the branch taken by btnOk, by the accept result and by the back key.
     */
    private EmWorkModeOpreate mEmOperate = EmWorkModeOpreate.IS_NEW;
    /**
     * Starts as an empty mode and is later replaced by the loaded mode, by a mode built from the
     * UI, or by the accepted mode.
     */
    private WorkMode mWorkMode= new WorkMode();
    private  FragRtkWorkMode mFragRtk;
    private  FragStaticWorkMode mFragStatic;

    /**
     * Both flags start true. Error events from the bus set them false, and the accept listener
     * resets both when it reports a failure, so a failure is shown only once.
     */
    private boolean mStaticParam = true;//设置内部记录动静态参数回应是否成功
    private boolean mGprsInfo = true;//设置GPRS信息回应是否成功

    @Bean
    WorkModeNewController controller;
    @AfterViews
    void init(){
        // The order matters: saveTempData publishes what initInParam read, so it must come after
        // it. Any exception skips the remaining steps, so the fragments are never attached.
        try {
        App.BUS.register(this);
        initInParam();
        saveTempData();
        initData();
        }catch (Exception e){
            L.printException(e);
        }

    }
    private void initInParam(){
        Intent it = this.getIntent();
        String opName = it.getStringExtra(RequestKey.WORK_MODE_CUR_OPREATE);
        // A missing extra means a new mode; an unknown name makes valueOf throw, which init
        // catches.
        if(opName==null)opName = EmWorkModeOpreate.IS_NEW.name();
        mEmOperate = EmWorkModeOpreate.valueOf(opName);
        setTitle(mEmOperate.getString());
        String workModeName = null;
        // Only preview and edit load a stored mode by name; a new mode keeps the empty WorkMode.
        if(mEmOperate ==  EmWorkModeOpreate.IS_NEW){
            workModeName = null;
        }else{
            workModeName = it.getStringExtra("selected_work_mode_name");
        }
        if(workModeName != null) {
            try {
             mWorkMode = controller.getWorkMode(workModeName);
              // The name is kept so getWorkModeFormUi can copy it onto modes built from the UI. If
              // loading fails, mName stays null and mWorkMode keeps its earlier value.
              mName  = mWorkMode.getModeName();
            }catch (Exception e){
                L.printException(e);
                T.showShort(ActWorkModeNew.this,R.string.fmt_read_workmode_failed);
            }
        }
    }
    private void initData(){
        // When the progress dialog cannot be shown, the screen is not built at all; a dialog that
        // cannot be dismissed tells the user, and its OK closes the activity.
        Dialog initDialog = UtilUi.showProgressDialog(this, R.string.msg_initing);
        if(initDialog != null) {
            // Both calls return at once because @UiThread posts them. The fragments attach after
            // 70 ms and the dialog is cancelled after 72 ms, so it closes just after the commit.
            initFragmentDelayed();
            cancelInitDialog(initDialog);
        }else {
            Dialog dlg = UtilUi.showOkDlg(this ,R.string.msg_preview_work_mode_failed, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            dlg.setCancelable(false);
            dlg.setCanceledOnTouchOutside(false);
        }
    }

    @UiThread(delay = 70L)
     void initFragmentDelayed() {
        mFragRtk = new FragRtkWorkMode_();
        mFragStatic = new FragStaticWorkMode_();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Each fragment goes into its own container; the RTK tab is visible first.
        ft.replace(R.id.llFragRtk,mFragRtk);
        ft.replace(R.id.llFragStatic,mFragStatic);
        ft.commit();
        setFragVisiable(mFragRtk);
    }
    @UiThread(delay = 72L)
    void cancelInitDialog(Dialog initDialog) {
        // The check covers a dialog the user has already closed.
        if(initDialog.isShowing())initDialog.cancel();
    }
    private void setFragVisiable(Fragment f){
        // At most one container is visible; passing a fragment that is neither field hides both.
        llFragRtk.setVisibility( f == mFragRtk ? View.VISIBLE : View.GONE);
        llFragStatic.setVisibility(f == mFragStatic ? View.VISIBLE : View.GONE );
    }
    private void saveTempData(){
        // These static fields are shared beyond this activity and are cleared again in onDestroy.
        TempData.mEmOperate = mEmOperate;
        TempData.mWorkMode = mWorkMode;
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            App.BUS.unregister(this);
        }catch (Exception e){
            L.printException(e);
        }
        // Clearing them stops the static fields from holding this screen's mode after it is gone.
        TempData.mEmOperate = null;
        TempData.mWorkMode = null;
    }

    @Click
    void btnRtk(){
        try {
            // Marks RTK as the selected tab and Static as unselected, then shows only the RTK
            // container.
            btnRtk.setTextColor(getResources().getColor(R.color.tab_text_selected));
            btnRtk.setBackgroundResource(R.drawable.tab_selected_holo);
            btnStatic.setTextColor(getResources().getColor(R.color.tab_text_unselected));
            btnStatic.setBackgroundResource(R.drawable.tab_unselected_holo);
            setFragVisiable(mFragRtk);
        }catch (Exception e){
            L.printException(e);
        }
    }
    @Click
    void btnStatic(){
        try {
            // Mirror of btnRtk: marks Static selected and shows only the static container.
            btnRtk.setTextColor(getResources().getColor(R.color.tab_text_unselected));
            btnRtk.setBackgroundResource(R.drawable.tab_unselected_holo);
            btnStatic.setTextColor(getResources().getColor(R.color.tab_text_selected));
            btnStatic.setBackgroundResource(R.drawable.tab_selected_holo);
            setFragVisiable(mFragStatic);
        }catch (Exception e){
            L.printException(e);
        }
    }

    @OptionsItem
     void btnOk(){
        // The menu OK passes false, so the mode is built from the UI and not taken from a previous
        // accept.
        btnOk(false);
    }
    /**
     * With isAccept true, the mode saved is mAcceptWorkMode, set by a successful accept, and not
     * the current UI values.
     */
    void btnOk(boolean isAccept){
        try {
            if (llFragRtk.getVisibility() == View.VISIBLE) btnRtk.requestFocus();
            else btnStatic.requestFocus();
            switch (mEmOperate){
                case IS_NEW:onBtnOkNew(isAccept);
                    break;
                // Preview hands saving to the controller; values other than these three do
                // nothing.
                case IS_PREVIEW:controller.onBtnOkPreview(this);
                    break;
                case IS_EDIT:onBtnOkEdit(isAccept);
                    break;
            }
        }catch (Exception e){
            L.printException(e);
        }
    }

    @OptionsItem
    void btnAccept(){
        try{
            // A previewed mode is sent as loaded; new and edit send what the UI holds. With manual
            // RTK another activity is opened first, and onActivityResult completes the accept when
            // request code 5 returns a DataManualBase.
            if (isInputValid()) {
                if(mEmOperate != EmWorkModeOpreate.IS_PREVIEW) mWorkMode = getWorkModeFormUi();
                if(UtilUi.checkConnStatus(this)) {
                    if (mWorkMode.getRtkWorkMode().isManual()) {
                        controller.openAcceptManualActivity(this, mWorkMode.getRtkWorkMode().getManual());
                    } else {
                        acceptWorkMode(mWorkMode);
                    }
                }
            }
        }catch (Exception e){
            L.printException(e);
        }
    }
    private WorkMode mAcceptWorkMode;
    private HolderAcceptWorkMode mHolderAcceptWorkMode;
    void acceptWorkMode(WorkMode mode){
        // The holder and its listener are created once and reused for every later accept.
        if(mHolderAcceptWorkMode == null){
            mHolderAcceptWorkMode = new HolderAcceptWorkMode(this, new HolderAcceptWorkMode.OnAcceptListener() {
                @Override
                public void onAccept(boolean succed, WorkMode workMode) {
                    // Record-parameter failure is checked before GPRS failure, and both flags are
                    // reset. For example, if both are false, only the record-parameter message
                    // shows and the next accept starts clean.
                    if (!mStaticParam) {//设置记录参数失败
                        mStaticParam = true;
                        mGprsInfo = true;
                        T.showShort(ActWorkModeNew.this, R.string.msg_failed_to_set_file_record_param);
                        return;
                    }
                    if (!mGprsInfo) {//获取GPRS信息失败
                        mGprsInfo = true;
                        T.showShort(ActWorkModeNew.this, R.string.msg_failed_to_get_cmd_gprs_info);
                        return;
                    }
                    if (succed) {
                        T.showShort(ActWorkModeNew.this, R.string.msg_work_mode_accept_succed);
                        // Stored so that answering yes in the return dialog saves exactly the mode
                        // that was accepted.
                        mAcceptWorkMode = workMode;
                        // A previewed mode closes the screen; new and edit ask whether to save it.
                        if(mEmOperate != EmWorkModeOpreate.IS_NEW && mEmOperate != EmWorkModeOpreate.IS_EDIT) {
                            finish();
                        }else{showReturnDialog(true);}
                    } else {
                        T.showShort(ActWorkModeNew.this, R.string.msg_work_mode_accept_failed);
                    }
                }
            });
        }
        mHolderAcceptWorkMode.onAcceptWorkMode(mode);
    }

    /**
     * Name field of the naming dialog that is showing, read by mOkListener.
     */
    EditTextView etv;
    String mName;
    public void onBtnOkNew(final boolean isAccept){
        // An accepted mode was validated in btnAccept, so validation is skipped here.
        if(isAccept || isInputValid()) {
            if(isAccept){
                mWorkMode = mAcceptWorkMode;
            }else{
                mWorkMode = getWorkModeFormUi();
            }
            etv = EditTextView_.build(this);
            // The positive button runs mOkListener. The negative one calls controlDialog with true
            // before dismissing.
            UtilUi.showViewDialog(this, R.string.msg_please_input_work_mode_name, etv,mOkListener,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                UtilUi.controlDialog(dialog, true);
                                dialog.dismiss();
                            } catch (Exception e) {
                                L.printException(e);
                            }
                        }
                    }, R.string.btn_ok, R.string.btn_cancel);
        }
    }
    private WorkMode getWorkModeFormUi(){
        WorkMode workMode = new WorkMode();
        try {
         // If a fragment throws, the error is logged and the partly filled mode is still returned.
         workMode.setRtkWorkMode(mFragRtk.getRtkWorkModeFormUi());
         workMode.setStaticWorkMode(mFragStatic.getStaticWorkModeFormUi());
        }catch (Exception e){
            L.printException(e);
        }
        // Keeps the loaded name, which lets coverOldMode overwrite the stored mode under that
        // name.
        if(mName != null) workMode.setModeName(mName);
        return  workMode;
    }
    public void onBtnOkEdit(final boolean isAccept){
        // One listener serves both buttons: yes overwrites the loaded mode, no saves a copy under
        // a new name through onBtnOkNew.
        if(isInputValid()) {
            DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (which == DialogInterface.BUTTON_POSITIVE) {
                                coverOldMode(isAccept);
                            } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                                onBtnOkNew(isAccept);
                            }
                        }
                    };
            UtilUi.showYesNoDlg(this, R.string.msg_work_mode_cover_old_mode, l,l );
        }
    }
    private void coverOldMode(boolean isAccept){
        if(isAccept){
            mWorkMode = mAcceptWorkMode;
        }else{
            mWorkMode = getWorkModeFormUi();
        }
        // The save only succeeds or fails; on failure the screen stays open so the user can try
        // again.
        if(controller.saveMode(mWorkMode)){
            T.showShort(this, R.string.msg_work_mode_save_successful);
            finish();
        }else{
            T.showShort(this, R.string.msg_work_mode_save_failed);
        }
    }
    DialogInterface.OnClickListener mOkListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            try {
                // controlDialog gets false before the checks and true only after a successful
                // save. Each rejected name only shows a message.
                UtilUi.controlDialog(dialog, false);
            if (etv != null) {
                String name = etv.getText();
                // Checks run in order: empty name, then a preset name, then a name already in use.
                // For example, entering an existing name shows the "exists" message and nothing is
                // saved.
                if (name == null || name.isEmpty()) T.showShort(ActWorkModeNew.this, R.string.msg_please_input_work_mode_name);
                else {
                    if(controller.isDefaultWorkMode(name)){//预设模式保存
                        T.showShort(ActWorkModeNew.this, R.string.msg_work_mode_name_not_use_prefix);
                    }else {
                        if (controller.isModeNameExist(name)) {
                            T.showShort(ActWorkModeNew.this, R.string.msg_work_mode_name_is_exit);
                        } else {//保存模式
                            mWorkMode.setModeName(name);
                            if (controller.saveMode(mWorkMode)) {
                                T.showShort(ActWorkModeNew.this, R.string.msg_work_mode_save_successful);
                                UtilUi.controlDialog(dialog, true);
                                // The controller receives the saved name after a successful save.
                                controller.returnName(ActWorkModeNew.this, mWorkMode.getModeName());

                            } else {
                                T.showShort(ActWorkModeNew.this, R.string.msg_work_mode_save_failed);
                            }
                        }
                    }
                }
            }
            }catch (Exception e){
                L.printException(e);
            }
        }
    };

    public boolean isInputValid(){
        // Both tabs must pass. The && skips the static check once the RTK tab fails.
        return mFragRtk.isInputValid() && mFragStatic.isInputValid();
    }
    @TargetApi(11)
    @OptionsItem(android.R.id.home)
    void home(){
        // Leaves without the save prompt that the back key shows.
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press in new or edit mode opens the save prompt and is consumed. An exception
        // also returns true.
        boolean result = true;
        try {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if(mEmOperate == EmWorkModeOpreate.IS_EDIT || mEmOperate == EmWorkModeOpreate.IS_NEW){
                    showReturnDialog(false);
                }else {
                    result = super.onKeyDown(keyCode, event);
                }
            }else{
                result = super.onKeyDown(keyCode, event);
            }
        }catch (Exception e){
            L.printException(e);
        }
        return result;
    }
    private Dialog mReturnDialog;
    private boolean mReturnIsAccept;
    private void showReturnDialog(final boolean isAccept){
        // The dialog is built once, and its listeners read the isAccept value of the latest
        // call. Later calls only show the same dialog again.
        mReturnIsAccept = isAccept;
        if(mReturnDialog ==null)mReturnDialog =  UtilUi.showYesNoDlg(this, R.string.msg_work_mode_is_or_not_save, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Yes saves through btnOk using the isAccept stored by the latest call.
                        btnOk(mReturnIsAccept);
                        mReturnDialog.cancel();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // No discards the changes and leaves with RESULT_CANCELED.
                        mReturnDialog.cancel();
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                });
        else{
            mReturnDialog.show();
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {//Activity回调
        // Only RESULT_OK results are handled. Code 5 with a DataManualBase puts the base on the
        // current mode's manual settings and resumes the accept.
        if (resultCode == RESULT_OK) {
            try {
                switch (requestCode) {
                    case 5:
                        Serializable d = data.getSerializableExtra("MANUAL_BASE_SETTING");
                        // instanceof is already false for null, so a missing extra takes the
                        // return branch.
                        if(d!=null && d instanceof DataManualBase){
                            DataManualBase manualBase = (DataManualBase) d;
                            mWorkMode.getRtkWorkMode().getManual().setManualBase(manualBase);
                            acceptWorkMode(mWorkMode);
                        }else{
                            return;
                        }
                    break;
                }
                super.onActivityResult(requestCode, resultCode, data);
            }catch (Exception e){
                L.printException(e);
            }
        }
    }
    //region 缓存Rap回应
    public void onEventMainThread(UpdateFileRecordParamsErrorEventArgs args) {//设置动静态数据连接错误
        try {
            // Only a failed send clears the flag; the accept listener reads it later and sets it
            // back to true.
            if (!args.isSendSucced()) mStaticParam = false;
        }catch (Exception e){
            L.printException(e);
        }
    }
    public void onEventMainThread(GetCmdUpdateErrorEventArgs args) {//获取GPRS信息连接错误
        try {
            // Same rule for the GPRS info request, read by the accept listener after the
            // record-parameter flag.
            if (!args.isSendSucced()) mGprsInfo = false;
        }catch (Exception e){
            L.printException(e);
        }

    }
    //endregion
}
