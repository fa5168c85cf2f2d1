/*
 * A list row pairing a check box with a label. AndroidAnnotations inflates the layout and injects
 * cb and tv. Callers fill the label with bind, then read or flip the check state through the row.
 */
package com.cyroto.gnssserver.ui.view.Item;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.gnssserver.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_combox_listview)
public class ItemCheckBoxListView  extends LinearLayout{
	
	@ViewById
	CheckBox cb;
	
	@ViewById
	TextView tv;

	public ItemCheckBoxListView(Context context) {
		super(context);
	}
	
	public void bind(String text){
		tv.setText(text);
	}

	/**
	 * Reads the state through isChecked and sets its inverse, so any change listener on cb fires
	 * as it would for a direct tap.
	 */
	public void clickCheckBox(){
		boolean b = isChecked();
		cb.setChecked(!b);
	}

	public boolean isChecked(){
		return cb.isChecked();
	}

	public CheckBox getCheckBox(){
		return cb;
	}

	public CharSequence getText(){
		return tv.getText();
	}

}
