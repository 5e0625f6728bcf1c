/*
 * Injector for ChatTaggingFragment; its nested Factory creates one for the fragment instance.
 */
package app.di5;

import dagger.android.AndroidInjector;
import app.ui.tagging.ChatTaggingFragment;

public interface ChatTaggingFragmentSubcomponent extends AndroidInjector<ChatTaggingFragment> {
  interface Factory extends AndroidInjector.Factory<ChatTaggingFragment> { }
}
