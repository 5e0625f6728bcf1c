package perf.injection;

import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.gauges.GaugeManager;
import com.google.firebase.remoteconfig.n;

/**
 * Holds the values this injection graph hands out. Constructor arguments are stored as given, with
 * no null checks, and the matching provide methods return them unchanged.
 */
public class PerfModule {

	//================================================================================
	// Variabelen
	//================================================================================
	private final com.google.firebase.c_2 firebaseApp;
	private final com.google.firebase.installations.g_2 firebaseInstallations;
	private final ib.b_2<n> remoteConfigProvider;
	private final ib.b_2<i5.g_2> sessionProvider;

	//================================================================================
	// Constructor
	//================================================================================
	public PerfModule(com.google.firebase.c_2 firebaseApp, com.google.firebase.installations.g_2 firebaseInstallations,
					  ib.b_2<n> remoteConfigProvider, ib.b_2<i5.g_2> sessionProvider) {
		this.firebaseApp = firebaseApp;
		this.firebaseInstallations = firebaseInstallations;
		this.remoteConfigProvider = remoteConfigProvider;
		this.sessionProvider = sessionProvider;
	}

	//================================================================================
	// Providers
	//================================================================================
	com.google.firebase.perf.config.a_2 providePerfConfig() {
		// Unlike the stored values, these three come from static getInstance calls, so every
		// module shares them and they don't depend on constructor arguments.
		return com.google.firebase.perf.config.a_2.getInstance();
	}

	com.google.firebase.c_2 provideFirebaseApp() {
		return firebaseApp;
	}

	com.google.firebase.installations.g_2 provideFirebaseInstallations() {
		return firebaseInstallations;
	}

	GaugeManager provideGaugeManager() {
		return GaugeManager.getInstance();
	}

	ib.b_2<n> provideRemoteConfigProvider() {
		return remoteConfigProvider;
	}

	RemoteConfigManager provideRemoteConfigManager() {
		return RemoteConfigManager.getInstance();
	}

	ib.b_2<i5.g_2> provideSessionProvider() {
		return sessionProvider;
	}
}
