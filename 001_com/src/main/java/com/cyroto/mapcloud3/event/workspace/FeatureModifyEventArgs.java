/*
 * Carries one feature change to listeners: its overlay type, layer name, feature id, geometry
 * type, point list, and whether it was added, deleted or edited. The constructor sets every field
 * once, and the getters only read them.
 */
package com.cyroto.mapcloud3.event.workspace;

import com.cyroto.gis.GeometryType;
import com.cyroto.mapcloud3.ui.mapview.Enum.OverLayType;

import java.util.List;

public class FeatureModifyEventArgs {
    OverLayType type;
    ModifyAction action;
    String layerName;
    long featureId;
    GeometryType geometryType;
    List<?> ptList;

    public OverLayType getType() {
        return type;
    }

    public String getLayerName() {
        return layerName;
    }

    public long getFeatureId() {
        return featureId;
    }

    public GeometryType getGeometryType() {
        return geometryType;
    }

    public List<?> getPtList() {
        return ptList;
    }

    public ModifyAction getAction() {
        return action;
    }

    /**
     * The type parameter T lets callers pass a typed list. The list is stored by reference as
     * List<?>, so readers of getPtList must cast its elements themselves.
     */
    public <T> FeatureModifyEventArgs(OverLayType type, ModifyAction action, String layerName, long featureId, GeometryType geometryType, List<T> ptList) {
        this.action = action;
        this.featureId = featureId;
        this.layerName = layerName;
        this.geometryType = geometryType;
        this.ptList = ptList;
        this.type = type;
    }

    public enum ModifyAction {
        ADD,
        DELETE,
        EDIT
    }
}
