package app.di5;

import dagger.android.AndroidInjector;
import tallaza.TallaZaFragment;

/**
 * Dagger subcomponent that injects members into TallaZaFragment instances.
 */
public interface TallaZaFragmentSubcomponent extends AndroidInjector<tallaza.TallaZaFragment> {

    public interface Builder extends AndroidInjector.Factory<tallaza.TallaZaFragment> {
    }
}
