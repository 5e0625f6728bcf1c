/*
 * Injects an MCAPushService from the shared AppComponent. One object serves as both factory and
 * subcomponent, so create ignores the service and returns itself.
 */
package io.ixvovel.mycrafty.service;

import app.di5.AppComponent;
import app.di5.MCAPushServiceSubcomponent;
import app.chat4.ChatOrganizationRepository;

/**
 * MCAPushService's injector, as Dagger generates it for MCAPushServiceSubcomponent: the base class's members, then its own.
 */
public final class MCAPushServiceSubcomponentImpl implements MCAPushServiceSubcomponent.Factory, MCAPushServiceSubcomponent {
    private final AppComponent component;

    public MCAPushServiceSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public MCAPushServiceSubcomponent create(MCAPushService instance) {
        return this;
    }

    @Override
    public void inject(MCAPushService instance) {
        // Each inject call builds a separate ChatOrganizationRepository from the component's
        // domain repository and API request handler.
        MCAPushServiceInjector.injectUserSession(instance,
                new ChatOrganizationRepository(component.domainRepository(), component.apiRequestHandler()));
    }
}
