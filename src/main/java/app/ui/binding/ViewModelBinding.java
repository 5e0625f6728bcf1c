/*
 * Base for data-binding classes that keep a nullable ScanSessionViewModel alongside a FrameLayout
 * root container.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.scan.ScanSessionViewModel;

/**
 * Base binding class for screen layouts that support [ScanSessionViewModel].
 */
public abstract class ViewModelBinding extends ViewDataBinding
{
    @NonNull
    public final FrameLayout rootContainer;

    /**
     * Null until a subclass's setViewModel assigns it; getViewModel returns it as it is.
     */
    @Nullable
    protected ScanSessionViewModel viewModel;

    protected ViewModelBinding(Object bindingComponent, View root, int localFieldCount,
        @NonNull FrameLayout rootContainer)
    {
        super(bindingComponent, root, localFieldCount);
        this.rootContainer = rootContainer;
    }

    /**
     * Subclasses decide how the model is stored and bound; null is accepted.
     */
    public abstract void setViewModel(@Nullable ScanSessionViewModel viewModel);

    @Nullable
    public ScanSessionViewModel getViewModel()
    {
        return viewModel;
    }
}
