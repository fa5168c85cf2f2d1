// Stand-in for the Baidu map SDK (com.baidu.mapapi), which no registry serves: a plain map view that keeps its
// overlays and draws them flat in Web Mercator, with no tiles, network or map service behind it.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class TextOptions extends OverlayOptions {
    String text = "";
    LatLng position;
    int fontSize = 12;
    int fontColor = 0xFF000000;
    float rotate;

    public TextOptions text(String text) {
        this.text = text;
        return this;
    }

    public TextOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public TextOptions fontSize(int fontSize) {
        this.fontSize = fontSize;
        return this;
    }

    public TextOptions fontColor(int fontColor) {
        this.fontColor = fontColor;
        return this;
    }

    public TextOptions rotate(float rotate) {
        this.rotate = rotate;
        return this;
    }

    public TextOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    @Override
    Overlay build() {
        final TextOptions o = this;
        return new Overlay() {
            @Override
            void draw(Canvas canvas, Projection projection, Paint paint) {
                Point p = projection.toScreenLocation(o.position);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(o.fontColor);
                paint.setTextSize(o.fontSize);
                canvas.save();
                canvas.rotate(-o.rotate, p.x, p.y);
                canvas.drawText(o.text, p.x, p.y, paint);
                canvas.restore();
            }
        };
    }
}
