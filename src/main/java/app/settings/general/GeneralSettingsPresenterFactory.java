/*
 * Dagger factory that builds a GeneralSettingsPresenterImpl around the host view taken from the
 * injected provider. get() asks the provider again and creates a new presenter on each call. of
 * and newInstance are static helpers for the same construction.
 */
package app.settings.general;

public final class GeneralSettingsPresenterFactory implements dagger.internal.Factory<GeneralSettingsPresenterImpl> {

    private final javax.inject.Provider<GeneralSettingsFragmentView> provider;

    public GeneralSettingsPresenterFactory(javax.inject.Provider<GeneralSettingsFragmentView> provider) {
        this.provider = provider;
    }

    public static GeneralSettingsPresenterFactory of(final javax.inject.Provider<GeneralSettingsFragmentView> provider) {
        return new GeneralSettingsPresenterFactory(provider);
    }

    public static GeneralSettingsPresenterImpl newInstance(final GeneralSettingsFragmentView hostView) {
        return new GeneralSettingsPresenterImpl(hostView);
    }

    @Override
    public GeneralSettingsPresenterImpl get() {
        return newInstance(provider.get());
    }
}
