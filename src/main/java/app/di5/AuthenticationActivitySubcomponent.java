/*
 * Dagger Android injector for AuthenticationActivity instances, whose nested Builder serves as its
 * AndroidInjector.Factory.
 */
package app.di5;

import dagger.android.AndroidInjector;
import io.ixvovel.mycrafty.ui.authentication.AuthenticationActivity;

public interface AuthenticationActivitySubcomponent extends AndroidInjector<AuthenticationActivity> {

    public interface Builder extends AndroidInjector.Factory<AuthenticationActivity> {
    }
}
