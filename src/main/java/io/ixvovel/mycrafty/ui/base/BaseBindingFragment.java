/*
 * Base for fragments whose view comes from a data binding layout and whose dependencies Dagger
 * injects. Injection runs in onAttach, onCreateView inflates the layout id passed to the
 * constructor into binding, and onDestroyView clears binding again. Subclasses may therefore use
 * binding only between those two view callbacks.
 */
package io.ixvovel.mycrafty.ui.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.di.ViewModelFactory;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

public abstract class BaseBindingFragment<T extends androidx.viewbinding.ViewBinding> extends Fragment
        implements dagger.android.HasAndroidInjector {

    /** Binding of the fragment's view, cleared in onDestroyView to avoid a memory leak **/
    protected T binding;
    protected @LayoutRes final int layoutId;

    protected DispatchingAndroidInjector<Object> androidInjector;

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    public ViewModelFactory viewModelFactory;

    protected BaseBindingFragment(@LayoutRes int layoutId) {
        super(layoutId);
        this.layoutId = layoutId;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Injection runs before super.onAttach, so androidInjector and viewModelFactory are set
        // before later lifecycle callbacks.
        dagger.android.support.AndroidSupportInjection.inject(this);

        super.onAttach(context);
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState)
    {
        // The unchecked cast requires T to be the binding class generated for layoutId. Inflating
        // with a null parent and attachToRoot false leaves attaching to the fragment manager.
        binding = (T) DataBindingUtil.inflate(inflater, layoutId, null, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        binding = null;
        super.onDestroyView();
    }
}
