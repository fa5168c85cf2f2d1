/*
 * Compound input widget for a numeric interval: a left end, a right end and an optional interval
 * count. Two EditTexts hold the ends, and one shared TextWatcher checks each keystroke against the
 * current mode. In integer mode the text must parse as an int. In decimal mode it must parse as a
 * double, and the number of decimal places can be capped; a rejected edit is rolled back to the
 * previous text. The getters and setters map the infinity labels to and from ±Double.MAX_VALUE.
 * checkInput flags the first visible empty field. The mode setters and init() touch the bound
 * EditTexts, so they may run only after the child views have been bound.
 */
package com.cyroto.mapcloud3.ui.view.swipemenulist;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.utils.StringConverter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_rapid_split_interval)
public class RapidSplitIntervalView extends LinearLayout {
    @ViewById
    EditText edtLeftEnd;
    @ViewById
    EditText edtIntervalCount;
    @ViewById
    LinearLayout linearIntervalCount;
    @ViewById
    EditText edtRightEnd;

    /**
     * Starts true, but init() switches to decimal mode, so a fresh view accepts decimals until
     * setIntegerMode is called.
     */
    private boolean mIsIntegerMode = true;
    /**
     * Maximum digits after the point in decimal mode; any negative value, including this default
     * of -1, means no cap.
     */
    private int mPrecission = -1;
    /**
     * Labels displayed for unbounded ends; getLeftEnd/getRightEnd turn them into Double.MAX_VALUE
     * and -Double.MAX_VALUE, and setLeftEnd/setRightEnd turn those values back into these labels.
     */
    private String mInfinite = "+\u221e";
    private String mMinusInfinite = "-\u221e";

    /**
     * @see android.view.View #View(Context, AttributeSet, int)
     */
    public RapidSplitIntervalView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * @see android.view.View #View(Context)
     */
    public RapidSplitIntervalView(Context context) {
        this(context, null);
    }

    /**
     * @see android.view.View #View(Context, AttributeSet)
     */
    public RapidSplitIntervalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * GONE rather than INVISIBLE, so the count row takes no space in the layout when hidden.
     */
    public void hideIntervalCount(boolean hide) {
        int visibility = hide ? View.GONE : View.VISIBLE;
        linearIntervalCount.setVisibility(visibility);
    }

    @AfterViews
    void init() {
        // Decimal mode becomes the default. The count is capped at two characters and starts at
        // "1". Only the two end fields get the validating watcher; the count field is limited by
        // length alone.
        setDecimalMode();
        InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(2);
        edtIntervalCount.setFilters(new InputFilter[]{lengthFilter});
        edtLeftEnd.addTextChangedListener(mTextWatcher);
        edtRightEnd.addTextChangedListener(mTextWatcher);
        edtIntervalCount.setText("1");
    }

    public void setIntegerMode() {

        int inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED;
        edtLeftEnd.setInputType(inputType);
        edtRightEnd.setInputType(inputType);

        mIsIntegerMode = true;
    }

    public void setDecimalMode() {
        int inputType = InputType.TYPE_CLASS_NUMBER
                | InputType.TYPE_NUMBER_FLAG_SIGNED
                | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        edtLeftEnd.setInputType(inputType);
        edtRightEnd.setInputType(inputType);

        mIsIntegerMode = false;
    }

    public void setDecimalMode(int precission) {
        setDecimalMode();
        setPrecision(precission);
    }

    public void setPrecision(int precission) {
        // Ignored in integer mode or for a negative value, so call setDecimalMode first;
        // setDecimalMode(int) does that in one step.
        if (!mIsIntegerMode && precission >= 0) {
            mPrecission = precission;
        }
    }

    public void setLeftEnabled(boolean enabled) {
        edtLeftEnd.setEnabled(enabled);
    }

    public void setRightEnabled(boolean enabled) {
        edtRightEnd.setEnabled(enabled);
    }

    public double getLeftEnd() {
        // An exact match on a label yields the sentinel; any other text, including an empty
        // string, goes to StringConverter.
        String valStr = edtLeftEnd.getText().toString();
        double doubleVal;
        if (valStr.equals(mInfinite)) {
            doubleVal = Double.MAX_VALUE;
        } else if (valStr.equals(mMinusInfinite)) {
            doubleVal = -Double.MAX_VALUE;
        } else {
            doubleVal = StringConverter.getDoubleValue(valStr);
        }
        return doubleVal;
    }

    public double getRightEnd() {
        String valStr = edtRightEnd.getText().toString();
        double doubleVal;
        if (valStr.equals(mInfinite)) {
            doubleVal = Double.MAX_VALUE;
        } else if (valStr.equals(mMinusInfinite)) {
            doubleVal = -Double.MAX_VALUE;
        } else {
            doubleVal = StringConverter.getDoubleValue(valStr);
        }
        return doubleVal;
    }

    public double getIntervalCount() {
        return StringConverter.getDoubleValue(edtIntervalCount.getText().toString());
    }

    public boolean checkInput() {
        boolean checkResult = false;
        // Checks each EditText's own visibility in the order left, right, count. Only the first
        // empty visible field gets an error and the focus, and the method returns true only when
        // none are empty.
        if (edtLeftEnd.getVisibility() == VISIBLE && edtLeftEnd.getText().toString().isEmpty()) {
            setLeftEndError(getContext().getString(R.string.field_advanced_check_not_empty));
        } else if (edtRightEnd.getVisibility() == VISIBLE && edtRightEnd.getText().toString().isEmpty()) {
            setRightEndError(getContext().getString(R.string.field_advanced_check_not_empty));
        } else if (edtIntervalCount.getVisibility() == VISIBLE && edtIntervalCount.getText().toString().isEmpty()) {
            setIntervalCountError(getContext().getString(R.string.field_advanced_check_not_empty));
        } else {
            checkResult = true;
        }
        return checkResult;
    }

    public void setLeftEnd(double val) {
        // Sentinel values are written through setEditText with the watcher detached, because the
        // watcher would reject a label that does not parse as a number; other values go through
        // the watcher as usual.
        if (val == Double.MAX_VALUE) {
            setEditText(edtLeftEnd, mInfinite);
        } else if (val == -Double.MAX_VALUE) {
            setEditText(edtLeftEnd, mMinusInfinite);
        } else {
            edtLeftEnd.setText(String.valueOf(val));
        }
    }

    public void setRightEnd(double val) {
        if (val == Double.MAX_VALUE) {
            setEditText(edtRightEnd, mInfinite);
        } else if (val == -Double.MAX_VALUE) {
            setEditText(edtRightEnd, mMinusInfinite);
        } else {
            edtRightEnd.setText(String.valueOf(val));
        }
    }

    public void setIntervalCount(int val) {
        edtIntervalCount.setText(String.valueOf(val));
    }

    public void setLeftEndError(String msg) {
        setError(edtLeftEnd, msg);
    }

    public void setRightEndError(String msg) {
        setError(edtRightEnd, msg);
    }

    public void setIntervalCountError(String msg) {
        setError(edtIntervalCount, msg);
    }

    private void setError(EditText edt, String msg) {
        // Also moves focus to the field, so the user lands on the one that failed.
        edt.setError(msg);
        edt.requestFocus();
    }

    TextWatcher mTextWatcher = new TextWatcher() {
        private String mOriginValue = "";
        private boolean mIsSettingTextValue = false;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Saves the text as it was before each edit, so afterTextChanged can put it back if
            // the new text is invalid.
            mOriginValue = s.toString();
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Empty text and a lone "-" are let through so the user can clear the field or begin a
            // negative number. The flag stops the watcher from re-checking the text it writes
            // itself in setEditable.
            if (mIsSettingTextValue || s == null || s.length() == 0 || (s.length() == 1 && s.charAt(0) == '-')) {
                return;
            }

            if (mIsIntegerMode) {
                try {
                    // Besides malformed text, any value outside the int range fails to parse here,
                    // so that edit is rolled back.
                    Integer.parseInt(s.toString());
                } catch (NumberFormatException e) {
                    L.printException(e);
                    setEditable(s, mOriginValue);
                }
            } else {
                try {
                    Double.parseDouble(s.toString());
                } catch (NumberFormatException e) {
                    L.printException(e);
                    setEditable(s, mOriginValue);
                    return;
                }

                // Counts the characters from the last "." to the end, the dot included. For
                // example, with precision 2, typing "3.145" gives ".145", which is 4 characters
                // and more than 3, so the text reverts to "3.14".
                if (mPrecission >= 0) {
                    if (s.toString().contains(".")) {
                        String strValue = s.toString();
                        String decmialVal = strValue.substring(strValue.lastIndexOf("."), strValue.length());
                        if (decmialVal.length() > mPrecission + 1) {
                            setEditable(s, mOriginValue);
                        }
                    }

                }
            }
        }

        private void setEditable(Editable e, CharSequence value) {
            // clear() and append() each fire this same watcher again; the flag makes those nested
            // calls return at once.
            if (!mIsSettingTextValue) {
                mIsSettingTextValue = true;
                e.clear();
                e.append(value);
                mIsSettingTextValue = false;
            }
        }
    };

    private void setEditText(EditText editText, String text) {
        // Detaches the watcher for the write so the text lands without validation, then attaches
        // it again for later user edits.
        editText.removeTextChangedListener(mTextWatcher);
        editText.setText(text);
        editText.addTextChangedListener(mTextWatcher);
    }
}
