package base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.Preference;

import injection.InjectedPreferenceFragment;

import mvp.ActivityHost;
import mvp.MvpPresenter;
import mvp.MvpView;

/**
 * Preference screen in the MVP shape of BaseStandardFragment: the model (M) and the presenter (V)
 * are injected, and the screen is the presenter's ActivityHost.
 */
public abstract class BasePreferenceFragment<M extends MvpPresenter, V extends MvpView> extends InjectedPreferenceFragment
        implements ActivityHost<M, V> {

    protected M model;

    protected V presenter;

    @Override
    public AppCompatActivity getAppCompatActivity() {
        return (AppCompatActivity) getActivity();
    }

    /**
     * The preference with this key in the loaded screen, or null.
     */
    protected Preference findPreferenceByKey(String key) {
        return getPreferenceManager().findPreference(key);
    }
}
