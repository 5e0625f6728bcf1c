package chatsearch;

import app.di5.AppComponent;
import app.di5.ChatSearchFragmentSubcomponent;

/**
 * ChatSearchFragment's injector, as Dagger generates it for ChatSearchFragmentSubcomponent: the base class's members, then its own.
 */
public final class ChatSearchFragmentSubcomponentImpl implements ChatSearchFragmentSubcomponent.Factory, ChatSearchFragmentSubcomponent {
    private final AppComponent component;

    public ChatSearchFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public ChatSearchFragmentSubcomponent create(ChatSearchFragment instance) {
        return this;
    }

    @Override
    public void inject(ChatSearchFragment instance) {
        component.injectInjectableFragment(instance);
    }
}
