/*
 * Application base that injects itself on first use with the injector returned by
 * applicationInjector(), then serves the injected dispatching injector to Android components.
 * onCreate() and androidInjector() share one double-checked, synchronized injection, so whichever
 * runs first performs it.
 */
package android.injection;

import android.app.Application;

import dagger.android.DispatchingAndroidInjector;

public abstract class DaggerApplication extends Application implements HasAndroidInjector {

	/**
	 * Volatile so the unlocked null check sees the value written inside the synchronized block.
	 * DaggerApplicationMembersInjector fills it in during inject(this).
	 */
	volatile DispatchingAndroidInjector<Object> androidInjector;

	//================================================================================
	// Methods
	//================================================================================
	protected abstract dagger.android.AndroidInjector<? extends DaggerApplication> applicationInjector();

	// Injects this application once, on first use.
	private void ensureInjected() {
		if (androidInjector == null) {
			synchronized (this) {
				if (androidInjector == null) {
					((dagger.android.AndroidInjector<DaggerApplication>) applicationInjector()).inject(this);
					// inject(this) must have set androidInjector. A null here means the returned
					// injector did not fill this field, so startup fails instead of handing out
					// null.
					if (androidInjector == null) {
						throw new IllegalStateException(
								"The AndroidInjector returned from applicationInjector() did not inject the "
										+ "DaggerApplication");
					}
				}
			}
		}
	}

	@Override
	public dagger.android.AndroidInjector<Object> androidInjector() {
		ensureInjected();
		return androidInjector;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		ensureInjected();
	}
}
