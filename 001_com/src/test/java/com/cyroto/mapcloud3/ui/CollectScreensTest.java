package com.cyroto.mapcloud3.ui;

import static com.cyroto.mapcloud3.ui.AppScreens.*;
import static org.junit.Assert.*;

import com.cyroto.gis.GeometryType;
import com.cyroto.gis.IDataSource;
import com.cyroto.gis.ILayerVector;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.project.ProjectManager;
import com.cyroto.mapcloud3.project.ProjectManager_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Issue 11: collecting and editing features, attributes and media, from the main screen of an open project. */
@RunWith(RobolectricTestRunner.class)
public class CollectScreensTest {

    @Test
    public void aPointAtTheScreenCentreIsCommittedOnTheAttributeFormToTheLayerAndTheDatabase() throws Exception {
        AppScreens app = new AppScreens("Collect");
        app.collectPointAtCentre();

        ProjectManager projects = ProjectManager_.getInstance_(app.main);
        ILayerVector points = null;
        IDataSource data = projects.getCurrentWorkSpace().getDataSource(0);
        for (int i = 0; i < data.getLayerCount(); i++) {
            ILayerVector layer = (ILayerVector) data.getLayer(i);
            if (layer.getGeoType() == GeometryType.POINT && layer.getFeatureCount() > 0)
                points = layer;
        }
        assertNotNull("a point layer holds the new feature", points);
        assertEquals(1, points.getFeatureCount());
        points.resetReading();
        long id = points.getNextFeature().getID();
        assertNotNull(projects.getCurrentDbHelper().getPointByIndex(id, points.getName()));
    }
}
