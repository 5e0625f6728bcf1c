/*
 * Hosts a polygon-editing screen: it inflates an image editor, a magnifier, a progress indicator
 * and buttons, then forwards drags and clicks to an attached view model. Rotate, reset, detect and
 * done first check the SDK license and report an invalid one to the model instead of acting.
 * attachViewModel must run before any listener fires, because each listener uses the lateinit
 * model. It then collects the model's flows and pushes image, guide lines, rotation, polygon and
 * processing state back into the child views.
 */
package io.gallero.sdk.ui.view.edit

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import databinding.EditPolygonViewBinding
import io.gallero.sdk.GalleroSdkProvider
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class EditPolygonView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs), IEditPolygonView {
    /**
     * Inflated with attachToParent set to true, so the children become part of this layout. It is
     * declared before init because property initializers and init blocks run in order, and
     * initViews reads it.
     */
    internal val binding = EditPolygonViewBinding.inflate(
        LayoutInflater.from(context), this, true
    )
    private lateinit var editPolygonViewModel: IEditPolygonView.ViewModel
    private var galleroSDK = GalleroSdkProvider(context)

    init {
        initViews()
    }

    private fun initViews() {

        // Makes rotate clickable again once the editor reports that an animation has ended.
        binding.image.setEditPolygonAnimationEndListener {
            binding.rotate.isClickable = true
        }

        binding.image.setEditPolygonDragListener {
            editPolygonViewModel.onSelectedPolygonStateChanged(it)
        }



        binding.rotate.setOnClickListener {
            if (!galleroSDK.licenseInfo.isValid) {
                editPolygonViewModel.onLicenseInvalid()
            }else{
                editPolygonViewModel.onRotateClick()
            }
        }
        binding.reset.setOnClickListener {
            if (!galleroSDK.licenseInfo.isValid) {
                editPolygonViewModel.onLicenseInvalid()
            }else{
                editPolygonViewModel.onResetClick()
            }
        }
        binding.detect.setOnClickListener {
            if (!galleroSDK.licenseInfo.isValid) {
                editPolygonViewModel.onLicenseInvalid()
            }else{
                editPolygonViewModel.onDetectClick()
            }
        }
        // On a drag state change, sends the editor's current polygon rather than the listener's
        // argument.
        binding.image.setEditPolygonDragStateListener {
            editPolygonViewModel.onPolygonUpdated(binding.image.polygon)
        }
        // Cancel is the only button that skips the license check.
        binding.cancel.setOnClickListener {
            editPolygonViewModel.onCancelClick()
        }
        binding.done.setOnClickListener {
            if (!galleroSDK.licenseInfo.isValid) {
                editPolygonViewModel.onLicenseInvalid()
            }else{
                editPolygonViewModel.onSaveClick()
            }
        }
    }

    private fun subscribeViews(model: IEditPolygonView.ViewModel) {
        // Without a lifecycle owner in the view tree, nothing is collected. Collection stops when
        // that owner's lifecycleScope is cancelled.
        findViewTreeLifecycleOwner()?.lifecycleScope?.let { coroutineScope ->
            model.image.onEach {  binding.image.setImageBitmap(it) }.launchIn(coroutineScope)

            // combine waits until both flows have emitted once, then redraws the lines whenever
            // either one changes.
            model.horizontal.combine(model.vertical) { horizontal, vertical ->
                binding.image.setLines(horizontal, vertical)
            }.launchIn(coroutineScope)


            model.rotation
                .onEach {
                    val angle = it.degrees
                    // Animate only when attached; otherwise apply the rotation directly
                    if (isAttachedToWindow) {
                        binding.image.setRotationAnimated(angle)
                    } else {
                        binding.image.rotation = angle.toFloat()
                    }
                }
                .launchIn(coroutineScope)

            model.image.onEach {
                binding.image.setImageBitmap(it)
                // The magnifier is set up again after every new bitmap, so it follows the current
                // image.
                binding.magnifier.setupMagnifier(binding.image)
            }.launchIn(coroutineScope)

            model.polygon.onEach {
                binding.image.setPolygon(it)
            }.launchIn(coroutineScope)

            // Reset and detect show opposite visibility: true hides reset and shows detect. A
            // disabled button is left untouched.
            model.fullPolygonSelected.onEach { fullPolygonSelected ->
                if(binding.reset.isEnabled) {
                    binding.reset.visibility = if (fullPolygonSelected) GONE else VISIBLE
                    binding.reset.isClickable = true
                }
                if(binding.detect.isEnabled) {
                    binding.detect.visibility = if (fullPolygonSelected) VISIBLE else GONE
                    binding.detect.isClickable = true
                }
            }.launchIn(coroutineScope)

            // While processing, dragging and all five buttons are inert and the progress animation
            // runs. False restores them.
            model.isProcessing.onEach { isProcessing ->
                binding.image.setPointsDraggable( !isProcessing)
                binding.rotate.isClickable = !isProcessing
                binding.detect.isClickable = !isProcessing
                binding.cancel.isClickable = !isProcessing
                binding.reset.isClickable = !isProcessing
                binding.done.isClickable = !isProcessing
                binding.progress.visibility = if (isProcessing) VISIBLE else GONE
                if (isProcessing) binding.progressAnimation.startProgressAnimation() else binding.progressAnimation.stopProgressAnimation()
            }.launchIn(coroutineScope)
        }
    }

    override fun attachViewModel(viewModel: IEditPolygonView.ViewModel) {
        editPolygonViewModel = viewModel
        // Each call launches a new set of collectors in the lifecycle scope.
        subscribeViews(editPolygonViewModel)
        // Reported once the view model is attached; during inflation there is none yet.
        if (!galleroSDK.licenseInfo.isValid) editPolygonViewModel.onLicenseInvalid()
    }

}
