/*
 * Lays its children out on a circle around its centre, two children per angle. Even-indexed
 * children go on the full radius and odd-indexed ones on an inner ring at 9/20 of it.
 * onFinishInflate sets each child's first visibility from the static isShow flag and wires its
 * click to the listener. showItem and hideItem switch all children and request a new layout.
 * Children are measured at their natural size, and the largest one decides how far the outer ring
 * stays from the edge.
 */
package com.cyroto.mapcloud3.ui.view.circlemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The main tool menu: its children, each button followed by its icon, set out in pairs evenly on a
 * circle, the icon between its button and the centre; hidden until showItem. A tap on a child is
 * handed to the OnItemClickListener with its position, id and text.
 */
public class CircleLayout extends ViewGroup {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, int id, String name);
    }

    /**
     * Whether the menu is shown; the callers flip it with each showItem and hideItem.
     */
    public static boolean isShow = false;

    private OnItemClickListener mOnItemClickListener;

    public CircleLayout(Context context) {
        super(context);
    }

    public CircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            // position is the child's index at inflation time, captured for each child's click
            // callback.
            final int position = i;
            final View child = getChildAt(i);
            child.setVisibility(isShow ? VISIBLE : GONE);
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // TextView children report their text. Other children report their content
                        // description, which String.valueOf turns into "null" when it is unset.
                        String name = v instanceof TextView ? ((TextView) v).getText().toString()
                                : String.valueOf(v.getContentDescription());
                        mOnItemClickListener.onItemClick(v, position, v.getId(), name);
                    }
                }
            });
        }
    }

    public void showItem() {
        setChildrenVisibility(VISIBLE);
    }

    public void hideItem() {
        setChildrenVisibility(GONE);
    }

    private void setChildrenVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visibility);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // UNSPECIFIED specs let each child take its natural size; measureChildren skips GONE
        // children.
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int cx = (r - l) / 2;
        int cy = (b - t) / 2;
        int maxChild = 0;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            maxChild = Math.max(maxChild, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
        }
        // The outer ring keeps half of the largest child inside the smaller half-size. E.g. a
        // 400×600 layout with an 80 px largest child gives min(200, 300) − 40 = 160, and an inner
        // ring of 160 * 9 / 20 = 72.
        int radius = Math.max(0, Math.min(cx, cy) - maxChild / 2);
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // i / 2 is the pair index and (count + 1) / 2 is the number of pairs. Angles start at
            // the top (−π/2) and run clockwise on screen; with 8 children, 0 and 1 sit at the top
            // and 2 and 3 at the right.
            double angle = 2 * Math.PI * (i / 2) / ((count + 1) / 2) - Math.PI / 2;
            int ring = i % 2 == 0 ? radius : radius * 9 / 20;
            int x = cx + (int) (ring * Math.cos(angle)) - child.getMeasuredWidth() / 2;
            int y = cy + (int) (ring * Math.sin(angle)) - child.getMeasuredHeight() / 2;
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }
}
