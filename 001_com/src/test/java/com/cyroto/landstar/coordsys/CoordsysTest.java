/*
 * Drives the coordinate library the way the app does. DatumTransformer is configured through
 * static setters, which transverseMercator117 calls before the projection and shift calls that use
 * them, so each test sets it up first. The tests project WGS84 points and back, and apply and
 * solve a seven-parameter shift to a 6378245 m ellipsoid. They also load a .crd text file through
 * the factory and through CoordConverter, and compare parameter objects by value. Angles going
 * into and out of DatumTransformer are radians, while the factory-built coordinate system reports
 * its central meridian in degrees.
 */
package com.cyroto.landstar.coordsys;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.contants.Enum;
import com.cyroto.mapcloud3.coordinateSystem.ICoordinateSystem;
import com.cyroto.mapcloud3.coordinateSystem.impl.CoordinateSystemFactory;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Datums, projections and calibration through the coordsys classes, as the app calls them. */
@RunWith(RobolectricTestRunner.class)
public class CoordsysTest {
    /**
     * WGS84 semi-major axis in metres and its flattening.
     */
    private static final double A = 6378137, F = 1 / 298.257223563;

    /** As ParametersCalculateController.initTransformLib sets up a transverse Mercator, central meridian 117°E. */
    private static void transverseMercator117() {
        DatumTransformer.createDatum();
        DatumTransformer.SetDstEllipsoid(A, F);
        DatumTransformer.SetTransformMethod(0);
        DatumTransformer.SetProjectionMethod(ProjectMethod_CLR.transverseMercator);
        // The central meridian is passed in radians, with false easting 500000 and scale 1.
        DatumTransformer.SetProjectionParams(Math.toRadians(117), 0, 500000, 0, 1, 0, 0, 50, 0, 'N',
                0, 0, 0, 0, 0, 0, 0, 0, false, 0, 0);
    }

    @Test
    public void wgs84ToProjectedAndBack() {
        transverseMercator117();
        // reference values: Krüger series of the transverse Mercator on WGS84
        double[] neh = DatumTransformer.Projecting(Math.toRadians(40), Math.toRadians(118), 55.5, false);
        assertArrayEquals(new double[]{4430008.068, 585394.620, 55.5}, neh, 2e-3);
        // On the central meridian with scale 1, the northing equals the meridian arc length to
        // 40°.
        assertEquals(4429529.030, DatumTransformer.Projecting(Math.toRadians(40), Math.toRadians(117), 0, false)[0], 2e-3);
        double[] blh = DatumTransformer.BackProjecting(neh[0], neh[1], neh[2], false);
        // Back-projection must recover the input radians to 1e-10 and leave the height unchanged.
        assertArrayEquals(new double[]{Math.toRadians(40), Math.toRadians(118), 55.5}, blh, 1e-10);
    }

    @Test
    public void sevenParametersShiftSolveAndInverse() {
        transverseMercator117();
        double[] params = {-15.4, 112.7, 68.2, 2.1e-6, -1.3e-6, 4.4e-6, 3.5e-6};
        // Replaces the destination ellipsoid set by transverseMercator117; params holds three
        // translations in metres, then three rotations and the scale difference.
        DatumTransformer.SetDstEllipsoid(6378245, 1 / 298.3);
        DatumTransformer.SetTransformParams(params[0], params[1], params[2], params[3], params[4], params[5], params[6]);
        double[][] points = {{39.9, 116.3, 50}, {40.1, 116.9, 80}, {39.7, 117.2, 20}, {40.3, 116.5, 120}};
        // Four points times three coordinates, stored as x, y, z per point at offset 3 * i.
        double[] src = new double[12], dst = new double[12], residual = new double[12];
        for (int i = 0; i < points.length; i++) {
            double lat = Math.toRadians(points[i][0]), lon = Math.toRadians(points[i][1]), h = points[i][2];
            double[] local = DatumTransformer.GeodeticShiftFromWGS84(lat, lon, h);
            // the inverse shift gives the WGS84 point back
            assertArrayEquals(new double[]{lat, lon, h}, DatumTransformer.GeodeticShiftToWGS84(local[0], local[1], local[2]), 1e-9);
            // as CoordinateTranslator.srcBlhToSrcXyz / localNeuToLocalBlh call it
            System.arraycopy(DatumTransformer.GeodeticToGeocentric(A, F, lat, lon, h), 0, src, 3 * i, 3);
            // Each shifted point is converted to geocentric on the destination ellipsoid, pairing
            // with src for the solver.
            System.arraycopy(DatumTransformer.GeodeticToGeocentric(6378245, 1 / 298.3, local[0], local[1], local[2]), 0, dst, 3 * i, 3);
        }
        // the geocentric shift is the Bursa model: X' = T + (1 + m) X + Omega X
        assertEquals(params[0] + (1 + params[6]) * src[0] + params[5] * src[1] - params[4] * src[2], dst[0], 1e-4);

        ElpsConvert solved = new ElpsConvert();
        // A least-squares fit over the four point pairs recovers the shift, because dst was
        // generated by that same shift.
        assertTrue(ParamSolve.CalSevenParams(src, dst, solved, residual));
        assertEquals(params[0], solved.getDx_x(), 1e-3);
        assertEquals(params[1], solved.getDy_y(), 1e-3);
        assertEquals(params[2], solved.getDz_z(), 1e-3);
        // rotations and scale difference in the sense the GIS app's shift applies them
        assertEquals(-params[5], solved.getDz_rz(), 1e-10);
        assertEquals(-params[6], solved.getdRatio(), 1e-10);
        // Residuals are zero to 0.1 mm because the data fit the model without noise.
        for (double r : residual) assertEquals(0, r, 1e-4);
        // Two all-zero points give six equations for seven unknowns, so solving fails and returns
        // false.
        assertFalse(ParamSolve.CalSevenParams(new double[6], new double[6], new ElpsConvert(), new double[6]));
    }

    /**
     * key = value text of a .crd file: source and destination ellipsoids, three translations, a
     * projection whose central meridian is in radians, a four-parameter plane shift, and TGO
     * height fitting.
     */
    private static final String CRD = String.join("\n",
                "strName = Local 117",
                "srcEllipseInf.dSemimajor = 6378137",
                "srcEllipseInf.dOblateness = 0.0033528106647474805",
                "dstEllipseInf.dSemimajor = 6378245",
                "dstEllipseInf.dOblateness = 0.003352329869259135",
                "ellipseConvertInf.dx_x = -15.4",
                "ellipseConvertInf.dy_y = 112.7",
                "ellipseConvertInf.dz_z = 68.2",
                "projectPara.projectWay = 40",
                "projectPara.centralMeridian = " + Math.toRadians(117),
                "projectPara.falseEast = 500000",
                "projectPara.scale = 1",
                "_2dConvertInf.transModel = 1",
                "_2dConvertInf.dx_x = 10",
                "_2dConvertInf.dy_y = -5",
                "_2dConvertInf.dRatio = 1.00001",
                "hCouvadeInf.fittingAlgorithm = " + CsEnums.HeightFittingMethod.HMF_TGO.ordinal(),
                "hCouvadeInf.orgX = 4420000",
                "hCouvadeInf.orgY = 500000",
                "hCouvadeInf.deltH = 2.5",
                "hCouvadeInf.slopeX = 0.00001",
                "hCouvadeInf.slopeY = -0.00002");

    /** As the coordinate system screens load a .crd file from the app's coordinate folder. */
    @Test
    public void crdFileReadIntoCoordinateSystem() throws Exception {
        // The factory reads from the app's coordinate folder, which may not exist yet in a fresh
        // test environment.
        File folder = new File(ConstPath.getCoordinateFolder());
        folder.mkdirs();
        File crd = new File(folder, "local.crd");
        Files.write(crd.toPath(), CRD.getBytes(StandardCharsets.UTF_8));
        ICoordinateSystem cs = CoordinateSystemFactory.makeCoordinateTranslator(Enum.CoordinateType.CRD, crd);
        assertEquals("Local 117", cs.getCoordinateName());
        // Stored as radians in the file, reported here in degrees.
        assertEquals(117, cs.getCenterLongitude(), 1e-9);
        assertEquals(500000, cs.getFalseEast(), 0);
        // The axis reported is the destination ellipsoid's semi-major axis.
        assertEquals(6378245, cs.getGeoAxis(), 0);
        assertEquals(10, cs.getPlanTransParams().dTx, 0);
        assertEquals(2.5, cs.getVerticalTransParams().dH, 0);
        assertEquals(0.00001, cs.getVerticalTransParams().dXSlope, 0);
        // A missing file yields null, not an exception.
        assertNull(CoordinateSystemFactory.makeCoordinateTranslator(Enum.CoordinateType.CRD, new File(folder, "missing.crd")));
    }

    @Test
    public void crdFileWithHeightFittingAndPlaneAdjustment() throws Exception {
        File crd = File.createTempFile("local", ".crd");
        Files.write(crd.toPath(), CRD.getBytes(StandardCharsets.UTF_8));
        CoordConverter converter = new CoordConverter();
        assertTrue(converter.initParam(crd.getPath()));
        double lat = Math.toRadians(40), lon = Math.toRadians(117.1);
        // FromWGS84 chains the datum shift, the projection, the plane adjustment and the height
        // fitting; the next two lines redo the first two steps with DatumTransformer so that the
        // last two can be checked on their own.
        double[] neh = converter.FromWGS84(lat, lon, 60);
        double[] local = DatumTransformer.GeodeticShiftFromWGS84(lat, lon, 60);
        double[] projected = DatumTransformer.Projecting(local[0], local[1], local[2], false);
        // four parameters about the origin: shift (10, -5), no rotation, scale 1.00001
        assertArrayEquals(new double[]{10 + 1.00001 * projected[0], -5 + 1.00001 * projected[1]},
                new double[]{neh[0], neh[1]}, 1e-6);
        // TGO height: deltH + slopeX (north - orgX) + slopeY (east - orgY)
        double fit = 2.5 + 0.00001 * (neh[0] - 4420000) - 0.00002 * (neh[1] - 500000);
        assertEquals(local[2] + fit, neh[2], 1e-6);
        // ToWGS84 undoes all four steps, back to the input radians and height.
        assertArrayEquals(new double[]{lat, lon, 60}, converter.ToWGS84(neh[0], neh[1], neh[2]), 1e-9);

    }

    @Test
    public void parameterObjectsCompareByValue() {
        ElpsConvert a = new ElpsConvert((short) 1, 1, 2, 3, 1e-6, 2e-6, 3e-6, 4e-6, 0, 0, 0);
        // Casting to Object makes the call resolve to equals(Object) even if a typed overload
        // exists; the second object differs only in its third translation.
        assertTrue(a.equals((Object) new ElpsConvert((short) 1, 1, 2, 3, 1e-6, 2e-6, 3e-6, 4e-6, 0, 0, 0)));
        assertFalse(a.equals((Object) new ElpsConvert((short) 1, 1, 2, 3.1, 1e-6, 2e-6, 3e-6, 4e-6, 0, 0, 0)));
        HFitting h = new HFitting();
        HFitting other = new HFitting();
        // Two default HFitting objects are equal, and changing deltH alone breaks equality.
        assertTrue(h.equals((Object) other));
        other.setDeltH(0.5);
        assertFalse(h.equals((Object) other));
    }
}
