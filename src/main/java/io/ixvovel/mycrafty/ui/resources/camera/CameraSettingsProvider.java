/*
 * Supplies CameraSettingsViewModel instances to Dagger through its Factory interface, with one
 * shared provider created lazily in a nested holder class. Each get call builds a fresh view model
 * rather than reusing an earlier one.
 */
package io.ixvovel.mycrafty.ui.resources.camera;

import dagger.internal.Factory;

public final class CameraSettingsProvider implements Factory<CameraSettingsViewModel> {

    private static final class SingletonHolder {

        private static final CameraSettingsProvider INSTANCE = new CameraSettingsProvider();

        static CameraSettingsProvider getInstance() {
            return INSTANCE;
        }
    }

    public static CameraSettingsProvider getInstance() {
        return SingletonHolder.getInstance();
    }

    public static CameraSettingsViewModel createSettings() {
        return new CameraSettingsViewModel();
    }

    @Override
    public CameraSettingsViewModel get() {
        return createSettings();
    }
}
