/*
 * Injects a FileActionDialog: first the members shared by injectable dialog fragments, then its
 * handler, which receives the app component's analytics tracker. The object is factory and
 * subcomponent at once, so create returns itself and keeps no reference to the instance.
 */
package project;

import app.di5.AppComponent;
import app.di5.FileActionDialogSubcomponent;

/**
 * FileActionDialog's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class FileActionDialogSubcomponentImpl implements FileActionDialogSubcomponent.Factory, FileActionDialogSubcomponent {
    private final AppComponent component;

    public FileActionDialogSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public FileActionDialogSubcomponent create(FileActionDialog instance) {
        return this;
    }

    @Override
    public void inject(FileActionDialog instance) {
        component.injectInjectableDialogFragment(instance);
        FileActionDialog_MembersInjector.injectHandler(instance, component.analyticsTracker());
    }
}
