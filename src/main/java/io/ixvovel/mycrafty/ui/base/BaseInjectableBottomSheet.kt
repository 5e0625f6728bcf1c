package io.ixvovel.mycrafty.ui.base

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import dagger.android.support.AndroidSupportInjection
import app.di.ViewModelFactory
import app.files.UiUtility
import android.injection.HasAndroidInjector
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import javax.inject.Inject

/**
 * A base class for all Dialog fragments with ViewBinding.
 *
 * @param <T> the view binding type for the bottom sheet view.
 */
abstract class BaseInjectableBottomSheet<T : ViewBinding>(
    @LayoutRes protected val contentLayoutId: Int
) : BottomSheetDialogFragment(), HasAndroidInjector {
    /**
     * the view field that holds the view binding object for the bottom sheet layout.
     * It will be set on the `onCreateView(LayoutInflater, ViewGroup, Bundle)` and be cleared
     * in `onDestroyView()` methods.
     */
    protected var binding: T? = null

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    lateinit var factory: ViewModelFactory

    abstract fun refreshContent()

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    override fun onAttach(context: Context) {
        // Fields are injected before super.onAttach, so factory and androidInjector are ready for
        // everything that follows attachment.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BaseBottomSheetDialog(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without a parent, and the dialog attaches the returned root.
        val binding: ViewBinding? =
            DataBindingUtil.inflate<ViewDataBinding>(
                UiUtility.createThemedLayoutInflater(inflater.context),
                contentLayoutId,
                null,
                false
            )
        // The cast to T is unchecked. T must be the binding class generated for contentLayoutId,
        // or later use of binding fails.
        this.binding = binding as T?
        return binding!!.root
    }

    override fun onDestroyView() {
        // The reference is cleared before super, so the destroyed view hierarchy is not kept.
        // binding stays null until the next onCreateView.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including a return from the background, so implementations
        // must tolerate repeated calls.
        this.refreshContent()
    }
}
