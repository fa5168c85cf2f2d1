/*
 * Stand-in for the native library "crsUbj" behind com.cyroto.landstar.coordsys.CoordinateUbj: the
 * reading of a .crd coordinate-system file into a CRSRF, as a Robolectric shadow. The maker's
 * binary layout cannot be had, so the stand-in reads .crd files in a plain text form (CrdText).
 */
package com.cyroto.stubs.coordsys;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.IOException;

@Implements(className = "com.cyroto.landstar.coordsys.CoordinateUbj", isInAndroidSdk = false)
public class ShadowCoordinateUbj {

    @Implementation
    protected static boolean readCrdFile(String fileName,
            @ClassName("com.cyroto.landstar.coordsys.CRSRF") Object crs) {
        try {
            return CrdText.read(new File(fileName), crs);
        } catch (IOException e) {
            return false;
        }
    }
}
