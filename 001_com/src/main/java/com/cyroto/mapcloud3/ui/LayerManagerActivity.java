/*
 * Shows the layer list through a LayerListAdapter that takes the injected LayerManagerController
 * as its source, and starts layer creation and export from the options menu. When a launched
 * screen returns, onActivityResult asks the controller to reload with getList before redrawing the
 * adapter. After a new layer is created, it also opens that layer's field management, using the
 * layer name carried back in the result.
 */
package com.cyroto.mapcloud3.ui;

import android.content.Intent;
import android.widget.ListView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.contants.ConstRequestCode;
import com.cyroto.mapcloud3.ui.adapter.LayerListAdapter;
import com.cyroto.mapcloud3.ui.controller.LayerManagerController;
import com.cyroto.mapcloud3.utils.T;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

/**
 * 功能：图层管理首页。
 */
@EActivity(R.layout.activity_layer_manager)
@OptionsMenu(R.menu.menu_layer_manager)
public class LayerManagerActivity extends BaseActivity {
	@ViewById
	ListView listViewLayer;

	@Bean
	LayerManagerController controller;

	LayerListAdapter adapter;

	@AfterViews
	void init() {
		try {
			// The adapter is given the controller itself, so the rows reflect whatever list the
			// controller holds at redraw time.
			adapter = new LayerListAdapter(this, controller);
			listViewLayer.setAdapter(adapter);
			refreshList();
		} catch (Exception e) {
			L.printException(e);
		}
	}

	@OptionsItem
	 void actionNewLayer() {
		try {
			controller.createNewLayer(this);
		} catch (Exception e) {
			L.printException(e);
		}
	}

	@OptionsItem
	void actionExportLayer(){
		try {
			Intent intent = new Intent(this,EditLtmlNameAcitvity_.class);
			startActivityForResult(intent,ConstRequestCode.REQUEST_EXPORT_LTML);

		} catch (Exception e) {
			L.printException(e);
		}
	}

	@OptionsItem(android.R.id.home)
	void home() {
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		try {
			// Branches on the result code first. RESULT_OK always reloads and redraws, while
			// RESULT_FIRST_USER does so only for the new-layer request.
			switch (resultCode) {
				case RESULT_OK:
					controller.getList();
					refreshList();
					// 根据返回的图层名直接打开该图层的字段管理
					if (requestCode == ConstRequestCode.REQUEST_CODE_NEW_LAYER) {
						try {
							// Expects data with a LAYER_NAME extra. A failure here is caught
							// locally, so the refresh above still stands and the user sees an
							// error toast instead.
							String currentLayerName = data.getStringExtra("LAYER_NAME");
							adapter.manageFields(currentLayerName);
						} catch (Exception e) {
							L.printException(e);
							T.showLong(this, R.string.activity_layer_manager_error);
						}
					}

					break;
				case RESULT_FIRST_USER:
					if (requestCode == ConstRequestCode.REQUEST_CODE_NEW_LAYER) {
						controller.getList();
						refreshList();
					}
					break;
			}
		} catch (Exception e) {
			L.printException(e);
		}
	}


	/**
	 * Only redraws the list and does not reload anything, so callers that need fresh rows call
	 * controller.getList first.
	 */
	public void refreshList() {
		adapter.notifyDataSetChanged();
	}
}
