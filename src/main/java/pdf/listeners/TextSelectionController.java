package pdf.listeners;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.datastructures.TextSelection;

/**
 * Holds only the nested listener types and declares no methods of its own. In the change listener,
 * either selection may be null, so implementations must check both.
 */
public interface TextSelectionController {

    /**
     * Listener for being notified when the UI changes to and from text selection mode.
     */
    interface TextSelectionModeListener {
        /**
         * Called when the text selection mode is entered.
         */
        void onEnterTextSelectionMode(@NonNull com.pspdfkit.ui.special_mode.controller.TextSelectionController controller);

        /**
         * Called when the text selection mode is exited.
         */
        void onExitTextSelectionMode(@NonNull com.pspdfkit.ui.special_mode.controller.TextSelectionController controller);
    }
    /**
     * Manages selection changes events.
     */
    interface TextSelectionChangeListener {
        /**
         * Called before the text selection changes.
         */
        boolean onBeforeTextSelectionChange(@Nullable TextSelection oldSelection, @Nullable TextSelection newSelection);

        /**
         * Called after the text selection change.
         */
        void onAfterTextSelectionChange(@Nullable TextSelection oldSelection, @Nullable TextSelection newSelection);
    }
}
