/*
 * An editable field value. The two-argument constructor stores an initial value, and init copies
 * it into edtFindFieldValue once the views are injected. getValue reads the text back. setFilter
 * hands this view to the controller, and the setInput methods change the keyboard type.
 * dispatchTouchEvent drops press events that come too soon after the last accepted press.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.text.InputType;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.config.data.PropertyDictionaryItem;
import com.cyroto.mapcloud3.ui.controller.LayerFeatureEditFieldController;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.textview_group_layer_feature_edit_field)
public class LayerFeatureEditFieldView extends LinearLayout {
    /**
     * The field is static, so one timestamp is shared by every instance. A press on one field
     * blocks presses on any other field for the interval.
     */
    private static long lastClickTime;
    /**
     * The interval in milliseconds, compared against System.currentTimeMillis differences.
     */
    private static final long DOUBLE_CLICK_INTERVAL = 800;
    @ViewById
    EditText edtFindFieldValue;

    @Bean
    LayerFeatureEditFieldController controller;

    /**
     * Both fields are set only by the two-argument constructor. With the one-argument constructor,
     * editValue stays null.
     */
    Context context;
    String editValue;

    public LayerFeatureEditFieldView(Context context) {
        super(context);
    }

    public LayerFeatureEditFieldView(Context context, String value) {
        super(context);
        this.context = context;
        editValue = value;
    }

    @AfterViews
    void init() {
        try {
            edtFindFieldValue.setText(editValue);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    public String getValue(){
        return edtFindFieldValue.getText().toString();
    }
    public void setFilter(PropertyDictionaryItem valueList) {
        controller.setFilter(this, valueList);
    }

    public void setInputInt() {
        edtFindFieldValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
    }

    public void setInputBool() {
    }

    public void setInputReal() {
        edtFindFieldValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    public void setInputString() {
    }

    public void setInputDate() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // It defaults to true, so if dispatch throws, the event is still reported as consumed.
        boolean dispatchReturn = true;
        try {
            // Only ACTION_DOWN is filtered. Move and up events always reach the children.
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                if (isFastDoubleClick()) {
                    return true;
                }
            }
            dispatchReturn = super.dispatchTouchEvent(ev);
        } catch (Exception ignore) {
            L.printException(ignore);
        }
        return dispatchReturn;
    }

    // returns false and records the time if more than DOUBLE_CLICK_INTERVAL
    // elapsed since the last click, true otherwise
    private static boolean isFastDoubleClick() {

        long currentTime = System.currentTimeMillis();
        // Example: a press at 1000 is accepted and stored. A press at 1500 is 500 ≤ 800, so it is
        // blocked and the timestamp is not updated. A press at 1900 is 900 > 800, so it is
        // accepted.
        if (currentTime - lastClickTime > DOUBLE_CLICK_INTERVAL) {
            lastClickTime = currentTime;
            return false;
        }

        return true;
    }
}
