package app.settings.general;

/**
 * Each get() builds a new presenter around whatever host the provider returns at that moment.
 */
public final class GeneralSettingsPresenterFactory implements sf.d_2<GeneralSettingsPresenterImpl> {

    private final qo.a_2<GeneralSettingsFragmentView> provider;

    public GeneralSettingsPresenterFactory(qo.a_2<GeneralSettingsFragmentView> provider) {
        this.provider = provider;
    }

    public static GeneralSettingsPresenterFactory of(final qo.a_2<GeneralSettingsFragmentView> provider) {
        return new GeneralSettingsPresenterFactory(provider);
    }

    public static GeneralSettingsPresenterImpl newInstance(final GeneralSettingsFragmentView hostView) {
        return new GeneralSettingsPresenterImpl(hostView);
    }

    @Override
    public GeneralSettingsPresenterImpl get() {
        // Reads the host from the provider at call time, not when the factory is built.
        return newInstance(provider.get());
    }
}
