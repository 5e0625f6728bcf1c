/*
 * Resolves the Application only when get runs and passes it to WorkflowModule, which builds the
 * scanners factory with its stored scores and custom scanners.
 */
package io.gallero.sdk.ui.di.modules;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.gallero.sdk.ui.entity.workflow.WorkflowScannersFactory;
import javax.inject.Provider;

/**
 * Supplies the workflow scanners factory from WorkflowModule.
 */
public final class WorkflowModule_ProvideWorkflowScannersFactory$rtu_ui_bundle_releaseFactory implements Factory<WorkflowScannersFactory> {
    private final WorkflowModule module;
    private final Provider<Application> applicationProvider;

    public WorkflowModule_ProvideWorkflowScannersFactory$rtu_ui_bundle_releaseFactory(WorkflowModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static WorkflowModule_ProvideWorkflowScannersFactory$rtu_ui_bundle_releaseFactory create(WorkflowModule module, Provider<Application> applicationProvider) {
        return new WorkflowModule_ProvideWorkflowScannersFactory$rtu_ui_bundle_releaseFactory(module, applicationProvider);
    }

    @Override
    public WorkflowScannersFactory get() {
        // Unscoped here, so each get builds a new WorkflowScannersFactory and reruns addScanners;
        // one instance per component needs a caching wrapper such as DoubleCheck around it. A null
        // result throws NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideWorkflowScannersFactory(applicationProvider.get()));
    }
}
