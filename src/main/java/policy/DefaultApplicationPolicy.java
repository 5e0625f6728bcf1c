/*
 * Application policy that allows both copy-and-paste events and denies anything else.
 */
package policy;

import androidx.annotation.NonNull;

import com.pspdfkit.internal.Preconditions;
import com.pspdfkit.utils.PdfLog;

/**
 * Default implementation of the application policy.
 */
public class DefaultApplicationPolicy extends ApplicationPolicy {

    @Override
    public boolean allows(@NonNull PolicyEvent event) {
        // A null event fails here with the "event" message instead of inside the switch.
        Preconditions.checkNotNull(event, "event");
        switch (event) {
            case TEXT_COPY_PASTE:
            case ANNOTATION_COPY_PASTE_SYSTEM_INTEGRATION:
                return true;

            // Any event not listed above is logged with the policy's class name and denied.
            default:
                PdfLog.e("DefaultApplicationPolicy", "event %s not included in current policy: %s",
                        event, this.getClass().getSimpleName());
                return false;
        }
    }

}
