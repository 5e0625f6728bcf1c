package app.ui.tasks;

import app.di5.AppComponent;
import app.di5.SummaryDialogSubcomponent;

/**
 * SummaryDialog's injector, as Dagger generates it for SummaryDialogSubcomponent: the base class's members, then its own.
 */
public final class SummaryDialogSubcomponentImpl implements SummaryDialogSubcomponent.Factory, SummaryDialogSubcomponent {
    private final AppComponent component;

    public SummaryDialogSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public SummaryDialogSubcomponent create(SummaryDialog instance) {
        return this;
    }

    @Override
    public void inject(SummaryDialog instance) {
        component.injectInjectableBottomSheetDialogFragment(instance);
    }
}
