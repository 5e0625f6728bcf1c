package app.di5;

import dagger.android.AndroidInjector;
import projectcontacts.TallaZaFragment;

/**
 * Dagger subcomponent that injects members into TallaZaFragment instances.
 */
public interface ProjectContactsFragmentSubcomponent extends AndroidInjector<projectcontacts.TallaZaFragment> {

    public interface Builder extends AndroidInjector.Factory<projectcontacts.TallaZaFragment> {
    }
}
