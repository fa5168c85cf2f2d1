/*
 * Lists, for a list adapter, the data set names whose layer in the current project is a vector
 * layer with a known geometry type. init walks the property dictionary once after injection and
 * keeps the matching names in order. getLayer always looks in the workspace's first data source,
 * and it returns null when no project is open, so then nothing is listed.
 */
package com.cyroto.mapcloud3.ui.controller;

import com.cyroto.gis.GeometryType;
import com.cyroto.gis.IDataSource;
import com.cyroto.gis.ILayer;
import com.cyroto.gis.ILayerVector;
import com.cyroto.mapcloud3.config.PropertyDictionaryManager;
import com.cyroto.mapcloud3.project.Project;
import com.cyroto.mapcloud3.project.ProjectManager;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;

@EBean
public class FindFeatureChooseLayerController extends BaseController implements IAdapterController {
    @Bean
    ProjectManager projectManager;

    @Bean
    PropertyDictionaryManager propertyDictionaryManager;

    ArrayList<String> layerNameList = new ArrayList<>();

    /**
     * Needs both managers already set, which is why it runs after injection.
     */
    @AfterInject
    protected void init() {
        for (int i = 0; i < propertyDictionaryManager.getDataSetCount(); i++) {
            String layerName = propertyDictionaryManager.getDataSetNameAt(i);
            ILayer layer = getLayer(layerName);
            if (layer != null && layer.isVector()) {
                // Vector layers reporting GeometryType.UNKNOWN are left out.
                if (((ILayerVector) layer).getGeoType() != GeometryType.UNKNOWN)
                    layerNameList.add(layerName);
            }
        }
    }

    private ILayer getLayer(String layerName) {
        Project current = projectManager.getCurrentProject();
        if (current != null) {
            IDataSource dataSource = current.getWorkSpace().getDataSource(0);
            return dataSource.getLayer(layerName);
        }
        return null;
    }

    @Override
    public int getListCount() {
        // Both branches give the list size; an empty list yields 0.
        return layerNameList.isEmpty() ? 0 : layerNameList.size();
    }

    @Override
    public Object getListItem(int position) {
        // Null only when the list is empty; any other out-of-range position still throws from
        // ArrayList.get.
        return layerNameList.isEmpty() ? null : layerNameList.get(position);
    }

    @Override
    public long getListItemId(int position) {
        return position;
    }
}
