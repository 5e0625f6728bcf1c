/*
 * Base fragment that injects itself when attached and returns the injected dispatching injector
 * from androidInjector().
 */
package app.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.AndroidSupportInjection;

import android.injection.HasAndroidInjector;

public abstract class BaseInjectFragment extends Fragment implements HasAndroidInjector {

    /**
     * Package-private so BaseFragmentInjector can assign it; null before onAttach.
     */
    DispatchingAndroidInjector<Object> androidInjector;

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    @Override
    public void onAttach(Context context) {
        // Injection precedes super.onAttach, so injected fields are ready for every later
        // lifecycle call.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }
}
