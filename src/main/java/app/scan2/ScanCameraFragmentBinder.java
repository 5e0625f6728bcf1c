package app.scan2;

import app.di.ViewModelFactory;

import pf.b_2;

public final class ScanCameraFragmentBinder implements b_2<ScanCameraFragment> {
    /**
     * Must run before onCreateView, which reads the factory to obtain the view model.
     */
    public static void injectViewModelFactory(ScanCameraFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
