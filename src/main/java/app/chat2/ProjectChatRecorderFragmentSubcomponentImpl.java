/*
 * One instance is both factory and injector for ProjectChatRecorderFragment and keeps only the app
 * component. inject first runs the component's fragment injection, then passes the component's
 * analytics tracker to RecorderMembersInjector.injectEventBus.
 */
package app.chat2;

import app.di5.AppComponent;
import dagger.android.AndroidInjector;

/**
 * ProjectChatRecorderFragment's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class ProjectChatRecorderFragmentSubcomponentImpl implements AndroidInjector.Factory<ProjectChatRecorderFragment>, AndroidInjector<ProjectChatRecorderFragment> {
    private final AppComponent component;

    public ProjectChatRecorderFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<ProjectChatRecorderFragment> create(ProjectChatRecorderFragment instance) {
        // Since no fragment is stored, the same instance serves every fragment and create simply
        // returns it.
        return this;
    }

    @Override
    public void inject(ProjectChatRecorderFragment instance) {
        component.injectInjectableFragment(instance);
        RecorderMembersInjector.injectEventBus(instance, component.analyticsTracker());
    }
}
