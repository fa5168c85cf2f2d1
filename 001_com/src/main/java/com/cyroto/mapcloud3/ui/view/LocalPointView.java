/*
 * List row for a saved local point. It shows the point's name and has choose, edit and delete
 * buttons, plus a click handler for the row as a whole. Child fields are filled by id lookup when
 * LocalPointView_ inflates the layout. The button setters need that to have happened.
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

@EViewGroup(R.layout.listview_item_local_points)
public class LocalPointView extends LinearLayout {
    @ViewById
    TextView txtLocalPointName;

    @ViewById
    Button btnChoosePoint;
    @ViewById
    Button btnEditPoint;
    @ViewById
    Button btnDeletePoint;


    public LocalPointView(Context context) {
        super(context);
    }

    public LocalPointView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * This setter does nothing when the name view is not yet bound. The three button setters do
     * not check and throw a NullPointerException in that case.
     */
    public void setTxtLocalPointName(String localPointName) {
        if (txtLocalPointName != null) {
            txtLocalPointName.setText(localPointName);
        }
    }

    /**
     * The listener is set on the row itself. Clicks on the buttons are handled by the buttons, so
     * they reach only their own listeners.
     */
    public void setOnItemClickListener(View.OnClickListener onClickListener) {
        this.setOnClickListener(onClickListener);
    }
    public void setOnChoosePointClickListener(View.OnClickListener onClickListener) {
        btnChoosePoint.setOnClickListener(onClickListener);
    }
    public void setOnEditPointClickListener(View.OnClickListener onClickListener) {
        btnEditPoint.setOnClickListener(onClickListener);
    }
    public void setOnDeletePointClickListener(View.OnClickListener onClickListener) {
        btnDeletePoint.setOnClickListener(onClickListener);
    }
}
