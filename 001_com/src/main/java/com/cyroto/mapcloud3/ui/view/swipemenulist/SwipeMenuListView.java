/*
 * Wraps the given adapter in MenuAdapter, so each row is rebuilt with its menu beside it when its
 * position equals mOpenPosition. Touch handling records the down point and the touched row, and
 * claims the gesture once the finger moves sideways past the touch slop. On release, a leftward
 * swipe opens the touched row's menu and any other swipe clears it. Each change calls
 * invalidateViews so getView runs again. Only one row can be open at a time, because a single
 * position is kept.
 */
package com.cyroto.mapcloud3.ui.view.swipemenulist;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.WrapperListAdapter;

/**
 * A ListView whose rows open a menu (from the SwipeMenuCreator) at their right end when swiped to
 * the left, and close it when swiped to the right. A tap on a menu item is handed to the
 * OnMenuItemClickListener with the row's position; the menu closes unless the listener returns
 * true.
 */
public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    private float mDownX;
    private float mDownY;
    /**
     * Row under the down point, or INVALID_POSITION when the down lands outside any row; a swipe
     * that starts there never opens a menu.
     */
    private int mTouchPosition = INVALID_POSITION;
    /**
     * The single row whose menu is shown; INVALID_POSITION means none.
     */
    private int mOpenPosition = INVALID_POSITION;
    /**
     * Set once a move in onTouchEvent counts as a horizontal swipe, so the release is still
     * handled as a swipe even if it ends less sideways.
     */
    private boolean mSwiping;

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // Positions in the old data mean nothing in the new adapter, so any open menu is dropped.
        mOpenPosition = INVALID_POSITION;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /**
     * Opens the menu of the row at position, closing any other.
     */
    public void smoothOpenMenu(int position) {
        mOpenPosition = position;
        // Opening only stores the position. invalidateViews makes the list ask for its rows again,
        // so the row that was open loses its menu and this one gains it.
        invalidateViews();
    }

    public void smoothCloseMenu() {
        mOpenPosition = INVALID_POSITION;
        invalidateViews();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Recorded here as well because a clickable child that consumes the down keeps it from
            // onTouchEvent. Returning true on a horizontal move then takes the rest of the gesture
            // from the child.
            mDownX = ev.getX();
            mDownY = ev.getY();
            mSwiping = false;
            mTouchPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && isHorizontalSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mSwiping = false;
                mTouchPosition = pointToPosition((int) ev.getX(), (int) ev.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (isHorizontalSwipe(ev)) {
                    mSwiping = true;
                    // Consuming the move stops ListView from scrolling or pressing the row during
                    // the swipe.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mSwiping || isHorizontalSwipe(ev)) {
                    mSwiping = false;
                    // Direction decides the result. E.g. a down at x 300 and an up at 200 opens
                    // that row's menu, while an up at 400 closes whatever is open.
                    if (ev.getX() < mDownX && mTouchPosition != INVALID_POSITION) {
                        smoothOpenMenu(mTouchPosition);
                    } else {
                        smoothCloseMenu();
                    }
                    // The list gets a copy of the release as ACTION_CANCEL, so it drops its
                    // pressed state and does not treat the swipe as a row click; the copy is
                    // recycled afterwards.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private boolean isHorizontalSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - mDownX);
        float dy = Math.abs(ev.getY() - mDownY);
        // E.g. with a touch slop of 16 px, dx 100 and dy 10 count as a swipe, dx 12 does not, and
        // dx 50 with dy 60 stays a vertical scroll.
        return dx > ViewConfiguration.get(getContext()).getScaledTouchSlop() && dx > dy;
    }

    /**
     * Builds the menu's buttons for a row.
     */
    protected View makeMenuView(final SwipeMenu menu, final int position) {
        LinearLayout menuView = new LinearLayout(getContext());
        menuView.setOrientation(LinearLayout.HORIZONTAL);
        // Buttons are placed left to right in the menu's item order. Each is as wide as its item's
        // width and as tall as the row, with the icon centred when there is one.
        for (int i = 0; i < menu.getMenuItems().size(); i++) {
            final int index = i;
            SwipeMenuItem item = menu.getMenuItem(i);
            LinearLayout button = new LinearLayout(getContext());
            button.setGravity(Gravity.CENTER);
            button.setBackgroundDrawable(item.getBackground());
            if (item.getIcon() != null) {
                ImageView icon = new ImageView(getContext());
                icon.setImageDrawable(item.getIcon());
                button.addView(icon);
            }
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu closes after a tap unless a listener is set and returns true; index
                    // is the tapped item's place in the menu.
                    boolean keepOpen = mOnMenuItemClickListener != null
                            && mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
                    if (!keepOpen) {
                        smoothCloseMenu();
                    }
                }
            });
            menuView.addView(button, new LinearLayout.LayoutParams(item.getWidth(),
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return menuView;
    }

    /**
     * Each row is the wrapped adapter's view beside its menu, which shows only while open.
     */
    private class MenuAdapter implements WrapperListAdapter {
        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is not reused. The wrapped adapter always gets null and a fresh row is
            // built on every call, so a row's menu always matches mOpenPosition.
            View content = mAdapter.getView(position, null, parent);
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(LinearLayout.HORIZONTAL);
            // Zero width with weight 1 lets the content fill whatever width the menu leaves.
            row.addView(content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (mMenuCreator != null && position == mOpenPosition) {
                SwipeMenu menu = new SwipeMenu(getContext());
                // The creator fills a new SwipeMenu on every call, so no menu state carries over
                // between rebuilds.
                mMenuCreator.create(menu);
                row.addView(makeMenuView(menu, position), new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers are registered on the wrapped adapter, so its notifyDataSetChanged reaches
            // the list directly.
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        @Override
        public int getItemViewType(int position) {
            // IGNORE_ITEM_VIEW_TYPE keeps ListView from recycling these rows, which fits getView
            // ignoring convertView; the wrapped adapter's own view types are not passed on.
            return IGNORE_ITEM_VIEW_TYPE;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }
    }
}
