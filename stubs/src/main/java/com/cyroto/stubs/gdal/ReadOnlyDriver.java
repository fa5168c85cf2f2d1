/*
 * Stand-in for GDAL/OGR's drivers of formats that the project only reads (DXF, GPX, KML): the
 * shared part of DxfDriver, GpxDriver and KmlDriver. They read a whole file into layers on open;
 * creating and writing is refused as unsupported.
 */
package com.cyroto.stubs.gdal;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

abstract class ReadOnlyDriver implements Drivers.Driver {
    private final String name, extension;

    ReadOnlyDriver(String name, String extension) {
        this.name = name;
        this.extension = extension;
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public OgrData.DataSource open(String path, boolean update) throws IOException {
        File f = new File(path);
        if (!f.isFile() || !f.getName().toLowerCase(Locale.ROOT).endsWith("." + extension)) return null;
        OgrData.DataSource ds = new OgrData.DataSource(this, path, false);
        read(f, ds);
        return ds;
    }

    abstract void read(File file, OgrData.DataSource ds) throws IOException;

    /** A layer of the data source with the given fields (all strings unless typed later). */
    static OgrData.Layer layer(OgrData.DataSource ds, String name, int geomType, String... fields) {
        OgrData.Layer l = new OgrData.Layer(ds, name, geomType);
        for (String f : fields) {
            OgrData.Field field = new OgrData.Field();
            field.name = f;
            l.defn.fields.add(field);
        }
        ds.layers.add(l);
        return l;
    }

    static OgrData.Feature add(OgrData.Layer layer, OgrGeom g, Object... values) {
        OgrData.Feature f = new OgrData.Feature(layer.defn);
        f.geometry = g;
        for (int i = 0; i < values.length; i++) f.set(i, values[i]);
        layer.add(f);
        return f;
    }

    @Override
    public OgrData.DataSource create(String path) throws IOException {
        throw new IOException(name + ": only reading is supported");
    }

    @Override
    public OgrData.Layer createLayer(OgrData.DataSource ds, String layerName, int geomType) {
        return null;
    }

    @Override
    public int prepareField(OgrData.Layer layer, OgrData.Field field) {
        return OgrData.OGRERR_UNSUPPORTED_OPERATION;
    }

    @Override
    public int checkGeometry(OgrData.Layer layer, OgrGeom geometry) {
        return OgrData.OGRERR_UNSUPPORTED_OPERATION;
    }

    @Override
    public void write(OgrData.Layer layer) throws IOException {
        throw new IOException(name + ": only reading is supported");
    }
}
