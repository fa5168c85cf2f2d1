package com.cyroto.gnssserver.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The debug console: text is appended at the end and the view follows it.
 */
public class ConsoleView extends EditText {

    public ConsoleView(Context context) {
        super(context);
    }

    public ConsoleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clear() {
        setText("");
    }

    @Override
    public void append(CharSequence text, int start, int end) {
        super.append(text, start, end);
        setSelection(length());
    }
}
