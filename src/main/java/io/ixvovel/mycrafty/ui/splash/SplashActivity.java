/*
 * Holds the launch screen until two independent conditions are met: the Firebase Dynamic Link
 * lookup has finished and the background-data question is settled. onResume clears notifications
 * and starts the link lookup. The network status callback either shows a non-cancelable choice
 * dialog, when background data is restricted on API 24 or higher while online, or marks the dialog
 * step as done. Every one of these paths calls openNextScreen, which returns early until both
 * flags are set. It then picks the next activity from the signed-in user and the link, forwards
 * the launch extras and the link, and finishes with a fade.
 */
package io.ixvovel.mycrafty.ui.splash;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.auth.FirebaseAuth;

import de.mycrafty.mycrafty.R;

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;

import io.ixvovel.mycrafty.utils.logging.Logger;

import app.dialog.DialogsKt;

import app.files.IntentUtility;

import app.network.NetworkState;

import tracing.PerformanceTraceManager;

import kotlin.Unit;

import io.ixvovel.mycrafty.ui.authentication.AuthenticationActivity;
import io.ixvovel.mycrafty.ui.base.BaseActivity;
import io.ixvovel.mycrafty.ui.company.settings.SettingsContainerActivity;
import io.ixvovel.mycrafty.ui.home.activity.HomeActivity;

public class SplashActivity extends BaseActivity {

    /**
     * Gate for the dialog step, set by the cancel choice or by any network status that needs no
     * dialog; openNextScreen does nothing while it is false.
     */
    private boolean dialogDone = false;
    /**
     * Gate for the link step, set on both lookup success and failure, so a failed lookup never
     * blocks navigation.
     */
    private boolean linkResolved = false;

    /**
     * Stays null when no dynamic link is pending; the null value is then passed to setData on the
     * outgoing intent.
     */
    private Uri deepLink;
    /**
     * Created lazily and reused, so repeated network callbacks show at most one instance instead
     * of stacking new dialogs.
     */
    private Dialog backgroundRestrictionDialog;

    private void loadDeepLink() {
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent())
                            .addOnSuccessListener(this::onDynamicLinkSuccess)
                            .addOnFailureListener(this::onDynamicLinkFailure);
    }

    private void onDynamicLinkSuccess(PendingDynamicLinkData pendingDynamicLinkData) {

        // The lookup succeeds with null data when the intent carries no dynamic link, so deepLink
        // keeps its previous value.
        if (pendingDynamicLinkData != null) {
            deepLink = pendingDynamicLinkData.getLink();
        }
        linkResolved = true;
        openNextScreen();
    }

    private void onDynamicLinkFailure(Exception e) {

        // A failed lookup counts as resolved and continues without a link; the exception is only
        // logged.
        linkResolved = true;
        openNextScreen();

        Logger.logException(e);
    }

    /**
     * Returns Unit because the dialog helper takes a Kotlin function; any action other than
     * "confirm" or "cancel" is ignored. "confirm" opens the background data settings but leaves
     * dialogDone false, so navigation does not go on from that choice.
     */
    private Unit handleDialogAction(String action) {

        if (action.equals("confirm")) {
            PerformanceTraceManager.getInstance().restartTrace("app_interactive");
            IntentUtility.openBackgroundDataSettings(this);
        } else if (action.equals("cancel")) {
            PerformanceTraceManager.getInstance().restartTrace("app_interactive");
            dialogDone = true;
            openNextScreen();
        }

        return Unit.INSTANCE;
    }

    private void openNextScreen() {

        // Proceed only once both the data dialog and the deep link are handled
        if (!dialogDone || !linkResolved) {
            return;
        }

        Intent intent;
        // A signed-in user goes to the settings container only for a company invitation link, and
        // to home for any other link or no link.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            if (SettingsContainerActivity.isCompanyInvitationUri(deepLink)) {
                intent = new Intent(this, SettingsContainerActivity.class);
                intent.putExtra("extra_company_path", 1);
            } else {
                intent = new Intent(this, HomeActivity.class);
            }
        } else {
            intent = new Intent(this, AuthenticationActivity.class);
            // A guest gets the extra when the link has a non-empty path or any query; for example
            // a link with path "/join" qualifies, while a link with only a host and no query does
            // not.
            if (deepLink != null && (!TextUtils.isEmpty(deepLink.getEncodedPath()) || deepLink.getQuery() != null)) {
                intent.putExtra("extra_ff", "reg_f");
            }
        }
        // NEW_TASK together with CLEAR_TASK starts the target as the root of a fresh task, so Back
        // cannot return to the splash.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        if (getIntent() != null) {
            // Copies every extra of the launching intent onto the new one, so extras that arrived
            // with the launch reach the target activity.
            intent.putExtras(getIntent());
        }
        // Set after the extras are copied; a null deepLink leaves the intent without data.
        intent.setData(deepLink);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The interactive trace starts only for a signed-in user; both dialog choices restart it
        // under the same name.
        if (FirebaseAuth.getInstance().getCurrentUser() != null) {
            PerformanceTraceManager.getInstance().startTrace("app_interactive");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(this);
        // Clears every notification this app has posted, on each resume.
        notificationManager.cancelAll();

        // Runs on every resume, and each completion calls openNextScreen again through its
        // listener.
        loadDeepLink();
    }

    @Override
    protected void onNetworkStatusChanged(NetworkState status) {
        super.onNetworkStatusChanged(status);

        // The dialog is needed only on API 24 or higher, while online, and when the status reports
        // a background restriction; any other status counts as settled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !isOffline() && status.isBackgroundRestricted()) {

            if (backgroundRestrictionDialog == null) {
                backgroundRestrictionDialog = DialogsKt.showChoiceDialog(this, R.string.dialog_data_content, R.string.dialog_data_title, R.string.dialog_data_positiv, null, android.R.string.cancel, this::handleDialogAction);
                backgroundRestrictionDialog.setCancelable(false);
                backgroundRestrictionDialog.setCanceledOnTouchOutside(false);
            }
            if (!backgroundRestrictionDialog.isShowing()) {
                backgroundRestrictionDialog.show();
            }
        } else {
            // The dialog is dismissed here if the restriction has gone while it was showing.
            if (backgroundRestrictionDialog != null && backgroundRestrictionDialog.isShowing()) {
                backgroundRestrictionDialog.dismiss();
            }
            dialogDone = true;
            openNextScreen();
        }
    }
}
