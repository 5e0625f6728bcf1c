/*
 * Static setters write the navigator, presenter model and view straight into a
 * BaseStandardFragment's fields. The call's type arguments must match the fragment's so the
 * injected model and view have the types it declares.
 */
package io.ixvovel.mycrafty.ui.base.fragment.standard;

import app.di.ViewModelFactory;

import mvp.MvpPresenter;
import mvp.MvpView;

public final class BaseStandardFragmentMembersInjector<M extends MvpPresenter, V extends MvpView> {
    public static <M extends MvpPresenter, V extends MvpView> void injectNavigator(BaseStandardFragment<M, V> instance, ViewModelFactory navigator) {
        instance.navigator = navigator;
    }

    public static <M extends MvpPresenter, V extends MvpView> void injectModel(BaseStandardFragment<M, V> instance, M model) {
        instance.model = model;
    }

    public static <M extends MvpPresenter, V extends MvpView> void injectView(BaseStandardFragment<M, V> instance, V view) {
        instance.view = view;
    }
}
