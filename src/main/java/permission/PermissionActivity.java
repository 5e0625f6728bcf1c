/*
 * Asks the user for runtime permissions from a screen with no content and hands the outcome to a
 * callback that was registered when the launching intent was built. createIntent stores the
 * callback in a static map under a fresh request number and puts that number, the permissions and
 * the optional denied message into the intent. onCreate asks the platform,
 * onRequestPermissionsResult collects the refused permissions, and finishWith takes the callback
 * out of the map, closes the screen and reports. The map and counter are shared by all instances
 * and touched only under the class lock.
 */
package permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A screen without content that asks for the permissions of one {@link PermissionRequest} and
 * reports the result to its listener. The listener stays in memory here, keyed by a request
 * number carried in the intent.
 */
public class PermissionActivity extends AppCompatActivity {

    private static final String EXTRA_PERMISSIONS = "permission.PERMISSIONS";
    private static final String EXTRA_DENIED_MESSAGE = "permission.DENIED_MESSAGE";
    private static final String EXTRA_REQUEST = "permission.REQUEST";
    private static final int REQUEST_CODE = 10;

    /**
     * Entries are added by createIntent and removed by takeListener, both synchronized on the
     * class, so requests started from different threads do not corrupt the map.
     */
    private static final Map<Integer, PermissionCallback> LISTENERS = new HashMap<>();
    private static int nextRequest = 1;

    static synchronized Intent createIntent(Context context, String[] permissions,
            CharSequence deniedMessage, PermissionCallback listener) {
        // Each call gets the next number (1, 2, 3, …), so two requests in flight never share a key
        // or overwrite each other's callback.
        int request = nextRequest++;
        LISTENERS.put(request, listener);
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        intent.putExtra(EXTRA_DENIED_MESSAGE, deniedMessage);
        intent.putExtra(EXTRA_REQUEST, request);
        // Starting an activity from a context that is not an activity, such as the application
        // context, requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private static synchronized PermissionCallback takeListener(int request) {
        return LISTENERS.remove(request);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation, so a screen recreated with saved state does not ask the platform
        // a second time.
        if (savedInstanceState == null) {
            String[] permissions = getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        List<String> denied = new ArrayList<>();
        // An empty result means the request was interrupted, so every permission from the intent
        // counts as refused.
        if (permissions.length == 0) {
            Collections.addAll(denied, getIntent().getStringArrayExtra(EXTRA_PERMISSIONS));
        }
        for (int i = 0; i < permissions.length; i++) {
            // A permission with no matching grant entry is counted as refused, not granted.
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        CharSequence deniedMessage = getIntent().getCharSequenceExtra(EXTRA_DENIED_MESSAGE);
        // With nothing refused, or no message to show, the result is reported at once; otherwise
        // it is reported only when the dialog is dismissed, by OK or any other way.
        if (denied.isEmpty() || deniedMessage == null) {
            finishWith(denied);
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(deniedMessage)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                .setOnDismissListener(dialog -> finishWith(denied))
                .show();
    }

    private void finishWith(List<String> denied) {
        // Removing the callback makes a second call report nothing. The default 0 never matches a
        // key, since numbers start at 1.
        PermissionCallback listener = takeListener(getIntent().getIntExtra(EXTRA_REQUEST, 0));
        finish();
        // Turns off the closing animation so the empty screen leaves without a visible transition.
        overridePendingTransition(0, 0);
        if (listener == null) {
            return;
        }
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(denied);
        }
    }
}
