/*
 * Draws a bracket-shaped scale bar along the bottom edge of the view and labels it with the ground
 * distance that the bar stands for. setScale stores the map ratio and triggers a redraw, and
 * onDraw turns the view width into metres using a fixed dpi.
 */
package com.cyroto.mapcloud3.androidgis;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.utils.DensityUtils;

public class AndroidGisScaleView extends View {

    private Paint paint;
    private double ratio = 0.0d; // 对应比例尺
    private double dpi = 0.0d; // 屏幕dpi


    public AndroidGisScaleView(Context context) {
        super(context);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public AndroidGisScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getParam(context, attrs);
    }

    public AndroidGisScaleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getParam(context, attrs);
    }

    private void getParam(Context context, AttributeSet attrs) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Attribute index 0 holds the colour, 1 the stroke width (default 2dp) and 2 the text size
        // (default 12dp).
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AndroidGisScaleView); // 获取属性集合
        paint.setStyle(Paint.Style.STROKE); //描边
        paint.setStrokeWidth(ta.getDimension(1, DensityUtils.dp2px(getContext(), 2.0F)));
        //线条粗细
        paint.setColor(ta.getColor(0, 16711680));//线条
        paint.setTextSize(ta.getDimension(2, DensityUtils.dp2px(getContext(), 12.0F)));// 文字大小
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTypeface(Typeface.DEFAULT);

        // A fixed dpi of 160 is used instead of a value read from the display.
        dpi = 160;

        ta.recycle(); // 释放资源
    }

    public void setScale(double ratio){
        this.ratio = ratio;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            int width = this.getWidth();
            int height = this.getHeight();
            // Pixels divided by dpi give inches, and times 0.0254 give screen metres. For example,
            // 300 px / 160 * 0.0254 = 0.047625 m; divided by a ratio of 0.00381 this is 12.5 m,
            // and times 1.5 it is 18.75, shown as "18.75 m".
            double w = width / dpi * 0.0254;
            w = w / ratio * 1.5;
            String text;
            // A ratio of 0 gives an infinite width, which is shown as "0 m".
            if (Double.isNaN(w) || Double.isInfinite(w)) {
                text = "0 m";
            } else {
                // Units step down at 1000 m, 1 m and 0.1 m. For example, 0.05 m becomes "50 mm".
                if (w >= 1000.0) {
                    w /= 1000;
                    text = String.format("%.2f km", Double.valueOf(w));
                } else if (w >= 1) {
                    text = String.format("%.2f m", Double.valueOf(w));
                } else if (w >= 0.1) {
                    w *= 100.0;
                    text = String.format("%.1f cm", Double.valueOf(w));
                } else {
                    w *= 1000.0;
                    text = String.format("%.0f mm", Double.valueOf(w));
                }
            }
            Path path = new Path();
            //画终点一竖，即左边那一竖划线
            path.moveTo(0, height - 8);
            // The end ticks are 8 px tall and rise from the bottom edge at both sides.
            path.lineTo(0, height);

            //画一条横线
            path.lineTo(width, height);

            //画起点一竖，即右边那一竖划线
            path.lineTo(width, height - 8);

            paint.setStyle(Paint.Style.STROKE); //描边
            canvas.drawPath(path, paint);

            paint.setStyle(Paint.Style.FILL); //填充绘制文字
            // The label is centred horizontally, 6 px above the bottom edge, and drawn with a fill
            // style.
            canvas.drawText(text, width / 2, height - 6, paint);
        }catch (Exception e){
            L.printException(e);
        }
    }
}
