/*
 * Builds a numeric entry field with up and down buttons, inflated from view_number_picker through
 * AndroidAnnotations, which fills the three view fields and then calls init. init seeds the text
 * from defaultValues and attaches one TextWatcher and two click listeners. The watcher keeps typed
 * text within bounds by reverting or rewriting it. The buttons step the value by one for whole
 * numbers or by 0.1 for decimals. Programmatic changes go through setText, which detaches the
 * watcher so its own rewrites do not re-enter it, and getInteger caches the text and an integer
 * flag that both click listeners read right after calling it.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.utils.StringConverter;

import java.math.BigDecimal;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_number_picker)
public class NumberPickerView extends LinearLayout {

    @ViewById
    ImageButton imgBtnUp;
    @ViewById
    ImageButton imgBtnDown;
    @ViewById
    EditText edtTxtNumber;

    private Context context;
    /**
     * Text shown at startup; any object works since init uses its toString, and it stays 0 with
     * the one-argument constructor.
     */
    private Object defaultValues = 0;
    /**
     * These three fields are scratch state written by getInteger and read by the click listeners
     * immediately afterwards, so they are current only right after a getInteger call.
     */
    private String edtTxtNumberText;
    private boolean isInteger;
    private int integer = 0;

    public NumberPickerView(Context context) {
        super(context);
        this.context = context;
    }

    public NumberPickerView(Context context, Object defaultValues) {
        super(context);
        this.context = context;
        this.defaultValues = defaultValues;
    }

    @AfterViews
    void init() {
        //初始化界面
        edtTxtNumber.setText(defaultValues.toString());
        // Puts the cursor after the seeded text.
        edtTxtNumber.setSelection(edtTxtNumber.getText().length());
        // The watcher is attached after seeding, so the default value is not checked by it.
        edtTxtNumber.addTextChangedListener(textWatcher);
        imgBtnDown.setOnClickListener(downOnClickListener);
        imgBtnUp.setOnClickListener(upOnClickListener);
    }

    /**
     * Returns the whole part of the text, cut at the first dot: "3.7" gives 3 and marks the value
     * as non-integer, while "12" gives 12 and marks it integer.
     */
    public int getInteger() {
        //获取输入框的值
        edtTxtNumberText = edtTxtNumber.getText().toString();
        if (edtTxtNumberText.contains(".")) {
            integer = StringConverter.getIntValue(edtTxtNumberText.substring(0, edtTxtNumberText.indexOf('.')));
            isInteger = false;
        } else {
            integer = StringConverter.getIntValue(edtTxtNumberText);
            isInteger = true;
        }
        return integer;
    }

    public String getNumber() {
        return edtTxtNumber.getText().toString();
    }

    OnClickListener downOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            getInteger();
            // Steps down only while the value is above zero.
            if (StringConverter.getDoubleValue(edtTxtNumberText) > 0) {
                //如果是整数
                if (isInteger) {
                    integer--;
                    setText(String.valueOf(integer));
                    //如果是小数
                } else {
                    // Keeps the number of decimals shown: for "2.50" len is 2, 2.50 - 0.1 rounds
                    // half up to 2.40, and String.valueOf of that double shows "2.4".
                    int len = edtTxtNumberText.substring(edtTxtNumberText.lastIndexOf('.') + 1).length();
                    BigDecimal bd = new BigDecimal(StringConverter.getDoubleValue(edtTxtNumberText) - 0.1);
                    setText(String.valueOf(bd.setScale(len, BigDecimal.ROUND_HALF_UP).doubleValue()));
                }
            }
            // The cursor moves to the end after every click, even when the value did not change.
            edtTxtNumber.setSelection(edtTxtNumber.getText().length());
        }
    };

    OnClickListener upOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            getInteger();
            // Steps up only while the value is below Integer.MAX_VALUE.
            if (StringConverter.getDoubleValue(edtTxtNumberText) < Integer.MAX_VALUE) {
                //如果是整数
                if (isInteger) {
                    integer++;
                    setText(String.valueOf(integer));
                    //如果是小数
                } else {
                    int len = edtTxtNumberText.substring(edtTxtNumberText.lastIndexOf('.') + 1).length();
                    BigDecimal bd = new BigDecimal(StringConverter.getDoubleValue(edtTxtNumberText) + 0.1);
                    setText(String.valueOf(bd.setScale(len, BigDecimal.ROUND_HALF_UP).doubleValue()));
                }
            }
            edtTxtNumber.setSelection(edtTxtNumber.getText().length());
        }
    };

    /**
     * Detaching the watcher around setText keeps this rewrite from firing onTextChanged again,
     * which would otherwise re-run the checks on the new text.
     */
    private void setText(String string) {
        edtTxtNumber.removeTextChangedListener(textWatcher);
        edtTxtNumber.setText(string);
        edtTxtNumber.addTextChangedListener(textWatcher);
    }

    TextWatcher textWatcher = new TextWatcher() {
        // Text from just before the current edit, saved in beforeTextChanged and put back when an
        // edit breaks a limit.
        String originValue = "";

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (StringConverter.getDoubleValue(s.toString()) > Integer.MAX_VALUE) { // 限定输入框内容最大值
                // Reverting restores the previous text and puts the cursor at the point where the
                // edit began.
                setText(originValue);
                edtTxtNumber.setSelection(start);
            } else if (s.length() == 0) {
                // An emptied field becomes "0" with the cursor after it.
                setText("0");
                edtTxtNumber.setSelection(1);
            } else {
                // Puts the cursor after the inserted characters, or at the end when the edit
                // started past the text.
                if (start >= s.length()) {
                    edtTxtNumber.setSelection(s.length());
                } else {
                    edtTxtNumber.setSelection(start + count);
                }
                // A leading dot is filled out, so ".5" becomes "0.5" with the cursor at index 2.
                if (s.charAt(0) == '.') {
                    setText("0" + s.toString());
                    edtTxtNumber.setSelection(2);
                }
                //解决输入默认0问题
                if (s.length() >= 2) {
                    // A leading zero not followed by a dot is dropped: "05" becomes "5", while
                    // "0.5" is kept.
                    if (s.charAt(0) == '0' && s.charAt(1) != '.') {
                        setText(s.toString().substring(1));
                        edtTxtNumber.setSelection(edtTxtNumber.getText().length());
                    }
                }

                if (s.toString().contains(".")) {
                    if (s.length() > s.toString().indexOf('.') + 1) { // 限定小数位数
                        String temp = s.toString().substring(s.toString().indexOf('.') + 1);
                        // More than six digits after the dot reverts the edit, so typing
                        // "1.1234567" falls back to the previous text.
                        if (temp.length() > 6) {
                            setText(originValue);
                            edtTxtNumber.setSelection(start);
                        }
                    }
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

            originValue = s.toString();
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };
}
