// Stand-in for CameraX 1.1 (not served here): camera2 compatibility internals; this device has no camera quirks. See README "Stand-ins".
package androidx.camera.core.impl;

import java.util.ArrayList;
import java.util.List;

/** The configuration of a capture session. */
public final class SessionConfig {
    private final List<Config> implementationOptions;

    SessionConfig(List<Config> implementationOptions) {
        this.implementationOptions = implementationOptions;
    }

    public List<Config> getImplementationOptions() {
        return implementationOptions;
    }

    public static class Builder {
        private final List<Config> implementationOptions = new ArrayList<>();

        public Builder addImplementationOptions(Config config) {
            implementationOptions.add(config);
            return this;
        }

        public SessionConfig build() {
            return new SessionConfig(new ArrayList<>(implementationOptions));
        }
    }
}
