/*
 * Shows the saved receiver work modes in a list and runs the options-menu actions on the selected
 * entry: new, preview, accept, edit, copy, delete, and switching between single and multi
 * selection. Each action reads the chosen name from the adapter, then calls WorkModeController or
 * WorkModeNewController. Bus error events set two flags that the accept listener reads to pick its
 * toast. Names coming back from the editor and copy dialog go to the top of the list, and a
 * manual-base result finishes a pending manual accept.
 */
package com.cyroto.gnssserver.ui.receiver;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.app.App;
import com.cyroto.gnssserver.data.receiver.DataManualBase;
import com.cyroto.gnssserver.data.receiver.WorkMode;
import com.cyroto.gnssserver.gnss.event.error.GetCmdUpdateErrorEventArgs;
import com.cyroto.gnssserver.gnss.event.error.UpdateFileRecordParamsErrorEventArgs;
import com.cyroto.gnssserver.ui.BaseActivity;
import com.cyroto.gnssserver.ui.adapter.WorkModeAdapter;
import com.cyroto.gnssserver.ui.controller.WorkModeController;
import com.cyroto.gnssserver.ui.controller.WorkModeNewController;
import com.cyroto.gnssserver.ui.view.EditTextView;
import com.cyroto.gnssserver.ui.view.EditTextView_;
import com.cyroto.mapcloud3.utils.T;
import com.cyroto.gnssserver.utils.UtilUi;
import com.cyroto.log.logger.L;

import java.util.Set;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.OptionsMenuItem;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 工作模式列表
 */
@EActivity(R.layout.act_receiver_work_mode_list)
@OptionsMenu(R.menu.menu_receiver_work_mode_list)
public class ActWorkModeList extends BaseActivity {

    /**
     * Bound from the layout by AndroidAnnotations after setContentView, so it is only usable from
     * init onward.
     */
    @ViewById
    ListView lvWorkMode;

    @Bean
    WorkModeController controller;

    @Bean
    WorkModeNewController newController;

    WorkModeAdapter adapter;

    @OptionsMenuItem
    MenuItem btnPreview;

    @OptionsMenuItem
    MenuItem btnAccept;

    @OptionsMenuItem
    MenuItem btnEdit;

    @OptionsMenuItem
    MenuItem btnCopyMode;

    @OptionsMenuItem
    MenuItem btnMulti;

    @OptionsMenuItem
    MenuItem btnSingle;

    /**
     * Matched in onActivityResult; the manual-base result is matched there by the literal 5, so
     * these two values must stay different from it.
     */
    int btnNewRequestCode = 1, btnEditRequestCode = 2;

    @AfterViews
    void init() {
        try {
            // Registration is paired with the unregister in onDestroy; while registered, the
            // onEventMainThread handlers below receive the file-record and GPRS error events.
            App.BUS.register(this);

            adapter = new WorkModeAdapter(this, controller, controller.getWorkModeList());
            lvWorkMode.setAdapter(adapter);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            App.BUS.unregister(this);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Puts the menu in its single-select state: every toggled action visible except
            // btnSingle.
            setMultiModeMenu(false);
        } catch (Exception e) {
            L.printException(e);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @ItemClick
    void lvWorkModeItemClicked(int position) {
        try {
            // The adapter remembers this row; getLastSelectItem later returns its mode name for
            // every menu action.
            adapter.setSelection(position);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @OptionsItem
    void btnNew() {
        try {
            // The editor's result comes back under request code 1 and is handled in
            // onActivityResult.
            controller.newWorkMode(this, btnNewRequestCode);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @OptionsItem
    void btnPreview() {
        try {
            // Returns false, after showing its own toast, when nothing is selected or the mode
            // cannot be loaded.
            if (checkSelectedTtem()) {
                controller.previewWorkMode(this, adapter.getLastSelectItem());
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * Kept across activities: a manual accept leaves the screen, and onActivityResult's code-5
     * branch later fills this object's manual base and accepts it.
     */
    WorkMode mWorkMode;

    @OptionsItem
    void btnAccept() {
        try {
            // The connection check runs before the selection check, so with no connection the
            // selection is never validated.
            if (UtilUi.checkConnStatus(this)) {
                if (checkSelectedTtem()) {
                    mWorkMode = newController.getWorkMode(adapter.getLastSelectItem());
                    // Manual modes need base coordinates entered first, so they go through another
                    // screen instead of being accepted here.
                    if (mWorkMode.getRtkWorkMode().isManual()) {
                        //手动输入基准站工作、启动差分
                        controller.openAcceptManualActivity(this, mWorkMode.getRtkWorkMode().getManual());
                    } else {
                        acceptWorkMode(mWorkMode);
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while loading or dispatching, such as an unreadable mode, ends with the
            // generic accept-failed toast.
            L.printException(e);
            T.showShort(this, R.string.msg_work_mode_accept_failed);
        }
    }

    /**
     * Created on first accept and reused afterwards, so the listener below is bound only once.
     */
    private HolderAcceptWorkMode mHolderAcceptWorkMode;

    void acceptWorkMode(WorkMode wm) {
        if (mHolderAcceptWorkMode == null) {
            mHolderAcceptWorkMode = new HolderAcceptWorkMode(this, new HolderAcceptWorkMode.OnAcceptListener() {
                @Override
                public void onAccept(boolean succed, WorkMode workMode) {
                    // Failure flags are checked in priority order, and each is set back to true
                    // once reported. Example: both false, so the first callback shows the
                    // file-record message; mGprsInfo stays false, so the next callback shows the
                    // GPRS message.
                    if (!mStaticParam) {
                        //设置移动站数据记录参数失败
                        mStaticParam = true;
                        T.showShort(ActWorkModeList.this, R.string.msg_failed_to_set_file_record_param);
                    } else if (!mGprsInfo) {
                        //获取GPRS信息失败
                        mGprsInfo = true;
                        T.showShort(ActWorkModeList.this, R.string.msg_failed_to_get_cmd_gprs_info);
                    } else if (succed) {
                        T.showShort(ActWorkModeList.this, R.string.msg_work_mode_accept_succed);
                    } else {
                        T.showShort(ActWorkModeList.this, R.string.msg_work_mode_accept_failed);
                    }
                }
            });
        }
        // Runs on every accept, whether the holder was just created or reused.
        mHolderAcceptWorkMode.onAcceptWorkMode(wm);
    }

    @OptionsItem
    void btnEdit() {
        try {
            if (checkSelectedTtem()) {
                String workModeName = adapter.getLastSelectItem();
                //默认工作模式不能编辑
                if (controller.isDefaultWorkMode(workModeName)) {
                    T.showShort(this, R.string.msg_work_mode_no_delete_default_workmode);
                } else {
                    controller.editWorkMode(this, workModeName, btnEditRequestCode);
                }
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * True only when a name is selected and getWorkModeByName loads it without throwing; the
     * exception is what marks a broken mode.
     */
    boolean checkSelectedTtem() {
        try {
            if (!isHasSelectedItem()) {
                T.showShort(this, R.string.msg_work_mode_please_select);
                return false;
            }
            String name = adapter.getLastSelectItem();
            // throws if the selected work mode cannot be opened
            controller.getWorkModeByName(name);
            return true;
        } catch (Exception e) {
            L.printException(e);
            T.showShort(this, R.string.msg_work_mode_opend_failed);
        }
        return false;
    }

    private boolean isHasSelectedItem() {
        return adapter.getLastSelectItem() != null;
    }

    @OptionsItem
    void btnDelete() {
        try {
            if (checkSelectedTtem()) {
                int msgRes = R.string.msg_work_mode_delete_is_or_not;
                String name = null;
                // In multi mode a default mode in the set blocks deletion only when it is the sole
                // entry. Example: {Default, A} keeps going but changes the prompt to say the
                // default is kept.
                if (adapter.isMultiMode()) {
                    Set<String> set = adapter.getSelectd();
                    if (controller.hasDefaultWorkMode(set)) {
                        //默认工作模式不能删除
                        if (set.size() == 1) {
                            T.showShort(this, R.string.msg_work_mode_no_delete_default_workmode);
                            return;
                        } else {
                            msgRes = R.string.msg_work_mode_is_delete_retain_default;
                        }
                    }
                } else {
                    // Single mode deletes only the last selected name and refuses outright if it
                    // is a default.
                    name = adapter.getLastSelectItem();
                    if (controller.isDefaultWorkMode(name)) {
                        //默认工作模式不能删除
                        T.showShort(this, R.string.msg_work_mode_no_delete_default_workmode);
                        return;
                    }
                }
                // Nothing is deleted until the user confirms; the negative button gets no listener
                // and just closes.
                UtilUi.showYesNoDlg(this, msgRes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteSelectedWorkMode();
                    }
                }, null);
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    void deleteSelectedWorkMode() {
        if (adapter.isMultiMode()) {
            Set<String> set = adapter.getSelectd();
            // Default names are skipped here, so they stay both in storage and in the list.
            for (String name : set) {
                if (!controller.isDefaultWorkMode(name)) {
                    controller.deleteWorkMode(name);
                    adapter.remove(name);
                }
            }
        } else {
            // Removes the mode from storage first, then its row from the adapter.
            controller.deleteWorkMode(adapter.getLastSelectItem());
            adapter.remove(adapter.getLastSelectItem());
        }
    }

    //复制工作模式
    @OptionsItem
    void btnCopyMode() {
        try {
            if (checkSelectedTtem()) {
                String mode = adapter.getLastSelectItem();
                if (mode != null) {
                    // The loaded mode is kept in wmBeforeCopy so the OK listener can save it under
                    // the new name.
                    wmBeforeCopy = newController.getWorkMode(mode);
                    etv = EditTextView_.build(this);
                    // Pre-fills the name as the suffix string followed by the original name, for
                    // example suffix + "RTK".
                    etv.setText(getText(R.string.msg_new_work_mode_suffix).toString() + mode);
                    UtilUi.showViewDialog(this, R.string.msg_please_input_new_work_mode_name, etv, mOkListener, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // The OK handler passes false first and true only after a
                                // successful save; cancel passes true before dismissing.
                                UtilUi.controlDialog(dialog, true);
                                dialog.dismiss();
                            } catch (Exception e) {
                                L.printException(e);
                            }
                        }
                    }, R.string.btn_ok, R.string.btn_cancel);
                }
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    EditTextView etv;
    WorkMode wmBeforeCopy;
    /**
     * Checks the entered name in order: empty, then a default name, then an existing name. Only a
     * name that passes all three is saved; each rejection shows a toast.
     */
    DialogInterface.OnClickListener mOkListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            try {
                UtilUi.controlDialog(dialog, false);
                if (etv != null) {
                    String name = etv.getText();
                    if (name != null && !name.isEmpty()) {
                        if (newController.isDefaultWorkMode(name)) {
                            T.showShort(ActWorkModeList.this, R.string.msg_work_mode_name_not_use_prefix);
                        } else if (newController.isModeNameExist(name)) {
                            T.showShort(ActWorkModeList.this, R.string.msg_work_mode_name_is_exit);
                        } else {
                            // Renames the loaded object in place; that same object is then saved
                            // as the copy.
                            wmBeforeCopy.setModeName(name);
                            if (newController.saveMode(wmBeforeCopy)) {
                                T.showShort(ActWorkModeList.this, R.string.msg_work_mode_save_successful);
                                // Reached only after a successful save, then the new name is added
                                // to the top of the list and recorded as the selected mode.
                                UtilUi.controlDialog(dialog, true);
                                addWorkModeName(name);
                            } else {
                                T.showShort(ActWorkModeList.this, R.string.msg_work_mode_save_failed);
                            }
                        }
                    } else {
                        //请输入工作模式名称
                        T.showShort(ActWorkModeList.this, R.string.msg_please_input_work_mode_name);
                    }
                }
            } catch (Exception e) {
                L.printException(e);
            }
        }
    };


    @OptionsItem
    void btnMulti() {
        try {
            // Multi mode changes how the adapter selects; delete then reads getSelectd instead of
            // the single last item.
            adapter.setMultiMode(true);
            setMultiModeMenu(true);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @OptionsItem
    void btnSingle() {
        try {
            adapter.setMultiMode(false);
            setMultiModeMenu(false);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * btnNew and btnDelete are not touched here, so they keep the same visibility in both modes.
     */
    private void setMultiModeMenu(boolean multiMode) {
        btnPreview.setVisible(!multiMode);
        btnAccept.setVisible(!multiMode);
        btnEdit.setVisible(!multiMode);
        btnCopyMode.setVisible(!multiMode);
        btnMulti.setVisible(!multiMode);
        btnSingle.setVisible(multiMode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Cancelled results and results without data are ignored for all request codes.
            if (resultCode == RESULT_OK && data != null) {
                if (requestCode == btnNewRequestCode || requestCode == btnEditRequestCode) {
                    // New and edit both return the saved name under this extra; it is added as a
                    // fresh row at the top.
                    String workModeName = data.getStringExtra("KEY_LAST_SELECT_WORK_MODE");
                    if (workModeName != null) {
                        addWorkModeName(workModeName);
                    }
                } else if (requestCode == 5) {
                    Object o = data.getSerializableExtra("MANUAL_BASE_SETTING");
                    // The instanceof test also rejects null; returning here skips the super call
                    // below.
                    if (o == null || !(o instanceof DataManualBase)) {
                        return;
                    }
                    DataManualBase dataManualBase = (DataManualBase) o;
                    // Relies on mWorkMode set by btnAccept; if it is null, the exception is caught
                    // and logged.
                    mWorkMode.getRtkWorkMode().getManual().setManualBase(dataManualBase);
                    acceptWorkMode(mWorkMode);
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    void addWorkModeName(String workModeName) {
        // Inserts at position 0 without checking for an existing row with that name, then records
        // it through saveSelectModeNameToSp.
        adapter.add(0, workModeName);
        controller.saveSelectModeNameToSp(this, workModeName);
    }

    /**
     * Posted to the UI thread 300 ms later; selects the first row just like tapping it.
     */
    @UiThread(delay = 300)
    void delayClick() {
        lvWorkModeItemClicked(0);
    }

    /**
     * True means no failure reported yet; the event handlers set them false, and the accept
     * listener reports each one and sets it back.
     */
    private boolean mStaticParam = true;
    private boolean mGprsInfo = true;

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @OptionsItem(android.R.id.home)
    void home() {
        finish();
    }

    /**
     * Only a failed send changes the flag; a successful event leaves an earlier failure in place
     * until the accept listener reports it.
     */
    public void onEventMainThread(UpdateFileRecordParamsErrorEventArgs args) {
        try {
            if (!args.isSendSucced()) {
                // 设置移动站数据记录参数失败
                mStaticParam = false;
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * Like the file-record handler: a failed send sets mGprsInfo false, and that is reported on
     * the next accept callback once no file-record failure is pending.
     */
    public void onEventMainThread(GetCmdUpdateErrorEventArgs args) {
        try {
            if (!args.isSendSucced()) {
                // 获取GPRS信息失败
                mGprsInfo = false;
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

}
