/*
 * Reads typed feature flags and settings from a FirebaseRemoteConfig instance and starts a
 * fetch-and-activate that reports to a callback. Getters return the currently active values; chat
 * paging and the Toc version fall back to fixed numbers when the stored value is unusable.
 */
package app.auth;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class RemoteConfigValues implements TocConfig {

    public interface FetchCallback {
        void onSuccess();

        void onError(Exception exception);
    }

    private final FirebaseRemoteConfig remoteConfig;

    public RemoteConfigValues(FirebaseRemoteConfig instance) {
        remoteConfig = instance;
    }

    public boolean isCompanyInitEnabled() {
        return remoteConfig.getBoolean("feature_company_init");
    }

    public long getChatPaging() {
        // A value of zero or less falls back to 30; for example, 0 gives 30 and 50 gives 50.
        boolean flagSet = remoteConfig.getLong("chat_paging") > 0;
        return flagSet ? remoteConfig.getLong("chat_paging") : 30;
    }

    public long getMinVersionCode() {
        return remoteConfig.getLong("version_check_android");
    }

    public boolean isProjectOverviewHelpEnabled() {
        return remoteConfig.getLong("showProjectOverviewHelp") > 0;
    }

    public boolean isPartnerAreaEnabled() {
        return remoteConfig.getBoolean("feature_external_chat");
    }

    @Override
    public boolean isTocWarningEnabled() {
        return remoteConfig.getBoolean("feature_company_toc_warning");
    }

    @Override
    public long getTocDeadline() {
        return remoteConfig.getLong("company_toc_deadline");
    }

    public int getTocVersion() {
        try {
            // A non-numeric or empty string falls back to 4.
            return Integer.parseInt(remoteConfig.getString("version_current_toc"));
        } catch (NumberFormatException e) {
            return 4;
        }
    }

    public boolean isFlagEnabled(String key) {
        return remoteConfig.getBoolean(key);
    }

    /**
     * callback must be non-null. Once the fetch completes, it receives onSuccess, or onError with
     * the task's exception.
     */
    public void fetchConfig(FetchCallback callback) {
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(task -> {
                    if (!task.isSuccessful()) {
                        callback.onError(task.getException());
                    } else {
                        callback.onSuccess();
                    }
                });
    }
}
