/*
 * Injector for MessageDialog; its nested Factory creates one per dialog passed in.
 */
package app.di5;

import dagger.android.AndroidInjector;
import timetracking.MessageDialog;

public interface MessageDialogSubcomponent extends AndroidInjector<MessageDialog> {
  interface Factory extends AndroidInjector.Factory<MessageDialog> { }
}
