package io.ixvovel.mycrafty.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A base class for all Dialog fragments with ViewBinding.
 *
 * @param <T> the view binding type for the bottom sheet view.
 */
abstract class BaseBindingBottomSheet<T : ViewBinding> : BottomSheetDialogFragment() {
    /**
     * the view field that holds the view binding object for the bottom sheet layout.
     * It will be set on the `onCreateView(LayoutInflater, ViewGroup, Bundle)` and be cleared
     * in `onDestroyView()` methods.
     */
    protected var binding: T? = null

    /**
     * Layout ID of the view.
     */
    @LayoutRes
    protected var contentLayoutId = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Subclasses must set contentLayoutId before the view is created. The default 0 throws
        // IllegalArgumentException here.
        require(contentLayoutId != 0) { "layoutId not set" }
        // The cast is unchecked, so T must be the binding class generated for contentLayoutId.
        binding =
            DataBindingUtil.inflate<ViewDataBinding>(
                inflater, contentLayoutId, null, false
            ) as T
        return binding!!.root
    }

    override fun onDestroyView() {
        // Dropping the reference lets the destroyed views be collected. binding stays null until
        // onCreateView runs again.
        binding = null
        super.onDestroyView()
    }
}
