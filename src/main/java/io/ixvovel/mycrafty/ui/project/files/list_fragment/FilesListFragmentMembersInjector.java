package io.ixvovel.mycrafty.ui.project.files.list_fragment;

import pf.b_2;

import analytics.AnalyticsTracker;

public final class FilesListFragmentMembersInjector implements b_2<FilesListFragment> {

    public static void injectComponent(FilesListFragment instance, AnalyticsTracker component) {
        // Package-private field write; it must happen before hideWarningBanner runs.
        instance.component = component;
    }
}
