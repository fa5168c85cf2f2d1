package com.cyroto.mapcloud3.ui.view;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyroto.mapcloud3.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * List row for one layer field: its name, its type, and an operation panel with edit, advanced,
 * delete, move up/down and import buttons. All views are null until the layout is inflated and
 * bound, so no setter may run earlier.
 */
@EViewGroup(R.layout.listview_item_layer_field)
public class LayerFieldItemView extends LinearLayout {

    @ViewById
    TextView tvLayerFieldName;
    @ViewById
    TextView tvLayerFieldType;
    @ViewById
    LinearLayout linearLayLayerFieldOperation;
    @ViewById
    Button btnLayerFieldEdit;
    @ViewById
    Button btnLayerFieldAdvanced;
    @ViewById
    Button btnLayerFieldDelete;
    @ViewById
    Button btnFieldMoveUp;
    @ViewById
    Button btnFieldMoveDown;
    @ViewById
    Button btnLayerFieldImport;

    /**
     * Mirrors the last isVisible passed to setOperationIsVisible.
     */
    boolean operationIsVisible = false;

    /**
     * There is no (Context, AttributeSet) constructor, so the platform layout inflater cannot
     * create this view from XML.
     */
    public LayerFieldItemView(Context context) {
        super(context);
    }

    /**********************************************************************************
     * Name: setOperationIsVisible
     *
     * Description:
     *     Sets the visibility of the operation panel
     *
     * Parameters:
     * @isVisible   -- Boolean value, true:Visibility, false:Invisibility
     * @param hideChoosePoint -- Boolean value, true: hide the edit, delete and import buttons
     *
     * Returns:
     *
     *****************************************************************************/
    public void setOperationIsVisible(boolean isVisible, boolean hideChoosePoint) {
        this.operationIsVisible = isVisible;
        if (isVisible) {
            this.linearLayLayerFieldOperation.setVisibility(VISIBLE);
            // hideChoosePoint affects only edit, delete and import; advanced, move up and move
            // down keep whatever visibility they already had.
            if (hideChoosePoint) {
                this.btnLayerFieldEdit.setVisibility(GONE);
                this.btnLayerFieldDelete.setVisibility(GONE);
                this.btnLayerFieldImport.setVisibility(GONE);
            } else {
                // Set back explicitly because a button hidden by an earlier call would otherwise
                // stay GONE.
                this.btnLayerFieldEdit.setVisibility(VISIBLE);
                this.btnLayerFieldDelete.setVisibility(VISIBLE);
                this.btnLayerFieldImport.setVisibility(VISIBLE);
            }
        } else {
            // Collapses the whole panel; the three buttons are set again on the next visible call.
            this.linearLayLayerFieldOperation.setVisibility(GONE);
        }
    }

    /**********************************************************************************
     * Name: setLayerFieldName
     *
     * Description:
     *     Sets the name of the field
     *
     * Parameters:
     * @name   -- String of field's Name
     *
     * Returns:
     *
     *****************************************************************************/
    public void setLayerFieldName(String name) {
        this.tvLayerFieldName.setText(name);
    }

    /**********************************************************************************
     * Name: setLayerFieldType
     *
     * Description:
     *     Sets the type of the field
     *
     * Parameters:
     * @name   -- String of field's Type
     *
     * Returns:
     *
     *****************************************************************************/
    public void setLayerFieldType(String name) {
        this.tvLayerFieldType.setText(name);
    }

    /**********************************************************************************
     * Name: setFieldNameOnClickListener
     *
     * Description:
     *     Sets the Action of the @field
     *
     * Parameters:
     * @l   -- Action
     *
     *****************************************************************************/
    public void setFieldNameOnClickListener(OnClickListener l) {
        // The name text is clickable on its own, apart from the panel buttons.
        this.tvLayerFieldName.setOnClickListener(l);
    }

    /**********************************************************************************
     * Name: setFieldEditOnClickListener
     *
     * Description:
     *     Sets the Action of the @btnEdit
     *
     * Parameters:
     * @l   -- Action
     *
     *****************************************************************************/
    public void setFieldEditOnClickListener(OnClickListener l) {
        this.btnLayerFieldEdit.setOnClickListener(l);
    }

    /**********************************************************************************
     * Name: setFieldAdvancedOnClickListener
     *
     * Description:
     *     Sets the Action of the @btnAdvanced
     *
     * Parameters:
     * @l   -- Action
     *
     *****************************************************************************/
    public void setFieldAdvancedOnClickListener(OnClickListener l) {
        this.btnLayerFieldAdvanced.setOnClickListener(l);
    }

    /**********************************************************************************
     * Name: setFieldDeleteOnClickListener
     *
     * Description:
     *     Sets the Action of the @btnFieldDelete
     *
     * Parameters:
     * @l   -- Action
     *
     *****************************************************************************/
    public void setFieldDeleteOnClickListener(OnClickListener l) {
        this.btnLayerFieldDelete.setOnClickListener(l);
    }

    /**********************************************************************************
     * Name: setFieldMoveUpListener
     *
     * Description:
     *     Sets the Action of the @btnMoveUp
     *
     * Parameters:
     * @l   -- Action
     *
     *****************************************************************************/
    public void setFieldMoveUpListener(OnClickListener l) {
        // No bounds check is done here; the listener decides whether the field can move up.
        this.btnFieldMoveUp.setOnClickListener(l);
    }

    /**********************************************************************************
     * Name: setFieldMoveDownListener
     *
     * Description:
     *     Sets the Action of the @btnMoveDown
     *
     * Parameters:
     * @l   -- Action
     *
     *****************************************************************************/
    public void setFieldMoveDownListener(OnClickListener l) {
        // No bounds check is done here; the listener decides whether the field can move down.
        this.btnFieldMoveDown.setOnClickListener(l);
    }
    /**********************************************************************************
     * Name: setFieldImportOnClickListener
     *
     * Description:
     *     Sets the Action of the @btnLayerFieldImport
     *
     * Parameters:
     * @l   -- Action
     *
     *****************************************************************************/
    public void setFieldImportOnClickListener(OnClickListener l) {
        this.btnLayerFieldImport.setOnClickListener(l);
    }


}
