/*
 * Edits the attribute fields of one feature, with a spinner to switch layers and options for
 * photos, media and BLH coordinates. Loading, layer switching and committing each run in a task
 * that is given this activity and the controller. show, setAdapter and notifyModification are
 * public so outside code can fill the spinner, install the list adapter and redraw rows. Photo and
 * media screens report back through onActivityResult, which passes their results to the
 * controller. Leaving by the home button or the back key discards pending photo and media changes
 * and calls roback before finishing.
 */
package com.cyroto.mapcloud3.ui;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.config.PropertyDictionaryManager_;
import com.cyroto.mapcloud3.contants.ConstRequestCode;
import com.cyroto.mapcloud3.event.FeatureCommitErrorEvent;
import com.cyroto.mapcloud3.event.FeatureMediaItemInitFailEvent;
import com.cyroto.mapcloud3.event.FeatureMediaOverLengthEvent;
import com.cyroto.mapcloud3.task.FeatureInitTask;
import com.cyroto.mapcloud3.task.FeatureLayerChangedTask;
import com.cyroto.mapcloud3.task.FeatureModifyTask;
import com.cyroto.mapcloud3.ui.adapter.MapCloudAdapter;
import com.cyroto.mapcloud3.ui.controller.IAdapterController;
import com.cyroto.mapcloud3.ui.controller.LayerFeatureController;
import com.cyroto.mapcloud3.ui.view.LayerFeatureItemView;
import com.cyroto.mapcloud3.ui.view.LayerFeatureItemView_;
import com.cyroto.mapcloud3.utils.T;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.OptionsMenu;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_layer_feature)
@OptionsMenu(R.menu.menu_layer_feature)
public class LayerFeatureActivity extends BaseActivity {

    @ViewById
    ListView listViewLayerFeature;

    @ViewById
    Spinner spinnerLayerFeature;

    /**
     * Null until setAdapter runs, so notifyModification depends on setAdapter having been called
     * first.
     */
    LayerFeatureAdapter adapter;

    @Bean
    LayerFeatureController controller;

    ArrayAdapter<String> layerNameAdapter = null;

    /**
     * Does the same cleanup as the back key, but inside a try so that the activity still finishes
     * if the controller throws.
     */
    @OptionsItem(android.R.id.home)
    void home() {
        try {
            controller.deleteNeedlessPhoto(false);
            controller.clearMedia(false);

            controller.roback();
        } catch (Exception e) {
            L.printException(e);
        }

        finish();
    }

    @OptionsItem
    void actionTakePicture() {
        try {
            controller.takePicture(this);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @OptionsItem
    void actionPictureDisplay() {
        try {
            controller.displayPictures(this);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    @OptionsItem
    void actionMedia() {
        try {
            controller.mediaOptions(this);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * AndroidAnnotations binds this handler by its method name to the view with id
     * actionLayerFeatureBLH.
     */
    @Click
    void actionLayerFeatureBLH() {
        try {
            controller.setBLH(this);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * Hands the tapped row's position to the controller to edit the field at that row.
     */
    @ItemClick
    void listViewLayerFeatureItemClicked(int position) {

        try {
            controller.setFieldAt(LayerFeatureActivity.this, position);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    /**
     * For the back key, runs the same cleanup as home and then finishes before passing the key on.
     * Other keys go straight to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            controller.deleteNeedlessPhoto(false);
            controller.clearMedia(false);
            controller.roback();

            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @AfterViews
    void init() {
        try {
            // Loading runs in FeatureInitTask with the controller as its argument; init itself
            // does not build the spinner or the list.
            final FeatureInitTask task = new FeatureInitTask(this, controller);
            task.execute(controller);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    public void show() {
        spinnerInit();
    }

    /**
     * Fills the spinner from the controller's layer names and preselects the current layer.
     * Selecting a layer later starts a FeatureLayerChangedTask with the chosen index.
     */
    private void spinnerInit() {
        layerNameAdapter = new ArrayAdapter<String>(LayerFeatureActivity.this, R.layout.simple_spinner_item, controller.getLayerNameList());
        spinnerLayerFeature.setAdapter(layerNameAdapter);
        // The selection is set before the listener is attached below.
        final int currentPosition = controller.getCurrentLayerPosition();
        spinnerLayerFeature.setSelection(currentPosition, true);
        spinnerLayerFeature.setPrompt(getString(R.string.spinner_layer));
        spinnerLayerFeature.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    spinnerLayerFeature.setSelection(position, true);
                    final FeatureLayerChangedTask task = new FeatureLayerChangedTask(LayerFeatureActivity.this.controller, LayerFeatureActivity.this);
                    task.execute(position);
                } catch (Exception e) {
                    L.printException(e);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Only creates and starts the commit task; an exception while doing so is logged.
     */
    @OptionsItem
    void actionCommit() {
        try {
            final FeatureModifyTask task = new FeatureModifyTask(this, controller);
            task.execute(controller);
        } catch (Exception e) {
            L.printException(e);
        }
    }

    public void notifyModification() {
        adapter.notifyDataSetChanged();
    }

    public void setAdapter() {
        adapter = new LayerFeatureAdapter(controller);
        listViewLayerFeature.setAdapter(adapter);
    }

    /**
     * Dispatches on the request code only, without checking the result code. A null data intent or
     * a missing extra makes these branches throw, and the outer catch logs the exception.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            switch (requestCode) {
                // A failed media reset is caught here so that the user also sees a toast.
                case ConstRequestCode.REQUEST_CODE_LAYER_FEATURE_MEDIA:
                    try {
                        controller.resetMedia();
                    } catch (Exception e) {
                        L.printException(e);
                        T.showShort(this, R.string.layer_feature_media_set_fail);
                    }
                    break;
                case ConstRequestCode.REQUEST_CODE_FEATURE_PICTURE_PREVIEW:
                    final ArrayList<String> photos = data.getStringArrayListExtra("photo_added_list");
                    final ArrayList<String> removePhotos = data.getStringArrayListExtra("photo_deleted_list");
                    // The controller is updated only when at least one photo was added or removed.
                    if (photos.size() == 0 && removePhotos.size() == 0) {

                    } else {
                        controller.resetCurrentPhoto(photos, removePhotos);
                    }
                    break;
                case ConstRequestCode.REQUEST_CODE_FEATURE_TAKE_PICTURE:
                    final String fileName = data.getStringExtra("photo_name");
                    // An empty name leaves the current photo unchanged.
                    if (fileName.length() != 0) {
                        controller.setCurrentPhoto(fileName);
                    }
                    break;
            }
        } catch (Exception e) {
            L.printException(e);
        }
    }

    class LayerFeatureAdapter extends MapCloudAdapter {

        public LayerFeatureAdapter(IAdapterController controller) {
            super(controller);
        }

        /**
         * Reuses convertView when one is given. Each row shows either the alias (foreignName) or
         * the plain field name, as the property dictionary decides, together with the value text
         * and the type.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayerFeatureItemView itemView;
            if (convertView == null) {
                itemView = LayerFeatureItemView_.build(LayerFeatureActivity.this);
            } else {
                itemView = (LayerFeatureItemView) convertView;
            }

            try {
                final LayerFeatureController.FieldMap field = controller.getListItem(position);

                itemView.setSystemVisibility(field.isSystem);

                if (getIsShowAlias(controller.getCurrentLayerName(), field.name)) {
                    // A null value makes toString throw. The catch only logs it, so a recycled row
                    // keeps what it showed before.
                    itemView.bind(field.foreignName, field.value.toString(), field.type);
                } else {
                    itemView.bind(field.name, field.value.toString(), field.type);
                }

                if (listViewLayerFeature != null) {
                    // Routes list taps to listViewLayerFeatureItemClicked. The listener is
                    // installed again on every row bind.
                    listViewLayerFeature.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            listViewLayerFeatureItemClicked(position);
                        }
                    });
                }
            } catch (Exception e) {
                L.printException(e);
            }
            return super.getView(position, itemView, parent);
        }

        /**
         * Looks up the field's alias setting in the property dictionary through the application
         * context. Any exception gives false, so the plain field name is shown.
         */
        private boolean getIsShowAlias(String layerName, String fieldName) {
            boolean result = false;

            try {
                final Context context = MapCloudApplication_.getInstance().getApplicationContext();
                final PropertyDictionaryManager_ propertyDictionaryManager_ = PropertyDictionaryManager_.getInstance_(context);
                result = propertyDictionaryManager_.getField(layerName, fieldName).isShowAlias();
            } catch (Exception e) {
                L.printException(e);
            }

            return result;
        }
    }

    /**
     * Handlers are chosen by parameter type, and each only shows a short toast. Both media events
     * share the same message.
     */
    public void onEvent(FeatureMediaOverLengthEvent ev) {
        T.showShort(this, R.string.layer_feature_media_set_fail);
    }

    public void onEvent(FeatureMediaItemInitFailEvent ev) {
        T.showShort(this, R.string.layer_feature_media_set_fail);
    }

    public void onEvent(final FeatureCommitErrorEvent ev) {
        T.showShort(this, R.string.set_feature_failed);
    }
}
