/*
 * Injects ProjectMemberListFragment from the shared AppComponent; factory and injector are the
 * same object.
 */
package io.ixvovel.mycrafty.ui.project.settings.members;

import app.di5.AppComponent;
import dagger.android.AndroidInjector;

/**
 * ProjectMemberListFragment's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class ProjectMemberListFragmentSubcomponentImpl implements AndroidInjector.Factory<ProjectMemberListFragment>, AndroidInjector<ProjectMemberListFragment> {
    private final AppComponent component;

    public ProjectMemberListFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<ProjectMemberListFragment> create(ProjectMemberListFragment instance) {
        // Returns itself without keeping the fragment, so repeated creates share one injector.
        return this;
    }

    @Override
    public void inject(ProjectMemberListFragment instance) {
        // Only the binding-fragment base members are set; the fragment receives nothing of its own
        // here.
        component.injectBaseBindingFragment(instance);
    }
}
