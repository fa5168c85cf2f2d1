/*
 * Chooses a reference ellipsoid from a spinner filled with the controller's name list. For the
 * selected entry it shows the long axis and inverse flattening, which are editable only for the
 * last, user-defined entry. If that entry is selected at commit, a confirmation dialog comes
 * first, then controller.check. Otherwise the values are committed directly. commit reads both
 * fields, saves them through the controller, and returns RESULT_OK before closing.
 */
package com.cyroto.mapcloud3.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.contants.ConstParams;
import com.cyroto.mapcloud3.inputvalidation.Enum.InputType;
import com.cyroto.mapcloud3.inputvalidation.ValidatorFactory;
import com.cyroto.mapcloud3.ui.controller.EllipsoidSettingController;
import com.cyroto.mapcloud3.ui.view.MCEditText;
import com.cyroto.mapcloud3.utils.StringConverter;
import com.cyroto.mapcloud3.utils.T;

import java.io.IOException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_ellipsoid_setting)
@OptionsMenu(R.menu.menu_ellipsoid_setting)
public class EllipsoidSettingActivity extends BaseActivity {
    @ViewById
    Spinner ellipsoidSpinner;
    @ViewById
    MCEditText edtEllipsoidName;
    @ViewById
    MCEditText edtLongAxis;
    @ViewById
    MCEditText edtInverseFlatten;
    @Bean
    EllipsoidSettingController controller;
    @ViewById
    LinearLayout linearUserDefName;

    /**
     * This stays null until init builds it. isUserDefine, show and getLastPosition dereference it,
     * so they must run after init.
     */
    ArrayAdapter<String> ellipsoidAdapter = null;


    @AfterViews
    void init() {
        try {
            // Validators are attached before the adapter and listener. If anything later in this
            // try throws, the fields still have their rules.
            makeValidator();
            ellipsoidAdapter = new ArrayAdapter<String>(this,
                    R.layout.simple_spinner_item,
                    controller.getEllipsoidNameList());
            ellipsoidSpinner.setAdapter(ellipsoidAdapter);
            ellipsoidSpinner.setPrompt(getString(R.string.ellipsoid_name));
            // The saved choice is restored by selecting it and filling its values before the
            // selection listener is attached.
            int currentPosition = controller.getCurrentEllipsePosition();
            show(currentPosition);
            ellipsoidSpinner
                    .setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent,
                                                   View view, int position, long id) {
                            // Each new selection refills both values from the controller for that
                            // position. Unsaved edits to the user-defined values are overwritten.
                            show(position);
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
        } catch (IOException e) {
            // An IOException from the controller calls in this block shows the read-failure toast.
            // Other exceptions are only logged.
            L.printException(e);
            T.showLong(this,R.string.read_ellipsoid_failed);
        } catch (Exception e) {
            L.printException(e);
        }

    }

    @OptionsItem(android.R.id.home)
    void home() {
        finish();
    }

    private void show(int position) {
        // The spinner is selected here as well, so calling show from init or from the listener
        // leaves the spinner and the fields in agreement.
        ellipsoidSpinner.setSelection(position, true);
        edtLongAxis.setText(StringConverter.numberToString(controller
                .getLongAxis(position)));
        edtInverseFlatten.setText(StringConverter.numberToString(controller
                .getInverseFlatten(position)));
        if (isUserDefine(position)) {// 如果是用户自定义，参数值可以更改
            edtLongAxis.setEnabled(true);
            edtInverseFlatten.setEnabled(true);
            linearUserDefName.setVisibility(View.VISIBLE);
            // For the user-defined entry, the name row is shown but locked to a fixed label in
            // grey. In the other branch the row is only hidden, and the name field is left as it
            // was.
            edtEllipsoidName.setEnabled(false);
            edtEllipsoidName.setText(StringConverter.getStringById(R.string.ellipsoid_user_define));
            edtEllipsoidName.setTextColor(getResources().getColor(R.color.grey));
        } else {// 否则不可更改
            edtLongAxis.setEnabled(false);
            edtInverseFlatten.setEnabled(false);
            linearUserDefName.setVisibility(View.GONE);
        }
    }

    private boolean isUserDefine(int position) {
        // Only the last adapter entry counts as user-defined. With 5 entries that is position 4.
        // With an empty list the count is 0, so no position matches -1.
        return position == ellipsoidAdapter.getCount() - 1;
    }


    private void alertUserDefineModify() {
        new AlertDialog.Builder(this).setIcon(R.mipmap.ic_tip)
                .setTitle(R.string.dlg_tip)
                .setMessage(R.string.coordinate_ellipse_user_define_warning)
                .setPositiveButton(R.string.dlg_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The check runs only after the user confirms. Commit happens only if the
                        // check passes. Choosing No has a null listener and just dismisses the
                        // dialog.
                        if (controller.check(EllipsoidSettingActivity.this)) {
                            commit();
                        }
                    }
                }).setNegativeButton(R.string.dlg_no, null).show();
    }


    @OptionsItem
    void actionCommit() {
        try {
            // Only show enables the long axis field, and only for the user-defined entry. The
            // enabled state therefore selects the confirmation path.
            if (edtLongAxis.isEnabled()) {
                alertUserDefineModify();
            } else {
                commit();
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    private void commit() {
        int id = ellipsoidSpinner.getSelectedItemPosition();
        // Defaults are used when a field is empty. An empty long axis is saved as 0.0, and an
        // empty inverse flattening as 1. Non-empty text is parsed by getDoubleValue.
        double longAxis = 0.0;
        double flatten = 1;
        if (edtLongAxis.getText().length() != 0) {
            longAxis = StringConverter.getDoubleValue(edtLongAxis.getText()
                    .toString());
        }
        if (edtInverseFlatten.getText().length() != 0) {
            flatten = StringConverter.getDoubleValue(edtInverseFlatten.getText()
                    .toString());
        }
        controller.saveSettings(this, id, longAxis, flatten);
        // setResult must come before finish so the caller's onActivityResult receives RESULT_OK.
        // The intent names CoordinateSystemSettingsActivity but carries no extras.
        Intent intent = new Intent(EllipsoidSettingActivity.this,
                CoordinateSystemSettingsActivity.class);
        EllipsoidSettingActivity.this.setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Returns the same index that isUserDefine treats as user-defined, or -1 for an empty list.
     */
    public int getLastPosition() {
        return ellipsoidAdapter.getCount() - 1;
    }

    public String getEllipsoidName() {
        return edtEllipsoidName.getText().toString();
    }

    /**
     * The name uses the ELLIPSOIDNAME rule. The two numbers must be non-empty and are checked
     * against the LONGAXIS and INVERSEFLATTEN constants.
     */
    private void makeValidator() {
        ValidatorFactory.makeValidator(this, edtEllipsoidName,
                InputType.ELLIPSOIDNAME);
        ValidatorFactory.makeValidator(this, edtLongAxis,
                InputType.NUMBERNOTEMPTY, ConstParams.LONGAXIS);
        ValidatorFactory.makeValidator(this, edtInverseFlatten,
                InputType.NUMBERNOTEMPTY, ConstParams.INVERSEFLATTEN);
    }

    /**
     * These three methods install nothing. Each only returns its field's current testValidity
     * result.
     */
    public boolean setEllipsoidNameValidator() {
        return edtEllipsoidName.testValidity();
    }

    public boolean setLongAxisValidator() {
        return edtLongAxis.testValidity();
    }

    public boolean setInverseFlattenValidator() {
        return edtInverseFlatten.testValidity();
    }
}
