/*
 * Shows the items of the field-render theme held by the shared LayerSymbolController as a
 * swipeable list, and sends user actions on those rows back to that controller. The controller is
 * fetched from the hosting LayerSymbolActivity in onAttach. init then wires the list, refreshes
 * the shown field and binds up to two extra operation buttons. Rows come from either a ThemeRange,
 * where each list position is one item, or a ThemeUnique, where position 0 is a default-style row
 * and position n maps to item n - 1. The count, delete and edit logic all depend on that offset.
 */
package com.cyroto.mapcloud3.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.config.data.Theme;
import com.cyroto.mapcloud3.config.data.ThemeRange;
import com.cyroto.mapcloud3.config.data.ThemeUnique;
import com.cyroto.mapcloud3.ui.LayerSymbolActivity;
import com.cyroto.mapcloud3.ui.controller.LayerSymbolController;
import com.cyroto.mapcloud3.ui.view.ThemeItemStyleView;
import com.cyroto.mapcloud3.ui.view.ThemeItemStyleView_;
import com.cyroto.mapcloud3.ui.view.swipemenulist.SwipeMenu;
import com.cyroto.mapcloud3.ui.view.swipemenulist.SwipeMenuCreator;
import com.cyroto.mapcloud3.ui.view.swipemenulist.SwipeMenuItem;
import com.cyroto.mapcloud3.ui.view.swipemenulist.SwipeMenuListView;
import com.cyroto.mapcloud3.utils.T;

import java.text.DecimalFormat;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_layer_symbol_field_render)
public class LayerSymbolFieldRenderFragment extends Fragment
    implements LayerSymbolController.SymbolFieldRenderUiInterface {

  /**
   * Set in onAttach, so the listeners and the adapter expect it to be non-null once the fragment
   * is attached. The view fields below are injected by AndroidAnnotations before init runs.
   */
  LayerSymbolController controller;
  @ViewById
  LinearLayout linearOperations;
  @ViewById
  TextView tvOperationA;
  @ViewById
  TextView tvOperationB;
  @ViewById
  SwipeMenuListView listViewThemeItems;
  @ViewById
  TextView tvSelectedField;

  /**
   * Reads its rows straight from the controller on every call, so notifyDataSetChanged in
   * refreshDisplayedValues is enough to redraw after the theme changes.
   */
  ThemeItemsAdapter mThemeItemsAdapter = new ThemeItemsAdapter();
  /**
   * Handles the single delete button of the swipe menu, so the menu index is not checked. Position
   * 0 is refused for both theme kinds. A unique-theme position is shifted down by one before
   * deletion, e.g. swiping list row 3 deletes item 2.
   */
  SwipeMenuListView.OnMenuItemClickListener mOnMenuItemClickListener =
      new SwipeMenuListView.OnMenuItemClickListener() {

        @Override
        public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
            Theme themeOfFieldRender = controller.getThemeForFieldRender();
            if (null != themeOfFieldRender)
            {
                if (themeOfFieldRender instanceof ThemeRange)
                {
                    if (position == 0)
                    {
                        T.showShort(getActivity(), R.string.layer_field_render_theme_default_style_cannot_be_deleted);
                    }
                    else
                    {
                        controller.deleteThemeItem(getActivity(), LayerSymbolFieldRenderFragment.this, position);
                    }
                }
                else if (themeOfFieldRender instanceof ThemeUnique)
                {
                    if (position == 0)
                    {
                        T.showShort(getActivity(), R.string.layer_field_render_theme_default_style_cannot_be_deleted);
                    }
                    else
                    {
                        controller.deleteThemeItem(getActivity(), LayerSymbolFieldRenderFragment.this, position - 1);
                    }
                }
            }

          return true;
        }
      };
  /**
   * Opens the edit dialog for the pressed row. Range positions are passed unchanged. Unique
   * positions are shifted by one, and the default row at position 0 is ignored, e.g. long-pressing
   * row 1 edits item 0.
   */
  AdapterView.OnItemLongClickListener mThemeItemLongClickListener =
      new AdapterView.OnItemLongClickListener() {

        @Override
        public boolean onItemLongClick(AdapterView<?> adapterView, View view, int pos, long l) {
          Theme themeOfFieldRender = controller.getThemeForFieldRender();
          if (null != themeOfFieldRender)
          {
              if (themeOfFieldRender instanceof ThemeRange)
              {
                  controller.showEditThemeItemDialog(getActivity(),
                                                     LayerSymbolFieldRenderFragment.this,
                                                     pos);
              }
              else if (themeOfFieldRender instanceof ThemeUnique)
              {
                  if (pos > 0)
                  {
                      controller.showEditThemeItemDialog(getActivity(),
                                                         LayerSymbolFieldRenderFragment.this,
                                                         pos - 1);
                  }
              }
          }

          // Returning true consumes the long press, so the list does not also fire its normal item
          // click for the same touch.
          return true;
        }
      };

  /**
   * Runs after view injection. The list must have its adapter and listeners before
   * refreshDisplayedValues notifies it. Any failure is logged, not thrown, which leaves the screen
   * partly set up.
   */
  @AfterViews
  void init() {
    try {
      initSwipeMenuList();
      initListItemOnClickListener();
      this.refreshDisplayedValues();
      this.bindOperations(controller.getOperations(getActivity(), this));
    } catch (Exception e) {
      L.printException(e);
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The cast means only LayerSymbolActivity can host this fragment; any other host throws
    // ClassCastException here.
    controller = ((LayerSymbolActivity) this.getActivity()).getController();
  }

  @Click
  void tvSelectedField() {
    try {
      // The field shown right now is handed to the dialog as its current value.
      controller.showSelectFieldDialog(getActivity(),
                                       this,
                                       tvSelectedField.getText().toString());
    } catch (Exception e) {
      L.printException(e);
    }
  }

  /**
   * Attaches the adapter and gives each row a swipe menu with one red delete item, then installs
   * the delete and long-press handlers.
   */
  private void initSwipeMenuList() {
    listViewThemeItems.setAdapter(mThemeItemsAdapter);
    SwipeMenuCreator menuCreator =
        new SwipeMenuCreator() {
          @Override
          public void create(SwipeMenu menu) {
            try {
              // region delete
              SwipeMenuItem deleteItem = new SwipeMenuItem(LayerSymbolFieldRenderFragment.this.getActivity());
              deleteItem.setBackground(R.color.red);
              // The width comes from a dimension resource, so it is in pixels for the current
              // screen density.
              deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.list_view_swipe_menu_width));
              deleteItem.setIcon(R.mipmap.btn_project_delete_normal);
              menu.addMenuItem(deleteItem);
              // endregion
            } catch (Exception e) {
              L.printException(e);
            }
          }
        };
    listViewThemeItems.setMenuCreator(menuCreator);
    listViewThemeItems.setOnMenuItemClickListener(mOnMenuItemClickListener);
    listViewThemeItems.setOnItemLongClickListener(mThemeItemLongClickListener);
  }

  private void initListItemOnClickListener() {
    listViewThemeItems.setOnItemClickListener(
        new AdapterView.OnItemClickListener() {
          @Override
          public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            try {
              // The raw list position is passed here, without the minus-one shift that the delete
              // and edit handlers apply for unique themes.
              controller.setCurrentEditingThemeItem(i);
              ((LayerSymbolActivity) LayerSymbolFieldRenderFragment.this.getActivity())
                  .switchBetweenMainAndThemeItem(true);
            } catch (Exception e) {
              L.printException(e);
            }
          }
        });
  }

  @Override
  public void setDisplayedField(String field) {
    tvSelectedField.setText(field);
  }

  @Override
  public String getSelectedField() {
    return tvSelectedField.getText().toString();
  }

  @Override
  public void refreshDisplayedValues() {
    this.setDisplayedField(controller.getSelectedFieldForFieldRender());
    mThemeItemsAdapter.notifyDataSetChanged();
  }

  @Override
  public void bindOperations(ArrayMap<String, Runnable> operations) {
    if (null == operations || operations.isEmpty()) {
      linearOperations.setVisibility(View.GONE);
      tvOperationA.setOnClickListener(null);
      tvOperationB.setOnClickListener(null);
    } else if (operations.size() <= 2) {
      linearOperations.setVisibility(View.VISIBLE);
      tvOperationA.setVisibility(View.VISIBLE);
      tvOperationA.setText(operations.keyAt(0));
      final Runnable funcA = operations.valueAt(0);
      tvOperationA.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              funcA.run();
            }
          });
      if (operations.size() < 2) {
        tvOperationB.setVisibility(View.GONE);
        tvOperationB.setOnClickListener(null);
      } else {
        tvOperationB.setVisibility(View.VISIBLE);
        tvOperationB.setText(operations.keyAt(1));
        final Runnable funcB = operations.valueAt(1);
        tvOperationB.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                funcB.run();
              }
            });
      }
    }
  }

  /**
   * Builds rows on demand from the controller's current theme; it keeps no copy of the items, only
   * the number formatter.
   */
  class ThemeItemsAdapter extends BaseAdapter {

    /**
     * Prints split values with at most two decimals and no trailing zeros, e.g. 10.0 as 10 and
     * 20.456 as 20.46.
     */
    private DecimalFormat mFormat = new DecimalFormat("#.##");

    @Override
    public int getCount() {
      // Stays 0 when there is no theme, or when the theme is neither a range nor a unique theme,
      // which leaves the list empty.
      int count = 0;

      Theme themeOfFieldRender = controller.getThemeForFieldRender();
      if (null != themeOfFieldRender)
      {
          if (themeOfFieldRender instanceof ThemeRange)
          {
              ThemeRange themeRange = (ThemeRange)themeOfFieldRender;
              count = themeRange.items.size();
          }
          else if (themeOfFieldRender instanceof ThemeUnique)
          {
              ThemeUnique themeUnique = (ThemeUnique)themeOfFieldRender;
              // Adds one row for the default style, which sits at position 0 before the unique
              // values.
              count = themeUnique.Items.size() + 1;
          }
      }

      return count;
    }

    @Override
    public Object getItem(int i) {
      // Rows are built from the theme by position in getView, so no item object is exposed.
      return null;
    }

    @Override
    public long getItemId(int i) {
      return i;
    }

    @Override
    public View getView(int index, View view, ViewGroup viewGroup) {

        ThemeItemStyleView itemStyleView = null;
        // Reuses the recycled row view when the list offers one. Only this adapter supplies views
        // to the list, so the cast holds.
        if (null == view) {
            itemStyleView = ThemeItemStyleView_.build(LayerSymbolFieldRenderFragment.this.getActivity());
        } else {
            itemStyleView = (ThemeItemStyleView) view;
        }

        try {
            Theme themeOfFieldRender = controller.getThemeForFieldRender();
            if (themeOfFieldRender instanceof ThemeRange)
            {
                ThemeRange themeRange = (ThemeRange)themeOfFieldRender;
                bindContentViewForThemeRange(itemStyleView, themeRange, index);
            }
            else if (themeOfFieldRender instanceof ThemeUnique)
            {
                ThemeUnique themeUnique = (ThemeUnique)themeOfFieldRender;
                bindContentViewForThemeUnique(itemStyleView, themeUnique, index);
            }
        } catch (Exception e) {
            // A binding failure is logged and the row is still returned, possibly still showing
            // data from its previous use.
            L.printException(e);
        }

        return itemStyleView;
    }

    /**
     * Numbers row titles from 1 and shows each row as an interval between consecutive split
     * values, with infinities at the ends. With splits [10, 20.456], row 0 is (-∞,10), row 1 is
     * [10,20.46), and row 2, whose index equals the split count, is [20.46,+∞). With no splits,
     * row 0 shows (-∞,+∞).
     */
    private void bindContentViewForThemeRange(ThemeItemStyleView itemStyleView, ThemeRange themeRange, int index)
    {
        String titlePrefix = LayerSymbolFieldRenderFragment.this.getActivity()
                .getString(R.string.layer_field_render_theme_item_title);
        itemStyleView.setTitle(titlePrefix + (index + 1));

        String interval = LayerSymbolFieldRenderFragment.this.getActivity()
                .getString(R.string.layer_field_render_theme_item_interval);
        if (index == 0)
        {
            if (themeRange.mRangeSplitValues.isEmpty())
            {
                itemStyleView.setContent(interval + "(-∞,+∞)");
            }
            else
            {
                String endPoint = mFormat.format(themeRange.mRangeSplitValues.get(0));
                itemStyleView.setContent(interval + "(-∞," + endPoint + ")");
            }
        }
        else
        {
            String leftEndPoint = mFormat.format(themeRange.mRangeSplitValues.get(index - 1));
            String rightEndPoint = null;
            if (index == themeRange.mRangeSplitValues.size())
            {
                rightEndPoint = "+∞";
            }
            else
            {
                rightEndPoint = mFormat.format(themeRange.mRangeSplitValues.get(index));
            }

            itemStyleView.setContent(String.format("%s[%s,%s)", interval, leftEndPoint, rightEndPoint));
        }
    }

    /**
     * Row 0 is the default style, with blank content and the default title. Row n gets title
     * suffix n and shows unique value n - 1, so row 1 shows the first value.
     */
    private void bindContentViewForThemeUnique(ThemeItemStyleView itemStyleView, ThemeUnique themeUnique, int index)
    {
        if (index == 0)
        {
            itemStyleView.setContent("");

            String titlePrefix = LayerSymbolFieldRenderFragment.this.getActivity()
                                                                 .getString(R.string.layer_field_render_theme_item_title_default);
            itemStyleView.setTitle(titlePrefix);
        }
        else
        {
            String titlePrefix = LayerSymbolFieldRenderFragment.this.getActivity()
                                                                .getString(R.string.layer_field_render_theme_item_title);
            itemStyleView.setTitle(titlePrefix + index);

            String fieldValuePrefix = LayerSymbolFieldRenderFragment.this.getActivity()
                                                                         .getString(R.string.layer_field_render_theme_item_unique_value);
            itemStyleView.setContent(fieldValuePrefix + themeUnique.mUniqueValues.get(index - 1));
        }
    }

  }
}
