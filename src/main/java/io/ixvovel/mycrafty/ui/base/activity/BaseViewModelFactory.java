package io.ixvovel.mycrafty.ui.base.activity;

import android.app.Application;

import qo.a_2;

import sf.d_2;

/**
 * Each get call builds a new PlainContainerViewModel, reading the application from the provider at
 * that moment.
 */
public final class BaseViewModelFactory implements d_2<PlainContainerViewModel> {
    @Override
    public PlainContainerViewModel get() {
        return newViewModel(applicationProvider.get());
    }

    public static BaseViewModelFactory create(a_2<Application> appProvider) {
        return new BaseViewModelFactory(appProvider);
    }

    /**
     * Static so a caller holding an Application can build the view model without a factory
     * instance.
     */
    public static PlainContainerViewModel newViewModel(Application app) {
        return new PlainContainerViewModel(app);
    }

    private final a_2<Application> applicationProvider;

    public BaseViewModelFactory(a_2<Application> appProvider) {
        this.applicationProvider = appProvider;
    }
}
