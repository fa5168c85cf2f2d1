/*
 * List row that shows a coordinate system's name and its path, plus an edit button.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.mapcloud3.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.listview_item_coordinate_system)
public class CoordinateSystemItemView extends LinearLayout
{

    @ViewById
    TextView txtCoordinateSystemName;

    @ViewById
    TextView txtCoordinateSystemPath;

    /**
     * btnEdit is public so outside code can attach a click handler. This view sets none itself.
     */
    @ViewById
    public ImageButton btnEdit;

    public CoordinateSystemItemView(Context context)
    {
        super(context);
    }

    /**
     * bind only sets the two texts, and the injected views must already exist when it is called.
     */
    public void bind(String coordinateSystemName, String coordinateSystemPath)
    {
        txtCoordinateSystemName.setText(coordinateSystemName);
        txtCoordinateSystemPath.setText(coordinateSystemPath);
    }
}
