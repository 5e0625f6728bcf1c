package android.injection;

/**
 * Implemented by an application that supplies the injector for its Android components.
 */
public interface HasAndroidInjector extends dagger.android.HasAndroidInjector {
	/**
	 * Returns the injector used to inject the members of Android components.
	 */
	dagger.android.AndroidInjector<Object> androidInjector();
}
