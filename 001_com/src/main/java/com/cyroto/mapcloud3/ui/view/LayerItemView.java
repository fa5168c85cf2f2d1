/*
 * List row for one layer in the layer manager. It shows the layer name with an icon, a visibility
 * toggle and an operation row of move, symbol, field, mark and delete buttons. The adapter
 * supplies the click handling through the setter methods. Every child field is filled by id lookup
 * when the row is inflated, which LayerItemView_.build does. Calling any setter before that throws
 * a NullPointerException. setOperationIsVisible decides which buttons in the operation row show,
 * based on whether the layer is a point layer.
 */
package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cyroto.mapcloud3.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.listview_item_layer_manager)
public class LayerItemView extends LinearLayout {

    @ViewById
    LinearLayout linearLayLayerOperation;

    @ViewById
    TextView tvLayerName;
    @ViewById
    ToggleButton btnLayerIsVisible;
    @ViewById
    Button btnLayerMoveUp;
    @ViewById
    Button btnLayerMoveDown;
    @ViewById
    Button btnLayerSymbol;
    @ViewById
    Button btnLayerFiled;
    @ViewById
    Button btnLayerMark;
    @ViewById
    Button btnLayerDelete;

    public LayerItemView(Context context) {
        super(context);
    }

    public void setLayerIsVisible(boolean layerIsVisible) {
        btnLayerIsVisible.setChecked(layerIsVisible);
    }

    /**
     * When isVisible is true the operation row shows. For a non-point layer, the symbol, field and
     * mark buttons are hidden and made unfocusable. For a point layer with isUnknown true they are
     * hidden. For a known point layer, for example (true, true, false), all three show. isUnknown
     * is only read for point layers. The move and delete buttons are never changed here.
     */
    public void setOperationIsVisible(boolean isVisible, boolean isPointLayer, boolean isUnknown) {
        if (isVisible) {
            linearLayLayerOperation.setVisibility(View.VISIBLE);
            if (!isPointLayer) {
                // Only this branch changes focusability. The point-layer branches leave it at
                // whatever an earlier call set.
                btnLayerSymbol.setFocusable(false);
                btnLayerFiled.setFocusable(false);
                btnLayerMark.setFocusable(false);

                // INVISIBLE keeps each button's space, so the move and delete buttons stay in
                // place in the row.
                btnLayerSymbol.setVisibility(View.INVISIBLE);
                btnLayerFiled.setVisibility(View.INVISIBLE);
                btnLayerMark.setVisibility(View.INVISIBLE);
            } else {
                if (isUnknown) {
                    btnLayerSymbol.setVisibility(View.INVISIBLE);
                    btnLayerFiled.setVisibility(View.INVISIBLE);
                    btnLayerMark.setVisibility(View.INVISIBLE);
                } else {
                    btnLayerSymbol.setVisibility(View.VISIBLE);
                    btnLayerFiled.setVisibility(View.VISIBLE);
                    btnLayerMark.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // GONE removes the whole operation row from layout, so the row shrinks to the name
            // line. The visibility of the buttons inside is left as it was.
            linearLayLayerOperation.setVisibility(View.GONE);
        }
    }

    public void setLayerName(String layerName) {
        tvLayerName.setText(layerName);
    }

    public void setLayerIcon(Context context, int layerIcon) {
        // layerIcon is a drawable resource id drawn before the name text. The zeros mean no
        // drawable on the other three sides.
        tvLayerName.setCompoundDrawablesWithIntrinsicBounds(layerIcon, 0, 0, 0);
    }

    /**
     * A ToggleButton flips its own checked state when clicked. setLayerIsVisible sets that state
     * from the layer's data, for example when a row is rebound.
     */
    public void setLayerIsVisibleOnClickListener(View.OnClickListener onClickListener) {
        btnLayerIsVisible.setOnClickListener(onClickListener);
    }

    public void setTvLayerNameOnClickListener(View.OnClickListener onClickListener) {
        tvLayerName.setOnClickListener(onClickListener);
    }

    public void setMoveUpOnClickListener(View.OnClickListener onClickListener) {
        btnLayerMoveUp.setOnClickListener(onClickListener);
    }

    public void setMoveDownOnClickListener(View.OnClickListener onClickListener) {
        btnLayerMoveDown.setOnClickListener(onClickListener);
    }

    public void setBtnSymbolOnClickListener(View.OnClickListener onClickListener) {
        btnLayerSymbol.setOnClickListener(onClickListener);
    }

    public void setBtnFieldOnClickListener(View.OnClickListener onClickListener) {
        btnLayerFiled.setOnClickListener(onClickListener);
    }

    public void setBtnMarkOnClickListener(View.OnClickListener onClickListener) {
        btnLayerMark.setOnClickListener(onClickListener);
    }

    public void setBtnDeleteOnClickListener(View.OnClickListener onClickListener) {
        btnLayerDelete.setOnClickListener(onClickListener);
    }


}
