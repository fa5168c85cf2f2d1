/*
 * Draws a six-place digit entry on top of an EditText. Input is limited to six digits and the
 * typed text is hidden. onDraw paints an outlined box for each place and a filled dot in each box
 * up to the current text length.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * A six-digit number lock entry: six boxes, a dot in each box filled.
 */
public class PasswordInputView extends EditText {

    private static final int LENGTH = 6;
    private final Paint mBoxPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Caps the text at LENGTH characters, so length() in onDraw never goes past the number of
        // boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setTextColor(Color.TRANSPARENT);
        setBackgroundColor(Color.WHITE);
        mBoxPaint.setStyle(Paint.Style.STROKE);
        mBoxPaint.setStrokeWidth(3);
        mBoxPaint.setColor(Color.DKGRAY);
        mDotPaint.setColor(Color.BLACK);
    }

    /**
     * super.onDraw is never called, so the EditText's own text, hint and cursor are not painted
     * here; only the boxes and dots appear over the white background.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Each box is a sixth of the width, inset by 2 px. E.g. width 600 and height 120 give
        // boxes 100 wide: the first is drawn from x 2 to 98, with its dot centred at 50 and a
        // radius of min(100, 120) / 6 ≈ 16.7.
        float box = (float) getWidth() / LENGTH;
        float h = getHeight();
        for (int i = 0; i < LENGTH; i++) {
            canvas.drawRect(i * box + 2, 2, (i + 1) * box - 2, h - 2, mBoxPaint);
            if (i < length()) {
                canvas.drawCircle((i + 0.5f) * box, h / 2, Math.min(box, h) / 6, mDotPaint);
            }
        }
    }
}
