/*
 * Supplies the project detail fragment's injector through the generic Android injector interfaces,
 * reusing one object as factory and injector. Injection fills the base fragment's members from the
 * app component, then sets the auth provider.
 */
package app.project.detail;

import app.di5.AppComponent;
import dagger.android.AndroidInjector;

/**
 * ProjectDetailFragment's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class ProjectDetailFragmentSubcomponentImpl implements AndroidInjector.Factory<ProjectDetailFragment>, AndroidInjector<ProjectDetailFragment> {
    private final AppComponent component;

    public ProjectDetailFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<ProjectDetailFragment> create(ProjectDetailFragment instance) {
        return this;
    }

    @Override
    public void inject(ProjectDetailFragment instance) {
        component.injectInjectableFragment(instance);
        // Runs after the base injection, so the base class's members are already set before this
        // field.
        ProjectDetailFragmentInjector.injectAuthProvider(instance, component.authProvider());
    }
}
