/*
 * Row view for the offline city list, showing a city's name and its data size. AndroidAnnotations
 * injects both TextViews from the layout, so initItem needs those views to be bound first.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.listview_item_offline_allcitylist)
public class AllCityListItemView extends LinearLayout
{

    private Context context;

    public AllCityListItemView(Context context)
    {
        super(context);
        this.context = context;
    }

    @ViewById
    TextView OfflineCityName;
    @ViewById
    TextView DataSize;

    public void initItem(String Name, String Size)
    {
       try
       {
           OfflineCityName.setText(Name);
           DataSize.setText(Size);
       }
       catch(Exception e)
       {
           L.printException(e);
       }
    }
}
