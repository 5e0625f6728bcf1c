/*
 * Holds the module and seven dependency providers, and on each get resolves all seven and calls
 * provideWorkflowCameraViewModel with them. Nothing is resolved at construction, so building this
 * object creates no use case, scanners factory or ViewModel. Reuse of the ViewModel or its
 * dependencies depends on how the providers passed in are scoped, not on this class.
 */
package io.gallero.sdk.ui.di.modules;

import androidx.lifecycle.ViewModel;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.entity.workflow.WorkflowScannersFactory;
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase;
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase;
import io.gallero.sdk.ui.view.interactor.SaveCameraFrameUseCase;
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase;
import io.gallero.sdk.ui.view.interactor.WorkflowDetectionUseCase;
import javax.inject.Provider;

/**
 * Supplies the workflow camera ViewModel from WorkflowModule.
 */
public final class WorkflowModule_ProvideWorkflowCameraViewModelFactory implements Factory<ViewModel> {
    private final WorkflowModule module;
    private final Provider<WorkflowScannersFactory> scannersFactoryProvider;
    private final Provider<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider;
    private final Provider<SaveCameraFrameUseCase> saveCameraFrameUseCaseProvider;
    private final Provider<WorkflowDetectionUseCase> workflowDetectionUseCaseProvider;
    private final Provider<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider;
    private final Provider<FinalizePagesUseCase> finalizePagesUseCaseProvider;
    /**
     * A Provider wrapping IDispatchersProvider: calling get on it yields the instance the
     * ViewModel receives.
     */
    private final Provider<IDispatchersProvider> dispatchersProvider;

    /**
     * Stores the providers without checking them; a null provider only fails, with
     * NullPointerException, once get reaches it.
     */
    public WorkflowModule_ProvideWorkflowCameraViewModelFactory(WorkflowModule module,
            Provider<WorkflowScannersFactory> scannersFactoryProvider,
            Provider<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider,
            Provider<SaveCameraFrameUseCase> saveCameraFrameUseCaseProvider,
            Provider<WorkflowDetectionUseCase> workflowDetectionUseCaseProvider,
            Provider<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider,
            Provider<FinalizePagesUseCase> finalizePagesUseCaseProvider,
            Provider<IDispatchersProvider> dispatchersProvider) {
        this.module = module;
        this.scannersFactoryProvider = scannersFactoryProvider;
        this.saveTakenPictureUseCaseProvider = saveTakenPictureUseCaseProvider;
        this.saveCameraFrameUseCaseProvider = saveCameraFrameUseCaseProvider;
        this.workflowDetectionUseCaseProvider = workflowDetectionUseCaseProvider;
        this.removeDraftPageUseCaseProvider = removeDraftPageUseCaseProvider;
        this.finalizePagesUseCaseProvider = finalizePagesUseCaseProvider;
        this.dispatchersProvider = dispatchersProvider;
    }

    /**
     * Same as the constructor; static, so a component can create the factory in its initialize
     * step, as DaggerMRZCameraComponent does with its own factories.
     */
    public static WorkflowModule_ProvideWorkflowCameraViewModelFactory create(WorkflowModule module,
            Provider<WorkflowScannersFactory> scannersFactoryProvider,
            Provider<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider,
            Provider<SaveCameraFrameUseCase> saveCameraFrameUseCaseProvider,
            Provider<WorkflowDetectionUseCase> workflowDetectionUseCaseProvider,
            Provider<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider,
            Provider<FinalizePagesUseCase> finalizePagesUseCaseProvider,
            Provider<IDispatchersProvider> dispatchersProvider) {
        return new WorkflowModule_ProvideWorkflowCameraViewModelFactory(module, scannersFactoryProvider,
                saveTakenPictureUseCaseProvider, saveCameraFrameUseCaseProvider, workflowDetectionUseCaseProvider,
                removeDraftPageUseCaseProvider, finalizePagesUseCaseProvider, dispatchersProvider);
    }

    @Override
    public ViewModel get() {
        // Arguments are fetched left to right in the order provideWorkflowCameraViewModel declares
        // them, so each provider's get runs once per call in that order, and a null ViewModel from
        // the module throws NullPointerException. Example: with all seven providers unscoped, two
        // get calls make fourteen provider calls and build two ViewModels and two scanners
        // factories.
        return Preconditions.checkNotNullFromProvides(module.provideWorkflowCameraViewModel(
                scannersFactoryProvider.get(), saveTakenPictureUseCaseProvider.get(),
                saveCameraFrameUseCaseProvider.get(), workflowDetectionUseCaseProvider.get(),
                removeDraftPageUseCaseProvider.get(), finalizePagesUseCaseProvider.get(),
                dispatchersProvider.get()));
    }
}
