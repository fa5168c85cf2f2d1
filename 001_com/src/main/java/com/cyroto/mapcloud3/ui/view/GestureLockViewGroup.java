/*
 * Draws a 3 by 3 grid of circles in a square as wide as the view's shorter side and tracks one
 * finger across it. Each block whose inner circle the finger enters is added once to mChoose, in
 * order, and reported through onBlockSelected. On lift, mChoose is compared as an ordered list
 * with the answer. A non-empty unmatched gesture uses up one try, the listener hears the outcome,
 * and once no tries are left it also hears onUnmatchedExceedBoundary. The drawing stays until the
 * next touch-down or reset.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3 by 3 pad of blocks, numbered 1 to 9 row by row, that a gesture is drawn across. When the
 * finger lifts, the blocks chosen are compared with the answer: the listener hears whether they
 * match and, after the allowed number of failures, that the tries are used up.
 */
public class GestureLockViewGroup extends FrameLayout {

    public interface OnGestureLockViewListener {
        void onBlockSelected(int cId);

        void onGestureEvent(boolean matched);

        void onUnmatchedExceedBoundary();
    }

    private static final int COUNT = 3;

    /**
     * Ids of the chosen blocks in touch order, 1 to 9 with no repeats; getChoose returns this same
     * list, not a copy.
     */
    private final List<Integer> mChoose = new ArrayList<Integer>();
    /**
     * Compared with List.equals, so order and length both count: 1, 2, 3 does not match 3, 2, 1.
     */
    private List<Integer> mAnswer;
    /**
     * Counts down on each unmatched gesture; reset and setAnswer leave it alone, and only
     * setUnMatchExceedBoundary sets it again.
     */
    private int mTryTimes = 5;
    private OnGestureLockViewListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no finger is down; onDraw then skips the line to the finger.
     */
    private float mLastX = -1;
    private float mLastY = -1;

    public GestureLockViewGroup(Context context) {
        this(context, null);
    }

    public GestureLockViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A ViewGroup skips onDraw by default; this turns it on so the grid is drawn.
        setWillNotDraw(false);
        // The 8 pixel width applies to the lines; the circles are filled.
        mPaint.setStrokeWidth(8);
    }

    public void setOnGestureLockViewListener(OnGestureLockViewListener listener) {
        mListener = listener;
    }

    public void setAnswer(List<Integer> answer) {
        mAnswer = answer;
    }

    /**
     * How many unmatched gestures are allowed before onUnmatchedExceedBoundary.
     */
    public void setUnMatchExceedBoundary(int boundary) {
        mTryTimes = boundary;
    }

    public List<Integer> getChoose() {
        return mChoose;
    }

    public void reset() {
        mChoose.clear();
        mLastX = mLastY = -1;
        invalidate();
    }

    private int blockSize() {
        // Integer division: in a 1000 by 800 view each block is 266 pixels, and the grid fills the
        // top-left 798 by 798.
        return Math.min(getWidth(), getHeight()) / COUNT;
    }

    /**
     * The id of the block whose inner circle holds the point, or 0.
     */
    private int blockAt(float x, float y) {
        int size = blockSize();
        // The size is 0 before layout, and the divisions below would then break.
        if (size <= 0) {
            return 0;
        }
        // The cast truncates toward zero, so a point just left of or above the view still lands in
        // column or row 0; the circle test below rejects it because it lies far from the centre.
        int col = (int) (x / size);
        int row = (int) (y / size);
        if (col < 0 || col >= COUNT || row < 0 || row >= COUNT) {
            return 0;
        }
        float dx = x - (col + 0.5f) * size;
        float dy = y - (row + 0.5f) * size;
        // The hit radius is 0.35 of a block against 0.2 drawn, so with 266 pixel blocks a circle
        // drawn 53 pixels wide in radius catches touches within 93. Row 1, column 2 gives id 1 * 3
        // + 2 + 1 = 6.
        return dx * dx + dy * dy <= (size * 0.35f) * (size * 0.35f) ? row * COUNT + col + 1 : 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new gesture clears the last one, then falls through so the touch-down point
                // itself can select a block.
                reset();
                // fall through
            case MotionEvent.ACTION_MOVE:
                int id = blockAt(event.getX(), event.getY());
                // A block already chosen is passed over, so crossing it again adds nothing.
                if (id != 0 && !mChoose.contains(id)) {
                    mChoose.add(id);
                    if (mListener != null) {
                        mListener.onBlockSelected(id);
                    }
                }
                mLastX = event.getX();
                mLastY = event.getY();
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                mLastX = mLastY = -1;
                // With no answer set, no gesture matches.
                boolean matched = mAnswer != null && mAnswer.equals(mChoose);
                // A lift that chose no block costs no try and, below, reports nothing.
                if (!matched && !mChoose.isEmpty()) {
                    mTryTimes--;
                }
                if (mListener != null && !mChoose.isEmpty()) {
                    mListener.onGestureEvent(matched);
                    // Once the tries reach zero this fires on every later non-empty lift, matched
                    // or not.
                    if (mTryTimes <= 0) {
                        mListener.onUnmatchedExceedBoundary();
                    }
                }
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = blockSize();
        for (int i = 0; i < COUNT * COUNT; i++) {
            mPaint.setStyle(Paint.Style.FILL);
            // Chosen blocks are filled blue, the others grey.
            mPaint.setColor(mChoose.contains(i + 1) ? Color.rgb(33, 150, 243) : Color.GRAY);
            canvas.drawCircle((i % COUNT + 0.5f) * size, (i / COUNT + 0.5f) * size, size * 0.2f, mPaint);
        }
        mPaint.setColor(Color.rgb(33, 150, 243));
        // One segment joins each pair of consecutive chosen blocks, in the order they were chosen.
        for (int i = 1; i < mChoose.size(); i++) {
            int a = mChoose.get(i - 1) - 1;
            int b = mChoose.get(i) - 1;
            canvas.drawLine((a % COUNT + 0.5f) * size, (a / COUNT + 0.5f) * size,
                    (b % COUNT + 0.5f) * size, (b / COUNT + 0.5f) * size, mPaint);
        }
        // While a finger is down, a line runs from the last chosen block to the finger.
        if (!mChoose.isEmpty() && mLastX >= 0) {
            int a = mChoose.get(mChoose.size() - 1) - 1;
            canvas.drawLine((a % COUNT + 0.5f) * size, (a / COUNT + 0.5f) * size, mLastX, mLastY, mPaint);
        }
    }
}
