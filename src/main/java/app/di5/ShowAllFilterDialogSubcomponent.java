/*
 * Injector for ShowAllFilterDialog; its nested Factory creates one from the dialog instance to
 * inject.
 */
package app.di5;

import app.trackedtimes.ShowAllFilterDialog;
import dagger.android.AndroidInjector;

public interface ShowAllFilterDialogSubcomponent extends AndroidInjector<ShowAllFilterDialog> {
  interface Factory extends AndroidInjector.Factory<ShowAllFilterDialog> { }
}
