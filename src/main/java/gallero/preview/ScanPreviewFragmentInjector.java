package gallero.preview;

import app.di.ViewModelFactory;

import pf.b_2;

public final class ScanPreviewFragmentInjector implements b_2<ScanPreviewFragment>
{
	/**
	 * Sets the factory used by initBinding. It must run before onCreate.
	 */
	public static void injectViewModelFactory (ScanPreviewFragment instance,
			ViewModelFactory viewModelFactory)
	{
		instance.viewModelFactory = viewModelFactory;
	}
}
