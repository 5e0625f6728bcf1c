/*
 * Supplies CameraUiSettings from SdkModule.provideCameraSettings and throws NullPointerException
 * when the module returns null. get() delegates to the static create, so each call asks the module
 * again.
 */
package app.di2;

import io.gallero.sdk.ui.camera.CameraUiSettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CameraSettingsFactory implements Factory<CameraUiSettings> {

	private final SdkModule module;

	public CameraSettingsFactory(SdkModule module) {
		this.module = module;
	}

	public static CameraUiSettings create(SdkModule module) {
		return Preconditions.checkNotNullFromProvides(module.provideCameraSettings());
	}

	@Override
	public CameraUiSettings get() {
		return create(module);
	}
}
