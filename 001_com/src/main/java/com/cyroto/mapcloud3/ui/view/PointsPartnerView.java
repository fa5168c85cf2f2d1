/*
 * Row for a pair of point names, a local one and a GNSS one, with a delete button, laid out from
 * listview_item_points_partner. Its view fields are filled by PointsPartnerView_ after inflation,
 * so instances should be created through that subclass before the setters and listener methods are
 * used.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.mapcloud3.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.listview_item_points_partner)
public class PointsPartnerView extends LinearLayout {

    @ViewById
    TextView txtLocalPointName;
    @ViewById
    TextView txtGnssPointName;
    @ViewById
    Button btnDeletePoint;

    public PointsPartnerView(Context context) {
        super(context);
    }

    public PointsPartnerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTxtLocalPointName(String localName) {
        // Does nothing while the views are not yet bound.
        if (null != txtGnssPointName) {
            this.txtLocalPointName.setText(localName);
        }
    }

    public void setTxtGnssPointName(String gnssName) {
        if (null != txtGnssPointName) {
            this.txtGnssPointName.setText(gnssName);
        }
    }

    /**
     * The whole row is the click target, separate from the delete button's own listener.
     */
    public void setOnItemClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setDeleteClickListener(View.OnClickListener listener) {
        // Unlike the name setters, this has no null check, so the views must be bound first.
        btnDeletePoint.setOnClickListener(listener);
    }
}
