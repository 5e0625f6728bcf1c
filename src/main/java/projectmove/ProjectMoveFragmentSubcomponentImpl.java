/*
 * Injects a ProjectMoveFragment using the app component, which supplies both the shared base-class
 * injection and the project list controller that becomes the repository.
 */
package projectmove;

import app.di5.AppComponent;
import dagger.android.AndroidInjector;

/**
 * ProjectMoveFragment's injector, as Dagger generates it: the base class's members, then its own.
 */
public final class ProjectMoveFragmentSubcomponentImpl implements AndroidInjector.Factory<ProjectMoveFragment>, AndroidInjector<ProjectMoveFragment> {
    private final AppComponent component;

    public ProjectMoveFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public AndroidInjector<ProjectMoveFragment> create(ProjectMoveFragment instance) {
        // No fragment is stored, so this one object serves as both factory and injector for any
        // fragment.
        return this;
    }

    @Override
    public void inject(ProjectMoveFragment instance) {
        component.injectInjectableFragment(instance);
        ProjectMoveFragmentMembersInjector.injectRepository(instance, component.projectListController());
    }
}
