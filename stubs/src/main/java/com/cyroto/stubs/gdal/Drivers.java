/*
 * Stand-in for GDAL/OGR's driver registry in its native library: the vector drivers that the
 * project's jobs reach, by OGR's short names. Entry points for other stand-ins: open(path, update)
 * and byName(name).create(path), giving an OgrData.DataSource whose layers are read and written
 * for real.
 */
package com.cyroto.stubs.gdal;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Drivers {

    public interface Driver {
        String name();

        /** Null when the path is not of this driver's format. */
        OgrData.DataSource open(String path, boolean update) throws IOException;

        OgrData.DataSource create(String path) throws IOException;

        OgrData.Layer createLayer(OgrData.DataSource ds, String name, int geomType);

        /** Adapts a new field to what the format can keep; an OGR error code when it cannot. */
        int prepareField(OgrData.Layer layer, OgrData.Field field);

        /** An OGR error code when the layer's format cannot keep this geometry. */
        int checkGeometry(OgrData.Layer layer, OgrGeom geometry);

        void write(OgrData.Layer layer) throws IOException;
    }

    public static final List<Driver> ALL = new ArrayList<>();

    static {
        ALL.add(new ShapefileDriver());
        ALL.add(new DxfDriver());
        ALL.add(new GpxDriver());
        ALL.add(new KmlDriver());
    }

    public static Driver byName(String name) {
        for (Driver d : ALL) {
            if (d.name().equalsIgnoreCase(name)) return d;
        }
        return null;
    }

    /** Opens a file (or folder) with the first driver that reads it, as OGROpen does; null when none does. */
    public static OgrData.DataSource open(String path, boolean update) {
        if (path == null || !new File(path).exists()) return null;
        for (Driver d : ALL) {
            try {
                OgrData.DataSource ds = d.open(path, update);
                if (ds != null) return ds;
            } catch (IOException | RuntimeException e) {
                // not this driver's format, or a broken file: the next driver may read it
            }
        }
        return null;
    }
}
