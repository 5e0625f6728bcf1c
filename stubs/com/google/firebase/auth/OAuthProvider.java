// Stand-in for Firebase Authentication (not served here): a generic OAuth provider (e.g. apple.com). See README "Stand-ins".
package com.google.firebase.auth;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OAuthProvider {
    private final String providerId;

    private OAuthProvider(String providerId) {
        this.providerId = providerId;
    }

    @NonNull
    public String getProviderId() {
        return providerId;
    }

    @NonNull
    public static Builder newBuilder(@NonNull String providerId) {
        return new Builder(providerId);
    }

    public static class Builder {
        private final String providerId;
        private final List<String> scopes = new ArrayList<>();
        private final Map<String, String> customParameters = new HashMap<>();

        Builder(String providerId) {
            this.providerId = providerId;
        }

        @NonNull
        public Builder setScopes(@NonNull List<String> scopes) {
            this.scopes.clear();
            this.scopes.addAll(scopes);
            return this;
        }

        @NonNull
        public Builder addCustomParameter(@NonNull String name, @NonNull String value) {
            customParameters.put(name, value);
            return this;
        }

        @NonNull
        public OAuthProvider build() {
            // Scopes and custom parameters set on the builder are dropped, whereas Firebase passes
            // them to the provider's sign-in page.
            return new OAuthProvider(providerId);
        }
    }
}
