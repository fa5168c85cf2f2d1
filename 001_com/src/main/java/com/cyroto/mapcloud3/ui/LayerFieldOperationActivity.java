/*
 * Android screen for creating a new field on a map layer or editing an existing one, driven by a
 * LayerFieldOperationController that receives this activity. init reads the layer and field names
 * from the intent into the controller. show then fills the form and hands off to the controller's
 * setDefaultShow or setCurrentShow. The public showType* methods lay out the form for one field
 * type, and the getters and set*Validator methods let the controller read and check the input,
 * which it does when commit runs. The shared defaultValueOperationType decides whether the default
 * value lives in the edit text or in the chooser text view; each showType* method sets it, and
 * setFieldDefaultValue and getFieldDefaultValue follow it.
 */
package com.cyroto.mapcloud3.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.SwitchCompat;
import android.text.InputType;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.inputvalidation.ValidatorFactory;
import com.cyroto.mapcloud3.ui.controller.LayerFieldOperationController;
import com.cyroto.mapcloud3.ui.view.MCEditText;
import com.cyroto.mapcloud3.utils.T;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_layer_field_operation)
@OptionsMenu(R.menu.menu_field_operation)
public class LayerFieldOperationActivity extends BaseActivity {

    /**
     * Holds the layer and field state behind this form; most actions here pass this activity to it
     * so it can call back into the public methods below.
     */
    @Bean
    LayerFieldOperationController controller;
    @ViewById
    MCEditText edtTxtNewFieldName;
    @ViewById
    MCEditText edtTxtNewFieldAlias,edtTxtNewFieldLength;
    @ViewById
    TextView tvLayerFieldType,tvFieldDefaultValueChoose,tvFieldKeepDecimal,tvFieldDateFormat;
    @ViewById
    SwitchCompat swiFieldIsRequired,swiFieldshowAlias,swiFieldValueRange;
    @ViewById
    LinearLayout linearLayoutFieldLength,linearLayoutDefaultValue;
    @ViewById
    LinearLayout linearLayKeepDecimal,linearLayDateFormat,linearLayMaxMinValue;
    @ViewById
    LinearLayout linearLayValueRange;
    @ViewById
    MCEditText edtTxtFieldDefaultValueEdit,edtTxtFieldMinValue,edtTxtFieldMaxValue;

    /**
     * Read from the FIELD_OPERATION_TYPE extra, defaulting to 0 when absent; 0 means create, any
     * other value means edit (see isNew).
     */
    int operationType;
    /**
     * Written by each showType* method (numeric and text types use 0, boolean and date use 1), so
     * it always matches the type last shown.
     */
    int defaultValueOperationType=0;//0 edittext; 1 textview

    @AfterViews
    void init() {
        // The listener is attached before show, so a check change caused by resetViewVisible's
        // setChecked also toggles the min/max row and, when unchecked, clears its text.
        try {
            swiFieldValueRange.setOnCheckedChangeListener(valueRangeCheckChangeListener);
            Intent intent = getIntent();
            Bundle bundle = intent.getExtras();
            // A missing extras bundle throws here; the catch below only logs it, so the form stays
            // unfilled. The extra "CreateField" carries the layer name and "ChosenField" the field
            // name.
            controller.setLayerName(bundle.getString("CreateField"));
            controller.setFieldName(bundle.getString("ChosenField"));
            show();
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    /**
     * Puts focus on the name field, then fills the form from the controller's current values
     * before any type-specific layout is applied.
     */
    private void show(){
        edtTxtNewFieldName.setFocusable(true);
        edtTxtNewFieldName.setFocusableInTouchMode(true);
        edtTxtNewFieldName.requestFocus();

        Intent intent = getIntent();
        operationType = intent.getIntExtra("FIELD_OPERATION_TYPE", 0);

        controller.getCurrentDictionaryItem();

        resetViewVisible();

        edtTxtNewFieldName.setText(controller.getCurrentFieldName());
        edtTxtNewFieldAlias.setText(controller.getCurrentFieldForeignName());
        edtTxtFieldDefaultValueEdit.setText(controller.getCurrentFieldDefaultValue());

        // Both the title and the type-specific layout depend on the action bar; without one,
        // neither setDefaultShow nor setCurrentShow runs.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (operationType == 0) {
                actionBar.setTitle(getResources().getString(R.string.layer_new_field_title));
                controller.setDefaultShow(this);
            } else {
                actionBar.setTitle(getResources().getString(R.string.layer_edit_field_title));
                controller.setCurrentShow(this, controller.getCurrentFieldType());
            }
        }

        // Runs after setCurrentShow, so it overrides showTypeString's setEnabled(true) on the
        // length field. In edit mode the name, type and length are locked, and the disabled type
        // text view no longer delivers the click that opens the type dialog.
        if (operationType != 0) {
            edtTxtNewFieldName.setEnabled(false);
            tvLayerFieldType.setEnabled(false);
            tvLayerFieldType.setTextColor(getResources().getColor(R.color.grey));
            edtTxtNewFieldLength.setEnabled(false);
        }
    }

    @OptionsItem(android.R.id.home)
    void home() {
        finish();
    }

    /**
     * Copies the alias switch into the controller before commit, which receives the activity to
     * read the rest of the form. On false the screen stays open; on true a create or modify
     * message is shown, RESULT_OK is set and the screen closes.
     */
    @OptionsItem
    void actionFieldCommit() {
        try {
            controller.setIsShowAlias(swiFieldshowAlias.isChecked());
            if (controller.commit(this)) {
                if (operationType == 0) {
                    T.showLong(this, R.string.action_create_field_success);
                } else {
                    T.showLong(this, R.string.action_modify_field_success);
                }
                setResult(Activity.RESULT_OK);
               finish();
            }
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    /**
     * Opens the controller's field-type dialog; failures are logged and the screen stays as it
     * was.
     */
    @Click
    void tvLayerFieldType(){
        try {
            controller.showFieldTypeDialog(this);
        } catch (Exception ex) {
            L.printException(ex);
        }

    }

    @Click
    void tvFieldDefaultValueChoose(){
        try {
            controller.showDefaultValueDialog(this);
        } catch (Exception ex) {
            L.printException(ex);
        }

    }

    @Click
    void  tvFieldKeepDecimal(){
        try {
            controller.showKeepDecimalDialog(this);
        } catch (Exception ex) {
            L.printException(ex);
        }

    }

    @Click
    void  tvFieldDateFormat(){
        try {
            controller.showDateFormatDialog(this);
        } catch (Exception ex) {
            L.printException(ex);
        }
    }

    /**
     * Baseline every showType* method starts from: it hides the default editors, decimal and date
     * rows, and shows both range rows only when the controller reports a range. It also syncs the
     * three switches from the controller.
     */
    public void resetViewVisible(){
        edtTxtFieldDefaultValueEdit.setVisibility(View.GONE);
        tvFieldDefaultValueChoose.setVisibility(View.GONE);
        linearLayKeepDecimal.setVisibility(View.GONE);
        linearLayValueRange.setVisibility(controller.hasRange()? View.VISIBLE:View.GONE);

        linearLayMaxMinValue.setVisibility(controller.hasRange()?View.VISIBLE:View.GONE);

        linearLayDateFormat.setVisibility(View.GONE);

        swiFieldIsRequired.setChecked(controller.getIsRequired());
        swiFieldshowAlias.setChecked(controller.getIsShowAlias());
        swiFieldValueRange.setChecked(controller.hasRange());
    }

    /**
     * Unchecking clears min and max, so getFieldMinValue and getFieldMaxValue then return empty
     * strings and hidden bounds do not reach the validators.
     */
    CompoundButton.OnCheckedChangeListener valueRangeCheckChangeListener =new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            try{

                if(isChecked){
                    linearLayMaxMinValue.setVisibility(View.VISIBLE);
                }else{
                    linearLayMaxMinValue.setVisibility(View.GONE);
                    edtTxtFieldMaxValue.setText("");
                    edtTxtFieldMinValue.setText("");
                }

            }catch (Exception e){
                L.printException(e);
            }

        }
    };

    /**
     * Integer layout: length is fixed at 4, disabled and hidden, so getLayerFieldLength returns
     * "4". Default, min and max accept signed whole numbers, and removeAllValidator drops
     * validators left from an earlier type.
     */
    public void showTypeInteger(){
        resetViewVisible();
        setFocusInteger();
        tvLayerFieldType.setText(R.string.layer_field_type_integer);
        edtTxtNewFieldLength.setText(String.valueOf(4));
        edtTxtNewFieldLength.setEnabled(false);
        linearLayoutFieldLength.setVisibility(View.GONE);

        linearLayoutDefaultValue.setVisibility(View.VISIBLE);
        edtTxtFieldDefaultValueEdit.setVisibility(View.VISIBLE);
        edtTxtFieldDefaultValueEdit.setText(controller.getCurrentFieldDefaultValue());

        setFieldIsRequired(controller.getIsRequired());
        edtTxtFieldMinValue.setEnabled(true);
        edtTxtFieldMaxValue.setEnabled(true);
        setFieldMinValue(controller.getMinValue());
        setFieldMaxValue(controller.getMaxValue());
        defaultValueOperationType=0;
        // The range switch row is forced visible for integers even when hasRange() is false; the
        // min/max row itself still follows the switch.
        linearLayValueRange.setVisibility(View.VISIBLE);

        edtTxtFieldDefaultValueEdit.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED);
        edtTxtFieldMinValue.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED);
        edtTxtFieldMaxValue.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED);
        removeAllValidator();
    }

    /**
     * Focus loop for numeric types: name, alias, default, min, max, then back to name.
     */
    private void setFocusInteger(){
        edtTxtNewFieldName.setNextFocusDownId(R.id.edtTxtNewFieldAlias);//name -> alias
        edtTxtNewFieldAlias.setNextFocusDownId(R.id.edtTxtFieldDefaultValueEdit);
        edtTxtFieldDefaultValueEdit.setNextFocusDownId(R.id.edtTxtFieldMinValue);
        edtTxtFieldMinValue.setNextFocusDownId(R.id.edtTxtFieldMaxValue);
        edtTxtFieldMaxValue.setNextFocusDownId(R.id.edtTxtNewFieldName);
    }

    /**
     * Decimal layout: the same as integer, but the fixed length is 8, the keep-decimal row shows
     * the controller's cut length, and the input types also allow a decimal point.
     */
    public void showTypeReal(){
        resetViewVisible();
        setFocusReal();
        linearLayoutFieldLength.setVisibility(View.GONE);
        tvLayerFieldType.setText(R.string.layer_field_type_decimal);

        edtTxtNewFieldLength.setText(String.valueOf(8));
        edtTxtNewFieldLength.setEnabled(false);

        linearLayoutDefaultValue.setVisibility(View.VISIBLE);
        edtTxtFieldDefaultValueEdit.setVisibility(View.VISIBLE);
        edtTxtFieldDefaultValueEdit.setText(controller.getCurrentFieldDefaultValue());
        tvFieldKeepDecimal.setText(controller.getCurrentFieldRealCutLength());
        setFieldIsRequired(controller.getIsRequired());
        edtTxtFieldMinValue.setEnabled(true);
        edtTxtFieldMaxValue.setEnabled(true);
        setFieldMinValue(controller.getMinValue());
        setFieldMaxValue(controller.getMaxValue());
        defaultValueOperationType=0;
        linearLayKeepDecimal.setVisibility(View.VISIBLE);
        linearLayValueRange.setVisibility(View.VISIBLE);

        edtTxtFieldDefaultValueEdit.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edtTxtFieldMinValue.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        edtTxtFieldMaxValue.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_SIGNED|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        removeAllValidator();
    }

    /**
     * Same focus loop as setFocusInteger, over the same five fields.
     */
    private void setFocusReal(){
        edtTxtNewFieldName.setNextFocusDownId(R.id.edtTxtNewFieldAlias);//name -> alias
        edtTxtNewFieldAlias.setNextFocusDownId(R.id.edtTxtFieldDefaultValueEdit);
        edtTxtFieldDefaultValueEdit.setNextFocusDownId(R.id.edtTxtFieldMinValue);
        edtTxtFieldMinValue.setNextFocusDownId(R.id.edtTxtFieldMaxValue);
        edtTxtFieldMaxValue.setNextFocusDownId(R.id.edtTxtNewFieldName);
    }

    /**
     * Text layout: the only type with an editable length, seeded from controller.getFieldSize();
     * the default is free text. The range rows are not forced visible here, so they follow
     * resetViewVisible.
     */
    public void showTypeString(){
        resetViewVisible();
        setFocusString();
        linearLayoutFieldLength.setVisibility(View.VISIBLE);
        tvLayerFieldType.setText(R.string.layer_field_type_text);
        edtTxtNewFieldLength.setText(String.valueOf(controller.getFieldSize()));
        edtTxtNewFieldLength.setEnabled(true);
        linearLayoutDefaultValue.setVisibility(View.VISIBLE);
        edtTxtFieldDefaultValueEdit.setVisibility(View.VISIBLE);
        edtTxtFieldDefaultValueEdit.setText(controller.getCurrentFieldDefaultValue());
        setFieldIsRequired(controller.getIsRequired());
        defaultValueOperationType=0;
        edtTxtFieldDefaultValueEdit.setInputType( InputType.TYPE_CLASS_TEXT );
        removeAllValidator();
    }

    /**
     * Focus loop: name, alias, default, then back to name.
     */
    private void setFocusString(){
        edtTxtNewFieldName.setNextFocusDownId(R.id.edtTxtNewFieldAlias);//name -> alias
        edtTxtNewFieldAlias.setNextFocusDownId(R.id.edtTxtFieldDefaultValueEdit);
        edtTxtFieldDefaultValueEdit.setNextFocusDownId(R.id.edtTxtNewFieldName);
    }

    /**
     * Boolean layout: the default is chosen from a text view, not typed. An empty stored default
     * falls back to the first entry of layer_field_bool_default_values, so the chooser never
     * starts blank.
     */
    public void showTypeBoolean(){
        resetViewVisible();
        setFocusBool();
        linearLayoutFieldLength.setVisibility(View.GONE);
        tvLayerFieldType.setText(R.string.layer_field_type_bool);
        edtTxtNewFieldLength.setText(String.valueOf(2));
        edtTxtNewFieldLength.setEnabled(false);
        linearLayoutDefaultValue.setVisibility(View.VISIBLE);
        tvFieldDefaultValueChoose.setVisibility(View.VISIBLE);
        String defaultValue = controller.getCurrentFieldDefaultValue();
        if(defaultValue.isEmpty()) {
            defaultValue = getResources().getStringArray(R.array.layer_field_bool_default_values)[0];
        }
        tvFieldDefaultValueChoose.setText(defaultValue);
        setFieldIsRequired(controller.getIsRequired());
        defaultValueOperationType=1;
    }

    /**
     * Only name and alias are editable for booleans, so focus cycles between those two.
     */
    private void setFocusBool(){
        edtTxtNewFieldName.setNextFocusDownId(R.id.edtTxtNewFieldAlias);//name -> alias
        edtTxtNewFieldAlias.setNextFocusDownId(R.id.edtTxtNewFieldName);
    }

    /**
     * Date layout: the default row is hidden, yet the chooser is given the date-format string and
     * mode 1 is set. getFieldDefaultValue therefore returns that string even though it is not on
     * screen.
     */
    public void showTypeDateTime(){
        resetViewVisible();
        setFocusDate();
        linearLayoutFieldLength.setVisibility(View.GONE);
        tvLayerFieldType.setText(R.string.layer_field_type_date);
        edtTxtNewFieldLength.setText(String.valueOf(8));
        edtTxtNewFieldLength.setEnabled(false);
        linearLayoutDefaultValue.setVisibility(View.GONE);
        tvFieldDefaultValueChoose.setText(getResources().getString(R.string.layer_field_date_format_date));
        setFieldIsRequired(controller.getIsRequired());
        defaultValueOperationType=1;

        linearLayDateFormat.setVisibility(View.VISIBLE);
        tvFieldDateFormat.setText(controller.getCurrentFieldDateFormat());
    }

    /**
     * Name and alias are the only text inputs for dates, so focus alternates between them.
     */
    private void setFocusDate(){
        edtTxtNewFieldAlias.setNextFocusDownId(R.id.edtTxtNewFieldName);
        edtTxtNewFieldName.setNextFocusDownId(R.id.edtTxtNewFieldAlias);
    }

    /**
     * Writes into whichever default view the current mode reads from, so a value chosen in a
     * dialog is what getFieldDefaultValue later returns.
     */
    public void setFieldDefaultValue(String defaultValue){
        if(defaultValueOperationType==0) {
            edtTxtFieldDefaultValueEdit.setText(defaultValue);
        }else{
            tvFieldDefaultValueChoose.setText(defaultValue);
        }
    }

    public void setFieldIsRequired(boolean ischecked){
        swiFieldIsRequired.setChecked(ischecked);
    }

    public void setFieldIsShowAlias(boolean ischecked){
        swiFieldshowAlias.setChecked(ischecked);
    }

    public void setFieldKeepDecimal(int digits){
        tvFieldKeepDecimal.setText(String.valueOf(digits));
    }

    public void setFieldMinValue(String minValue){
        edtTxtFieldMinValue.setText(minValue);
    }

    public void setFieldMaxValue(String maxValue){
        edtTxtFieldMaxValue.setText(maxValue);
    }

    public void setFieldDateFormat(String dateFormat){
        tvFieldDateFormat.setText(dateFormat);
    }

    public String getLayerFieldName(){
        return edtTxtNewFieldName.getText().toString();
    }

    public String getLayerFieldAlias(){
        return edtTxtNewFieldAlias.getText().toString();
    }

    /**
     * Reads the default from the edit text in mode 0 and from the chooser text view in mode 1,
     * matching setFieldDefaultValue.
     */
    public String getFieldDefaultValue(){
        return defaultValueOperationType==0?edtTxtFieldDefaultValueEdit.getText().toString():
                tvFieldDefaultValueChoose.getText().toString();
    }

    public boolean getFieldIsRequired(){
        return swiFieldIsRequired.isChecked();
    }

    public boolean getFieldIsShowAlias(){
        return swiFieldshowAlias.isChecked();
    }

    public String getFieldKeepDecimal(){
        return tvFieldKeepDecimal.getText().toString();
    }

    public boolean getFieldValueRangeEnable(){return swiFieldValueRange.isChecked();}

    public String getFieldMinValue(){
        return edtTxtFieldMinValue.getText().toString();
    }

    public String getFieldMaxValue(){
        return edtTxtFieldMaxValue.getText().toString();
    }

    public String getFieldDateFormat(){
        return tvFieldDateFormat.getText().toString();
    }

    /**
     * An empty length becomes "0"; for example, a text field whose length box was cleared returns
     * "0" rather than "".
     */
    public String getLayerFieldLength(){

        String length = edtTxtNewFieldLength.getText().toString();

        if(length.compareToIgnoreCase("") == 0){
            length = String.valueOf(0);
        }

        return length;
    }

    /**
     * Unlike getFieldDefaultValue, this always reads the edit text, whatever the current mode.
     */
    public String getDefault(){
        return edtTxtFieldDefaultValueEdit.getText().toString();
    }

    /**
     * Always reads the chooser text view, regardless of mode.
     */
    public String getBoolDateDefault(){
        return tvFieldDefaultValueChoose.getText().toString();
    }


    public String getRealCutLength(){
        return getFieldKeepDecimal();
    }

    /**
     * True only when operationType is 0, the create mode.
     */
    public boolean isNew(){
        return operationType==0?true:false;
    }

    public boolean getRangeStatus(){
        return swiFieldValueRange.isChecked()?true:false;
    }



    /**
     * When required, the range check runs first and && short-circuits, so a failed range leaves
     * the default's NOTEMPTY check unattached and untested. When not required, validators are
     * removed and all three fields retested. Example: required on, range on, min empty gives false
     * without checking the default.
     */
    public boolean setRequiredIntegerValidator() {
        boolean validate = false;

        if(getFieldIsRequired()) {
            validate = setRangeStatus() && setDefaultValidator();
        }
        else{
            validate = removeAllValidator();
        }

        return validate;
    }

    /**
     * Attaches a NOTEMPTY validator to the default edit text and tests it at once, so the result
     * reflects the current text.
     */
    private boolean setDefaultValidator(){
        ValidatorFactory.makeValidator(this,edtTxtFieldDefaultValueEdit, com.cyroto.mapcloud3.inputvalidation.Enum.InputType.NOTEMPTY);
        return edtTxtFieldDefaultValueEdit.testValidity();
    }

    /**
     * Returns true at once when the range switch is off. Otherwise both bounds get NOTEMPTY, and
     * because testValidity is called before the && with validate, both fields are tested and can
     * show their errors even after the first fails.
     */
    private boolean setRangeStatus(){

        boolean validate = true;

        if(getRangeStatus()){
            ValidatorFactory.makeValidator(this,edtTxtFieldMinValue, com.cyroto.mapcloud3.inputvalidation.Enum.InputType.NOTEMPTY);
            ValidatorFactory.makeValidator(this,edtTxtFieldMaxValue, com.cyroto.mapcloud3.inputvalidation.Enum.InputType.NOTEMPTY);

            for(MCEditText edt: new MCEditText[] {edtTxtFieldMinValue, edtTxtFieldMaxValue}){
                validate = edt.testValidity() && validate ? true: false;
            }
        }

        return validate;
    }

    /**
     * Detaches validators from the default, min and max fields, then retests all three with
     * testValidity called first so every field refreshes its state. This is how stale errors from
     * a previous type or a switched-off requirement are cleared.
     */
    private boolean removeAllValidator(){

        ValidatorFactory.removeValidator(this,edtTxtFieldDefaultValueEdit);
        ValidatorFactory.removeValidator(this,edtTxtFieldMinValue);
        ValidatorFactory.removeValidator(this,edtTxtFieldMaxValue);

        boolean validate = true;

        for(MCEditText edt: new MCEditText[] {edtTxtFieldDefaultValueEdit,edtTxtFieldMinValue, edtTxtFieldMaxValue}){
            validate = edt.testValidity() && validate ? true:false;
        }

        return validate;
    }

    /**
     * Decimal fields share the integer required-field rules: range bounds first, then a non-empty
     * default.
     */
    public boolean setRequiredRealValidator() {
        return setRequiredIntegerValidator();
    }

    /**
     * Text fields have no range, so "required" only means a non-empty default; otherwise all
     * validators are removed.
     */
    public boolean setRequiredStringValidator() {
        boolean validate = false;

        if(getFieldIsRequired()){
            validate = setDefaultValidator();
        }
        else{
            validate = removeAllValidator();
        }

        return validate;
    }

    /**
     * The length is checked first and && short-circuits, so the default's length check is skipped
     * while the length itself is invalid.
     */
    public boolean setStringValidator(){
        return setLengthValidator() && setCheckLengthValidator();
    }

    private boolean setCheckLengthValidator(){

        // Uses the length text as it stands at call time as the limit for the default value, which
        // is why setLengthValidator must pass first.
        String[] length = {edtTxtNewFieldLength.getText().toString()};
        ValidatorFactory.makeValidator(this,edtTxtFieldDefaultValueEdit, com.cyroto.mapcloud3.inputvalidation.Enum.InputType.STRINGLENGTH, length);

        return edtTxtFieldDefaultValueEdit.testValidity();
    }

    private boolean setLengthValidator(){

        // The field length is validated against a ceiling passed as the string "255".
        String[] maxLength = {"255"};
        ValidatorFactory.makeValidator(this,edtTxtNewFieldLength, com.cyroto.mapcloud3.inputvalidation.Enum.InputType.FIELDLENGTH, maxLength);

        return edtTxtNewFieldLength.testValidity();
    }

    /**
     * Only when setRangeStatus passes are the decimal validators attached; otherwise it returns
     * false. The params are a snapshot of default, max and min at call time. The loop puts
     * validate before testValidity, so after the first failure the later fields are not tested,
     * unlike setRangeStatus.
     */
    public boolean setRealValidator(){

        boolean validate = false;

        if(setRangeStatus()){
            String[] realParams = {getFieldDefaultValue(),getFieldMaxValue(),getFieldMinValue()};

            ValidatorFactory.makeValidator(this,edtTxtFieldDefaultValueEdit, com.cyroto.mapcloud3.inputvalidation.Enum.InputType.FIELDDEFAULTREAL, realParams);
            ValidatorFactory.makeValidator(this,edtTxtFieldMinValue, com.cyroto.mapcloud3.inputvalidation.Enum.InputType.FIELDMINREAL, realParams);
            ValidatorFactory.makeValidator(this,edtTxtFieldMaxValue, com.cyroto.mapcloud3.inputvalidation.Enum.InputType.FIELDMAXREAL, realParams);

            validate = true;
            for(MCEditText edt: new MCEditText[] {edtTxtFieldDefaultValueEdit, edtTxtFieldMinValue, edtTxtFieldMaxValue}){
                validate = (validate && edt.testValidity()) ? true : false;
            }
        }

        return validate;
    }

    /**
     * Integer counterpart of setRealValidator: same gate on setRangeStatus, same default, max, min
     * parameter order, and the same short-circuiting loop, but with integer validator types.
     */
    public boolean setIntegerValidator() {

        boolean validate = false;

        if(setRangeStatus()){

            String[] integerParams = {getFieldDefaultValue(),getFieldMaxValue(),getFieldMinValue()};

            ValidatorFactory.makeValidator(this,edtTxtFieldDefaultValueEdit, com.cyroto.mapcloud3.inputvalidation.Enum.InputType.FIELDDEFAULTINTEGER, integerParams);
            ValidatorFactory.makeValidator(this,edtTxtFieldMinValue, com.cyroto.mapcloud3.inputvalidation.Enum.InputType.FIELDMININTEGER, integerParams);
            ValidatorFactory.makeValidator(this,edtTxtFieldMaxValue, com.cyroto.mapcloud3.inputvalidation.Enum.InputType.FIELDMAXINTEGER,integerParams);

            validate = true;
            for(MCEditText edt: new MCEditText[] {edtTxtFieldDefaultValueEdit, edtTxtFieldMinValue, edtTxtFieldMaxValue}){
                validate = (validate && edt.testValidity()) ? true : false;
            }
        }



        return validate;
    }

    /**
     * Attaches the FIELDNAME rule to the name box and tests it immediately.
     */
    public boolean setNameValidator(){
        ValidatorFactory.makeValidator(this,edtTxtNewFieldName, com.cyroto.mapcloud3.inputvalidation.Enum.InputType.FIELDNAME);

        return edtTxtNewFieldName.testValidity();
    }

    /**
     * Attaches the FIELDFOREIGNNAME rule to the alias box and tests it immediately.
     */
    public boolean setForeignNameValidator(){
        ValidatorFactory.makeValidator(this,edtTxtNewFieldAlias, com.cyroto.mapcloud3.inputvalidation.Enum.InputType.FIELDFOREIGNNAME);

        return edtTxtNewFieldAlias.testValidity();
    }
}
