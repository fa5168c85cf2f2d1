/*
 * Manages a list of navigation points with swipe-to-delete, a spinner that picks the navigation
 * type, and menu actions to add a point, add one from the screen, or clear them all. navType is an
 * instance-state Integer holding a spinner position. It comes from the "NavigationType" extra or
 * controller.getFromMap, and then from the user's spinner picks. A point entered in another
 * activity comes back through onActivityResult as longitude and latitude strings. Each list row is
 * a NavigationPointsView bound to a GnssInfo item from the controller.
 */
package com.cyroto.mapcloud3.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import com.cyroto.gnssserver.gnss.data.GnssInfo;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.event.NavTypeChangeEvent;
import com.cyroto.mapcloud3.ui.adapter.MapCloudAdapter;
import com.cyroto.mapcloud3.ui.controller.IAdapterController;
import com.cyroto.mapcloud3.ui.controller.NavigationController;
import com.cyroto.mapcloud3.ui.view.NavigationPointsView;
import com.cyroto.mapcloud3.ui.view.NavigationPointsView_;
import com.cyroto.mapcloud3.ui.view.swipemenulist.SwipeMenu;
import com.cyroto.mapcloud3.ui.view.swipemenulist.SwipeMenuCreator;
import com.cyroto.mapcloud3.ui.view.swipemenulist.SwipeMenuItem;
import com.cyroto.mapcloud3.ui.view.swipemenulist.SwipeMenuListView;
import com.cyroto.mapcloud3.utils.T;

import java.io.IOException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_navigation)
@OptionsMenu(R.menu.menu_navigation)
public class NavigationActivity extends BaseActivity {

	@ViewById
	Spinner spinnerNavigationType;

	@ViewById
	SwipeMenuListView listViewNavigationPoints;

	@InstanceState
	protected Integer navType;

	@Bean
	NavigationController controller;

	NavigationAdapter adapter;
	ArrayAdapter<String> layerNameAdapter = null;

	@OptionsItem(android.R.id.home)
	void home() {
		finish();
	}

	/**
	 * initNavType runs before spinnerInit so that the spinner opens on the type from the intent.
	 * The adapter and the swipe menu are set before the spinner, and any exception stops the steps
	 * left and is only logged.
	 */
	@AfterViews
	protected void init() {
		try {
			initNavType();
			adapter = new NavigationAdapter(controller);
			listViewNavigationPoints.setAdapter(adapter);
			SwipeMenuCreator menuCreator = new SwipeMenuCreator() {

				@Override
				public void create(SwipeMenu menu) {
					// Builds the single swipe action, a red delete item whose width is read in
					// pixels from a dimension resource.
					try {
						// create "delete" item
						SwipeMenuItem deleteItem = new SwipeMenuItem(
								NavigationActivity.this);
						// set item background
						deleteItem
								.setBackground(com.cyroto.mapcloud3.R.color.red);
						// set item width
						deleteItem
								.setWidth(getResources().getDimensionPixelSize(
												com.cyroto.mapcloud3.R.dimen.list_view_swipe_menu_width));
						// set a icon
						deleteItem
								.setIcon(com.cyroto.mapcloud3.R.mipmap.btn_project_delete_normal);
						// add to menu
						menu.addMenuItem(deleteItem);
					} catch (Exception e) {
						L.printException(e);
					}
				}
			};
			// set creator
			listViewNavigationPoints.setMenuCreator(menuCreator);
			// The list is refreshed even when removeAt throws an IOException, which shows a
			// file-not-found message, so the rows always match the controller's current data.
			listViewNavigationPoints
					.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
						@Override
						public boolean onMenuItemClick(int position,
								SwipeMenu menu, int index) {
							try {
								controller.removeAt(position);
							} catch (IOException e) {
								L.printException(e);
								T
										.showLong(
												NavigationActivity.this,
												R.string.activity_navigation_add_file_not_found);
							}
							adapter.notifyDataSetChanged();
							return false;
						}
					});
			spinnerInit();
		} catch (Exception e) {
			L.printException(e);
		}
	}

	/**
	 * getInt returns 0 when the key is missing, so extras without "NavigationType" give type 0.
	 * Only an explicit -1 asks controller.getFromMap. When extras exist, the value found here
	 * replaces whatever navType held; with no intent or no extras, navType is left unchanged.
	 */
	private void initNavType() {
		Intent intent = getIntent();
		if (null != intent) {
			Bundle bundle = intent.getExtras();
			if (null != bundle) {
				int type = bundle.getInt("NavigationType");
				if ((type) != -1) {
					navType = type;
				} else {
					navType = controller.getFromMap();
				}
			}
		}
	}

	@ItemClick
	void listViewNavigationPointsItemClicked(Object item) {
		try {
			controller.startNavigation(item, this);
		} catch (Exception e) {
			L.printException(e);
		}
	}

	/**
	 * The spinner entries come from controller.getNavigationType, and navType is used directly as
	 * a position in that list. For example, navType 2 selects the third entry. A null navType
	 * falls back to getFromMap before it is used as an index.
	 */
	private void spinnerInit() {
		layerNameAdapter = new ArrayAdapter<String>(
				NavigationActivity.this,
				R.layout.simple_spinner_item,
				controller.getNavigationType());
		spinnerNavigationType.setAdapter(layerNameAdapter);
		spinnerNavigationType
				.setPrompt(getString(R.string.spinner_navi_mode));
		if (null == navType) {
			navType = controller.getFromMap();
		}
		spinnerNavigationType.setSelection(navType, true);
		spinnerNavigationType
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
											   View view, int position, long id) {
						try {
							// Stores the picked position as the new navType. Nothing is sent to
							// the bus here; only actionAddPointScreen posts the type.
							spinnerNavigationType.setSelection(position, true);
							navType = position;
						} catch (Exception e) {
							L.printException(e);
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}
				});
	}

	@OptionsItem
	void actionAddPoint() {
		try {
			controller.addNew(this);
		} catch (Exception e) {
			L.printException(e);
		}
	}

	/**
	 * The NavTypeChangeEvent carries the current navType and is posted only after addNewScreen
	 * returns without throwing.
	 */
	@OptionsItem
	void actionAddPointScreen() {
		try {
			controller.addNewScreen(this);
			MapCloudApplication.BUS.post(new NavTypeChangeEvent(navType));
		} catch (Exception e) {
			L.printException(e);
		}
	}

	/**
	 * Asks for confirmation; deleteAll and the list refresh run only on the positive button, and
	 * the negative button only closes the dialog.
	 */
	@OptionsItem
	void actionDeleteAll() {
		try {
			new AlertDialog.Builder(this)
					.setMessage(R.string.activity_clear_navi_points)
					.setPositiveButton(R.string.dlg_yes,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
													int which) {
									controller.deleteAll(NavigationActivity.this);
									adapter.notifyDataSetChanged();
								}
							}).setNegativeButton(R.string.dlg_no, null)
					.show();
		} catch (Exception e) {
			L.printException(e);
			T.showLong(NavigationActivity.this,
					R.string.activity_navigation_add_file_not_found);
		}
	}

	/**
	 * Unboxes navType, so it would throw if called while navType is still null.
	 */
	public int getNavType() {
		return navType;
	}

	/**
	 * Only RESULT_OK is handled. An IOException from addPoint shows a file-not-found message. Any
	 * other failure, such as null data or missing extras, is caught by the outer block and shows
	 * the add-failed message. onInputComplete runs only after the point is added and the list is
	 * refreshed.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (resultCode) {
		case RESULT_OK:
			try {
				Bundle bundle = data.getExtras();
				try {
					controller.addPoint(
							bundle.getString("NavigationAddNewLongitude"),
							bundle.getString("NavigationAddNewLatitude"));
					adapter.notifyDataSetChanged();
					controller.onInputComplete(this);
				} catch (IOException e) {
					L.printException(e);
					T.showLong(NavigationActivity.this,
							R.string.activity_navigation_add_file_not_found);
				}
			} catch (Exception e) {
				L.printException(e);
				T.showLong(NavigationActivity.this,
						getString(R.string.add_new_navigation_point_failed));
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Reuses the convertView if one is given and builds a new row otherwise. Each row is bound to
	 * the item at its position, cast to GnssInfo. A failed bind is only logged, and the row still
	 * goes to super.getView as its convertView.
	 */
	class NavigationAdapter extends MapCloudAdapter {
		public NavigationAdapter(IAdapterController controller) {
			super(controller);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			NavigationPointsView navigationPointsView;
			if (convertView == null) {
				navigationPointsView = NavigationPointsView_.build(NavigationActivity.this);
			} else {
				navigationPointsView = (NavigationPointsView) convertView;
			}

			try {
				navigationPointsView.bind(position, (GnssInfo) controller.getListItem(position));
			} catch (Exception e) {
				L.printException(e);
			}
			return super.getView(position, navigationPointsView, parent);
		}
	}
}
