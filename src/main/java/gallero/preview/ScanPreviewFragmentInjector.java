/*
 * Sets a ScanPreviewFragment's ViewModelFactory, which must happen before that fragment's onCreate
 * reads it.
 */
package gallero.preview;

import app.di.ViewModelFactory;


public final class ScanPreviewFragmentInjector {
	public static void injectViewModelFactory (ScanPreviewFragment instance,
			ViewModelFactory viewModelFactory)
	{
		instance.viewModelFactory = viewModelFactory;
	}
}
