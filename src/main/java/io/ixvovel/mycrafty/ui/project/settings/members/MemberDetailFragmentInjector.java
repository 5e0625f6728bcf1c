/*
 * Sets the ProjectListController used as presenter on a MemberDetailFragment from outside that
 * class.
 */
package io.ixvovel.mycrafty.ui.project.settings.members;

import app.auth.ProjectListController;


public final class MemberDetailFragmentInjector {
    public static void injectPresenter(MemberDetailFragment instance, ProjectListController presenter) {
        instance.presenter = presenter;
    }
}
