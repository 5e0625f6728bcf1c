/*
 * Sets a BaseFilesFragment's package-private analytics tracker, which its delete, forward and
 * folder actions need.
 */
package io.ixvovel.mycrafty.ui.project.files;

import analytics.AnalyticsTracker;

public final class FilesFragmentMembersInjector {

    public static void injectDispatcher(BaseFilesFragment instance, AnalyticsTracker dispatcher) {
        instance.dispatcher = dispatcher;
    }
}
