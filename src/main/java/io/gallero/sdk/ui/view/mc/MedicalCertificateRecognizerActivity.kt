/*
 * The activity wires its dependencies by hand before the base activity's onCreate runs. A lazily
 * built SDK UI component feeds a view model factory with two providers: the medical certificate
 * camera view model and the permission view model. It also sets cameraUiSettings. When the
 * terminate condition says to stop, that wiring is skipped, but performOnCreate still runs.
 * newIntent packs the configuration map into a Bundle extra, and forceClose closes running
 * instances through the base class.
 */
package io.gallero.sdk.ui.view.mc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModel
import io.gallero.sdk.GalleroSdkProvider
import io.gallero.sdk.ui.di.HasComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.di.modules.DispatchersModule
import io.gallero.sdk.ui.di.modules.MedicalCertificateCameraViewModule
import io.gallero.sdk.ui.di.modules.PermissionsModule
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase
import io.gallero.sdk.ui.view.mc.configuration.MedicalCertificateRecognizerConfiguration
import javax.inject.Provider

/**
 * The medical certificate scanner screen; a recognized certificate is stored in the result
 * repository and its wrapper comes back as the result.
 */
class MedicalCertificateRecognizerActivity : BaseMedicalCertificateRecognizerActivity(), HasComponent<SDKUIComponent> {

    /**
     * A new GalleroSdkTerminateCondition is made per activity instance and checked first in
     * onCreate.
     */
    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    /**
     * Built on first use, whether from onCreate or a getComponent call, and reused for the
     * activity's lifetime.
     */
    private val sdkUIComponent: SDKUIComponent by lazy {
        DaggerSDKUIComponent.builder().sdkComponent(GalleroSdkProvider(application).sdkComponent).build()
    }

    override fun getComponent(): SDKUIComponent = sdkUIComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        // When terminateOnCreate is true, factory and cameraUiSettings are left unset here.
        if (!terminateCondition.terminateOnCreate()) {
            val module = MedicalCertificateCameraViewModule()
            // Made once per onCreate and captured by the view model provider, so every view model
            // it builds shares this repository.
            val repository = module.provideMedicalCertificateRecognizerResultRepository(sdkUIComponent.resultRepositories())
            // Providers defer work: each get() call builds a new view model, and only when the
            // factory asks for that class.
            val viewModels = mapOf<Class<out ViewModel>, Provider<ViewModel>>(
                MedicalCertificateCameraViewModel::class.java to Provider {
                    module.provideMedicalCertificateRecognizerViewModel(
                        sdkUIComponent.mcScanner(), DispatchersModule().provideBarcodeCameraViewModel(), repository
                    )
                },
                PermissionViewModel::class.java to
                    Provider { PermissionsModule().provideBarcodeCameraViewModel(CheckCameraPermissionUseCase(this)) }
            )
            // Must be set before performOnCreate, which runs on the next step.
            factory = ViewModelFactoryModule().bindViewModelFactory(viewModels)
            cameraUiSettings = sdkUIComponent.cameraUiSettings()
        }
        // Runs whether or not the terminate condition held.
        performOnCreate(savedInstanceState)
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context, configuration: MedicalCertificateRecognizerConfiguration): Intent =
            Intent(context, MedicalCertificateRecognizerActivity::class.java).putExtra("CUSTOM_CONFIGURATION", Bundle().apply {
                configuration.medicalCertificateRecognizerConfiguration.forEach { (key, value) -> putSerializable(key, value) }
            })

        @JvmStatic
        fun forceClose(context: Context) {
            // Delegates to the base class with this class, so only this screen type is targeted.
            NFBaseActivity.forceCloseInternal(context, MedicalCertificateRecognizerActivity::class.java)
        }
    }
}
