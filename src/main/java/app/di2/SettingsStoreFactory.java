/*
 * Supplies BlobsStorage from SdkModule.provideBlobsStorage using SharedPreferences alone. create
 * builds the factory, provide calls the module and throws NullPointerException on a null result,
 * and get() resolves the preferences and then delegates. DaggerSdkComponent memoizes it as
 * settingsStoreProvider, whose only consumer there is the BlobLocator.
 */
package app.di2;

import android.content.SharedPreferences;

import app.blobs.BlobsStorage;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SettingsStoreFactory implements Factory<BlobsStorage> {
	private final SdkModule module;
	private final Provider<SharedPreferences> sharedPreferencesProvider;

	public SettingsStoreFactory(SdkModule module, Provider<SharedPreferences> sharedPreferencesProvider) {
		this.module = module;
		this.sharedPreferencesProvider = sharedPreferencesProvider;
	}

	public static SettingsStoreFactory create(SdkModule module,
			Provider<SharedPreferences> sharedPreferencesProvider) {
		return new SettingsStoreFactory(module, sharedPreferencesProvider);
	}

	public static BlobsStorage provide(SdkModule instance,
			SharedPreferences sharedPreferences) {
		return Preconditions.checkNotNullFromProvides(instance.provideBlobsStorage(sharedPreferences));
	}

	@Override
	public BlobsStorage get() {
		return provide(module, sharedPreferencesProvider.get());
	}
}
