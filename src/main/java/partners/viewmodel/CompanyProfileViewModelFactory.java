/*
 * Supplies PartnersLoadingViewModel instances through the Factory interface; one factory instance
 * is shared, and each get call builds a new view model.
 */
package partners.viewmodel;

import dagger.internal.Factory;

public final class CompanyProfileViewModelFactory implements Factory<PartnersLoadingViewModel> {
	/**
	 * The holder class is loaded only on the first getInstance call, so the shared instance is
	 * created lazily and once.
	 */
	private static final class SingletonHolder {
		private static final CompanyProfileViewModelFactory INSTANCE = new CompanyProfileViewModelFactory();

		static CompanyProfileViewModelFactory getInstance() {
			return INSTANCE;
		}
	}

	public static CompanyProfileViewModelFactory getInstance() {
		return SingletonHolder.getInstance();
	}

	@Override
	public PartnersLoadingViewModel get() {
		return newViewModel();
	}

	public static PartnersLoadingViewModel newViewModel() {
		return new PartnersLoadingViewModel();
	}
}
