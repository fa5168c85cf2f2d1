/*
 * A top-bar tool that shows the name of the current top layer and lets the user pick another one
 * from a drop-down list. A toggle button shows or hides the whole tool, and tapping the name opens
 * or closes the list, reloading the names from MainActivity's controller on each open. list holds
 * the names last loaded, and it is what the positions from clicks and bus events index into. The
 * fragment is on the application bus from init until onDestroyView, and a FeatureLayerChangedEvent
 * naming a listed layer selects that layer as if it had been clicked.
 */
package com.cyroto.mapcloud3.ui.fragment;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.event.FeatureLayerChangedEvent;
import com.cyroto.mapcloud3.ui.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 顶部图层选择工具
 */
@EFragment(R.layout.fragment_layer_select_tool)
public class LayerSelectToolFragment extends Fragment {
    @ViewById
    TextView tvTopLayer;
    @ViewById
    ToggleButton btnlayerSelectState;
    @ViewById
    LinearLayout linearLayerSelect;
    @ViewById
    ListView listLayerSelect;

    List<String> list = new ArrayList<String>();
    ArrayAdapter<String> layerAdapter;
    MainActivity mainActivity;

    @AfterViews
    void init() {
        try {
            // Registered here without a check and unregistered in onDestroyView, so each created
            // view pairs with one unregister.
            MapCloudApplication.BUS.register(this);

            //设置监听器
            btnlayerSelectState.setOnCheckedChangeListener(onCheckedChangeListener);

            // Cached for all later handlers, so those handlers assume init has completed.
            mainActivity = (MainActivity) getActivity();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @Override
    public void onDestroyView() {
        MapCloudApplication.BUS.unregister(this);
        super.onDestroyView();
    }

    @Click
    void tvTopLayer() {
        try {
            // The visibility of listLayerSelect serves as the open or closed state of the
            // drop-down.
            if (listLayerSelect.getVisibility() == View.GONE) {
                //更改图层跟随显示的图层的下拉箭头为上拉箭头
                tvTopLayer.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.btn_select_up, 0);

                // clear() empties the old list object, which the previous adapter was built on,
                // before the field is pointed at the controller's new result.
                list.clear();
                list = mainActivity.controller.getLayerListByType();
                // A new adapter is built on every open, so it always shows the current order even
                // though changeTopLayer reassigns list without touching the adapter.
                layerAdapter = new ArrayAdapter<String>(mainActivity, R.layout.simple_spinner_item, list);
                listLayerSelect.setAdapter(layerAdapter);
                listLayerSelect.setVisibility(View.VISIBLE);
            } else {
                //更改图层跟随显示的图层的上拉箭头为下拉箭头
                tvTopLayer.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.btn_select_down, 0);
                listLayerSelect.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @ItemClick
    void listLayerSelectItemClicked(int position) {
        try {
            changeTopLayer(position);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * 监听"图层选择功能"按钮变化
     */
    CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            try {
                // The tool is shown only if at least one layer is listed. With an empty list the
                // text is blanked and linearLayerSelect keeps its current visibility.
                if (isChecked) {
                    list.clear();
                    list = mainActivity.controller.getLayerListByType();
                    if (setTopLayer()) {
                        //若可见图层列表不为空
                        tvTopLayer.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.btn_select_down, 0);
                        linearLayerSelect.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Unchecking hides the drop-down and the whole tool, but it leaves list and
                    // the shown name as they were.
                    listLayerSelect.setVisibility(View.GONE);
                    linearLayerSelect.setVisibility(View.GONE);

                }
            } catch (Exception e) {
                L.printException(e);
            }
        }
    };

    /**
     * 根据列表的position更改图层选择工具跟随显示的图层
     */
    private void changeTopLayer(int position) {
        //放在第一条的图层选择工具无效
        if (position != 0) {
            // Position 0 is already the top layer, so it only closes the list. With [A, B, C],
            // choosing 2 moves C to the top and shows "C", then list is reloaded in the new
            // order.
            mainActivity.controller.moveLayerToTop(position);
            //根据列表的position更改图层选择工具跟随显示的图层的文本值
            tvTopLayer.setText(list.get(position));
            // Reloading keeps later positions from clicks and events in line with the controller's
            // new order, but the adapter keeps the list it was built with.
            list = mainActivity.controller.getLayerListByType();
        }
        //图层列表消失
        listLayerSelect.setVisibility(View.GONE);
        //更改图层跟随显示的图层的上拉箭头为下拉箭头
        tvTopLayer.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.btn_select_down, 0);
    }

    /**
     * 设置图层选择工具跟随显示的图层的文本值
     */
    private boolean setTopLayer() {
        // Returns true and shows the first name when list is non-empty. For an empty list it sets
        // blank text and returns false.
        boolean result = false;
        if (!list.isEmpty()) {
            tvTopLayer.setText(list.get(0));
            result = true;
        } else {
            tvTopLayer.setText("");
        }
        return result;
    }

    /**
     * 设置图层选择器的开启关闭状态
     *
     * @param isChecked –true开启
     */
    public void setLayerSelect(boolean isChecked) {
        try {
            // setChecked on a CompoundButton calls onCheckedChangeListener only when the state
            // actually changes, so this opens or closes the tool, and setting the current state
            // does nothing.
            btnlayerSelectState.setChecked(isChecked);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * 获取图层选择器的开启关闭状态
     */
    public boolean getLayerSelect() {
        try {
            // Before the views are bound this throws; the exception is logged and false is
            // returned.
            return btnlayerSelectState.isChecked();
        } catch (Exception e) {
            L.printException(e);
        }
        return false;
    }

    /**
     * 刷新图层选择器显示的图层
     */
    public void refreshLayerSelect() {
        try {
            // When the tool is already on, it is refreshed in place. When it is off, checking it
            // fires the listener, which loads the list itself.
            if (btnlayerSelectState.isChecked()) {
                //设置图层跟随显示的图层的箭头为下拉箭头
                tvTopLayer.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.btn_select_down, 0);
                listLayerSelect.setVisibility(View.GONE);
                list = mainActivity.controller.getLayerListByType();
                // Hides the whole tool when the controller reports no layers.
                linearLayerSelect.setVisibility(setTopLayer() ? View.VISIBLE : View.GONE);
            } else {
                //图层选择工具的按钮默认设置为开启状态
                setLayerSelect(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 监听要素图层发生变化
     */
    public void onEventMainThread(FeatureLayerChangedEvent args) {
        try {
            // Matches against list as last loaded, and the first equal name wins. With list [A, B,
            // C] and an event naming B, this calls changeTopLayer(1). An unlisted name changes
            // nothing, and a null name throws an exception that is caught and logged.
            for (int i = 0; i < list.size(); i++) {
                //若图层选择的值与图层选择工具已记录的值相等，则更改图层跟随显示的图层
                if (args.getLayerName().equals(list.get(i))) {
                    changeTopLayer(i);
                    break;
                }
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }
}
