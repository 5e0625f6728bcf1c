package timetracking;

import app.di5.AppComponent;
import app.di5.MessageDialogSubcomponent;

/**
 * MessageDialog's injector, as Dagger generates it for MessageDialogSubcomponent: the base class's members, then its own.
 */
public final class MessageDialogSubcomponentImpl implements MessageDialogSubcomponent.Factory, MessageDialogSubcomponent {
    private final AppComponent component;

    public MessageDialogSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public MessageDialogSubcomponent create(MessageDialog instance) {
        return this;
    }

    @Override
    public void inject(MessageDialog instance) {
        component.injectInjectableDialogFragment(instance);
    }
}
