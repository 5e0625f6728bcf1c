/*
 * A Dagger factory that yields FirebaseAuth from FirebaseModule and throws if that returns null.
 * Because the factory is stateless, a single instance is shared through a holder class. That
 * instance is created the first time getInstance is called.
 */
package app.di5;

import com.google.firebase.auth.FirebaseAuth;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class FirebaseAuthProvider implements Factory<FirebaseAuth> {
  @Override
  public FirebaseAuth get() {
    return provide();
  }

  public static FirebaseAuthProvider getInstance() {
    return InstanceHolder.getInstance();
  }

  public static FirebaseAuth provide() {
    return Preconditions.checkNotNull(FirebaseModule.firebaseAuth());
  }

  private static final class InstanceHolder {
    private static final FirebaseAuthProvider instance = new FirebaseAuthProvider();

    static FirebaseAuthProvider getInstance() {
      return instance;
    }
  }
}
