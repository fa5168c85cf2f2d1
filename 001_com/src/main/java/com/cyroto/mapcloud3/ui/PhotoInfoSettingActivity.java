/*
 * Edits photo watermark settings: whether to print one, the photo prefix, the printed field, user
 * text, location, font size and font color. The controller is initialised with this activity, and
 * its default values are then copied into the views through the setters. Each row opens a
 * controller dialog for its value, and commit asks the controller to save. The public getters
 * return what the form currently shows. The switch shows or hides the watermark options panel.
 */
package com.cyroto.mapcloud3.ui;

import android.support.v7.widget.SwitchCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.ui.controller.PhotoInfoSettingController;
import com.cyroto.mapcloud3.ui.view.MCEditText;
import com.cyroto.mapcloud3.utils.T;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_photo_watermark_setting)
@OptionsMenu(R.menu.menu_photo_info_setting)
public class PhotoInfoSettingActivity extends BaseActivity{

    @Bean
    PhotoInfoSettingController controller;

    @ViewById
    LinearLayout linearLayWatermark;
    @ViewById
    TextView tvPhotoPrefix;
    @ViewById
    TextView tvPrintField;
    @ViewById
    TextView tvWatermarkLocation;
    @ViewById
    TextView tvWaterMarkFontSize;
    @ViewById
    Button btnWaterMarkFontColor;
    @ViewById
    MCEditText edtUserDefineInfo;
    @ViewById
    SwitchCompat swiIsPrintWaterMark;

    /**
     * Holds the chosen color, because the color button only displays it as its background.
     */
    int fontColor;

    @AfterViews
    void init(){
        try{
            controller.Init(this);
            swiIsPrintWaterMark.setOnCheckedChangeListener(changeListener);
            initWaterMarkInfo();
            edtUserDefineInfo.addTextChangedListener(textWatcher);
        }catch(Exception e){
            L.printException(e);
        }
    }

    @OptionsItem
    void actionPhotoInfoCommit(){
        try{
            if(controller.commit(this)){
                T.showShort(this, R.string.layer_setting_has_saved);
                finish();
            }else{
                T.showShort(this, R.string.setting_saved_failed);
            }
        }catch (Exception e){
            L.printException(e);
        }
    }

    @OptionsItem(android.R.id.home)
    void home() {
        finish();
    }

    @Click
    void tvPhotoPrefix(){
        try{
            controller.showPhotoPrefixDialog(this);
        }catch (Exception e){
            L.printException(e);
        }
    }

    @Click
    void tvPrintField(){
        try{
            controller.showPrintFieldDialog(this);
        }catch (Exception e){
            L.printException(e);
        }
    }

    @Click
    void tvWatermarkLocation(){
        try{
            controller.ShowLocationItemDialog(this);
        }catch (Exception e){
            L.printException(e);
        }
    }

    @Click
    void tvWaterMarkFontSize(){
        try{
            controller.showTextSizeDialog(this);
        }catch (Exception e){
            L.printException(e);
        }
    }

    @Click
    void btnWaterMarkFontColor(){
        try{
            controller.showColorPickerDialog(this);
        }catch (Exception e){
            L.printException(e);
        }
    }

    private void initWaterMarkInfo() {
        controller.getDefaultInfo();
        swiIsPrintWaterMark.setChecked(controller.getDefaultState());
        setPhotoPrefix(controller.getDefaultPrefix());
        setPrintField(controller.getDefaultPrintField());
        setUserDefineInfo(controller.getDefaultUserDefine());
        setWatermarkLocation(controller.getDefaultLocation());
        // The font size is stored as text in the view, so getWatermarkFontSize returns it as a
        // String.
        setWatermarkFontSize(controller.getDefaultFontSize());
        setWaterMarkFontColor(controller.getDefaultFontColor());
    }

    TextWatcher textWatcher = new TextWatcher(){
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Warns on every change once the text is 50 characters or longer. It does not block
            // further input by itself.
            if(edtUserDefineInfo.getText().length() >= 50){
                T.showLong(PhotoInfoSettingActivity.this, R.string.water_mark_user_info_max_length);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener(){
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            try{
                // GONE hides the options and removes the space they take while the watermark is
                // off.
                if(isChecked == true)
                    linearLayWatermark.setVisibility(View.VISIBLE);
                else
                    linearLayWatermark.setVisibility(View.GONE);
            }catch(Exception e){
                L.printException(e);
            }
        }
    };

    public boolean getWatermarkState(){
        return swiIsPrintWaterMark.isChecked();
    }

    public void setPhotoPrefix(String photoPrefix){
        tvPhotoPrefix.setText(photoPrefix);
    }

    public String getPhotoPrefix(){
        return tvPhotoPrefix.getText().toString();
    }

    public void setPrintField(String fieldName){
        tvPrintField.setText(fieldName);
    }

    public String getPrintField(){
        return tvPrintField.getText().toString();
    }

    public void setUserDefineInfo(String userDefineText){
        edtUserDefineInfo.setText(userDefineText);
    }

    public String getUserDefineInfo(){
        return edtUserDefineInfo.getText().toString();
    }

    public void setWatermarkLocation(String watermarkLocation){
        tvWatermarkLocation.setText(watermarkLocation);
    }

    public String getWatermarkLocation(){
        return tvWatermarkLocation.getText().toString();
    }

    public void setWatermarkFontSize(int fontSize){
        tvWaterMarkFontSize.setText(String.valueOf(fontSize));
    }

    /**
     * Returns the size as text; for example, an int 24 set earlier comes back as "24".
     */
    public String getWatermarkFontSize(){
        return tvWaterMarkFontSize.getText().toString();
    }

    public void setWaterMarkFontColor(int fontColor){
        this.fontColor = fontColor;
        btnWaterMarkFontColor.setBackgroundColor(fontColor);
    }

    /**
     * Returns the stored int rather than reading it from the button.
     */
    public int getWatermarkFontColor(){
        return fontColor;
    }
}
