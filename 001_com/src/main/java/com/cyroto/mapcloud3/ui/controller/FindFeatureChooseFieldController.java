/*
 * Lists, for a list adapter, the field names of one layer's property dictionary entry. It leaves
 * out the default photo, voice and video fields, compared case-insensitively against the
 * application's string resources. setLayer stores the layer name and fills fieldsList, but only
 * when a project is open and the name is not null. The list is never cleared, so calling setLayer
 * again appends the new layer's fields after the old ones.
 */
package com.cyroto.mapcloud3.ui.controller;

import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.config.PropertyDictionaryManager;
import com.cyroto.mapcloud3.config.data.PropertyDictionaryItem;
import com.cyroto.mapcloud3.project.ProjectManager;

import java.util.ArrayList;

import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class FindFeatureChooseFieldController extends BaseController implements IAdapterController {

    @Bean
    PropertyDictionaryManager propertyDictionaryManager;
    @Bean
    ProjectManager projectManager;

    String currentLayerName = null;
    ArrayList<String> fieldsList = new ArrayList<>();


    @Override
    public int getListCount() {
        // Both branches give the list size; an empty list yields 0.
        return fieldsList.isEmpty() ? 0 : fieldsList.size();
    }

    @Override
    public Object getListItem(int position) {
        // Null only when the list is empty; any other out-of-range position still throws from
        // ArrayList.get.
        return fieldsList.isEmpty() ? null : fieldsList.get(position);
    }

    @Override
    public long getListItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    public void setLayer(String layerName) {
        this.currentLayerName = layerName;
        initFieldsList();
    }

    private void initFieldsList() {
        if (projectManager.getCurrentProject() != null && currentLayerName != null) {
            ArrayList<PropertyDictionaryItem> proItems = propertyDictionaryManager.getDataSetByName(currentLayerName).proItems;
            for (int i = 0; i < proItems.size(); i++) {
                String fieldName = proItems.get(i).getStrFieldName();
                // Each excluded name is read from resources on every loop pass. A field matching
                // any of the three is skipped, and all others are kept in dictionary order.
                if (!fieldName.equalsIgnoreCase(MapCloudApplication_.getInstance().getString(R.string.field_default_photo))
                        && !fieldName.equalsIgnoreCase(MapCloudApplication_.getInstance().getString(R.string.field_default_voice))
                        && !fieldName.equalsIgnoreCase(MapCloudApplication_.getInstance().getString(R.string.field_default_video))) {
                    fieldsList.add(fieldName);
                }
            }
        }
    }
}
