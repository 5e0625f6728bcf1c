/*
 * A Dagger factory that yields FirebaseFunctions from FirebaseModule and throws if that returns
 * null. Because the factory holds no state, one shared instance is exposed through a holder class.
 * The holder is initialised on first access.
 */
package app.di5;

import com.google.firebase.functions.FirebaseFunctions;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class FunctionsProvider implements Factory<FirebaseFunctions> {
  @Override
  public FirebaseFunctions get() {
    return provide();
  }

  public static FunctionsProvider getInstance() {
    return InstanceHolder.getInstance();
  }

  public static FirebaseFunctions provide() {
    return Preconditions.checkNotNull(FirebaseModule.functions());
  }

  private static final class InstanceHolder {
    private static final FunctionsProvider instance = new FunctionsProvider();

    static FunctionsProvider getInstance() {
      return instance;
    }
  }
}
