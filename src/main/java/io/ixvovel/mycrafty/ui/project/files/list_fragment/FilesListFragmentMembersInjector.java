/*
 * Sets the fragment's analytics tracker by writing its package-private field directly.
 */
package io.ixvovel.mycrafty.ui.project.files.list_fragment;


import analytics.AnalyticsTracker;

public final class FilesListFragmentMembersInjector {

    public static void injectComponent(FilesListFragment instance, AnalyticsTracker component) {
        instance.component = component;
    }
}
