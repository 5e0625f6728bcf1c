package io.gallero.sdk.ui.view.interactor;

import io.gallero.sdk.ui.entity.workflow.WorkflowScannersFactory;

import qo.a_2;

import sf.d_2;

/**
 * Builds a new WorkflowDetectionUseCase per get() from whichever WorkflowScannersFactory the
 * provider returns then.
 */
public final class WorkflowDetectionUseCase_Factory implements d_2<WorkflowDetectionUseCase> {
  private final a_2<WorkflowScannersFactory> workflowScannersFactoryProvider;

  public WorkflowDetectionUseCase_Factory(
      a_2<WorkflowScannersFactory> workflowScannersFactoryProvider) {
    this.workflowScannersFactoryProvider = workflowScannersFactoryProvider;
  }

  @Override
  public WorkflowDetectionUseCase get() {
    return newInstance(workflowScannersFactoryProvider.get());
  }

  /**
   * Equivalent to calling the constructor; static so callers need no existing factory instance.
   */
  public static WorkflowDetectionUseCase_Factory create(
      a_2<WorkflowScannersFactory> workflowScannersFactoryProvider) {
    return new WorkflowDetectionUseCase_Factory(workflowScannersFactoryProvider);
  }

  public static WorkflowDetectionUseCase newInstance(
      WorkflowScannersFactory workflowScannersFactory) {
    return new WorkflowDetectionUseCase(workflowScannersFactory);
  }
}
