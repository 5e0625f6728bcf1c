/*
 * Injector for SummaryDialog; its nested Factory creates one per dialog passed in.
 */
package app.di5;

import app.ui.tasks.SummaryDialog;
import dagger.android.AndroidInjector;

public interface SummaryDialogSubcomponent extends AndroidInjector<SummaryDialog> {
  interface Factory extends AndroidInjector.Factory<SummaryDialog> { }
}
