/*
 * Stand-in for GDAL's JNI library ("gdalalljni"): the natives of org.gdal.gdal.gdalJNI that run
 * when the GDAL classes load, as a Robolectric shadow. (SetConfigOption, which the import plug-in
 * calls, stays a no-op: the Java replacement has no options; it reads shapefile text as the
 * file's .cpg says, else as UTF-8.)
 */
package com.cyroto.stubs.gdal;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "org.gdal.gdal.gdalJNI", isInAndroidSdk = false)
public class ShadowGdalJNI {

    /** The Java replacement is safe to call from several threads. */
    @Implementation
    protected static int HasThreadSupport() {
        return 1;
    }
}
