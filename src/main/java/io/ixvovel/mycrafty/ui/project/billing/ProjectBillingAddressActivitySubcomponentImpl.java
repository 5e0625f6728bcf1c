/*
 * Injects ProjectBillingAddressActivity through the shared AppComponent; the factory and the
 * subcomponent are the same object.
 */
package io.ixvovel.mycrafty.ui.project.billing;

import app.di5.AppComponent;
import app.di5.ProjectBillingAddressSubcomponent;

/**
 * ProjectBillingAddressActivity's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class ProjectBillingAddressActivitySubcomponentImpl implements ProjectBillingAddressSubcomponent.Factory, ProjectBillingAddressSubcomponent {
    private final AppComponent component;

    public ProjectBillingAddressActivitySubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public ProjectBillingAddressSubcomponent create(ProjectBillingAddressActivity instance) {
        // Ignores the instance and returns itself, holding no per-activity state.
        return this;
    }

    @Override
    public void inject(ProjectBillingAddressActivity instance) {
        // Only the injectable-activity base members are set; the activity adds none of its own.
        component.injectInjectableActivity(instance);
    }
}
