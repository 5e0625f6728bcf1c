/*
 * Hosts the planning board navigation graph in a toolbar activity, handing it the intent's bundle
 * extra as arguments. It also reacts to connectivity changes. When the network drops it shows one
 * offline dialog, whose only button calls goBack and so ends in onBackPressed. When the network
 * returns the dialog is dismissed. The dialog is built once, kept in offlineDialog and shown again
 * on later disconnects.
 */
package io.ixvovel.mycrafty.ui.planning;

import android.app.Dialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;

import de.mycrafty.mycrafty.R;

import app.files.ResultCallback;
import app.files.UiUtility;

import io.ixvovel.mycrafty.ui.base.activity.BaseToolbarActivity;

import app.ui.binding.ConfirmationDialogBinding;

import app.network.NetworkState;

/**
 * <b>Beschreibung</b>: BoardToolbarActivity.<br>
 *
 */
public class BoardToolbarActivity extends BaseToolbarActivity {

    /**
     * Built on the first disconnect and reused afterwards; it stays null if the activity was
     * finishing at that moment.
     */
    private Dialog offlineDialog;


    @Override
    protected int getNavID() {
        return R.navigation.nav_planning_board;
    }

    @Override
    protected Bundle getArgs() {
        // Returns null when the intent carries no bundle under this key.
        return getIntent().getBundleExtra("BUNDLE_KEY");
    }


    /**
     * The result flag is ignored; every confirmation leads back.
     */
    private void goBack(Boolean result) {

        onBackPressed();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onNetworkStatusChanged(NetworkState networkState) {
        if (networkState instanceof NetworkState.DisconnectedNetworkState) {
            // If offline, show dialog.
            if (offlineDialog == null) {
                // showOfflineDialog already shows the new dialog, so the check below only acts on
                // later disconnects that follow a dismissal.
                offlineDialog = showOfflineDialog(getString(R.string.pb_board_offline), android.R.string.ok, R.string.null_, this::goBack);
            }
            if (offlineDialog != null && !offlineDialog.isShowing()) {
                offlineDialog.show();
            }
        } else {
            // If online, dismiss dialog.
            if (offlineDialog != null && offlineDialog.isShowing()) {
                // Dismissing keeps the instance, so the next disconnect shows this same dialog
                // again.
                offlineDialog.dismiss();
            }
        }
    }

    public Dialog showOfflineDialog(String text, int primaryOptionTextId, int secondaryTextId, ResultCallback<Boolean> callback) {
        // A finishing activity gets no dialog and null is returned, so the caller tries to build
        // one again on the next disconnect.
        if (!isFinishing()) {
            Dialog dialog = new Dialog(this);

            ConfirmationDialogBinding dialogBinding = ConfirmationDialogBinding.inflate(UiUtility.createThemedLayoutInflater(this));

            dialogBinding.contentText.setText(text);
            dialogBinding.confirmButton.setText(primaryOptionTextId);

            dialogBinding.confirmButton.setOnClickListener((View v) -> confirmAndDismiss(callback, dialog, v));
            // The close icon and cancel button are hidden and outside touches are ignored. Only
            // the confirm button is left, along with the system back key, because the dialog stays
            // cancelable.
            dialogBinding.closeImage.setVisibility(View.GONE);
            dialogBinding.cancelButton.setVisibility(View.GONE);

            dialog.setContentView(dialogBinding.getRoot());
            dialog.setCanceledOnTouchOutside(false);

            dialog.show();
            return dialog;
        }
        return null;
    }

    private static void confirmAndDismiss(ResultCallback<Boolean> callback, Dialog dialog, View v) {
        // The callback runs before the dialog is dismissed.
        callback.onResult(true);
        dialog.dismiss();
    }
}
