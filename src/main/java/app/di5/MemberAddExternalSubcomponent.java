/*
 * Dagger Android injector for MemberAddExternalFragment instances, whose nested Builder serves as
 * the matching AndroidInjector.Factory.
 */
package app.di5;

import dagger.android.AndroidInjector;
import io.ixvovel.mycrafty.ui.project.settings.members.external.MemberAddExternalFragment;

public interface MemberAddExternalSubcomponent extends AndroidInjector<MemberAddExternalFragment> {

    public interface Builder extends AndroidInjector.Factory<MemberAddExternalFragment> {
    }
}
