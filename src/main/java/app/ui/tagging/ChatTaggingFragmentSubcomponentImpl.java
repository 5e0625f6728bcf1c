/*
 * One object acts as factory and injector. create returns this same object for any fragment.
 * inject fills the fragment from the shared AppComponent: the base class's members first, then the
 * event bus from the analytics tracker and the tag store from the company manager.
 */
package app.ui.tagging;

import app.di5.AppComponent;
import app.di5.ChatTaggingFragmentSubcomponent;

/**
 * ChatTaggingFragment's injector, as Dagger generates it for ChatTaggingFragmentSubcomponent: the base class's members, then its own.
 */
public final class ChatTaggingFragmentSubcomponentImpl implements ChatTaggingFragmentSubcomponent.Factory, ChatTaggingFragmentSubcomponent {
    private final AppComponent component;

    public ChatTaggingFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public ChatTaggingFragmentSubcomponent create(ChatTaggingFragment instance) {
        return this;
    }

    @Override
    public void inject(ChatTaggingFragment instance) {
        component.injectInjectableFragment(instance);
        ChatTaggingFragmentMembersInjector.injectEventBus(instance, component.analyticsTracker());
        ChatTaggingFragmentMembersInjector.injectTagStore(instance, component.companyManager());
    }
}
