/*
 * Stand-in for the native library "LSDatum" behind com.cyroto.landstar.coordsys.ParamSolve: the
 * parameter solution that the project calls (CalSevenParams), as a Robolectric shadow. A
 * least-squares seven-parameter (Bursa) fit of the point pairs by Geodesy, written into the
 * ElpsConvert it is given, rotations and scale difference in the sense the GIS app applies them.
 */
package com.cyroto.stubs.coordsys;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.cyroto.landstar.coordsys.ParamSolve", isInAndroidSdk = false)
public class ShadowParamSolve {

    /**
     * srcXyz and dstXyz hold the geocentric X, Y, Z of the pairs; the residual of each pair
     * (target - shifted source) goes to residual. False with fewer than three pairs.
     */
    @Implementation
    protected static boolean CalSevenParams(double[] srcXyz, double[] dstXyz,
            @ClassName("com.cyroto.landstar.coordsys.ElpsConvert") Object elpsCvt, double[] residual) {
        double[] p;
        try {
            p = Geodesy.solveBursa(srcXyz, dstXyz, residual);
        } catch (RuntimeException singular) {
            return false;
        }
        if (p == null) return false;
        // The GIS app applies the parameters through its own shift (CoordinateTranslator.DatumTrans),
        // which turns and scales the other way round: rotations and scale difference go back negated.
        for (int i = 3; i < 7; i++) p[i] = -p[i];
        String[] setters = {"setDx_x", "setDy_y", "setDz_z", "setDx_rx", "setDy_ry", "setDz_rz", "setdRatio"};
        for (int i = 0; i < setters.length; i++) CrdText.call(elpsCvt, setters[i], String.valueOf(p[i]));
        return true;
    }
}
