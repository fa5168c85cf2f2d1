/*
 * Edits the label settings of one layer, chosen by the LAYER_INDEX extra: whether labeling is on,
 * the labeled field, the label color and the text size. The switch listener shows or hides the
 * settings panel and reports each state to LayerMarkController; switching on also loads the
 * controller's defaults. The controller's dialogs push choices back through the public setters,
 * which store markColor and markSize and restyle the preview. Commit reads the choices back
 * through the getters.
 */
package com.cyroto.mapcloud3.ui;

import android.support.v7.widget.SwitchCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.ui.controller.LayerMarkController;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

/**
 * 功能：图层专题标注设计界面。设置图层标注字段，标注颜色，字体大小，预览。
 */
@EActivity(R.layout.activity_layer_mark)
@OptionsMenu(R.menu.menu_layer_mark)
public class LayerMarkActivity extends BaseActivity {
	@ViewById
	SwitchCompat swiIsLayerMark;
	@ViewById
	LinearLayout linearLayLayerIsMark;
	@ViewById
	TextView tvLayerMarkField;
	@ViewById
	Button btnLayerMarkColor;
	@ViewById
	TextView tvLayerMarkTextSize;
	@ViewById
	TextView tvLayerMarkPreview;

	@Bean
	LayerMarkController controller;

	int layerIndex;

	int markColor, markSize;

	@AfterViews
	void init() {
		try {
			// Falls back to layer 0 when the extra is absent.
			layerIndex = this.getIntent().getIntExtra("LAYER_INDEX", 0);
			controller.getFieldList(layerIndex);
			// The listener is attached before setChecked, so a default state of true fires it and
			// fills the panel with defaults. A default of false on a switch that is already
			// unchecked fires nothing, and the panel keeps its layout visibility.
			swiIsLayerMark.setOnCheckedChangeListener(changeListener);
			swiIsLayerMark.setChecked(controller.getDefaultMarkState(layerIndex));
		} catch (Exception e) {
			L.printException(e);
		}
	}

	@OptionsItem(android.R.id.home)
	void home() {
		finish();
	}

	@OptionsItem
	void actionLayerMarkCommit() {
		try {
			controller.commit(this, layerIndex);
		} catch (Exception e) {
			L.printException(e);
		}
	}

	@Click
	void tvLayerMarkField() {
		try {
			controller.showMarkFieldDialog(this, layerIndex);
		} catch (Exception e) {
			L.printException(e);
		}
	}

	@Click
	void btnLayerMarkColor() {
		try {
			controller.showColorPickerDialog(this);
		} catch (Exception e) {
			L.printException(e);
		}
	}

	@Click
	void tvLayerMarkTextSize() {
		try {
			controller.showTextSizeDialog(this, 100);
		} catch (Exception e) {
			L.printException(e);
		}
	}

	public boolean getMarkState() {
		return swiIsLayerMark.isChecked();
	}

	public void setMarkField(String fieldName) {
		tvLayerMarkField.setText(fieldName);
	}

	/**
	 * Returns whatever the field view currently shows, which is the name last passed to
	 * setMarkField.
	 */
	public String getMarkFiled() {
		return tvLayerMarkField.getText().toString();
	}

	public void setMarkColor(int color) {
		markColor = color;
		btnLayerMarkColor.setBackgroundColor(markColor);
		setMarkPreview();
	}

	public int getMarkColor() {
		return markColor;
	}

	public void setMarkTextSize(int size) {
		markSize = size;
		tvLayerMarkTextSize.setText(String.valueOf(markSize));
		setMarkPreview();
	}

	public int getMarkTextSize() {
		return markSize;
	}

	private void setMarkPreview() {
		tvLayerMarkPreview.setTextColor(markColor);
		// Size is applied in points, so a markSize of 12 renders as 12 pt, not 12 sp.
		tvLayerMarkPreview.setTextSize(TypedValue.COMPLEX_UNIT_PT, markSize);
	}

	CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			try {
				if (isChecked) {
					linearLayLayerIsMark.setVisibility(View.VISIBLE);
					// Only the checked path reloads defaults, so turning labeling off and on again
					// replaces unsaved choices with the controller's defaults.
					initMarkValue();
				}
				else {
					linearLayLayerIsMark.setVisibility(View.GONE);
				}
				// Reported for both states, after the panel visibility has been updated.
				controller.setThemeLabelState(LayerMarkActivity.this, layerIndex, isChecked);
			} catch (Exception e) {
				L.printException(e);
			}
		}
	};

	public void initMarkValue() {
		setMarkField(controller.getDefaultMarkField(layerIndex));
		setMarkColor(controller.getDefaultMarkColor(layerIndex));
		setMarkTextSize(controller.getDefaultMarkSize(layerIndex));
	}
}
