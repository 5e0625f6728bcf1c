// Stand-in for the CWAC camera library (not served here): the options of one picture. See README "Stand-ins".
package com.commonsware.cwac.camera;

/**
 * Holds the camera host and the options of one picture; each setter returns the same transaction
 * so calls chain.
 */
public class PictureTransaction {
    private final CameraHost host;
    private boolean needBitmap = false;
    private boolean needByteArray = true;
    private boolean useSingleShotMode = false;
    private String flashMode;

    public PictureTransaction(CameraHost host) {
        this.host = host;
    }

    public CameraHost getHost() {
        return host;
    }

    public PictureTransaction needBitmap(boolean needBitmap) {
        this.needBitmap = needBitmap;
        return this;
    }

    public PictureTransaction needByteArray(boolean needByteArray) {
        this.needByteArray = needByteArray;
        return this;
    }

    public PictureTransaction useSingleShotMode(boolean useSingleShotMode) {
        this.useSingleShotMode = useSingleShotMode;
        return this;
    }

    public PictureTransaction flashMode(String flashMode) {
        this.flashMode = flashMode;
        return this;
    }

    public String getFlashMode() {
        return flashMode;
    }
}
