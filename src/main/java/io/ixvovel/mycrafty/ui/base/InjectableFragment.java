/*
 * BaseFragment variant with Dagger injection. onAttach injects the fields first, then onCreate
 * builds ViewModelProviders scoped to the host activity and to this fragment from the injected
 * factory. On each resume it reports the concrete class name to Firebase Analytics as the current
 * screen. A helper sets the action bar's up icon from a theme attribute.
 */
package io.ixvovel.mycrafty.ui.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.analytics.FirebaseAnalytics;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import app.di.ViewModelFactory;

public abstract class InjectableFragment extends BaseFragment implements dagger.android.HasAndroidInjector {

    protected DispatchingAndroidInjector<Object> androidInjector;

    public ViewModelFactory viewModelFactory;

    private ViewModelProvider activityViewModelProvider;

    private ViewModelProvider fragmentViewModelProvider;

    /**
     * Null until onCreate has run.
     */
    public ViewModelProvider getActivityScopeViewModelProvider() {
        return activityViewModelProvider;
    }

    public ViewModelProvider getFragmentScopeViewModelProvider() {
        return fragmentViewModelProvider;
    }

    /**
     * The no-argument constructor lets the framework recreate the fragment.
     */
    public InjectableFragment() {
    }

    @SuppressLint("ValidFragment")
    public InjectableFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        dagger.android.support.AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityViewModelProvider = new ViewModelProvider(requireActivity(), viewModelFactory);
        fragmentViewModelProvider = new ViewModelProvider(this, viewModelFactory);

    }

    @Override
    public void onResume() {
        super.onResume();
        if(getActivity() != null){
            // Uses the subclass's fully qualified name, so each screen is reported separately.
            FirebaseAnalytics.getInstance(getActivity()).setCurrentScreen(getActivity(), getClass().getName(), null);
        }
    }

    /**
     * iconRes is a theme attribute, not a drawable, and is resolved against the activity theme.
     * When the attribute is unset the id is 0, and a null icon makes the action bar fall back to
     * the theme's default up indicator. Without a support action bar nothing is changed, though
     * the attribute is still resolved first.
     */
    protected void setUpToolbarIcon(int iconRes) {
        Resources.Theme theme = getAppCompatActivity().getTheme();
        final TypedArray styledAttributes = getAppCompatActivity().getTheme().obtainStyledAttributes(
                new int[]{iconRes});
        int iconResource = styledAttributes.getResourceId(0, 0);
        styledAttributes.recycle();
        Drawable icon = iconResource != 0 ? ResourcesCompat.getDrawable(getResources(), iconResource, theme) : null;
        ActionBar supportActionBar = getAppCompatActivity().getSupportActionBar();
        if (supportActionBar == null) {
            return;
        }
        supportActionBar.setHomeAsUpIndicator(icon);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
    }
}
