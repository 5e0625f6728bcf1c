package permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks the platform for runtime permissions and reports the outcome to a {@link PermissionCallback}.
 * Permissions that are all granted already are reported at once; otherwise a transparent
 * {@link PermissionActivity} asks the user, shows the denied message when something is refused,
 * and reports back.
 */
public final class PermissionRequest {

    private final Context context;
    private PermissionCallback listener;
    private CharSequence deniedMessage;
    private String[] permissions = new String[0];

    private PermissionRequest(Context context) {
        this.context = context;
    }

    public static PermissionRequest with(Context context) {
        return new PermissionRequest(context);
    }

    public PermissionRequest setPermissionListener(PermissionCallback listener) {
        this.listener = listener;
        return this;
    }

    public PermissionRequest setDeniedMessage(@StringRes int messageRes) {
        this.deniedMessage = context.getText(messageRes);
        return this;
    }

    public PermissionRequest setDeniedMessage(CharSequence message) {
        this.deniedMessage = message;
        return this;
    }

    public PermissionRequest setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * Starts the request. A missing listener or an empty permission list is an error, as the
     * request would have nobody to report to or nothing to ask.
     */
    public void check() {
        if (listener == null) {
            throw new IllegalArgumentException("You must setPermissionListener() on PermissionRequest");
        }
        if (permissions == null || permissions.length == 0) {
            throw new IllegalArgumentException("You must setPermissions() on PermissionRequest");
        }
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        Intent intent = PermissionActivity.createIntent(context,
                missing.toArray(new String[0]), deniedMessage, listener);
        context.startActivity(intent);
    }
}
