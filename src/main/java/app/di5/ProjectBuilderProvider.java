/*
 * A Dagger factory that yields a contact detail fragment factory from ActivityBuilderModule and
 * throws if the result is null. One shared instance of it is created lazily through a holder
 * class. Each get() still builds a new contact detail factory.
 */
package app.di5;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import app.contactdetail.ContactDetailFragment;

public final class ProjectBuilderProvider implements Factory<ContactDetailFragment.ContactDetailFactory> {
  @Override
  public ContactDetailFragment.ContactDetailFactory get() {
    return provide();
  }

  public static ProjectBuilderProvider getInstance() {
    return InstanceHolder.getInstance();
  }

  public static ContactDetailFragment.ContactDetailFactory provide() {
    return Preconditions.checkNotNull(ActivityBuilderModule.provideContactDetailFactory());
  }

  private static final class InstanceHolder {
    private static final ProjectBuilderProvider instance = new ProjectBuilderProvider();

    static ProjectBuilderProvider getInstance() {
      return instance;
    }
  }
}
