/*
 * Keeps the camera's flash mode and lens facing as plain ints, starting at 2 and 1, so they
 * outlive the fragment views that read and change them.
 */
package io.ixvovel.mycrafty.ui.resources.camera;

import androidx.lifecycle.ViewModel;

public class CameraSettingsViewModel extends ViewModel {

    private int flashMode = 2;
    private int lensFacing = 1;

    int getFlashMode() {
        return flashMode;
    }

    int getLensFacing() {
        return lensFacing;
    }

    void setFlashMode(int switchFlash) {
        this.flashMode = switchFlash;
    }

    void setLensFacing(int value) {
        this.lensFacing = value;
    }
}
