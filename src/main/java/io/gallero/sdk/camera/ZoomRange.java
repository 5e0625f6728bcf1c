/*
 * Holds a minimum and a maximum zoom factor that can't be changed after construction and can be
 * serialised; the constructor accepts any pair, including a minimum above the maximum.
 */
package io.gallero.sdk.camera;

import java.io.Serializable;

/**
 * The optical zoom factors a camera view may use.
 */
public class ZoomRange implements Serializable {
    private final float minZoomFactor;
    private final float maxZoomFactor;

    public ZoomRange(float minZoomFactor, float maxZoomFactor) {
        this.minZoomFactor = minZoomFactor;
        this.maxZoomFactor = maxZoomFactor;
    }

    public float getMinZoomFactor() {
        return minZoomFactor;
    }

    public float getMaxZoomFactor() {
        return maxZoomFactor;
    }
}
