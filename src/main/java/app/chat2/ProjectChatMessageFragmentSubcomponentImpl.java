/*
 * One instance is both factory and injector for ProjectChatMessageFragment and keeps only the app
 * component. inject first runs the component's fragment injection, then passes the component's
 * analytics tracker to MessageMembersInjector.injectEventBus.
 */
package app.chat2;

import app.di5.AppComponent;
import dagger.android.AndroidInjector;

/**
 * ProjectChatMessageFragment's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class ProjectChatMessageFragmentSubcomponentImpl implements AndroidInjector.Factory<ProjectChatMessageFragment>, AndroidInjector<ProjectChatMessageFragment> {
    private final AppComponent component;

    public ProjectChatMessageFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<ProjectChatMessageFragment> create(ProjectChatMessageFragment instance) {
        // Since no fragment is stored, the same instance serves every fragment and create simply
        // returns it.
        return this;
    }

    @Override
    public void inject(ProjectChatMessageFragment instance) {
        component.injectInjectableFragment(instance);
        MessageMembersInjector.injectEventBus(instance, component.analyticsTracker());
    }
}
