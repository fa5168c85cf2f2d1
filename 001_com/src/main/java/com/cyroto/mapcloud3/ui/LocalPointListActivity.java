/*
 * Lists the local points and lets the user pick, edit, delete or add one. Rows show names from
 * ParametersCalculateController.localPointInfo, while the adapter is built on
 * LocalPointEditController. That controller's singlePointInfo list is changed in step so both
 * lists stay index-aligned. Picking a point finishes with RESULT_OK and its position in a
 * LocalPointPosition extra. Editing and adding happen in another screen, and the list is redrawn
 * when that screen returns RESULT_OK.
 */
package com.cyroto.mapcloud3.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.ui.adapter.MapCloudAdapter;
import com.cyroto.mapcloud3.ui.controller.IAdapterController;
import com.cyroto.mapcloud3.ui.controller.LocalPointEditController;
import com.cyroto.mapcloud3.ui.controller.ParametersCalculateController;
import com.cyroto.mapcloud3.ui.view.LocalPointView;
import com.cyroto.mapcloud3.ui.view.LocalPointView_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

/**
 * 功能：本地点管理。
 */

@EActivity(R.layout.activity_local_point_list)
@OptionsMenu(R.menu.menu_local_points_list)
public class LocalPointListActivity extends BaseActivity {

	@Bean
	LocalPointEditController localPointEditController;
	@Bean
	ParametersCalculateController controller;
	@ViewById
	ListView lvLocalPoints;

	private FindLocalPointResultsAdapter mAdapter;

	@OptionsItem(android.R.id.home)
	void home() {
		finish();
	}

	@OptionsItem
	void actionAddLocalPoint() {
		try {
			controller.setEditLocalPoint(this);
		} catch (Exception e) {
			L.printException(e);
		}
	}

	@AfterViews
	void init() {
		mAdapter = new FindLocalPointResultsAdapter(localPointEditController);
		lvLocalPoints.setAdapter(mAdapter);
		// Makes the list re-read the adapter's data once it is attached.
		mAdapter.notifyDataSetInvalidated();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
			case RESULT_OK:
				// Only a successful edit or add triggers a redraw; any other result leaves the
				// list as it is.
				mAdapter.notifyDataSetInvalidated();
				break;
			default:
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * Row count and items come from the MapCloudAdapter base, built on the given controller. This
	 * subclass only fills in each row's name and click handlers.
	 */
	class FindLocalPointResultsAdapter extends MapCloudAdapter {

		public FindLocalPointResultsAdapter(IAdapterController iAdapterController) {
			super(iAdapterController);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Rows are reused, so the listeners below are replaced on every bind and always
				// capture the current position.
				convertView = LocalPointView_.build(LocalPointListActivity.this);
			}
			if (convertView == null) {
				return null;
			}
			LocalPointView itemView = (LocalPointView) convertView;

			setItemView(position, itemView);
			try {
				itemView.setOnChoosePointClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						Bundle bundle = new Bundle();
						// Same key that LocalPointEditActivity reads for its position.
						bundle.putInt("LocalPointPosition", position);
						intent.putExtras(bundle);
						LocalPointListActivity.this.setResult(RESULT_OK, intent);
						LocalPointListActivity.this.finish();
					}
				});
				itemView.setOnEditPointClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						controller.setEditLocalPoint(LocalPointListActivity.this, position);
					}
				});
				itemView.setOnDeletePointClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Removes the same index from both lists to keep them aligned. Later
						// entries shift down by one: deleting position 1 of 3 moves the old
						// position 2 to 1, and the redraw rebinds the captured positions.
						controller.localPointInfo.remove(position);
						localPointEditController.singlePointInfo.remove(position);
						mAdapter.notifyDataSetInvalidated();
					}
				});
			} catch (Exception e) {
				L.printException(e);
			}
			// The prepared row is handed to the base class, and its result is what the list shows.
			return super.getView(position, itemView, parent);
		}

		private void setItemView(int position, LocalPointView itemView) {
			try {
				// A failed lookup is only logged and leaves the row showing its previous name.
				itemView.setTxtLocalPointName(controller.localPointInfo.get(position).singlePointName);
			} catch (Exception e) {
				L.printException(e);
			}
		}
	}
}
