/*
 * Abstract data-binding holder for a screen with bottom navigation, a view pager, a text input
 * with its layout and a progress bar; it also stores the ScanSessionViewModel variable that a
 * concrete subclass binds through setViewModel. Since the class is abstract and declares no
 * inflate methods, instances come only from a concrete subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.scan.ScanSessionViewModel;

public abstract class MainNavigationBinding extends ViewDataBinding {

    // views
    @NonNull
    public final BottomNavigationView bottomNavigationView;
    @NonNull
    public final TextInputEditText inputEditText;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextInputLayout inputLayout;
    @NonNull
    public final ViewPager2 viewPager;

    // binding methods
    protected MainNavigationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BottomNavigationView bottomNavigationView, TextInputEditText inputEditText,
            ProgressBar progressBar, TextInputLayout inputLayout,
            ViewPager2 viewPager) {

        // The view references are assigned once here and never change; _localFieldCount tells the
        // base class how many observed fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomNavigationView = bottomNavigationView;
        this.inputEditText = inputEditText;
        this.progressBar = progressBar;
        this.inputLayout = inputLayout;
        this.viewPager = viewPager;
    }

    // viewModel
    protected   ScanSessionViewModel viewModel;

    public ScanSessionViewModel getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(@Nullable ScanSessionViewModel viewModel);


}
