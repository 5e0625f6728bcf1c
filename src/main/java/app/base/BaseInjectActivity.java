/*
 * Base activity that injects itself in onCreate and, through HasAndroidInjector, exposes the
 * injected dispatching injector to components that look it up.
 */
package app.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import android.injection.DaggerInjector;
import android.injection.HasAndroidInjector;

public abstract class BaseInjectActivity extends AppCompatActivity implements HasAndroidInjector {

    /**
     * Package-private so BaseActivityInjector can assign it; null until injection has run.
     */
    DispatchingAndroidInjector<Object> androidInjector;

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so androidInjector is already set when the base
        // onCreate runs.
        DaggerInjector.inject(this);
        super.onCreate(savedInstanceState);
    }

}
