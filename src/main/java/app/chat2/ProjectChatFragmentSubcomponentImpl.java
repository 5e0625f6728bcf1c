/*
 * One instance is both factory and injector for ProjectChatFragment and keeps only the app
 * component. inject first runs the component's fragment injection, then hands the component's
 * analytics tracker to TaskMembersInjector.injectEventBus.
 */
package app.chat2;

import app.di5.AppComponent;
import app.di5.ProjectChatFragmentSubcomponent;

/**
 * ProjectChatFragment's injector, as Dagger generates it for ProjectChatFragmentSubcomponent: the base class's members, then its own.
 */
public final class ProjectChatFragmentSubcomponentImpl implements ProjectChatFragmentSubcomponent.Factory, ProjectChatFragmentSubcomponent {
    private final AppComponent component;

    public ProjectChatFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public ProjectChatFragmentSubcomponent create(ProjectChatFragment instance) {
        // The fragment is not kept, so create can return this; each later inject call takes its
        // fragment directly.
        return this;
    }

    @Override
    public void inject(ProjectChatFragment instance) {
        component.injectInjectableFragment(instance);
        TaskMembersInjector.injectEventBus(instance, component.analyticsTracker());
    }
}
