/*
 * Injects FolderToProjectTransferFragment from the shared AppComponent; one object is both builder
 * and subcomponent.
 */
package io.ixvovel.mycrafty.ui.project.settings.creation;

import app.di5.AppComponent;
import app.di5.FolderToProjectTransferSubcomponent;

/**
 * FolderToProjectTransferFragment's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class FolderToProjectTransferFragmentSubcomponentImpl implements FolderToProjectTransferSubcomponent.Builder, FolderToProjectTransferSubcomponent {
    private final AppComponent component;

    public FolderToProjectTransferFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public FolderToProjectTransferSubcomponent create(FolderToProjectTransferFragment instance) {
        // Returns itself and keeps no reference to the fragment.
        return this;
    }

    @Override
    public void inject(FolderToProjectTransferFragment instance) {
        // Only the binding-fragment base members are set; the fragment adds no injected fields
        // here.
        component.injectBaseBindingFragment(instance);
    }
}
