/*
 * Builds an alert dialog in code: a colour swatch above three 0 to 255 seek bars for red, green
 * and blue. Any slider change rebuilds mColor from all three bars and repaints the swatch. OK
 * passes the current mColor to the listener, and Cancel only closes the dialog. The starting
 * colour is forced opaque, and so is every colour built from the bars.
 */
package com.cyroto.mapcloud3.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Picks a colour with red, green and blue sliders over a swatch of the colour; OK hands it to the
 * listener.
 */
public class ColorPickerDialog extends AlertDialog {

    public interface OnColorChangedListener {
        void colorChanged(int color);
    }

    private final View mSwatch;
    private final SeekBar[] mBars = new SeekBar[3];
    private int mColor;

    public ColorPickerDialog(Context context, int initialColor, final OnColorChangedListener listener) {
        super(context);
        // ORing in 0xFF000000 sets full alpha, so a start of 0x00FF0000 shows as opaque red; the
        // sliders have no alpha channel.
        mColor = initialColor | 0xFF000000;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        mSwatch = new View(context);
        mSwatch.setBackgroundColor(mColor);
        // The swatch height of 120 is in pixels, not dp.
        layout.addView(mSwatch, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 120));
        int[] channels = {Color.red(mColor), Color.green(mColor), Color.blue(mColor)};
        for (int i = 0; i < 3; i++) {
            mBars[i] = new SeekBar(context);
            mBars[i].setMax(255);
            // The bar gets its listener only after this, so this setProgress does not rebuild
            // mColor; it keeps the starting colour until a bar moves.
            mBars[i].setProgress(channels[i]);
            mBars[i].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // All three bars are read, not just the one that moved; bars at 255, 128 and 0
                    // give 0xFFFF8000, and Color.rgb always sets alpha to 255.
                    mColor = Color.rgb(mBars[0].getProgress(), mBars[1].getProgress(), mBars[2].getProgress());
                    mSwatch.setBackgroundColor(mColor);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            layout.addView(mBars[i]);
        }
        setView(layout);
        setButton(BUTTON_POSITIVE, context.getText(android.R.string.ok), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The listener is called without a null check, so the caller must pass one; it
                // receives the colour as it stands at the click.
                listener.colorChanged(mColor);
            }
        });
        // With no listener, Cancel just dismisses the dialog.
        setButton(BUTTON_NEGATIVE, context.getText(android.R.string.cancel), (OnClickListener) null);
    }
}
