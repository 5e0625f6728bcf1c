/*
 * Injects a SortSettingsDialog with a single field, set through SortSettingsDialogInjector to the
 * AppComponent's dispatching Android injector; no shared base-class step runs here. create returns
 * this same object and keeps nothing of the dialog passed in.
 */
package sort;

import app.di5.AppComponent;
import app.di5.ProjectInjectorSubcomponent;

/**
 * SortSettingsDialog's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class SortSettingsDialogSubcomponentImpl implements ProjectInjectorSubcomponent.Builder, ProjectInjectorSubcomponent {
    private final AppComponent component;

    public SortSettingsDialogSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public ProjectInjectorSubcomponent create(SortSettingsDialog instance) {
        return this;
    }

    @Override
    public void inject(SortSettingsDialog instance) {
        SortSettingsDialogInjector.injectAndroidInjector(instance, component.dispatchingAndroidInjector());
    }
}
