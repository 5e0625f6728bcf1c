/*
 * Supplies the Firebase objects that the perf injection factories hand out. The factory classes in
 * this package call its package-private provider methods. Four values come in through the
 * constructor and are returned as stored. ConfigResolver, GaugeManager and RemoteConfigManager
 * come from their getInstance() calls each time a provider method runs.
 */
package perf.injection;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

public class PerfModule {

	//================================================================================
	// Variabelen
	//================================================================================
	private final com.google.firebase.FirebaseApp firebaseApp;
	private final com.google.firebase.installations.FirebaseInstallationsApi firebaseInstallations;
	/**
	 * The module keeps the Provider wrapper and never calls get() on it, so RemoteConfigComponent
	 * is only obtained by whoever receives the wrapper.
	 */
	private final com.google.firebase.inject.Provider<RemoteConfigComponent> remoteConfigProvider;
	private final com.google.firebase.inject.Provider<com.google.android.datatransport.TransportFactory> sessionProvider;

	//================================================================================
	// Constructor
	//================================================================================
	public PerfModule(com.google.firebase.FirebaseApp firebaseApp, com.google.firebase.installations.FirebaseInstallationsApi firebaseInstallations,
					  com.google.firebase.inject.Provider<RemoteConfigComponent> remoteConfigProvider, com.google.firebase.inject.Provider<com.google.android.datatransport.TransportFactory> sessionProvider) {
		// No argument is null-checked here. A null only surfaces when the matching factory's
		// checkNotNull runs, for example on the first FirebaseAppProvider.get().
		this.firebaseApp = firebaseApp;
		this.firebaseInstallations = firebaseInstallations;
		this.remoteConfigProvider = remoteConfigProvider;
		this.sessionProvider = sessionProvider;
	}

	//================================================================================
	// Providers
	//================================================================================
	com.google.firebase.perf.config.ConfigResolver providePerfConfig() {
		// No instance is cached in the module, so each call returns whatever
		// ConfigResolver.getInstance() yields at that moment.
		return com.google.firebase.perf.config.ConfigResolver.getInstance();
	}

	com.google.firebase.FirebaseApp provideFirebaseApp() {
		return firebaseApp;
	}

	com.google.firebase.installations.FirebaseInstallationsApi provideFirebaseInstallations() {
		return firebaseInstallations;
	}

	GaugeManager provideGaugeManager() {
		return GaugeManager.getInstance();
	}

	/**
	 * Returns the stored wrapper itself, which RemoteConfigProvider then hands out unchanged.
	 */
	com.google.firebase.inject.Provider<RemoteConfigComponent> provideRemoteConfigProvider() {
		return remoteConfigProvider;
	}

	RemoteConfigManager provideRemoteConfigManager() {
		return RemoteConfigManager.getInstance();
	}

	com.google.firebase.inject.Provider<com.google.android.datatransport.TransportFactory> provideSessionProvider() {
		return sessionProvider;
	}
}
