/*
 * Injects a workflow camera fragment from two Dagger providers. The camera UI settings are placed
 * in the inherited field through the base fragment's injector, and the ViewModel factory is
 * written to the fragment's own field. Both providers are read on every injectMembers call.
 */
package io.gallero.sdk.ui.view.workflow;

import androidx.lifecycle.ViewModelProvider;

import io.gallero.sdk.ui.camera.CameraUiSettings;
import io.gallero.sdk.ui.view.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WorkflowCameraFragment_MembersInjector implements MembersInjector<WorkflowCameraFragment> {
    private final Provider<CameraUiSettings> cameraUiSettingsProvider;
    private final Provider<ViewModelProvider.Factory> factoryProvider;

    public WorkflowCameraFragment_MembersInjector(Provider<CameraUiSettings> cameraUiSettingsProvider2, Provider<ViewModelProvider.Factory> factoryProvider2) {
        this.cameraUiSettingsProvider = cameraUiSettingsProvider2;
        this.factoryProvider = factoryProvider2;
    }

    public static MembersInjector<WorkflowCameraFragment> create(Provider<CameraUiSettings> cameraUiSettingsProvider2, Provider<ViewModelProvider.Factory> factoryProvider2) {
        return new WorkflowCameraFragment_MembersInjector(cameraUiSettingsProvider2, factoryProvider2);
    }

    public void injectMembers(WorkflowCameraFragment instance) {
        BaseFragment_MembersInjector.injectCameraUiSettings(instance, this.cameraUiSettingsProvider.get());
        injectFactory(instance, this.factoryProvider.get());
    }

    public static void injectFactory(WorkflowCameraFragment instance, ViewModelProvider.Factory factory) {
        instance.factory = factory;
    }
}
