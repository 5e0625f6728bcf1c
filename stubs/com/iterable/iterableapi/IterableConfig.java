// Stand-in for the Iterable SDK's IterableConfig (not served here). See README "Stand-ins".
package com.iterable.iterableapi;

public class IterableConfig {

    public static class Builder {
        public IterableConfig build() {
            return new IterableConfig();
        }
    }
}
