/*
 * Navigation host for the company onboarding graph. It reads a route number from the intent and
 * picks a navigation action on every resume. When launched with a company invitation link, it
 * waits for the current invitation before navigating. The invitation view model receives the
 * intent URI in onCreate. Its observer is added in onResume and removed in onPause and before
 * finishing. Finishing ends in finishToHome, which replaces the task with HomeActivity carrying
 * the same URI.
 */
package io.ixvovel.mycrafty.ui.company.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.model.Invitation;
import io.ixvovel.mycrafty.ui.home.activity.HomeActivity;
import io.ixvovel.mycrafty.ui.project.settings.ToolbarNavActivity;

import analytics.AnalyticsTracker;
import analytics.SortKey;

import app.invitation.viewmodel.InvitationViewModel;

import app.analytics.CompanyInitExitEvent;
import app.analytics.CompanyProfileInitEvent;

import app.dialog.ActivityUtilsKt;

public class SettingsContainerActivity extends ToolbarNavActivity {

    /**
     * Set by SettingsContainerActivityMembersInjector; used only to track analytics events.
     */
    AnalyticsTracker eventBus;
    private InvitationViewModel invitationViewModel;

    /**
     * Defaults to 0 when the extra is missing; only values 0 to 3 lead anywhere in
     * navigateByCompanyPath.
     */
    private int companyPath;

    public static boolean isCompanyInvitationUri(Uri uri) {
        // For a path such as /invitations/company/abc the segments are invitations, company, abc,
        // so this is true if the remote flag is on. /invitations/company has only two segments and
        // gives false.
        return uri != null && uri.getPathSegments().size() >= 3
                && uri.getPathSegments().get(0).equals("invitations")
                && uri.getPathSegments().get(1).equals("company")
                && FirebaseRemoteConfig.getInstance().getBoolean("feature_company_invitation");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        companyPath = getIntent().getIntExtra("extra_company_path", 0);
        invitationViewModel = new ViewModelProvider(
                this, factory).get(InvitationViewModel.class);
        // The URI is passed as it is, possibly null.
        invitationViewModel.setInvitationUri(getIntent().getData());
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (invitationViewModel != null) {
            invitationViewModel.getCurrentInvitation().removeObservers(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // For a qualifying invitation link, navigation waits for the invitation data, and each
        // emission navigates again. Otherwise it navigates at once with no invitation, so
        // navigation runs on every resume.
        if (getIntent().getData() != null && isCompanyInvitationUri(getIntent().getData())) {
            if (invitationViewModel != null) {
                invitationViewModel.getCurrentInvitation().observe(this, this::navigateByCompanyPath);
                // Returning skips the immediate navigation below.
                return;
            }
        }
        navigateByCompanyPath(null);
    }

    private void navigateByCompanyPath(Invitation invitation) {
        // other path values navigate nowhere
        switch (companyPath) {
            case 0:
                // Route 0 is first setup: with an invitation it shows the company change for a new
                // user, without one it starts company creation.
                if (invitation != null) {
                    ActivityUtilsKt.navigateIfPossible(
                            this, R.id.actionShowCompanyChangeForNewUser, null);
                } else {
                    ActivityUtilsKt.navigateIfPossible(
                            this, R.id.actionCompanyInit, null);
                }
                break;
            case 1:
                // Route 1 shows the new-user variant when extra_new_user is true; otherwise all
                // intent extras are passed as arguments to the company change destination.
                if (getIntent() != null && getIntent().getBooleanExtra("extra_new_user", false)) {
                    ActivityUtilsKt.navigateIfPossible(
                            this, R.id.actionShowCompanyChangeForNewUser, null);
                } else {
                    ActivityUtilsKt.navigateIfPossible(
                            this, R.id.actionShowCompanyChange, getIntent() != null? getIntent().getExtras() : null);
                }
                break;
            case 2:
                ActivityUtilsKt.navigateIfPossible(
                        this, R.id.actionShowCompanyMembers, null);
                break;
            case 3:
                ActivityUtilsKt.navigateIfPossible(
                        this, R.id.actionCompanyInvite, null);
                break;
        }
    }

    public void postFinishEvent() {
        // Only tracks the event; callers finish the activity separately.
        eventBus.track(new CompanyProfileInitEvent());
    }

    public void finishToHome() {
        // Removing the observer first stops a late invitation emission from navigating again while
        // the activity finishes.
        invitationViewModel.getCurrentInvitation().removeObservers(this);

        Intent intent = new Intent(this, HomeActivity.class);
        // NEW_TASK together with CLEAR_TASK discards this task's back stack, so HomeActivity
        // becomes the only activity in it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (getIntent() != null) {
            // Forwards the launching URI, such as an invitation link, to HomeActivity.
            intent.setData(getIntent().getData());
        }
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    public void onCompanyTypeChosen(SortKey type) {
        // Tracks the chosen type's value and then finishes; unlike confirmTrade, no
        // CompanyProfileInitEvent is posted.
        eventBus.track(new CompanyInitExitEvent(type.getValue()));
        finishToHome();
    }

    @Override
    protected int getNavID() {
        return R.navigation.nav_comp_onboarding;
    }
}
