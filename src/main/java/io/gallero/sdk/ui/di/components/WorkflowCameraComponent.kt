/*
 * @PerFragment graph that injects a WorkflowCameraFragment and also hands out its
 * WorkflowScannersFactory to code outside injection.
 */
package io.gallero.sdk.ui.di.components

import io.gallero.sdk.ui.di.PerFragment
import io.gallero.sdk.ui.entity.workflow.WorkflowScannersFactory
import io.gallero.sdk.ui.view.workflow.WorkflowCameraFragment

@PerFragment
interface WorkflowCameraComponent {
    fun inject(fragment: WorkflowCameraFragment)

    fun provideWorkflowScannersFactory(): WorkflowScannersFactory
}
