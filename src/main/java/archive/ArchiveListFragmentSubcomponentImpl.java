/*
 * One object acts as factory and injector, and create returns itself. inject first runs the
 * fragment base class's member injection from the shared AppComponent. It then sets the event bus
 * from the analytics tracker, the sync manager from the company manager and the project manager
 * from the project list controller.
 */
package archive;

import app.di5.AppComponent;
import app.di5.ScreenInjector;

/**
 * ArchiveListFragment's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class ArchiveListFragmentSubcomponentImpl implements ScreenInjector.Builder, ScreenInjector {
    private final AppComponent component;

    public ArchiveListFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public ScreenInjector create(ArchiveListFragment instance) {
        return this;
    }

    @Override
    public void inject(ArchiveListFragment instance) {
        component.injectInjectableFragment(instance);
        ArchiveInjector.injectEventBus(instance, component.analyticsTracker());
        ArchiveInjector.injectSyncManager(instance, component.companyManager());
        ArchiveInjector.injectProjectManager(instance, component.projectListController());
    }
}
