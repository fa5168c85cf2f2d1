/*
 * Unpacks an integer holding red in its lowest byte, green in the next byte and blue above them
 * into an Android color int, so 255 gives opaque red.
 */
package com.cyroto.mapcloud3.utils;

import android.graphics.Color;

public class ColorConvertToJava {

    private int r = 0, g = 0, b = 0;
    private int value = 0;

    public ColorConvertToJava(int value) {
        this.value = value;
    }

    private ColorConvertToJava setRgb(int valueTemp) {
        b = valueTemp / 65536;
        g = valueTemp % (65536) / 256;
        r = valueTemp % (65536) % 256;
        return this;
    }

    public int getHex() {
        setRgb(value);
        return Color.rgb(r, g, b);
    }
}
