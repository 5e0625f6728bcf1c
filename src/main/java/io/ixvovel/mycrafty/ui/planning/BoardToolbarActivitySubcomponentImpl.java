package io.ixvovel.mycrafty.ui.planning;

import app.di5.AppComponent;
import app.di5.BoardToolbarActivitySubcomponent;

/**
 * BoardToolbarActivity's injector, as Dagger generates it for BoardToolbarActivitySubcomponent: the base class's members, then its own.
 */
public final class BoardToolbarActivitySubcomponentImpl implements BoardToolbarActivitySubcomponent.Builder, BoardToolbarActivitySubcomponent {
    private final AppComponent component;

    public BoardToolbarActivitySubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public BoardToolbarActivitySubcomponent create(BoardToolbarActivity instance) {
        return this;
    }

    @Override
    public void inject(BoardToolbarActivity instance) {
        component.injectBaseToolbarActivity(instance);
    }
}
