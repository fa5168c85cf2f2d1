/*
 * Provides a base list adapter whose rows are split into columns that follow a header
 * LinearLayout, where dragging a header child resizes that column in the header and in every row.
 * The constructor builds one width callback and one touch listener and attaches the listener to
 * each header child. The callback resizes the header child, then the same-id child in each row
 * view recorded in mapViewPos, then calls onWidthChangedFinished. getView copies header widths
 * into newly created rows, and the row background comes from either the checked set or the single
 * selected position.
 */
package com.cyroto.gnssserver.ui.adapter;

import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.utils.UtilUi;
import com.cyroto.log.logger.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AdapterCheck<T> extends BaseAdapter {
	final int LAST_LIST_SELECTOR = R.color.list_selector;
	

	/**
	 * Turns a horizontal drag on a header child into width changes and a tap without a drag into a
	 * click. One instance is shared by all header children, so x, bMoving and lLastTm describe
	 * only the gesture in progress.
	 */
	public static class OnTouchChangeWidthListener implements View.OnTouchListener {
		/**
		 * Smallest width a column can be given. A new width is also reported only if it leaves at
		 * least this much of the parent's width.
		 */
		private final static int MIN_COLLUM_WIDTH = UtilUi.dp2px(30);
		/**
		 * Fallback sizes used by freshAllChildernWidthAsHeadView for a header child that has no
		 * layout params and has not been measured.
		 */
		private final static int DEFALT_COLLUM_WIDTH = UtilUi.dp2px(80);
		private final static int DEFALT_ITEM_HEIGHT = UtilUi.dp2px(40);

		private IOnWidthChangedListener widthChangedListener;

		int x = 0, x1 = 0, width = 0;
		boolean bMoving = false, bPressed = false;
		long lLastTm = System.currentTimeMillis();
		ViewGroup mFatherGroup;
		private OnClickListener mClickListener;

		/**
		 * Only the outer class builds this listener, and it sets widthChangedListener directly
		 * after construction.
		 */
		private OnTouchChangeWidthListener(ViewGroup fatherGroup, OnClickListener clickListener) {
			mFatherGroup = fatherGroup;
			mClickListener = clickListener;
		}

		/**
		 * A null head leaves the previous parent and click listener in place.
		 */
		public void setListViewHead(LinearLayout head, OnClickListener clickChilderListener) {
			if (head != null) {
				this.mFatherGroup = head;
				mClickListener = clickChilderListener;
			}
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if (!bPressed) {
					bPressed = true;
				}
				x = (int) event.getX();
				if (mFatherGroup != null) {
					// Keeps the enclosing list from taking over the horizontal drag as a scroll.
					mFatherGroup.requestDisallowInterceptTouchEvent(true);
				}
				bMoving = false;
			} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
				x1 = (int) event.getX();
				int nAdd = x1 - x;

				// Once the finger is more than 5 dp from the anchor, bMoving stays true until the
				// next ACTION_DOWN, so the following ACTION_UP gives no click.
				if (Math.abs(nAdd) > UtilUi.dp2px(5)) {
					bMoving = true;
				}

				if (bMoving) {
					long tmCur = System.currentTimeMillis();
					// resize at most every 500 ms unless the drag is large
					if (!(tmCur - lLastTm < 500L && Math.abs(nAdd) < UtilUi.dp2px(10))) {
						lLastTm = System.currentTimeMillis();
						// Example: a 200 px column dragged 30 px right becomes 230. If
						// MIN_COLLUM_WIDTH is 90 px and the drag is 150 px left, the width clamps
						// to 90 and nAdd becomes -110, the change actually applied.
						width = v.getMeasuredWidth() + nAdd;
						if (width < MIN_COLLUM_WIDTH) {
							width = MIN_COLLUM_WIDTH;
							nAdd = MIN_COLLUM_WIDTH - v.getMeasuredWidth();
						}
						// The anchor moves only when a resize is applied, so throttled moves add
						// up into the next offset.
						x = x1;
						int id = v.getId();
						if (widthChangedListener != null) {

							// When the parent is a View, the resize must leave room for at least
							// one minimum-width column; otherwise it is always reported.
							if (!(v.getParent() instanceof View) || (width <= ((View)v.getParent()).getWidth() - MIN_COLLUM_WIDTH)) {
								widthChangedListener.onWidthChanged(id, width, nAdd);
							}
						}
					}
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				if (!bMoving && mClickListener != null) {
					mClickListener.onClick(v);
				}
				bPressed = false;

			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {

			}

			// Always consumes the event, so a header child's own click handling never runs; clicks
			// arrive only through mClickListener.
			return true;
		}
	}

	public interface IOnWidthChangedListener {
		boolean onWidthChanged(int nId, int nWidth, int nAdd);
	};

	protected List<T> mData = new ArrayList<>();

	protected int mLastFreshPosition;
	/**
	 * Row view to the position it last showed, for every distinct view that passed through
	 * getView; width changes reach all rows through it.
	 */
	protected Map<View, Integer> mapViewPos = new HashMap<View, Integer>();
	/**
	 * Checked items in check mode, matched by equals and hashCode.
	 */
	Set<T> mSetChecked = new HashSet<T>();
	protected boolean mbCheckMode = false; // false 为单选
	protected int mSelectPos = -1;
	protected LinearLayout mListHeadView;
	protected IOnWidthChangedListener mWidthChangedListener;
	protected OnTouchChangeWidthListener mTouchWidthListener;

	/**
	 * initListViewHead and initAdapterData run before the subclass's own field initializers, so
	 * they may use mData but not subclass fields.
	 */
	public AdapterCheck(LinearLayout listHeadView, OnClickListener childernViewClickListener) {
		initListViewHead(listHeadView);
		initAdapterData();
		// 所有的view的宽度发生变化的时候，都听调用这里的listener，而不需要每一步都写
		mWidthChangedListener = new IOnWidthChangedListener() {

			@Override
			public boolean onWidthChanged(int nId, int nWidth, int nAdd) {
				boolean bRet = false;
				if (mListHeadView != null) {
					View v = mListHeadView.findViewById(nId);
					LayoutParams para = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					para.gravity = Gravity.CENTER_VERTICAL;
					if (v != null) {

						// Header children are expected to carry LinearLayout params; with no
						// params the default view height is used.
						LayoutParams t = (LayoutParams) v.getLayoutParams();
						if (t == null) {
							para.height = UtilUi.DEFALT_VIEW_HEIGHTH;
						} else {
							para.height = t.height;
						}

						para.width = nWidth;

						para.gravity = Gravity.CENTER;
						LayoutParams headPara = new LayoutParams(para.width, para.height, para.weight);
						headPara.gravity = para.gravity;
						v.setLayoutParams(headPara);
						para.gravity = Gravity.START;

						// mapViewPos
						for (Map.Entry<View, Integer> e : mapViewPos.entrySet()) {
							// Each recorded row gets the same width and height for its child with
							// the touched id.
							e.getKey().findViewById(nId).setLayoutParams(new LayoutParams(para.width, para.height, para.weight));
						}
						// Runs only after the header and all recorded rows are resized.
						onWidthChangedFinished(nId, nWidth, nAdd);

						bRet = true;
					}
				}
				return bRet;
			}
		};
		mTouchWidthListener = new OnTouchChangeWidthListener(listHeadView, childernViewClickListener);
		mTouchWidthListener.widthChangedListener = mWidthChangedListener;

		setListViewHead(listHeadView, childernViewClickListener);

	}

	public abstract void initAdapterData();

	protected void initListViewHead(LinearLayout listHeadView) {

	}

	/**
	 * By default stores the new width under the column id written as a string.
	 */
	protected void onWidthChangedFinished(int nId, int nWidth, int nAdd) {

		UtilUi.setSpInt(nId + "", nWidth);
	}

	/**
	 * Only direct children of head get the listener. A null head clears mListHeadView, after which
	 * width changes do nothing.
	 */
	public void setListViewHead(LinearLayout head, OnClickListener clickChilderListener) {
		this.mListHeadView = head;
		if (head != null) {
			mTouchWidthListener.setListViewHead(head, clickChilderListener);
			for (int i = 0; i < head.getChildCount(); i++) {
				View v = head.getChildAt(i);
				v.setOnTouchListener(mTouchWidthListener);
			}
		}
	}

	/**
	 * For each header child, gives the row's child with the same id the header's width. A positive
	 * explicit width is copied with weight 0; otherwise the header's params, including weight, are
	 * copied.
	 */
	private void freshAllChildernWidthAsHeadView(LinearLayout v) {

		if (mListHeadView != null) {
			for (int i = 0; i < mListHeadView.getChildCount(); i++) {

				View vTHead = mListHeadView.getChildAt(i);
				int idT = vTHead.getId();

				LayoutParams para = (LayoutParams) vTHead.getLayoutParams();
				if (para == null) {
					// A header child with no params gets a measured or fallback size, set back on
					// the header so later columns read the same values.
					para = new LayoutParams(vTHead.getWidth() > 0 ? vTHead.getWidth() : OnTouchChangeWidthListener.DEFALT_COLLUM_WIDTH,
							vTHead.getHeight() > 0 ? vTHead.getHeight() : OnTouchChangeWidthListener.DEFALT_ITEM_HEIGHT);
					vTHead.setLayoutParams(para);
				}

				View vItem = v.findViewById(idT);
				if (vItem != null) {
					int nWidthHead;
					if (para.width > 0) {
						nWidthHead = para.width;
					} else {
						nWidthHead = UtilUi.getWidth(vTHead);
					}

					LayoutParams paraTmp;
					if (nWidthHead > 0) {
						paraTmp = new LayoutParams(nWidthHead, para.height);
						paraTmp.weight = 0F;
					} else {
						paraTmp = new LayoutParams(para.width, para.height, para.weight);
						paraTmp.weight = para.weight;
					}
					vItem.setLayoutParams(paraTmp);
				}
			}
		}
	}

	public abstract View getNewView(int position);

	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	public T getItem(int position) {
		return mData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public abstract void freshViewContent(int position, View convertView);

	/**
	 * Header widths are copied only into new views; recycled views already follow width changes
	 * through mapViewPos.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = getNewView(position);
			if (convertView instanceof LinearLayout) {
				freshAllChildernWidthAsHeadView((LinearLayout) convertView);
			}

		}

		mapViewPos.put(convertView, position);
		mLastFreshPosition = position;
		freshViewContent(position, convertView);
		// Runs after freshViewContent, so selection coloring overrides any background the subclass
		// set.
		updateBackground(position, convertView);
		return convertView;
	}

	/**
	 * Returns false for an out-of-range position, and false after logging if anything throws.
	 */
	public boolean isChecked(int pos) {
		boolean bRet = false;
		try {
			if (pos< getCount() && pos>=0) {
				T t = getItem(pos);
				if (mSetChecked.contains(t)) {
					bRet = true;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
			L.printException(e);
		}
		return bRet;
	}

	public void updateBackground(int position, View view) {

		// Check mode uses the checked set; single mode uses mSelectPos, where -1 means no row is
		// highlighted.
		if ((mbCheckMode && isChecked(position)) || (!mbCheckMode && position == mSelectPos)) {
			view.setBackgroundResource(LAST_LIST_SELECTOR);
		} else {
			view.setBackgroundResource(android.R.color.transparent);
		}
	}

}
