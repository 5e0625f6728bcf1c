/*
 * Fragment base that inflates its layout through data binding, keeps the binding only while the
 * view exists and clears it in onDestroyView.
 */
package io.ixvovel.mycrafty.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

public abstract class BindingFragment<T extends androidx.viewbinding.ViewBinding> extends androidx.fragment.app.Fragment {

    protected final int layoutId;

    /**
     * Non-null only between onCreateView and onDestroyView. Reading it outside that span gives
     * null.
     */
    @Nullable
    protected T binding;

    public BindingFragment(@LayoutRes int layoutId) {
        super(layoutId);
        this.layoutId = layoutId;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, Bundle savedInstance) {
        // Inflates without attaching to a parent. The cast to T is unchecked, so a layout whose
        // binding class differs from T fails with a ClassCastException only where the binding is
        // used.
        this.binding = (T) DataBindingUtil.inflate(layoutInflater, layoutId, null, false);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Cleared before super, so the views can be collected while the fragment itself stays on
        // the back stack.
        this.binding = null;
        super.onDestroyView();
    }
}
