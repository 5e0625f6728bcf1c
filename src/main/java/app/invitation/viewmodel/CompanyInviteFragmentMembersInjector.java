/*
 * Stores the given AnalyticsTracker in a CompanyInviteFragment's analytics field. This must run
 * before the fragment reads that field.
 */
package app.invitation.viewmodel;

import io.ixvovel.mycrafty.ui.company.settings.invite.CompanyInviteFragment;

import analytics.AnalyticsTracker;


public final class CompanyInviteFragmentMembersInjector {
    public static void injectViewModel(CompanyInviteFragment instance, AnalyticsTracker viewModel) {
        instance.analytics = viewModel;
    }
}
