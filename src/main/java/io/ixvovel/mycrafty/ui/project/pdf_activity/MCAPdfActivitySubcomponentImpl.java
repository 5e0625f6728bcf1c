package io.ixvovel.mycrafty.ui.project.pdf_activity;

import app.di5.AppComponent;
import app.di5.MCAPdfActivitySubcomponent;

/**
 * MCAPdfActivity's injector, as Dagger generates it for MCAPdfActivitySubcomponent. The PDF
 * activity has no injected base class, so only its own members are set.
 */
public final class MCAPdfActivitySubcomponentImpl implements MCAPdfActivitySubcomponent.Builder, MCAPdfActivitySubcomponent {
    private final AppComponent component;

    public MCAPdfActivitySubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public MCAPdfActivitySubcomponent create(MCAPdfActivity instance) {
        return this;
    }

    @Override
    public void inject(MCAPdfActivity instance) {
        MCAPdfActivityInjector.injectEventLogger(instance, component.analyticsTracker());
        MCAPdfActivityInjector.injectCompanyProvider(instance, component.companyManager());
        MCAPdfActivityInjector.injectViewModelFactory(instance, component.viewModelFactory());
        MCAPdfActivityInjector.injectSignatureController(instance, component.pdfSignatureLauncher());
        MCAPdfActivityInjector.injectProjectRepository(instance, component.projectListController());
    }
}
