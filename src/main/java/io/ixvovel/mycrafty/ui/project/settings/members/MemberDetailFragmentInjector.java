package io.ixvovel.mycrafty.ui.project.settings.members;

import app.auth.ProjectListController;

import inject.MembersInjector;

public final class MemberDetailFragmentInjector implements MembersInjector<MemberDetailFragment> {
    /**
     * Writes the field directly. saveContact uses it, so it must be set before any edit.
     */
    public static void injectPresenter(MemberDetailFragment instance, ProjectListController presenter) {
        instance.presenter = presenter;
    }
}
