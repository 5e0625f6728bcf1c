/*
 * Hosts the passport screen that combines MRZ camera scanning with NFC reading. Three view models
 * share one factory and are wired to the inflated views. Navigation events from all three view
 * models go to handleNavigation, which ends the flow, forwards camera-permission requests to the
 * activity, or plays a beep once the MRZ is processed. The view models are first used in onCreate.
 * The view binding exists only between onCreateView and onDestroyView, and the beep player exists
 * only between onStart and onStop.
 */
package io.gallero.sdk.ui.view.nfc

import android.Manifest
import android.content.pm.PackageManager
import android.media.MediaPlayer
import android.nfc.Tag
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.ui.nfc.R
import io.gallero.sdk.ui.nfc.databinding.GalleroSdkFragmentNfcCameraBinding
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Event
import io.gallero.sdk.ui.view.base.BaseFragment
import io.gallero.sdk.ui.view.base.PermissionEvents
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.mrz.MrzCameraViewModel
import io.gallero.sdk.ui.view.mrz.MrzNavigationEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * This base Fragment class for NfcPassport scanner, it has common UI/UX
 * All the logical and internal work can be found in the ViewModels
 */
abstract class BaseNfcPassportFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the old view
     * hierarchy after its view is destroyed.
     */
    private var _fragmentBinding: GalleroSdkFragmentNfcCameraBinding? = null

    /**
     * Throws if read while _fragmentBinding is null, that is, outside the view's lifetime.
     */
    private val fragmentBinding get() = _fragmentBinding!!

    /**
     * Must be assigned before onCreate, because the lazy view model delegates below read it the
     * first time a view model is accessed there; otherwise lateinit throws.
     */
    lateinit var factory: ViewModelProvider.Factory

    private val nfcPassportViewModel: NfcPassportViewModel by viewModels { factory }
    private val mrzCameraViewModel: MrzCameraViewModel by viewModels { factory }
    private val permissionViewModel: PermissionViewModel by viewModels { factory }

    private var mediaPlayer: MediaPlayer? = null

    /**
     * Protected and reassignable by subclasses; it is read in onStart, onStop, mrzProcessed and
     * onViewCreated.
     */
    protected var configHelper: NfcPassportConfigHelper = NfcPassportConfigHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These collections run in the fragment's lifecycleScope, not the view's, so they keep
        // running while the view is gone and are cancelled only when the fragment is destroyed.
        permissionViewModel.cameraPermissionGranted
            .onEach {
                // Each emitted permission state is copied into cameraOpened.
                mrzCameraViewModel.cameraOpened.value = it
            }
            .launchIn(lifecycleScope)

        nfcPassportViewModel.navEvents
            .onEach { handleNavigation(it) }
            .launchIn(lifecycleScope)

        mrzCameraViewModel.navEvents
            .onEach { handleNavigation(it) }
            .launchIn(lifecycleScope)

        permissionViewModel.navEvents
            .onEach { handleNavigation(it) }
            .launchIn(lifecycleScope)

    }

    private fun handleNavigation(event: Event) {
        // The cast runs before the when for every event, so a host that is not a
        // BaseNfcPassportActivity fails with ClassCastException even on Cancel.
        val activity = requireActivity() as BaseNfcPassportActivity
        when (event) {
            is CommonNavigationEvent.Cancel -> {
                cancel()
            }
            is CommonNavigationEvent.InvalidLicense -> {
                cancelWithInvalidLicense()
            }
            is MrzNavigationEvent.MrzScanned -> {
            }
            is NfcNavigationEvent.NfcScanned -> {
                activity.finishWithResult(event.nfcPassportData)
            }
            is NfcNavigationEvent.MrzProcessed -> {
                mrzProcessed()
            }
            is PermissionEvents.RequestCameraPermission -> {
                activity.tryAskCameraPermission()
            }
            is PermissionEvents.ShowCameraPermissionSetting -> {
                activity.activateCameraPermission()
            }
        }
    }

    private fun mrzProcessed() {
        // mediaPlayer is null when the beep is off or outside onStart/onStop, so no sound plays
        // then.
        if (configHelper.playSuccessBeep) mediaPlayer?.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _fragmentBinding = GalleroSdkFragmentNfcCameraBinding.inflate(inflater, container, false)
        fragmentBinding.mrzCameraView.initCameraView(cameraUiSettings)
        return fragmentBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _fragmentBinding = null
    }

    fun onBackPressed(): Boolean {
        // Back handling is left to the view model, and its flag is returned unchanged.
        return nfcPassportViewModel.backPressed()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        when (requestCode) {
            // camera permission request code
            2726 -> {
                // Pairs each requested permission with its grant result by position; an
                // interrupted request gives empty arrays and so an empty map.
                val results = permissions.zip(grantResults.toList()).toMap()
                // Only a grant triggers a refresh; a denial, and any other request code, leaves
                // the view model untouched.
                if (results[Manifest.permission.CAMERA] == PackageManager.PERMISSION_GRANTED)
                    permissionViewModel.cameraPermissionChanged()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // A new player is made on each start so that onStop can release it; with the beep off,
        // none is created.
        if (configHelper.playSuccessBeep) mediaPlayer =
            MediaPlayer.create(context, R.raw.bleep)
        permissionViewModel.checkPermission()
    }

    override fun onStop() {
        if (configHelper.playSuccessBeep) {
            mediaPlayer?.release()
            mediaPlayer = null
        }
        // The camera is paused on every stop, whatever the beep setting.
        mrzCameraViewModel.pause()

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Configuration is skipped if no activity is attached; it runs before the view models are
        // attached to the views.
        activity?.let {
            configHelper.applyConfiguration(
                mrzCameraViewModel,
                nfcPassportViewModel,
                fragmentBinding.mrzCameraView,
                fragmentBinding.nfcPassportView,
                it
            )
        }
        // Assigned after applyConfiguration, so this value overrides any value the configuration
        // set.
        mrzCameraViewModel.singleCodeScanningMode = false
        fragmentBinding.mrzCameraView.attachViewModel(mrzCameraViewModel)
        fragmentBinding.mrzCameraView.attachPermissionViewModel(permissionViewModel)
        fragmentBinding.nfcPassportView.attachViewModel(nfcPassportViewModel)
    }

    fun processNfcTag(tag: Tag) {
        nfcPassportViewModel.processNfcTag(tag)
    }

    companion object {
        const val TAG = "NfcPassportFragment"
    }
}
