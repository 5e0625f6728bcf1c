/*
 * Dagger factory for DefaultGeneralSettingsScreen. The factory itself is a lazily created
 * singleton held in a nested class, while every get() or createScreen() call returns a new screen.
 */
package app.settings.general;

public final class GeneralSettingsScreenFactory implements dagger.internal.Factory<DefaultGeneralSettingsScreen> {

    public static GeneralSettingsScreenFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public static DefaultGeneralSettingsScreen createScreen() {
        return new DefaultGeneralSettingsScreen();
    }

    @Override
    public DefaultGeneralSettingsScreen get() {
        return createScreen();
    }

    /**
     * The holder class is only initialised on the first getInstance call, which creates INSTANCE
     * once without explicit locking.
     */
    private static final class SingletonHolder {

        private static final GeneralSettingsScreenFactory INSTANCE = new GeneralSettingsScreenFactory();

        static GeneralSettingsScreenFactory getInstance() {
            return INSTANCE;
        }
    }
}
