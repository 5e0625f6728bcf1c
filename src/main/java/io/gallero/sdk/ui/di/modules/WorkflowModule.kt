/*
 * Supplies the workflow scanners factory and the workflow camera ViewModel, which receives that
 * factory plus five use cases and the dispatchers provider. The module keeps the custom scanner
 * map and the nullable scores it was given and hands them to every scanners factory it builds.
 */
package io.gallero.sdk.ui.di.modules

import android.app.Application
import androidx.lifecycle.ViewModel
import dagger.Module
import dagger.Provides
import dagger.multibindings.IntoMap
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.di.ViewModelKey
import io.gallero.sdk.ui.entity.workflow.WorkflowScanner
import io.gallero.sdk.ui.entity.workflow.WorkflowScannersFactory
import io.gallero.sdk.ui.entity.workflow.WorkflowStep
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase
import io.gallero.sdk.ui.view.interactor.SaveCameraFrameUseCase
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase
import io.gallero.sdk.ui.view.interactor.WorkflowDetectionUseCase
import io.gallero.sdk.ui.view.workflow.WorkflowCameraViewModel

/**
 * Workflow camera bindings. The custom scanners and the two accepted scores come from the
 * fragment's arguments.
 */
@Module
class WorkflowModule(
    private val customScanners: HashMap<Class<out WorkflowStep>, Class<out WorkflowScanner>>,
    private val acceptedAngleScore: Double?,
    private val acceptedSizeScore: Double?
) {

    @PerFragment
    @Provides
    fun provideWorkflowScannersFactory(application: Application): WorkflowScannersFactory =
        WorkflowScannersFactory(application, acceptedAngleScore, acceptedSizeScore).also {
            // also returns the factory itself after addScanners has run, so no caller sees it
            // without the custom scanners added.
            it.addScanners(customScanners)
        }

    /**
     * Keyed by WorkflowCameraViewModel's class in the ViewModel map; arguments pass straight
     * through in the constructor's order.
     */
    @PerFragment
    @Provides
    @IntoMap
    @ViewModelKey(WorkflowCameraViewModel::class)
    fun provideWorkflowCameraViewModel(
        workflowScannersFactory: WorkflowScannersFactory,
        saveTakenPictureUseCase: SaveTakenPictureUseCase,
        saveCameraFrameUseCase: SaveCameraFrameUseCase,
        workflowDetectionUseCase: WorkflowDetectionUseCase,
        removeDraftPageUseCase: RemoveDraftPageUseCase,
        finalizePagesUseCase: FinalizePagesUseCase,
        dispatchersProvider: IDispatchersProvider
    ): ViewModel = WorkflowCameraViewModel(
        workflowScannersFactory,
        saveTakenPictureUseCase,
        saveCameraFrameUseCase,
        workflowDetectionUseCase,
        removeDraftPageUseCase,
        finalizePagesUseCase,
        dispatchersProvider
    )
}
