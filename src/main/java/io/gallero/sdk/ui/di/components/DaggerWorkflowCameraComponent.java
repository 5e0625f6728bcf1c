/*
 * Assembles the workflow camera screen for WorkflowCameraFragment. A WorkflowScannersFactory built
 * from the Application, five use cases over page creation, cleanup and page processing, a
 * dispatchers provider and a permission check all feed two memoized ViewModels behind one
 * ViewModelProvider.Factory. The builder requires both a WorkflowModule and an SDKUIComponent; the
 * other three modules default to new instances. Parent objects are fetched lazily through small
 * Provider adapters. The memoized scanners factory is both passed into the workflow ViewModel and
 * returned by provideWorkflowScannersFactory, so both share one instance.
 */
package io.gallero.sdk.ui.di.components;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.blobs.strategy.PageCreator;
import app.blobs.strategy.PageProcessor;

import cleanup.PageCleaner;

import io.gallero.sdk.ui.coroutines.IDispatchersProvider;
import io.gallero.sdk.ui.di.modules.DispatchersModule;
import io.gallero.sdk.ui.di.modules.DispatchersModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.PermissionsModule;
import io.gallero.sdk.ui.di.modules.PermissionsModule_ProvideBarcodeCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule;
import io.gallero.sdk.ui.di.modules.ViewModelFactoryModule_BindViewModelFactoryFactory;
import io.gallero.sdk.ui.di.modules.WorkflowModule;
import io.gallero.sdk.ui.di.modules.WorkflowModule_ProvideWorkflowCameraViewModelFactory;
import io.gallero.sdk.ui.di.modules.WorkflowModule_ProvideWorkflowScannersFactory$rtu_ui_bundle_releaseFactory;
import io.gallero.sdk.ui.entity.workflow.WorkflowScannersFactory;
import io.gallero.sdk.ui.view.base.BaseFragment_MembersInjector;
import io.gallero.sdk.ui.view.base.PermissionViewModel;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase;
import io.gallero.sdk.ui.view.interactor.CheckCameraPermissionUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase;
import io.gallero.sdk.ui.view.interactor.FinalizePagesUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase;
import io.gallero.sdk.ui.view.interactor.RemoveDraftPageUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.SaveCameraFrameUseCase;
import io.gallero.sdk.ui.view.interactor.SaveCameraFrameUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase;
import io.gallero.sdk.ui.view.interactor.SaveTakenPictureUseCase_Factory;
import io.gallero.sdk.ui.view.interactor.WorkflowDetectionUseCase;
import io.gallero.sdk.ui.view.interactor.WorkflowDetectionUseCase_Factory;
import io.gallero.sdk.ui.view.workflow.WorkflowCameraFragment;
import io.gallero.sdk.ui.view.workflow.WorkflowCameraFragment_MembersInjector;
import io.gallero.sdk.ui.view.workflow.WorkflowCameraViewModel;

import java.util.Map;

import javax.inject.Provider;

import dagger.internal.Preconditions;
import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;

public final class DaggerWorkflowCameraComponent implements WorkflowCameraComponent {
  /**
   * Memoized per component and consumed by WorkflowDetectionUseCase, the workflow ViewModel and
   * provideWorkflowScannersFactory, so all three see one object.
   */
  private Provider<WorkflowScannersFactory> provideWorkflowScannersFactory$rtu_ui_bundle_releaseProvider;

  private Provider<Application> provideApplicationProvider;

  /**
   * A single adapter over the parent that both SaveTakenPictureUseCase and SaveCameraFrameUseCase
   * read PageCreator through.
   */
  private Provider<PageCreator> draftPagesRepositoryProvider;

  private Provider<SaveTakenPictureUseCase> saveTakenPictureUseCaseProvider;

  private Provider<SaveCameraFrameUseCase> saveCameraFrameUseCaseProvider;

  private Provider<WorkflowDetectionUseCase> workflowDetectionUseCaseProvider;

  private Provider<PageCleaner> provideCleanerProvider;

  private Provider<RemoveDraftPageUseCase> removeDraftPageUseCaseProvider;

  private Provider<PageProcessor> pageStorageProcessorProvider;

  private Provider<FinalizePagesUseCase> finalizePagesUseCaseProvider;

  /**
   * Supplies IDispatchersProvider from DispatchersModule. It is not wrapped in DoubleCheck, so
   * each get() calls the module again.
   */
  private Provider<IDispatchersProvider> provideBarcodeCameraViewModelProvider;

  private Provider<ViewModel> provideWorkflowCameraViewModelProvider;

  private Provider<CheckCameraPermissionUseCase> checkCameraPermissionUseCaseProvider;

  private Provider<Context> provideContextProvider;

  private Provider<ViewModel> providePermissionViewModelProvider;

  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<ViewModelProvider.Factory> bindViewModelFactoryProvider;

  /**
   * Retained for injection, which reads cameraUiSettings directly from the parent on each inject
   * call.
   */
  private final SDKUIComponent sDKUIComponent;

  private DaggerWorkflowCameraComponent(WorkflowModule workflowModuleParam, ViewModelFactoryModule viewModelFactoryModuleParam, PermissionsModule permissionsModuleParam, DispatchersModule dispatchersModuleParam, SDKUIComponent sDKUIComponentParam) {
    this.sDKUIComponent = sDKUIComponentParam;

    initialize(workflowModuleParam, viewModelFactoryModuleParam, permissionsModuleParam, dispatchersModuleParam, sDKUIComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final WorkflowModule workflowModuleParam,
      final ViewModelFactoryModule viewModelFactoryModuleParam,
      final PermissionsModule permissionsModuleParam,
      final DispatchersModule dispatchersModuleParam, final SDKUIComponent sDKUIComponentParam) {
    // The Application provider must exist before the scanners factory line below, which captures
    // it. Every assignment in this method follows the same rule of producers before consumers.
    this.provideApplicationProvider = new ApplicationProvider(sDKUIComponentParam);
    // With DoubleCheck, WorkflowModule's provider method runs at most once per component, on the
    // first get(), not while initialize runs.
    this.provideWorkflowScannersFactory$rtu_ui_bundle_releaseProvider = DoubleCheck.provider(WorkflowModule_ProvideWorkflowScannersFactory$rtu_ui_bundle_releaseFactory.create(workflowModuleParam, provideApplicationProvider));
    this.draftPagesRepositoryProvider = new DraftPagesRepositoryProvider(sDKUIComponentParam);
    // The use-case providers are unscoped, but their only consumer, the workflow ViewModel
    // provider, is memoized, so they are normally resolved once when that ViewModel is first
    // created.
    this.saveTakenPictureUseCaseProvider = SaveTakenPictureUseCase_Factory.create(draftPagesRepositoryProvider);
    this.saveCameraFrameUseCaseProvider = SaveCameraFrameUseCase_Factory.create(draftPagesRepositoryProvider);
    this.workflowDetectionUseCaseProvider = WorkflowDetectionUseCase_Factory.create(provideWorkflowScannersFactory$rtu_ui_bundle_releaseProvider);
    this.provideCleanerProvider = new CleanerProvider(sDKUIComponentParam);
    this.removeDraftPageUseCaseProvider = RemoveDraftPageUseCase_Factory.create(provideCleanerProvider);
    this.pageStorageProcessorProvider = new PageStorageProcessorProvider(sDKUIComponentParam);
    this.finalizePagesUseCaseProvider = FinalizePagesUseCase_Factory.create(pageStorageProcessorProvider);
    this.provideBarcodeCameraViewModelProvider = DispatchersModule_ProvideBarcodeCameraViewModelFactory.create(dispatchersModuleParam);
    // Consumes seven providers in the order WorkflowModule's factory expects, and all of them must
    // be assigned above this line. Memoized, so one WorkflowCameraViewModel exists per component.
    this.provideWorkflowCameraViewModelProvider = DoubleCheck.provider(WorkflowModule_ProvideWorkflowCameraViewModelFactory.create(workflowModuleParam, provideWorkflowScannersFactory$rtu_ui_bundle_releaseProvider, saveTakenPictureUseCaseProvider, saveCameraFrameUseCaseProvider, workflowDetectionUseCaseProvider, removeDraftPageUseCaseProvider, finalizePagesUseCaseProvider, provideBarcodeCameraViewModelProvider));
    this.provideContextProvider = new ContextProvider(sDKUIComponentParam);
    this.checkCameraPermissionUseCaseProvider = CheckCameraPermissionUseCase_Factory.create(provideContextProvider);
    // A memoized PermissionViewModel, built from a CheckCameraPermissionUseCase whose Context is
    // fetched lazily from the parent.
    this.providePermissionViewModelProvider = DoubleCheck.provider(PermissionsModule_ProvideBarcodeCameraViewModelFactory.create(permissionsModuleParam, checkCameraPermissionUseCaseProvider));
    // Has two entries keyed by class. WorkflowCameraViewModel.class maps to the memoized workflow
    // provider and PermissionViewModel.class to the permission one; any other ViewModel class has
    // no entry.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2)
        .put(WorkflowCameraViewModel.class, provideWorkflowCameraViewModelProvider)
        .put(PermissionViewModel.class, providePermissionViewModelProvider).build();
    // One factory per component, so every fragment injected from the same component instance
    // receives this same object.
    this.bindViewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryModule_BindViewModelFactoryFactory.create(viewModelFactoryModuleParam, mapOfClassOfAndProviderOfViewModelProvider));
  }

  private WorkflowCameraFragment injectWorkflowCameraFragment(WorkflowCameraFragment instance) {
    // Settings are taken from the parent on each call while the factory comes from the memoized
    // provider. Two fragments therefore share the factory but share settings only if the parent
    // does.
    BaseFragment_MembersInjector.injectCameraUiSettings(instance, Preconditions.checkNotNullFromComponent(sDKUIComponent.cameraUiSettings()));
    WorkflowCameraFragment_MembersInjector.injectFactory(instance, bindViewModelFactoryProvider.get());

    return instance;
  }

  @Override
  public WorkflowScannersFactory provideWorkflowScannersFactory() {
    // Returns the cached instance, creating it here if the ViewModel has not already caused it to
    // be built.
    return provideWorkflowScannersFactory$rtu_ui_bundle_releaseProvider.get();
  }

  @Override
  public void inject(WorkflowCameraFragment fragment) {
    injectWorkflowCameraFragment(fragment);
  }

  public static final class Builder {
    private DispatchersModule dispatchersModule;

    private PermissionsModule permissionsModule;

    private SDKUIComponent sDKUIComponent;

    private ViewModelFactoryModule viewModelFactoryModule;

    private WorkflowModule workflowModule;

    private Builder() {
    }

    public WorkflowCameraComponent build() {
      // WorkflowModule has no default and is checked before any optional module is filled in; if
      // it is missing, build throws IllegalStateException.
      Preconditions.checkBuilderRequirement(workflowModule, WorkflowModule.class);
      if (viewModelFactoryModule == null) {
        this.viewModelFactoryModule = new ViewModelFactoryModule();
      }

      if (permissionsModule == null) {
        this.permissionsModule = new PermissionsModule();
      }

      if (dispatchersModule == null) {
        this.dispatchersModule = new DispatchersModule();
      }

      // SDKUIComponent is also mandatory. A build that fails here has already stored the default
      // modules on the builder.
      Preconditions.checkBuilderRequirement(sDKUIComponent, SDKUIComponent.class);
      return new DaggerWorkflowCameraComponent(workflowModule, viewModelFactoryModule, permissionsModule, dispatchersModule, sDKUIComponent);
    }

    public Builder dispatchersModule(DispatchersModule dispatchersModule) {
      this.dispatchersModule = Preconditions.checkNotNull(dispatchersModule);
      return this;
    }

    public Builder permissionsModule(PermissionsModule permissionsModule) {
      this.permissionsModule = Preconditions.checkNotNull(permissionsModule);
      return this;
    }

    public Builder sDKUIComponent(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = Preconditions.checkNotNull(sDKUIComponent);
      return this;
    }

    public Builder viewModelFactoryModule(ViewModelFactoryModule viewModelFactoryModule) {
      this.viewModelFactoryModule = Preconditions.checkNotNull(viewModelFactoryModule);
      return this;
    }

    public Builder workflowModule(WorkflowModule workflowModule) {
      this.workflowModule = Preconditions.checkNotNull(workflowModule);
      return this;
    }
  }

  /**
   * Each adapter class below forwards get() to one SDKUIComponent accessor at call time and throws
   * NullPointerException if the parent returns null. As a result, nothing is read from the parent
   * while initialize runs.
   */
  private static class ApplicationProvider implements Provider<Application> {
    private final SDKUIComponent sDKUIComponent;

    ApplicationProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public Application get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.provideApplication());
    }
  }

  private static class DraftPagesRepositoryProvider implements Provider<PageCreator> {
    private final SDKUIComponent sDKUIComponent;

    DraftPagesRepositoryProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public PageCreator get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.draftPagesRepository());
    }
  }

  /**
   * Feeds RemoveDraftPageUseCase; PageCleaner is fetched from provideCleaner on each get().
   */
  private static class CleanerProvider implements Provider<PageCleaner> {
    private final SDKUIComponent sDKUIComponent;

    CleanerProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public PageCleaner get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.provideCleaner());
    }
  }

  /**
   * Feeds FinalizePagesUseCase with the parent's pageStorageProcessor, looked up on each get().
   */
  private static class PageStorageProcessorProvider implements Provider<PageProcessor> {
    private final SDKUIComponent sDKUIComponent;

    PageStorageProcessorProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public PageProcessor get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.pageStorageProcessor());
    }
  }

  /**
   * Feeds CheckCameraPermissionUseCase, and through it the memoized PermissionViewModel. Context
   * is fetched on each get().
   */
  private static class ContextProvider implements Provider<Context> {
    private final SDKUIComponent sDKUIComponent;

    ContextProvider(SDKUIComponent sDKUIComponent) {
      this.sDKUIComponent = sDKUIComponent;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNullFromComponent(sDKUIComponent.provideContext());
    }
  }
}
