/*
 * Bottom sheet base with Dagger injection. onAttach injects the fields before calling super.
 * onCreate then builds two ViewModelProviders from the injected factory, one scoped to the host
 * activity and one to this fragment. The sheet is a BaseBottomSheetDialog, stays cancelable, and
 * calls refreshContent after the view is created and on each resume.
 */
package io.ixvovel.mycrafty.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.di.ViewModelFactory;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

public abstract class InjectableBottomSheetDialogFragment extends BottomSheetDialogFragment implements dagger.android.HasAndroidInjector {

    /**
     * Set by the members injector during onAttach and handed to child fragments through
     * androidInjector().
     */
    protected DispatchingAndroidInjector<Object> androidInjector;

    public ViewModelFactory viewModelFactory;

    private ViewModelProvider activityViewModelProvider;

    private ViewModelProvider fragmentViewModelProvider;

    /**
     * Returns null if called before onCreate. View models from this provider are shared through
     * the activity's store with other users of that scope.
     */
    public ViewModelProvider getActivityScopeViewModelProvider() {
        return activityViewModelProvider;
    }

    public ViewModelProvider getFragmentScopeViewModelProvider() {
        return fragmentViewModelProvider;
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Injecting before super.onAttach means viewModelFactory is set by onCreate, which depends
        // on it.
        dagger.android.support.AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityViewModelProvider = new ViewModelProvider(requireActivity(), viewModelFactory);
        fragmentViewModelProvider = new ViewModelProvider(this, viewModelFactory);
        setCancelable(true);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new BaseBottomSheetDialog(requireContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshContent();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshContent();
    }

    /**
     * Runs from onViewCreated and again from onResume, so it fires twice when the sheet first
     * appears.
     */
    protected abstract void refreshContent();

}
