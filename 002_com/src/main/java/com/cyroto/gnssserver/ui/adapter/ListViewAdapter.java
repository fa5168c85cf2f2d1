/*
 * Adds a local item list, single or multiple selection and a position-to-view map on top of
 * GnssServerAdapter. getView stripes the row through the parent, files it in sparseView under its
 * position and has the subclass paint it with freshViewContent. mLastSelectedPos holds the single
 * selection and mSetChecked the items checked in multi mode. Edits to the list adjust or clear
 * these and call notifyDataSetChanged, and setSelection repaints only views present in sparseView.
 */
package com.cyroto.gnssserver.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.cyroto.gnssserver.R;
import com.cyroto.gnssserver.ui.controller.IAdapterController;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class ListViewAdapter<T> extends GnssServerAdapter {

	protected List<T> datas = new ArrayList<T>();
	/**
	 * Position to the view last bound there, used by setSelection to repaint rows without a
	 * rebind.
	 */
	SparseArray<View> sparseView = new SparseArray<View>();

	protected boolean mbShowCheck = false;
	protected Set<T> mSetChecked = new HashSet<T>();
	/**
	 * Shared between rows; subclasses set it to the stripe color of each row before painting.
	 */
	int unselectBackground = R.color.transparent;
	int selectBackground = R.color.list_selector;
	int mLastSelectedPos = -1;
	protected Context context;

	private Handler handler = new Handler();

	public ListViewAdapter(Context context, IAdapterController controller, List<T> datas) {
		super(controller);
		this.context = context;
		// The caller's list is kept by reference, so the adapter and the caller share one list.
		this.datas = datas;
	}

	protected List<View> getAllViews() {
		ArrayList<View> views = new ArrayList<>();
		for (int i = 0; i < sparseView.size(); i++) {
			views.add(sparseView.valueAt(i));
		}
		return views;
	}


	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public T getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	public List<T> getDatas() {
		return datas;
	}

	public abstract boolean freshViewContent(int position, View v, boolean isSelectd);

	public abstract boolean OnClickListener(View v, int position, boolean isSelectd);

	public abstract boolean changeMultiView(boolean bCheckMode);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		super.getView(position, convertView, parent);
		if (convertView != null) {
			int staleIdx = sparseView.indexOfValue(convertView);
			// A recycled view may still be filed under an older position; removing those entries
			// keeps each view under one key.
			while (staleIdx >= 0) {
				sparseView.removeAt(staleIdx);
				staleIdx = sparseView.indexOfValue(convertView);
			}
			sparseView.put(position, convertView);
			T selTtem = getItem(position);
			boolean isSelectd = mSetChecked.contains(selTtem);
			freshViewContent(position, convertView, isSelectd);
		}

		return convertView;
	}

	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	public boolean add(T t) {
		// Adding shifts positions, so the single selection and all checked items are cleared.
		mLastSelectedPos = -1;
		mSetChecked.clear();
		datas.add(t);
		notifyDataSetChanged();
		return true;
	}
	public boolean add( int nPos,T t) {
		mLastSelectedPos = -1;
		mSetChecked.clear();
		// Throws for nPos outside 0 to size, as List.add does.
		datas.add(nPos, t);
		notifyDataSetChanged();
		return true;
	}

	public boolean remove(T t) {
		mLastSelectedPos = -1;
		if (mSetChecked.contains(t)) {
			mSetChecked.remove(t);
		}

		// Removes only the first equal item.
		datas.remove(t);
		notifyDataSetChanged();
		return true;
	}

	public boolean remove(int position) {
		boolean bRet = false;
		// Returns false and changes nothing for an out-of-range position.
		if (datas.size() > 0 && position >= 0 && position < datas.size()) {
			bRet = true;
			mLastSelectedPos = -1;
			T item = datas.get(position);
			if (mSetChecked.contains(item)) {

				mSetChecked.remove(item);
			}

			datas.remove(position);
			notifyDataSetChanged();
		}
		return bRet;
	}

	/**
	 * Returns false for an empty list, an empty checked set in multi mode, or no valid selection
	 * in single mode.
	 */
	public boolean removeSelected() {
		boolean bRet = false;
		if (datas.size() > 0) {
			if (mbShowCheck) {
				if (mSetChecked.size() == 0) {
					return bRet;
				}
				datas.removeAll(mSetChecked);
				mSetChecked.clear();
			} else {
				if (mLastSelectedPos < 0 || mLastSelectedPos  >= datas.size()) {
					return bRet;
				}
				datas.remove(mLastSelectedPos);
				mLastSelectedPos = -1;
			}

			notifyDataSetChanged();
			bRet = true;
		}
		return bRet;
	}

	public void setSelection(int nSelPos) {
		if(mbShowCheck){
			
			// In multi mode nSelPos must be a valid position, since getItem reads the list
			// directly.
			T selTtem = getItem(nSelPos);
			View v = sparseView.get(nSelPos);
			boolean isSelectd = mSetChecked.contains(selTtem);
			if(isSelectd){
				mSetChecked.remove(selTtem);
			}else{
				mSetChecked.add(selTtem);
			}
			if(v!=null){
				// Passes the state before the toggle; subclasses paint the opposite state.
				OnClickListener(v, nSelPos, isSelectd);
			}
		}else{
			// Repaints the previous selection as unselected before the new one is painted as
			// selected.
			View view = sparseView.get(mLastSelectedPos);
			if(mLastSelectedPos != nSelPos && view!=null){
				OnClickListener(view, mLastSelectedPos, false);
			}
			
			View sel = sparseView.get(nSelPos);
			if(sel!=null){
				OnClickListener(sel, nSelPos, true);
			}
			
		}

		mLastSelectedPos = nSelPos;
	}

	public T getLastSelectItem() {

		return mLastSelectedPos == -1 ? null : datas.get(mLastSelectedPos);

	}
	public Set<T> getSelectd() {
		Set<T> select = new HashSet<>();
		if(mbShowCheck){
			select.addAll(mSetChecked);
		}else{
			// In single mode with nothing selected, the set holds one null entry.
			select.add(getLastSelectItem());
		}
		return select;
	}

	public int getPosition(T item) {
		// Returns the index of the first equal item, or -1 when it is absent.
		if(datas.size() <1 || !datas.contains(item)) return -1;
		for (int i = 0; i < datas.size(); i++) {
			if (datas.get(i).equals(item)) {
				return i;
			}
		}
		return -1;
	}

	public void setMultiMode(boolean bCheckMode) {
		// Leaving multi mode drops all checks; a real mode switch also clears the single
		// selection. changeMultiView runs even when the mode is unchanged.
		if (!bCheckMode) {
			mSetChecked.clear();
		}

		if (this.mbShowCheck != bCheckMode) {
			this.notifyDataSetChanged();
			mLastSelectedPos = -1;
		}

		this.mbShowCheck = bCheckMode;
		changeMultiView(mbShowCheck);

	}

	public boolean isMultiMode() {
		return mbShowCheck;
	}



}
