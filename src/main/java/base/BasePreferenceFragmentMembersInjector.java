package base;

import mvp.MvpPresenter;
import mvp.MvpView;

/**
 * Writes injected dependencies straight into the fragment's fields, like
 * BaseStandardFragmentMembersInjector does for BaseStandardFragment.
 */
public final class BasePreferenceFragmentMembersInjector {
    public static <M extends MvpPresenter, V extends MvpView> void injectModel(BasePreferenceFragment<M, V> instance, M model) {
        instance.model = model;
    }

    public static <M extends MvpPresenter, V extends MvpView> void injectPresenter(BasePreferenceFragment<M, V> instance, V presenter) {
        instance.presenter = presenter;
    }
}
