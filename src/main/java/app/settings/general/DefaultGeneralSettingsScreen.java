/*
 * Empty implementation of GeneralSettingsScreen with no behaviour of its own.
 */
package app.settings.general;

public class DefaultGeneralSettingsScreen implements GeneralSettingsScreen {
}
