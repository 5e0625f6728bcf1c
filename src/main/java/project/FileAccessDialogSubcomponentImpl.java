/*
 * Injects a FileAccessDialog with only the members shared by injectable dialog fragments, taken
 * from the app component. The same object is factory and subcomponent, and create returns it
 * whatever instance it is given.
 */
package project;

import app.di5.AppComponent;
import app.di5.FileAccessDialogSubcomponent;

/**
 * FileAccessDialog's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class FileAccessDialogSubcomponentImpl implements FileAccessDialogSubcomponent.Factory, FileAccessDialogSubcomponent {
    private final AppComponent component;

    public FileAccessDialogSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public FileAccessDialogSubcomponent create(FileAccessDialog instance) {
        return this;
    }

    @Override
    public void inject(FileAccessDialog instance) {
        component.injectInjectableDialogFragment(instance);
    }
}
