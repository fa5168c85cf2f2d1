/*
 * Edit field that can hold one regular-expression filter, chosen by an EmInputType given either in
 * XML or through setInputFilters. Each change the user makes first builds the would-be full text
 * from the current text and the edit range. It keeps the change only when the pattern matches that
 * whole text, so the field's content always stays a full match. The filter and updateString share
 * the mOldStr/mNewStr/mPatternStr fields.
 */
package com.cyroto.gnssserver.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.EditText;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.data.EmInputType;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GnssEditText extends EditText {

    private final InputFilter[] NO_FILTERS = new InputFilter[0];

    /**
     * Regex of the current input type, set by setInputFilters and compiled again on every edit.
     */
    String mPatternStr;
    Pattern mPattern;
    Matcher mMatcher;
    /**
     * Text before (mOldStr) and after (mNewStr) the pending edit, written by the filter just
     * before it calls updateString.
     */
    String mNewStr, mOldStr;

    InputFilter formatfilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Cursor position restored on rejection. Example: old text "12", typing "a" at 1 gives
            // mNewStr "1a2", and the cursor goes back to 2.
            int returnOldPosition = dstart;
            String sourceText = source.toString();
            mOldStr = dest.toString();
            //input string or move cursor
            if (dstart == dend) {
                if ("".equals(mOldStr) || (dstart == dest.length())) {
                    mNewStr = mOldStr + sourceText; // the beginning or end
                } else {
                    returnOldPosition = dstart + 1;
                    mNewStr = mOldStr.substring(0, dstart) + sourceText + mOldStr.substring(dstart); // the middle
                }
            //delete
            } else {
                //no delete unit and no input
                if (dstart >= dend) {
                    return "";
                } else if ("".equals(mOldStr)) {
                    return null;
                }
                if (dstart == dest.length()) {
                    mNewStr = mOldStr.substring(0, dstart); // delete in the end
                } else {
                    // A replaced range is cut out and the source spliced in its place.
                    mNewStr = mOldStr.substring(0, dstart) + sourceText + mOldStr.substring(dend);
                }
            }
            // check string if correct return text
            return check(source, dstart, dend, returnOldPosition);
        }

        // Returning source accepts the edit. On a failed match, a deletion returns the removed
        // characters, which puts them back, and an insertion returns "", which drops it.
        private CharSequence check(CharSequence source, int dstart, int dend, int returnOldPosition) {
            if (!updateString()) {
                setSelection(returnOldPosition);
                //update failed, no insert
                if (dstart < dend) {
                    //delete
                    return getReturnString(dstart, dend);
                } else {
                    //insert
                    return "";
                }
            }
            return source;
        }

        private CharSequence getReturnString(int dstart, int dend) {
            return mOldStr.subSequence(dstart, dend);
        }
    };

    public GnssEditText(Context context) {
        super(context);
    }

    public GnssEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GnssEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GnssEditText);
        // Reads the first styleable attribute as an int (0 when absent) and maps it to an
        // EmInputType. Only the two constructors that take attributes reach this.
        int type = a.getInt(0, 0);
        a.recycle();
        if (EmInputType.valueOf(type) != EmInputType.TYPE_NONE) {
            setInputFilters(EmInputType.valueOf(type));
        }
    }

    /**
     * setFilters replaces every filter on the view. TYPE_NONE clears them all. A type with a null
     * or empty pattern leaves the current filters unchanged.
     */
    public void setInputFilters(EmInputType type) {
        if (type == EmInputType.TYPE_NONE) {
            setFilters(NO_FILTERS);
        } else {
            String pattern = type.getPattern();
            if (pattern != null && !pattern.isEmpty()) {
                mPatternStr = pattern;
                setFilters(new InputFilter[]{formatfilter});
            }
        }
    }

    /**
     * matches() needs the whole of mNewStr to fit the pattern, not just a prefix. mPatternStr and
     * mNewStr must already be set, which the filter makes sure of before it calls this.
     */
    public boolean updateString() {
        mPattern = Pattern.compile(mPatternStr);
        mMatcher = mPattern.matcher(mNewStr);
        return mMatcher.matches();
    }
}
