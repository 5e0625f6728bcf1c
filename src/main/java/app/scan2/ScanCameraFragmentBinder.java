/*
 * Assigns the view model factory that ScanCameraFragment reads when creating its view.
 */
package app.scan2;

import app.di.ViewModelFactory;


public final class ScanCameraFragmentBinder {
    public static void injectViewModelFactory(ScanCameraFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
