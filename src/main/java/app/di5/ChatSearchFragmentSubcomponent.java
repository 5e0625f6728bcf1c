/*
 * Injector for ChatSearchFragment; its nested Factory builds one for a given fragment.
 */
package app.di5;

import chatsearch.ChatSearchFragment;
import dagger.android.AndroidInjector;

public interface ChatSearchFragmentSubcomponent extends AndroidInjector<ChatSearchFragment> {
  interface Factory extends AndroidInjector.Factory<ChatSearchFragment> { }
}
