/*
 * Screen contract for general settings that adds nothing to MvpPresenter.
 */
package app.settings.general;

import mvp.MvpPresenter;

public interface GeneralSettingsScreen extends MvpPresenter {
}
