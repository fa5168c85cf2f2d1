/*
 * Supplies a grid with one image per map symbol, taken from three fixed arrays of drawable
 * resource ids: one for point layers, one for line layers and one for polygon layers. Each of
 * getCount, getItem and getView asks the LayerSymbolController for the current layer geometry type
 * on every call and indexes the matching array, so the controller's type is the only state that
 * picks which set is shown. The adapter keeps no copy of the type, so after the controller's type
 * changes the grid must be refreshed before it asks for views again, or a position valid for a
 * longer array can overrun a shorter one.
 */
package com.cyroto.mapcloud3.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.ui.controller.LayerSymbolController;

/**
 * A grid position is an index into whichever array matches the geometry type, and that same index
 * is what getItemId returns, so the order of entries in each array decides which symbol a position
 * stands for.
 */
public class SymbolGridAdapter extends BaseAdapter {

    /**
     * Both fields are set once in the constructor and read on every adapter call: context builds
     * new cells in getView, and controller supplies the geometry type that selects the array.
     */
    Context context;
    LayerSymbolController controller;

    /**
     * Neither argument is checked; a null controller fails on the first getCount, getItem or
     * getView call, since each of them dereferences it before doing anything else.
     */
    public SymbolGridAdapter(Context context, LayerSymbolController controller) {

        this.context = context;
        this.controller = controller;
    }

    /**
     * 点
     */
    Integer[] point_symbol_id = {
            R.mipmap.symbol_1110,
            R.mipmap.symbol_1120,
            R.mipmap.symbol_1130,
            R.mipmap.symbol_1140,
            R.mipmap.symbol_1150,
            R.mipmap.symbol_1160,
            R.mipmap.symbol_1170,
            R.mipmap.symbol_1180,
            R.mipmap.symbol_1181,
            R.mipmap.symbol_1300,
            R.mipmap.symbol_1410,
            R.mipmap.symbol_2210,
            R.mipmap.symbol_2220,
            R.mipmap.symbol_2232,
            R.mipmap.symbol_2240,
            R.mipmap.symbol_2260,
            R.mipmap.symbol_2340,
            R.mipmap.symbol_2360,
            R.mipmap.symbol_3110,
            R.mipmap.symbol_3120,
            R.mipmap.symbol_31411,
            R.mipmap.symbol_31412,
            R.mipmap.symbol_3142,
            R.mipmap.symbol_3143,
            R.mipmap.symbol_3144,
            R.mipmap.symbol_31511,
            R.mipmap.symbol_31512,
            R.mipmap.symbol_3153,
            R.mipmap.symbol_3154,
            R.mipmap.symbol_3160,
            R.mipmap.symbol_3170,
            R.mipmap.symbol_3210,
            R.mipmap.symbol_3261,
            R.mipmap.symbol_3262,
            R.mipmap.symbol_3263,
            R.mipmap.symbol_3264,
            R.mipmap.symbol_3271,
            R.mipmap.symbol_3282,
            R.mipmap.symbol_3290,
            R.mipmap.symbol_3312,
            R.mipmap.symbol_3320,
            R.mipmap.symbol_3330,
            R.mipmap.symbol_3340,
            R.mipmap.symbol_3410,
            R.mipmap.symbol_3420,
            R.mipmap.symbol_3430,
            R.mipmap.symbol_3441,
            R.mipmap.symbol_3510,
            R.mipmap.symbol_3521,
            R.mipmap.symbol_3525,
            R.mipmap.symbol_3530,
            R.mipmap.symbol_3540,
            R.mipmap.symbol_3552,
            R.mipmap.symbol_3560,
            R.mipmap.symbol_3572,
            R.mipmap.symbol_3590,
            R.mipmap.symbol_3611,
            R.mipmap.symbol_3612,
            R.mipmap.symbol_3613,
            R.mipmap.symbol_3614,
            R.mipmap.symbol_3621,
            R.mipmap.symbol_3622,
            R.mipmap.symbol_3623,
            R.mipmap.symbol_3625,
            R.mipmap.symbol_3631,
            R.mipmap.symbol_3632,
            R.mipmap.symbol_3633,
            R.mipmap.symbol_3634,
            R.mipmap.symbol_3635,
            R.mipmap.symbol_3732,
            R.mipmap.symbol_3740,
            R.mipmap.symbol_3760,
            R.mipmap.symbol_3770,
            R.mipmap.symbol_3771,
            R.mipmap.symbol_4241,
            R.mipmap.symbol_4242,
            R.mipmap.symbol_4250,
            R.mipmap.symbol_4260,
            R.mipmap.symbol_4561,
            R.mipmap.symbol_4562,
            R.mipmap.symbol_4563,
            R.mipmap.symbol_4564,
            R.mipmap.symbol_4565,
            R.mipmap.symbol_4780,
            R.mipmap.symbol_4811,
            R.mipmap.symbol_4812,
            R.mipmap.symbol_4813,
            R.mipmap.symbol_4821,
            R.mipmap.symbol_4822,
            R.mipmap.symbol_4830,
            R.mipmap.symbol_4840,
            R.mipmap.symbol_4860,
            R.mipmap.symbol_4871,
            R.mipmap.symbol_4872,
            R.mipmap.symbol_4950,
            R.mipmap.symbol_5114,
            R.mipmap.symbol_5130,
            R.mipmap.symbol_5152,
            R.mipmap.symbol_5181,
            R.mipmap.symbol_5182,
            R.mipmap.symbol_5190,
            R.mipmap.symbol_5250,
            R.mipmap.symbol_5260,
            R.mipmap.symbol_5321,
            R.mipmap.symbol_5322,
            R.mipmap.symbol_5323,
            R.mipmap.symbol_5421,
            R.mipmap.symbol_5441,
            R.mipmap.symbol_54421,
            R.mipmap.symbol_54422,
            R.mipmap.symbol_5540,
            R.mipmap.symbol_5620,
            R.mipmap.symbol_5720,
            R.mipmap.symbol_5730,
            R.mipmap.symbol_5810,
            R.mipmap.symbol_5820,
            R.mipmap.symbol_5910,
            R.mipmap.symbol_6331,
            R.mipmap.symbol_6413,
            R.mipmap.symbol_6414,
            R.mipmap.symbol_6510,
            R.mipmap.symbol_6530,
            R.mipmap.symbol_6636,
            R.mipmap.symbol_6642,
            R.mipmap.symbol_6643,
            R.mipmap.symbol_6644,
            R.mipmap.symbol_6645,
            R.mipmap.symbol_8310,
            R.mipmap.symbol_8442,
            R.mipmap.symbol_8612,
            R.mipmap.symbol_8622,
            R.mipmap.symbol_8632,
            R.mipmap.symbol_8730,
            R.mipmap.symbol_8740,
            R.mipmap.symbol_8750,
            R.mipmap.symbol_8760,
            R.mipmap.symbol_907934,
            R.mipmap.symbol_9110,
            R.mipmap.symbol_9120,
            R.mipmap.symbol_9130,
            R.mipmap.symbol_9140,
            R.mipmap.symbol_9210,
            R.mipmap.symbol_9270,
            R.mipmap.symbol_9310,
            R.mipmap.symbol_9320,
            R.mipmap.symbol_9322,
            R.mipmap.symbol_9323,
            R.mipmap.symbol_9330,
            R.mipmap.symbol_9340,
            R.mipmap.symbol_9350,
            R.mipmap.symbol_9373,
            R.mipmap.symbol_9374,
            R.mipmap.symbol_9375,
            R.mipmap.symbol_9380,
            R.mipmap.symbol_9382,
            R.mipmap.symbol_9400,
            R.mipmap.symbol_9450,
            R.mipmap.symbol_9460,
            R.mipmap.symbol_9510,
            R.mipmap.symbol_9520,
            R.mipmap.symbol_9530};


    /**
     * Line-layer symbols, 25 entries, indexed by grid position whenever the controller reports
     * LINE_STRING.
     */
    Integer[] line_symbol_id = {
            R.mipmap.symbol_line_0,
            R.mipmap.symbol_line_8,
            R.mipmap.symbol_line_10,
            R.mipmap.symbol_line_17,
            R.mipmap.symbol_line_18,
            R.mipmap.symbol_line_19,
            R.mipmap.symbol_line_20,
            R.mipmap.symbol_line_21,
            R.mipmap.symbol_line_22,
            R.mipmap.symbol_line_23,
            R.mipmap.symbol_line_24,
            R.mipmap.symbol_line_25,
            R.mipmap.symbol_line_26,
            R.mipmap.symbol_line_27,
            R.mipmap.symbol_line_28,
            R.mipmap.symbol_line_29,
            R.mipmap.symbol_line_30,
            R.mipmap.symbol_line_31,
            R.mipmap.symbol_line_32,
            R.mipmap.symbol_line_36,
            R.mipmap.symbol_line_38,
            R.mipmap.symbol_line_39,
            R.mipmap.symbol_line_40,
            R.mipmap.symbol_line_41,
            R.mipmap.symbol_line_42};
    /**
     * Polygon-layer symbols, 99 entries, ordered by the text of their suffix rather than its
     * numeric value (0, then 10 to 19, then 2, then 20 to 29, and so on), so position 1 shows
     * region_10 and position 11 shows region_2; reordering the list shifts which symbol each
     * position returns.
     */
    Integer[] polygon_symbol_id = {

            R.mipmap.symbol_region_0,
            R.mipmap.symbol_region_10,
            R.mipmap.symbol_region_11,
            R.mipmap.symbol_region_12,
            R.mipmap.symbol_region_13,
            R.mipmap.symbol_region_14,
            R.mipmap.symbol_region_15,
            R.mipmap.symbol_region_16,
            R.mipmap.symbol_region_17,
            R.mipmap.symbol_region_18,
            R.mipmap.symbol_region_19,
            R.mipmap.symbol_region_2,
            R.mipmap.symbol_region_20,
            R.mipmap.symbol_region_21,
            R.mipmap.symbol_region_22,
            R.mipmap.symbol_region_23,
            R.mipmap.symbol_region_24,
            R.mipmap.symbol_region_25,
            R.mipmap.symbol_region_26,
            R.mipmap.symbol_region_27,
            R.mipmap.symbol_region_28,
            R.mipmap.symbol_region_29,
            R.mipmap.symbol_region_3,
            R.mipmap.symbol_region_30,
            R.mipmap.symbol_region_31,
            R.mipmap.symbol_region_32,
            R.mipmap.symbol_region_33,
            R.mipmap.symbol_region_34,
            R.mipmap.symbol_region_35,
            R.mipmap.symbol_region_36,
            R.mipmap.symbol_region_37,
            R.mipmap.symbol_region_38,
            R.mipmap.symbol_region_39,
            R.mipmap.symbol_region_4,
            R.mipmap.symbol_region_40,
            R.mipmap.symbol_region_41,
            R.mipmap.symbol_region_42,
            R.mipmap.symbol_region_43,
            R.mipmap.symbol_region_44,
            R.mipmap.symbol_region_45,
            R.mipmap.symbol_region_46,
            R.mipmap.symbol_region_47,
            R.mipmap.symbol_region_48,
            R.mipmap.symbol_region_49,
            R.mipmap.symbol_region_5,
            R.mipmap.symbol_region_50,
            R.mipmap.symbol_region_51,
            R.mipmap.symbol_region_52,
            R.mipmap.symbol_region_53,
            R.mipmap.symbol_region_54,
            R.mipmap.symbol_region_55,
            R.mipmap.symbol_region_56,
            R.mipmap.symbol_region_57,
            R.mipmap.symbol_region_58,
            R.mipmap.symbol_region_59,
            R.mipmap.symbol_region_6,
            R.mipmap.symbol_region_60,
            R.mipmap.symbol_region_61,
            R.mipmap.symbol_region_62,
            R.mipmap.symbol_region_63,
            R.mipmap.symbol_region_64,
            R.mipmap.symbol_region_65,
            R.mipmap.symbol_region_66,
            R.mipmap.symbol_region_67,
            R.mipmap.symbol_region_68,
            R.mipmap.symbol_region_69,
            R.mipmap.symbol_region_7,
            R.mipmap.symbol_region_70,
            R.mipmap.symbol_region_71,
            R.mipmap.symbol_region_72,
            R.mipmap.symbol_region_73,
            R.mipmap.symbol_region_74,
            R.mipmap.symbol_region_75,
            R.mipmap.symbol_region_76,
            R.mipmap.symbol_region_77,
            R.mipmap.symbol_region_78,
            R.mipmap.symbol_region_79,
            R.mipmap.symbol_region_8,
            R.mipmap.symbol_region_80,
            R.mipmap.symbol_region_81,
            R.mipmap.symbol_region_82,
            R.mipmap.symbol_region_83,
            R.mipmap.symbol_region_84,
            R.mipmap.symbol_region_85,
            R.mipmap.symbol_region_86,
            R.mipmap.symbol_region_87,
            R.mipmap.symbol_region_88,
            R.mipmap.symbol_region_89,
            R.mipmap.symbol_region_9,
            R.mipmap.symbol_region_90,
            R.mipmap.symbol_region_91,
            R.mipmap.symbol_region_92,
            R.mipmap.symbol_region_93,
            R.mipmap.symbol_region_94,
            R.mipmap.symbol_region_95,
            R.mipmap.symbol_region_96,
            R.mipmap.symbol_region_97,
            R.mipmap.symbol_region_98,
            R.mipmap.symbol_region_99};


    /**
     * Returns the length of the array for the current geometry type, 25 for LINE_STRING and 99 for
     * POLYGON; any other type gives 0, so the grid shows no cells at all for it.
     */
    @Override
    public int getCount() {
        int count = 0;
        // Switching on the returned enum throws NullPointerException if the controller returns
        // null, so the controller must report some type before the grid is first laid out.
        switch (controller.getLayerGeoType()) {

            case POINT:
                count = point_symbol_id.length;
                break;
            case LINE_STRING:
                count = line_symbol_id.length;
                break;
            case POLYGON:
                count = polygon_symbol_id.length;
                break;
            // Types other than the three listed leave count at 0 rather than failing.
            default:
                break;
        }
        return count;
    }

    /**
     * Returns the resource id at this position, boxed as an Integer; for an unlisted type it
     * returns 0 instead of failing, and a position at or past the current array's length throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public Object getItem(int position) {
        int symbolId = 0;
        switch (controller.getLayerGeoType()) {

            case POINT:
                symbolId = point_symbol_id[position];
                break;
            case LINE_STRING:
                symbolId = line_symbol_id[position];
                break;
            case POLYGON:
                symbolId = polygon_symbol_id[position];
                break;
            default:
                break;
        }
        return symbolId;
    }

    /**
     * The id is just the position, so ids are not stable across a change of geometry type:
     * position 3 names a different symbol in each of the three arrays.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Builds or reuses one ImageView per cell and sets its image to the symbol at this position;
     * no layout params or scale type are set here, so the cell's size is left to the parent grid.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(context);
        } else {
            // Reuse assumes the recycled view came from this adapter, which only ever returns
            // ImageViews; any other view type passed back here would throw ClassCastException.
            imageView = (ImageView) convertView;
        }

        switch (controller.getLayerGeoType()) {
            case POINT:
                imageView.setImageResource(point_symbol_id[position]);
                break;
            case LINE_STRING:
                imageView.setImageResource(line_symbol_id[position]);
                break;
            case POLYGON:
                imageView.setImageResource(polygon_symbol_id[position]);
                break;
            // An unlisted type leaves the image untouched, so a recycled view would keep whichever
            // symbol it showed before.
            default:
                break;
        }

        return imageView;
    }
}
