/*
 * Injects the analytics tracker into a CompanyMemberListFragment by assigning its analytics field
 * directly.
 */
package io.ixvovel.mycrafty.ui.company.settings.members;

import analytics.AnalyticsTracker;

public final class CompanyMemberListFragmentInjector
{
    public static void injectMemberField(CompanyMemberListFragment instance, AnalyticsTracker member)
    {
        instance.analytics = member;
    }
}
