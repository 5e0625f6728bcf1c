/*
 * Activity base that has Dagger fill its fields before the BaseActivity setup runs, and hands its
 * dispatching injector to children that ask for one.
 */
package io.ixvovel.mycrafty.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import app.auth.CompanyManager;
import app.di.ViewModelFactory;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

public abstract class InjectableActivity extends BaseActivity implements dagger.android.HasAndroidInjector {

    /**
     * Package-private, so the members injector in this package can set it.
     */
    DispatchingAndroidInjector<Object> androidInjector;

    @Override
    public AndroidInjector<Object> androidInjector() {
        return this.androidInjector;
    }

    protected CompanyManager navigator;

    public ViewModelFactory viewModelFactory;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so the injected fields are ready for the base
        // onCreate and for subclasses.
        dagger.android.AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
    }

}
