package com.cyroto.gnssserver.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cyroto.gnssserver.data.Enums;
import com.cyroto.gnssserver.gnss.data.SatelliteInfo;
import com.cyroto.gnssserver.utils.UtilUi;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

/**
 * Polar plot of the satellites in view: north up, the horizon on the outer ring and the zenith in
 * the middle, rings at 30 and 60 degrees elevation. Each satellite is a dot with its PRN, coloured
 * by constellation and filled when it is locked; constellations can be hidden one by one.
 */
public class SkyMapView extends View {
    /** Dot colours in Enums.SatelliteConstellation order: GPS, GLONASS, BDS, SBAS, Galileo. */
    static final int[] COLORS = {0xFF2E7D32, 0xFFC62828, 0xFF1565C0, 0xFF6A1B9A, 0xFFEF6C00};

    final List<SatelliteInfo> mSats = new ArrayList<>();
    final EnumSet<Enums.SatelliteConstellation> mShown = EnumSet.allOf(Enums.SatelliteConstellation.class);
    final Paint mGrid = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint mDot = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint mText = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SkyMapView(Context context) {
        super(context);
        initPaint();
    }

    public SkyMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        mGrid.setStyle(Paint.Style.STROKE);
        mGrid.setColor(Color.GRAY);
        mGrid.setStrokeWidth(2);
        mDot.setStrokeWidth(3);
        mText.setColor(Color.BLACK);
        mText.setTextSize(UtilUi.sp2px(12, false));
        mText.setTextAlign(Paint.Align.CENTER);
    }

    public void showConstellation(Enums.SatelliteConstellation constellation, boolean show) {
        if (show) {
            mShown.add(constellation);
        } else {
            mShown.remove(constellation);
        }
        invalidate();
    }

    public void updateSatelliteInfos(List<SatelliteInfo> sats) {
        mSats.clear();
        mSats.addAll(sats);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        float r = Math.min(cx, cy) - mText.getTextSize() * 1.5f;
        if (r <= 0) {
            return;
        }
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, r * i / 3f, mGrid);
        }
        canvas.drawLine(cx - r, cy, cx + r, cy, mGrid);
        canvas.drawLine(cx, cy - r, cx, cy + r, mGrid);
        canvas.drawText("N", cx, cy - r - mText.getTextSize() / 3, mText);
        float dot = mText.getTextSize() * 0.8f;
        for (SatelliteInfo s : mSats) {
            Enums.SatelliteConstellation c = Enums.SatelliteConstellation.valueOf(s.satType);
            if (!mShown.contains(c)) {
                continue;
            }
            // the distance from the middle grows as the elevation falls: 90 degrees is the zenith
            float d = r * (90 - Math.max(0, Math.min(90, s.elevation))) / 90f;
            double az = Math.toRadians(s.azimuth);
            float x = cx + (float) (d * Math.sin(az));
            float y = cy - (float) (d * Math.cos(az));
            mDot.setColor(COLORS[c.ordinal()]);
            mDot.setStyle(s.locked != 0 ? Paint.Style.FILL : Paint.Style.STROKE);
            canvas.drawCircle(x, y, dot, mDot);
            canvas.drawText(String.valueOf(s.prn), x, y - dot - 2, mText);
        }
    }
}
