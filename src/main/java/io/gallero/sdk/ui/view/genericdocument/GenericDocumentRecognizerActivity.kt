/*
 * Builds the generic document scanner screen's dependencies by hand before the shared base setup
 * runs. In onCreate, unless the terminate condition asks to stop, it creates one recognizer, one
 * session and one result repository. It wires them into providers for the camera, field list and
 * permission view models, then installs the resulting factory and the camera UI settings.
 * performOnCreate runs in both branches. The companion builds the launch Intent from a
 * configuration map and forwards force-close requests.
 */
package io.gallero.sdk.ui.view.genericdocument

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModel
import io.gallero.sdk.GalleroSdkProvider
import io.gallero.sdk.ui.di.HasComponent
import io.gallero.sdk.ui.di.components.DaggerSDKUIComponent
import io.gallero.sdk.ui.di.components.SDKUIComponent
import io.gallero.sdk.ui.di.modules.GenericDocumentModule
import io.gallero.sdk.ui.di.modules.PermissionsModule
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule
import io.gallero.sdk.ui.view.GalleroSdkTerminateCondition
import io.gallero.sdk.ui.view.base.NFBaseActivity
import io.gallero.sdk.ui.view.base.PermissionViewModel
import io.gallero.sdk.ui.view.base.TerminateCondition
import io.gallero.sdk.ui.view.genericdocument.configuration.GenericDocumentRecognizerConfiguration
import io.gallero.sdk.ui.view.genericdocument.list.GenericDocumentFieldListViewModel
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase
import javax.inject.Provider

/**
 * The generic document scanner screen. Its view models share one scanning session; the
 * submitted documents come back under "rtuResult" as result-repository wrappers.
 */
class GenericDocumentRecognizerActivity : BaseGenericDocumentRecognizerActivity(), HasComponent<SDKUIComponent> {

    override val terminateCondition: TerminateCondition = GalleroSdkTerminateCondition()

    /**
     * Built on first access, from onCreate or getComponent, using the SDK component obtained from
     * GalleroSdkProvider over the application.
     */
    private val sdkUIComponent: SDKUIComponent by lazy {
        DaggerSDKUIComponent.builder().sdkComponent(GalleroSdkProvider(application).sdkComponent).build()
    }

    override fun getComponent(): SDKUIComponent = sdkUIComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        // When terminateOnCreate returns true, factory and cameraUiSettings are not assigned here,
        // yet performOnCreate below still runs.
        if (!terminateCondition.terminateOnCreate()) {
            val module = GenericDocumentModule()
            // One recognizer and one session are created per onCreate and captured by both view
            // model providers, so the camera and field list view models work on the same session
            // instance.
            val recognizer = module.provideGenericDocumentRecognizer(sdkUIComponent.genericDocumentRecognizer())
            val session = module.provideGenericDocumentSession(recognizer)
            val repository = module.provideGenericDocumentResultRepository(sdkUIComponent.resultRepositories())
            // Each Provider lambda builds a new view model whenever the factory invokes it; the
            // shared session, recognizer and repository are what link them.
            val viewModels = mapOf<Class<out ViewModel>, Provider<ViewModel>>(
                GenericDocumentCameraViewModel::class.java to
                    Provider { module.provideGenericDocumentCameraViewModel(session, recognizer) },
                GenericDocumentFieldListViewModel::class.java to
                    Provider { module.provideGenericDocumentFieldListViewModel(session, repository) },
                PermissionViewModel::class.java to
                    Provider { PermissionsModule().provideBarcodeCameraViewModel(CheckCameraPermissionUseCase(this)) }
            )
            factory = ViewModelFactoryModule().bindViewModelFactory(viewModels)
            cameraUiSettings = sdkUIComponent.cameraUiSettings()
        }
        performOnCreate(savedInstanceState)
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context, configuration: GenericDocumentRecognizerConfiguration): Intent =
            Intent(context, GenericDocumentRecognizerActivity::class.java).putExtra("CUSTOM_CONFIGURATION", Bundle().apply {
                configuration.genericDocumentConfiguration.forEach { (key, value) -> putSerializable(key, value) }
            })

        @JvmStatic
        fun forceClose(context: Context) {
            NFBaseActivity.forceCloseInternal(context, GenericDocumentRecognizerActivity::class.java)
        }
    }
}
