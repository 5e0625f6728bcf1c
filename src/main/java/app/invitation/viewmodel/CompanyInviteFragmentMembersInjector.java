package app.invitation.viewmodel;

import io.ixvovel.mycrafty.ui.company.settings.invite.CompanyInviteFragment;

import analytics.AnalyticsTracker;

import pf.b_2;

public final class CompanyInviteFragmentMembersInjector implements b_2<CompanyInviteFragment> {
    /**
     * Writes the field directly, so CompanyInviteFragment.analytics must stay visible from this
     * package.
     */
    public static void injectViewModel(CompanyInviteFragment instance, AnalyticsTracker viewModel) {
        instance.analytics = viewModel;
    }
}
