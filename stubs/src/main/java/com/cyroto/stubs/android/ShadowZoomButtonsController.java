/*
 * Completes Robolectric's own shadow of android.widget.ZoomButtonsController, whose constructor
 * builds no zoom controls: the zoom speed and visibility that MapViewGL sets are kept here instead
 * of reaching the missing controls.
 */
package com.cyroto.stubs.android;

import android.widget.ZoomButtonsController;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ZoomButtonsController.class)
public class ShadowZoomButtonsController extends org.robolectric.shadows.ShadowZoomButtonsController {

    private long zoomSpeed;
    private boolean visible;

    @Implementation
    protected void setZoomSpeed(long speed) {
        zoomSpeed = speed;
    }

    @Implementation
    protected void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Implementation
    protected boolean isVisible() {
        return visible;
    }
}
