/*
 * One object acts as factory and injector. create returns this same object for any fragment, and
 * inject only runs the fragment base class's member injection from the shared AppComponent, with
 * nothing else set.
 */
package app.ui.tasks;

import app.di5.AppComponent;
import dagger.android.AndroidInjector;

/**
 * TaskListFragment's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class TaskListFragmentSubcomponentImpl implements AndroidInjector.Factory<TaskListFragment>, AndroidInjector<TaskListFragment> {
    private final AppComponent component;

    public TaskListFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<TaskListFragment> create(TaskListFragment instance) {
        return this;
    }

    @Override
    public void inject(TaskListFragment instance) {
        component.injectInjectableFragment(instance);
    }
}
