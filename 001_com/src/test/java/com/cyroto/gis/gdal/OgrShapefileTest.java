/*
 * Writes point, line and polygon layers with five typed fields into a temporary shapefile folder
 * through the OGR wrappers, closes it, reopens it read-only and checks that field types, values
 * and geometries come back unchanged. A second test builds a multipoint layer with the raw GDAL
 * bindings and reads it back as one point. A third test opens DXF, GPX and KML text written to
 * temporary files. The helpers addFields, write and checkFields share field names and derive every
 * value from n, so what write stores for a given n is what checkFields expects.
 */
package com.cyroto.gis.gdal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyroto.gis.FieldType;
import com.cyroto.gis.GeometryType;
import com.cyroto.gis.HError;
import com.cyroto.gis.IFeature;
import com.cyroto.gis.ILayerVector;
import com.cyroto.gis.IPoint;
import com.cyroto.gis.IPolygon;
import com.cyroto.gis.geometry.GeometryFactory;
import com.cyroto.gis.geometry.McLineString;

import java.io.File;
import java.nio.file.Files;
import java.util.GregorianCalendar;

import org.gdal.ogr.DataSource;
import org.gdal.ogr.ogr;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A shapefile data source written through com.cyroto.gis and read back. */
@RunWith(RobolectricTestRunner.class)
public class OgrShapefileTest {

    /**
     * Milliseconds at local midnight; checkFields expects the DATE_TIME field to return exactly
     * this value, so the stored day must survive the round trip without a shift.
     */
    private static final long DATE = new GregorianCalendar(2024, 2, 15).getTimeInMillis();

    /**
     * Fields are created in a fixed order, and the read-back test looks them up by index 0 to 4,
     * so reordering these calls breaks those checks.
     */
    private static void addFields(ILayerVector layer) {
        assertEquals(HError.NONE, layer.createField(new OgrFieldDefn().setName("count").setFieldType(FieldType.INTEGER)));
        assertEquals(HError.NONE, layer.createField(new OgrFieldDefn().setName("height").setFieldType(FieldType.REAL)
                .setWidth(12).setPrecision(3)));
        assertEquals(HError.NONE, layer.createField(new OgrFieldDefn().setName("name").setFieldType(FieldType.STRING)
                .setWidth(20)));
        assertEquals(HError.NONE, layer.createField(new OgrFieldDefn().setName("checked").setFieldType(FieldType.BOOLEAN)));
        assertEquals(HError.NONE, layer.createField(new OgrFieldDefn().setName("surveyed").setFieldType(FieldType.DATE_TIME)));
    }

    /**
     * Builds the feature on the layer's own native definition so field names resolve against that
     * layer, fills every field from n (n = 3 gives count 3 and height 15.5), attaches the
     * geometry, and copies it into the layer with cloneFeature, which must report HError.NONE.
     */
    private static void write(ILayerVector layer, com.cyroto.gis.IGeometry geometry, int n) {
        OgrFeature f = new OgrFeature(new org.gdal.ogr.Feature(((OgrLayerDefine) layer.getLayerDefn()).getOgrObj()));
        f.setField("count", n);
        f.setField("height", 12.5 + n);
        // Non-ASCII text checks that the string field's encoding survives the write and the read.
        f.setField("name", "名称" + n);
        // The boolean is written as the integer 1 and read back with getFieldAsBool as true.
        f.setField("checked", 1);
        f.setField("surveyed", DATE);
        f.setGeometry(geometry);
        assertEquals(HError.NONE, layer.cloneFeature(f));
    }

    private static void checkFields(IFeature f, int n) {
        assertEquals(n, f.getFieldAsInteger("count"));
        assertEquals(12.5 + n, f.getFieldAsDouble("height"), 1e-9);
        assertEquals("名称" + n, f.getFieldAsString("name"));
        assertTrue(f.getFieldAsBool("checked"));
        assertEquals(DATE, f.getFieldAsDateTime("surveyed"));
    }

    @Test
    public void shapefileLayersRoundTrip() throws Exception {
        File dir = Files.createTempDirectory("shp").toFile();
        ogr.RegisterAll();
        // The data source is the temporary folder, and each layer created in it becomes its own
        // shapefile.
        DataSource created = ogr.GetDriverByName(EnumConverter.driverNameFromType(com.cyroto.gis.VectorFile.SHP))
                .CreateDataSource(dir.getPath());
        OgrDataSource source = new OgrDataSource(created);
        ILayerVector points = source.createLayer("points", GeometryType.POINT);
        ILayerVector lines = source.createLayer("lines", GeometryType.LINE_STRING);
        ILayerVector polygons = source.createLayer("parcels", GeometryType.POLYGON);
        for (ILayerVector layer : new ILayerVector[]{points, lines, polygons}) addFields(layer);

        // a, b and c form a triangle with a vertical side of 50 from c to b and a horizontal reach
        // of 99.75 from a to that side, which the area check at the end relies on.
        IPoint a = GeometryFactory.makePoint(500000.25, 3400000.5);
        IPoint b = GeometryFactory.makePoint(500100, 3400050);
        IPoint c = GeometryFactory.makePoint(500100, 3400000);
        write(points, a, 1);
        write(points, b, 2);
        // The line ends at c, and the polygon repeats a to close its ring, which gives the point
        // counts of 3 and 4 checked after reading.
        write(lines, GeometryFactory.makeLineString(new IPoint[]{a, b, c}), 3);
        write(polygons, GeometryFactory.makePolygon(new IPoint[]{a, b, c, a}), 4);
        // a point does not go into a line shapefile
        OgrFeature wrong = new OgrFeature(new org.gdal.ogr.Feature(((OgrLayerDefine) lines.getLayerDefn()).getOgrObj()));
        wrong.setGeometry(a);
        // The failed write adds nothing, so lines still holds one feature and points still holds
        // two.
        assertEquals(HError.FAILURE, lines.cloneFeature(wrong));
        // delete releases the native data source, closing it and flushing the shapefiles;
        // reopening before this would read incomplete files.
        created.delete();

        OgrDataSource read = new OgrDataSource(ogr.Open(dir.getPath(), 0));
        assertEquals(3, read.getLayerCount());
        ILayerVector p = read.getLayer("points");
        assertEquals(GeometryType.POINT, p.getGeoType());
        assertEquals(2, p.getFeatureCount());
        assertEquals(FieldType.INTEGER, p.getLayerDefn().getFieldDefn(0).getFieldType());
        assertEquals(FieldType.REAL, p.getLayerDefn().getFieldDefn(1).getFieldType());
        assertEquals(FieldType.STRING, p.getLayerDefn().getFieldDefn(2).getFieldType());
        assertEquals(FieldType.BOOLEAN, p.getLayerDefn().getFieldDefn(3).getFieldType());
        assertEquals(FieldType.DATE_TIME, p.getLayerDefn().getFieldDefn(4).getFieldType());
        // Sequential reading returns features in write order, so the first carries n = 1 and
        // geometry a, and a third call returns null at the end of the layer.
        IFeature first = p.getNextFeature();
        checkFields(first, 1);
        assertTrue(a.equals(first.getGeometry()));
        checkFields(p.getNextFeature(), 2);
        assertNull(p.getNextFeature());

        IFeature line = read.getLayer("lines").getFeature(0);
        checkFields(line, 3);
        assertEquals(GeometryType.LINE_STRING, read.getLayer("lines").getGeoType());
        McLineString ls = (McLineString) line.getGeometry();
        assertEquals(3, ls.getPointsCount());
        assertTrue(c.equals(ls.getEndPoint()));

        IFeature parcel = read.getLayer("parcels").getNextFeature();
        checkFields(parcel, 4);
        IPolygon polygon = (IPolygon) parcel.getGeometry();
        assertEquals(4, polygon.getExteriorRing().getPointsCount());
        // Triangle area: base 50 along x = 500100, times height 500100 - 500000.25 = 99.75,
        // halved, gives 2493.75.
        assertEquals(99.75 * 50 / 2, polygon.getArea(), 1e-6);
    }

    @Test
    public void aMultipointShapefileIsReadAsItsPoint() throws Exception {
        File dir = Files.createTempDirectory("shp").toFile();
        ogr.RegisterAll();
        DataSource created = ogr.GetDriverByName(EnumConverter.driverNameFromType(com.cyroto.gis.VectorFile.SHP))
                .CreateDataSource(dir.getPath());
        // Built directly with GDAL as a multipoint layer, bypassing the wrapper's layer creation.
        org.gdal.ogr.Layer wells = created.CreateLayer("wells", null, ogr.wkbMultiPoint, null);
        org.gdal.ogr.Feature well = new org.gdal.ogr.Feature(wells.GetLayerDefn());
        well.SetGeometry(ogr.CreateGeometryFromWkt("MULTIPOINT (500000.25 3400000.5)"));
        // 0 is OGR's no-error code.
        assertEquals(0, wells.CreateFeature(well));
        created.delete();

        // A one-member multipoint comes back through the wrapper as a plain IPoint with exact
        // coordinates, so the cast succeeds and the tolerance is zero.
        IPoint read = (IPoint) new OgrDataSource(ogr.Open(dir.getPath(), 0)).getLayer("wells").getNextFeature().getGeometry();
        assertEquals(500000.25, read.getX(), 0);
        assertEquals(3400000.5, read.getY(), 0);
    }

    /**
     * Writes the text as UTF-8 under the given name in a fresh temporary folder and opens it
     * read-only, leaving OGR to choose the driver from the file.
     */
    private static OgrDataSource open(String name, String text) throws Exception {
        File file = new File(Files.createTempDirectory("vec").toFile(), name);
        Files.write(file.toPath(), text.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // as 006's ReadVectorFile.readFromFile opens a file
        ogr.RegisterAll();
        return new OgrDataSource(ogr.Open(file.getPath(), 0));
    }

    @Test
    public void dxfGpxAndKmlAreRead() throws Exception {
        // DXF group codes: 0 starts an entity, 8 names its layer, 10, 20 and 30 are x, y and z,
        // and 70 = 1 marks the polyline closed, so its three vertices come back as a four-point
        // ring.
        OgrDataSource dxf = open("plan.dxf", String.join("\n", "0", "SECTION", "2", "ENTITIES",
                "0", "POINT", "8", "poles", "10", "1.5", "20", "2.5", "30", "0",
                "0", "LWPOLYLINE", "8", "parcels", "70", "1", "10", "0", "20", "0", "10", "10", "20", "0", "10", "10", "20", "10",
                "0", "ENDSEC", "0", "EOF"));
        // OGR puts every DXF entity in one layer named entities and keeps the DXF layer name in
        // the Layer field.
        ILayerVector entities = dxf.getLayer(0);
        assertEquals("entities", entities.getName());
        IFeature pole = entities.getNextFeature();
        assertEquals("poles", pole.getFieldAsString("Layer"));
        IPoint asPoint = (IPoint) pole.getGeometry(); // a 3D point
        assertEquals(1.5, asPoint.getX(), 0);
        McLineString parcel = (McLineString) entities.getNextFeature().getGeometry();
        assertEquals(4, parcel.getPointsCount());
        assertTrue(parcel.getStartPoint().equals(parcel.getEndPoint()));

        // One waypoint with elevation and name, plus one two-point track; OGR exposes them as the
        // waypoints and tracks layers.
        OgrDataSource gpx = open("walk.gpx", "<gpx xmlns=\"http://www.topografix.com/GPX/1/1\">"
                + "<wpt lat=\"40.1\" lon=\"116.2\"><ele>52.5</ele><name>start</name></wpt>"
                + "<trk><name>walk</name><trkseg><trkpt lat=\"40.1\" lon=\"116.2\"/><trkpt lat=\"40.2\" lon=\"116.3\"/></trkseg></trk></gpx>");
        IFeature waypoint = gpx.getLayer("waypoints").getNextFeature();
        assertEquals("start", waypoint.getFieldAsString("name"));
        assertEquals(52.5, waypoint.getFieldAsDouble("ele"), 0);
        assertEquals(116.2, ((IPoint) waypoint.getGeometry()).getX(), 0);
        assertEquals("walk", gpx.getLayer("tracks").getNextFeature().getFieldAsString("name"));

        // The KML Document name becomes the layer name, the placemark name is read from the field
        // Name, and the four coordinates close the ring.
        OgrDataSource kml = open("sites.kml", "<kml xmlns=\"http://www.opengis.net/kml/2.2\"><Document><name>sites</name>"
                + "<Placemark><name>A</name><Polygon><outerBoundaryIs><LinearRing><coordinates>"
                + "116,40 116.1,40 116.1,40.1 116,40</coordinates></LinearRing></outerBoundaryIs></Polygon></Placemark>"
                + "</Document></kml>");
        ILayerVector sites = kml.getLayer("sites");
        assertEquals(GeometryType.POLYGON, sites.getGeoType());
        IFeature a = sites.getNextFeature();
        assertEquals("A", a.getFieldAsString("Name"));
        assertEquals(4, ((IPolygon) a.getGeometry()).getExteriorRing().getPointsCount());
    }
}
