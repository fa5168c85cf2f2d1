package com.cyroto.mapcloud3.event;

import com.cyroto.mapcloud3.ui.mapview.Enum.MapStatus;

/**
 * <p>MapStatusChangedEvent.</p>
 */
public class MapStatusChangedEvent {

    private MapStatus mStatus;
    /**
     * Held as a Boolean, so it may be null, unlike what isActive returns.
     */
    private Boolean mIsActive;

    /**
     * <p>
     * Construction MapStatusChangedEvent.
     * </p>
     *
     * @param status
     *            a {@link MapStatus} object.
     * @param isActive
     *            a {@link Boolean} object.
     */
    public MapStatusChangedEvent(MapStatus status, Boolean isActive) {
        mStatus = status;
        mIsActive = isActive;
    }

    /**
     * Gets the field Status.
     *
     * @return the field Status.
     */
    public MapStatus getStatus() {
        return mStatus;
    }

    /**
     * Gets the field IsActive.
     *
     * @return the field IsActive.
     */
    public boolean isActive() {
        // Unboxes the stored Boolean, so a null passed to the constructor throws
        // NullPointerException here.
        return mIsActive;
    }
}
