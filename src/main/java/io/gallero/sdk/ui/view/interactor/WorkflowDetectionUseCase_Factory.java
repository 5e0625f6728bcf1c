/*
 * Creates WorkflowDetectionUseCase instances for Dagger. Each get() obtains a
 * WorkflowScannersFactory from the stored provider and passes it to newInstance, so every call
 * produces a new use case.
 */
package io.gallero.sdk.ui.view.interactor;

import io.gallero.sdk.ui.entity.workflow.WorkflowScannersFactory;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class WorkflowDetectionUseCase_Factory implements Factory<WorkflowDetectionUseCase> {
  /**
   * The only dependency is held as a provider rather than a value, so a new
   * WorkflowScannersFactory may be obtained on each get(), depending on the provider's scope.
   */
  private final Provider<WorkflowScannersFactory> workflowScannersFactoryProvider;

  public WorkflowDetectionUseCase_Factory(
      Provider<WorkflowScannersFactory> workflowScannersFactoryProvider) {
    this.workflowScannersFactoryProvider = workflowScannersFactoryProvider;
  }

  @Override
  public WorkflowDetectionUseCase get() {
    return newInstance(workflowScannersFactoryProvider.get());
  }

  public static WorkflowDetectionUseCase_Factory create(
      Provider<WorkflowScannersFactory> workflowScannersFactoryProvider) {
    return new WorkflowDetectionUseCase_Factory(workflowScannersFactoryProvider);
  }

  /**
   * Static construction from a ready WorkflowScannersFactory, with no provider involved.
   */
  public static WorkflowDetectionUseCase newInstance(
      WorkflowScannersFactory workflowScannersFactory) {
    return new WorkflowDetectionUseCase(workflowScannersFactory);
  }
}
