package com.cyroto.mapcloud3.event;

/**
 * A Event Args for update ScaleView.
 */
public class UpdateScaleViewEventArgs {
    private double scale;

    public UpdateScaleViewEventArgs(double currentScale) {
        this.scale = currentScale;
    }

    /**
     * Gets or sets the field Scale.
     *
     * @return the field Scale.
     */
    public double getScale() {
        return scale;
    }

    /**
     * The scale can be changed after construction, so readers see the latest value set.
     */
    public void setScale(double currentScale) {
        this.scale = currentScale;
    }
}
