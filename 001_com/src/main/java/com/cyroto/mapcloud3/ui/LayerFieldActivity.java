/*
 * Lists the fields of one layer, chosen by the LAYER_INDEX extra, with the controller holding the
 * field data and the adapter reading from it. Creating a field goes through the controller, and an
 * OK result from another screen reloads the list. The controller saves on home, on every key press
 * and on destroy.
 */
package com.cyroto.mapcloud3.ui;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.ListView;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.ui.adapter.LayerFieldListAdapter;
import com.cyroto.mapcloud3.ui.controller.LayerFieldController;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_layer_field)
@OptionsMenu(R.menu.menu_layer_field)
public class LayerFieldActivity extends BaseActivity {

    @Bean
    LayerFieldController controller;

    @ViewById
    ListView listViewLayerField;

    LayerFieldListAdapter adapter;

    int layerIndex;

    @AfterViews
    void init() {
        try {
            // Without the extra, the layer at index 0 is used. The controller must be initialised
            // before the adapter is built so the adapter sees that layer's fields.
            layerIndex = getIntent().getIntExtra("LAYER_INDEX", 0);
            controller.init(this, layerIndex);
            adapter = new LayerFieldListAdapter(this, controller);
            listViewLayerField.setAdapter(adapter);
            refreshList();
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @SuppressWarnings("unused")
    @OptionsItem
    void actionNewLayerField() {
        try {
            controller.createNewField(this);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @SuppressWarnings("unused")
    @OptionsItem(android.R.id.home)
    void home() {
        // Saved before finishing, and onDestroy saves again afterwards, so this path saves twice.
        controller.save();
        finish();
    }

    public void refreshList() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result, whatever the request code, reloads field info from the controller before
        // the list is redrawn. Cancellations change nothing.
        switch (resultCode) {
            case RESULT_OK:
                try {
                    controller.refreshLayerFieldInfo();
                    refreshList();
                } catch (Exception e) {
                    L.printException(e);
                }
                break;
            case RESULT_CANCELED:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Saves on every key, not only back, before the default handling runs.
        controller.save();
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        controller.save();
        super.onDestroy();
    }
}
