/*
 * Dagger Android injector for SizeFragment, with a Builder that is its AndroidInjector.Factory.
 */
package app.di5;

import dagger.android.AndroidInjector;
import io.ixvovel.mycrafty.ui.company.settings.SizeFragment;

public interface SizeFragmentSubcomponent extends AndroidInjector<SizeFragment> {

    public interface Builder extends AndroidInjector.Factory<SizeFragment> {
    }
}
