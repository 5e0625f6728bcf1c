/*
 * Injector for ProjectChatFragment; its nested Factory creates one for a given fragment.
 */
package app.di5;

import app.chat2.ProjectChatFragment;
import dagger.android.AndroidInjector;

public interface ProjectChatFragmentSubcomponent extends AndroidInjector<ProjectChatFragment> {
  interface Factory extends AndroidInjector.Factory<ProjectChatFragment> { }
}
