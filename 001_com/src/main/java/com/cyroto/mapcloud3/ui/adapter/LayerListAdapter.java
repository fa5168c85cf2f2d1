/*
 * Backs the layer manager list with the controller's layer items, building or reusing one
 * LayerItemView per row and wiring its buttons to controller actions. Visibility, expand and move
 * clicks call the controller and then ask the host to redraw, so the context must be a
 * LayerManagerActivity. A row whose item has isOperationVisible set also gets working symbol,
 * field and mark buttons when it is a vector layer, and a delete button in every case. The symbol
 * button reports back through startActivityForResult. manageFields opens the field screen for a
 * layer looked up by name.
 */
package com.cyroto.mapcloud3.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyroto.gis.GeometryType;
import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.contants.ConstRequestCode;
import com.cyroto.mapcloud3.ui.LayerFieldActivity_;
import com.cyroto.mapcloud3.ui.LayerManagerActivity;
import com.cyroto.mapcloud3.ui.LayerMarkActivity_;
import com.cyroto.mapcloud3.ui.LayerSymbolActivity_;
import com.cyroto.mapcloud3.ui.controller.LayerManagerController;
import com.cyroto.mapcloud3.ui.view.LayerItemView;
import com.cyroto.mapcloud3.ui.view.LayerItemView_;
import com.cyroto.mapcloud3.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 图层列表适配器
 */
public class LayerListAdapter extends BaseAdapter {
	Context context;
	LayerManagerController controller;
	/**
	 * The empty list is replaced in the constructor by whatever controller.getList() returns.
	 */
	List<LayerManagerController.LayerListItem> list = new ArrayList<LayerManagerController.LayerListItem>();

	public LayerListAdapter(Context context, LayerManagerController controller) {
		this.context = context;
		this.controller = controller;
		list = controller.getList();
	}

	@Override
	public int getCount() {
		int result = 0;
		try {
			// If reading the size throws, the exception is logged and the count stays 0.
			result = list.size();
		} catch (Exception e) {
			L.printException(e);
		}
		return result;
	}

	@Override
	public Object getItem(int position) {
		Object result = null;
		try {
			result = list.get(position);
		} catch (Exception e) {
			L.printException(e);
			// A failed lookup is logged and returns the boxed integer 0 instead of a layer item.
			result = 0;
		}
		return result;
	}

	@Override
	public long getItemId(int position) {
		// The row id is simply the position.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// The item is fetched outside the try block, so an out-of-range position propagates to the
		// list instead of being logged.
		final LayerManagerController.LayerListItem listItem = list.get(position);

		LayerItemView view = null;
		// Recycling assumes this list only ever hands back views it built, all LayerItemView.
		if (convertView == null) {
			view = LayerItemView_.build(context);
		} else {
			view = (LayerItemView) convertView;
		}

		try {

			// Listeners are reassigned on every bind because a recycled view may still hold
			// closures over another row's position and item.
			view.setLayerIsVisibleOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					controller.setLayerIsVisible(position);
					((LayerManagerActivity) context).refreshList();
				}
			});

			// 切换操作按钮的显示状态
			view.setTvLayerNameOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The expanded flag lives on the item itself, so it survives view recycling
					// and is read again below when choosing which buttons to show.
					listItem.isOperationVisible = !listItem.isOperationVisible;
					controller.setList_temp();
					((LayerManagerActivity) context).refreshList();
				}
			});

			// 上移按钮事件
			view.setMoveUpOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The list is redrawn only when the controller returns true for the move.
					if (controller.setLayerMoveUp(context, position)) {
						((LayerManagerActivity) context).refreshList();
					}
				}
			});
			// 下移按钮事件
			view.setMoveDownOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (controller.setLayerMoveDown(context, position)) {
						((LayerManagerActivity) context).refreshList();
					}
				}
			});

			// 如果显示可操作状态
			if (listItem.isOperationVisible) {
				// 如果是矢量图层，则设置符号化、字段管理、检视按钮事件
				if (listItem.isVector) {
					// 符号化操作
					view.setBtnSymbolOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context, LayerSymbolActivity_.class);
							// Both the symbol and field screens receive layerIndex under the
							// LAYER_INDEX key. REQUEST_EDIT_LAYER_STYLE routes the result to the
							// host activity's onActivityResult.
							intent.putExtra("LAYER_INDEX", listItem.layerIndex);
							((Activity) context).startActivityForResult(intent, ConstRequestCode.REQUEST_EDIT_LAYER_STYLE);
						}
					});
					// 字段管理操作
					view.setBtnFieldOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context, LayerFieldActivity_.class);
							intent.putExtra("LAYER_INDEX", listItem.layerIndex);
							context.startActivity(intent);
						}
					});
					// 检视操作
					view.setBtnMarkOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

							// 如果图层状态是可视的
							if (controller.getLayerVisibleState(position)) {
								// 传入当前图层的索引值
								Intent intent = new Intent(context, LayerMarkActivity_.class);
								// The mark screen receives markLayerIndex, not layerIndex, under
								// the same key.
								intent.putExtra("LAYER_INDEX", listItem.markLayerIndex);
								context.startActivity(intent);
							} else {
								// When the controller reports the layer hidden, a short toast is
								// shown instead of opening the mark screen.
								T.showShort(context, R.string.unable_open_layer_mark);
							}
						}
					});
				}

				// 设置删除按钮事件
				view.setBtnDeleteOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Unlike the other actions, deleting triggers no refresh from here.
						controller.deleteLayer(context, position);
					}
				});

			}

			// 设置单双背景
			if (position % 2 == 0) {
				// Positions 0, 2, 4 get bg_list_odd and positions 1, 3, 5 get bg_list_even.
				view.setBackgroundColor(parent.getResources().getColor(R.color.bg_list_odd));
			} else {
				view.setBackgroundColor(parent.getResources().getColor(R.color.bg_list_even));
			}

			view.setLayerIsVisible(listItem.isLayerVisible);
			view.setLayerName(listItem.layerName);
			view.setLayerIcon(context, controller.getResouceId(listItem));

			// A geometry type of UNKNOWN marks the layer as raster. This flag and isVector decide
			// which operation buttons the view shows.
			boolean isRaster = listItem.geoType == GeometryType.UNKNOWN;
			view.setOperationIsVisible(listItem.isOperationVisible, listItem.isVector, isRaster);

		} catch (Exception e) {
			// A failure while binding is logged and the partly bound view is still returned.
			L.printException(e);
		}

		return view;
	}

	/**
	 * 字段管理操作
	 */
	public void manageFields(String layerName) {
		// The match ignores case and the loop does not stop early. With two layers named "Roads"
		// and "roads", the later index wins. If there is no match, position stays -1 and nothing
		// is opened.
		int position = -1;
		for (int i = 0; i < list.size(); i++) {
			// 如果选中的图层名与当前所选图层名称相同
			if (0 == layerName.compareToIgnoreCase(list.get(i).layerName)) {
				position = i;
			}
		}
		if (-1 != position) {
			Intent intent = new Intent(context, LayerFieldActivity_.class);
			intent.putExtra("LAYER_INDEX", list.get(position).layerIndex);
			context.startActivity(intent);
		}
	}
}
