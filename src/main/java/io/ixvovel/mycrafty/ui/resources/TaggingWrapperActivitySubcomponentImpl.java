/*
 * Injects TaggingWrapperActivity from the shared AppComponent; one object is both builder and
 * subcomponent.
 */
package io.ixvovel.mycrafty.ui.resources;

import app.di5.AppComponent;
import app.di5.TaggingWrapperActivitySubcomponent;

/**
 * TaggingWrapperActivity's injector, as Dagger generates it for TaggingWrapperActivitySubcomponent:
 * only the base class has injected members.
 */
public final class TaggingWrapperActivitySubcomponentImpl implements TaggingWrapperActivitySubcomponent.Builder, TaggingWrapperActivitySubcomponent {
    private final AppComponent component;

    public TaggingWrapperActivitySubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public TaggingWrapperActivitySubcomponent create(TaggingWrapperActivity instance) {
        // Returns itself without storing the activity.
        return this;
    }

    @Override
    public void inject(TaggingWrapperActivity instance) {
        // Uses the base-inject activity injection, not the injectable-activity one several other
        // activities here use.
        component.injectBaseInjectActivity(instance);
    }
}
