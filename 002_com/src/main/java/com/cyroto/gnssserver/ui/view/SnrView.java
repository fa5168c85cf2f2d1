/*
 * Draws a bar chart of satellite signal strength for one constellation at a time, with a black
 * baseline and dashed red, yellow and green guides at 20, 40 and 60 on a 0 to 60 scale.
 * updateSatelliteInfos filters the incoming array into satInfos under a lock and requests a
 * redraw. draw then works out the pixel rows of the baseline and guides, draws them, and, under
 * the same lock, draws three adjacent bars (L1, L2, L5) per satellite with a prefixed PRN label
 * below the baseline.
 */
package com.cyroto.gnssserver.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.data.Enums;
import com.cyroto.gnssserver.gnss.data.SatelliteInfo;
import com.cyroto.gnssserver.utils.UtilUi;

import java.util.ArrayList;

public class SnrView extends View {

    public SnrView(Context context) {
        super(context);
        initPaint();
    }

    public SnrView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public SnrView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    /**
     * The L1, L2 and L5 paints fill the bars. ptext draws the PRN labels, and drawSnr resizes it
     * on each pass. plineText draws the guide numbers right-aligned in a translucent grey.
     */
    Paint pl1, pl2, pl5, pAxis, ptext, pline20, pline40, pline60, plineText;
    //间距
    int padding = 20;
    int paddingbottom = (int) UtilUi.sp2px(30, false);
    /**
     * Pixel rows recomputed at the start of each draw. getTops reads them, so they must be set
     * before drawSnr runs.
     */
    int axisx, line20, line40, line60;


    private void initPaint() {
        //L1
        pl1 = new Paint();
        pl1.setColor(getResources().getColor(R.color.l1));
        pl1.setStyle(Paint.Style.FILL);

        //L2
        pl2 = new Paint();
        pl2.setColor(getResources().getColor(R.color.l2));
        pl2.setStyle(Paint.Style.FILL);

        //L5
        pl5 = new Paint();
        pl5.setColor(getResources().getColor(R.color.l5));
        pl5.setStyle(Paint.Style.FILL);

        //axis
        pAxis = new Paint();
        pAxis.setColor(Color.BLACK);
        pAxis.setStyle(Paint.Style.STROKE);
        pAxis.setStrokeWidth(1.5f);

        //text
        ptext = new Paint();
        ptext.setTextSize(UtilUi.sp2px(15, true));
        ptext.setColor(Color.BLACK);
        ptext.setTypeface(Typeface.DEFAULT);
        ptext.setTextAlign(Paint.Align.LEFT);

        //line
        PathEffect effect = new DashPathEffect(new float[]{5, 3, 5, 3}, 1);

        pline20 = new Paint();
        pline20.setStyle(Paint.Style.STROKE);
        pline20.setStrokeWidth(3);
        pline20.setPathEffect(effect);
        pline20.setColor(Color.RED);

        pline40 = new Paint();
        pline40.setStyle(Paint.Style.STROKE);
        pline40.setStrokeWidth(3);
        pline40.setPathEffect(effect);
        pline40.setColor(Color.YELLOW);

        pline60 = new Paint();
        pline60.setStyle(Paint.Style.STROKE);
        pline60.setStrokeWidth(3);
        pline60.setPathEffect(effect);
        pline60.setColor(Color.GREEN);

        plineText = new Paint();
        plineText.setStyle(Paint.Style.STROKE);
        plineText.setStrokeWidth(1);
        plineText.setTextSize(UtilUi.sp2px(18, false));
        plineText.setTextAlign(Paint.Align.RIGHT);
        plineText.setARGB(0xaa, 0xaa, 0xaa, 0xaa);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Below 50dp there is no room for the plot, so only the default drawing happens.
        if (getHeight() < UtilUi.dp2px(50)) {
            super.draw(canvas);
            return;
        }
        axisx = getHeight() - paddingbottom;
        // With height 400 and paddingbottom 80: axisx is 320, plot height is 300, line20 is
        // 20+200=220, line40 is 20+99=119 and line60 is 20. These rows match value/60 of the scale
        // that getTops uses.
        line20 = padding + (int) ((getHeight() - paddingbottom - padding) * 0.667);
        line40 = padding + (int) ((getHeight() - paddingbottom - padding) * 0.333);
        line60 = padding;

        // Guides are drawn even with no satellites, so an empty chart still shows its scale.
        drawLine(canvas);

        if (satInfos == null || satInfos.size() == 0) {
            super.draw(canvas);
            return;
        }

        // updateSatelliteInfos clears and refills this same list under this lock, so the bars
        // never see a half-filled list.
        synchronized (satInfos) {
            drawSnr(canvas);
        }

        super.draw(canvas);
    }

    private void drawLine(Canvas canvas) {
        Path axis = new Path();
        axis.moveTo(0, axisx);
        axis.lineTo(getWidth(), axisx);
        canvas.drawPath(axis, pAxis);

        Path line20 = new Path();
        line20.moveTo(0, this.line20);
        line20.lineTo(getWidth(), this.line20);
        canvas.drawPath(line20, pline20);
        // The label is right-aligned 5dp from the right edge, with its baseline on the guide line.
        canvas.drawText("20", getWidth() - UtilUi.dp2px(5), this.line20, plineText);

        Path path40 = new Path();
        path40.moveTo(0, this.line40);
        path40.lineTo(getWidth(), this.line40);
        canvas.drawPath(path40, pline40);
        canvas.drawText("40", getWidth() - UtilUi.dp2px(5), this.line40, plineText);

        Path path60 = new Path();
        path60.moveTo(0, this.line60);
        path60.lineTo(getWidth(), this.line60);
        canvas.drawPath(path60, pline60);
        canvas.drawText("60", getWidth() - UtilUi.dp2px(5), this.line60, plineText);
    }

    private void drawSnr(Canvas canvas) {
        ArrayList<SatelliteInfo> constellaionSats = satInfos;
        if (constellaionSats == null || constellaionSats.size() == 0) return;

        // Every entry in satInfos matches one constellation, so the first satellite's type sets
        // the letter for all labels. Unlisted types fall back to "C".
        String prefix = null;
        switch (Enums.SatelliteConstellation.valueOf(constellaionSats.get(0).satType)) {
            case SATELLITE_CONSTELLAION_CAMPUSE:
                prefix = "C";
                break;
            case SATELLITE_CONSTELLAION_GALILEO:
                prefix = "E";
                break;
            case SATELLITE_CONSTELLAION_GLONASS:
                prefix = "R";
                break;
            case SATELLITE_CONSTELLAION_GPS:
                prefix = "G";
                break;
            case SATELLITE_CONSTELLAION_SBAS:
                prefix = "S";
                break;
            default:
                prefix = "C";
        }

        final int axisy = axisx;
        //间距
        int eachwidth = (int) ((getWidth() - padding * 2) / (constellaionSats.size() * 3 * 1.0d));
        int eachwidth2 = eachwidth * 2;
        int eachwidth3 = eachwidth * 3;

        // Shrinks the label text as satellites get more crowded: 13sp above 10, 15sp for 8 to 10,
        // and 17sp otherwise.
        if (constellaionSats.size() > 10) {
            ptext.setTextSize(UtilUi.sp2px(13, true));
        } else if (constellaionSats.size() > 7) {
            ptext.setTextSize(UtilUi.sp2px(15, true));
        } else {
            ptext.setTextSize(UtilUi.sp2px(17, true));
        }
        for (int i = 0; i < constellaionSats.size(); i++) {
            int[] tops = getTops(i);
            canvas.drawRect(padding + i * eachwidth3, tops[0], (padding + i * eachwidth3 + eachwidth), axisy, pl1);
            canvas.drawRect((padding + i * eachwidth3 + eachwidth), tops[1], (padding + i * eachwidth3 + eachwidth2), axisy, pl2);
            canvas.drawRect((padding + i * eachwidth3 + eachwidth2), tops[2], (padding + i * eachwidth3 + eachwidth3), axisy, pl5);

            // Keeps only the low 8 bits of prn, so labels run from 0 to 255.
            final int prn = (int) (constellaionSats.get(i).prn & 0xFF);
            // The label starts at the satellite's L1 bar. Its baseline is 2 pixels above the
            // bottom edge of the view.
            canvas.drawText(prefix + prn, (padding + i * eachwidth3),
                    axisy + paddingbottom - 2, ptext);
        }
    }

    /**
     * Returns the top pixel row of the L1, L2 and L5 bars for one satellite. An index past the
     * list gives all three tops at line20.
     */
    private int[] getTops(int siteIndex) {
        int[] ret = new int[]{line20, line20, line20};
        if (siteIndex >= satInfos.size()) {
            ret = new int[]{line20, line20, line20};
        } else {
            SatelliteInfo info = satInfos.get(siteIndex);
            // Scales the value linearly from axisx (0) to line60 (60). With axisx 320 and line60
            // 20, an L1 of 30 gives 320 - 0.5*300 = 170.
            ret[0] = (int) (axisx - (info.L1 / 60.0d) * (axisx - line60));
            ret[1] = (int) (axisx - (info.L2 / 60.0d) * (axisx - line60));
            ret[2] = (int) (axisx - (info.L5 / 60.0d) * (axisx - line60));
            // Values above 60 are clamped to the top guide so bars stay inside the plot.
            if (info.L1 > 60) {
                ret[0] = line60;
            }
            if (info.L2 > 60) {
                ret[1] = line60;
            }
            if (info.L5 > 60) {
                ret[2] = line60;
            }
        }
        return ret;
    }

    /**
     * Also serves as the lock object, so it must stay the same instance for the life of the view.
     */
    ArrayList<SatelliteInfo> satInfos = new ArrayList<>();

    public void updateSatelliteInfos(SatelliteInfo[] infos, Enums.SatelliteConstellation constellaion) {
        // A null array or constellation leaves the current list and chart unchanged.
        if (infos == null || constellaion == null) {
            return;
        }
        synchronized (satInfos) {
            satInfos.clear();
            for (SatelliteInfo s : infos) {
                // Null entries are skipped. Only satellites whose type maps to the requested
                // constellation are kept.
                if (s == null) continue;
                if (constellaion == Enums.SatelliteConstellation.valueOf(s.satType)) {
                    satInfos.add(s);
                }
            }
        }
        // postInvalidate rather than invalidate, so this can be called from a non-UI thread.
        postInvalidate();
    }
}
