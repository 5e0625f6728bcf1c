package pdf.listeners;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.c_2;
import com.pspdfkit.ui.special_mode.controller.d_2;

/**
 * No-op selection listener that lets every annotation through.
 */
public class DefaultAnnotationSelectionListener implements AnnotationModeController.AnnotationSelectionListener{


    @Override
    public boolean onPrepareAnnotationSelection(@NonNull d_2 controller, @NonNull c_2 annotation, boolean selectedViaTap) {
        // Returns true for every annotation, whether or not it was tapped.
        return true;
    }

    /**
     * Intentionally empty, so there is no follow-up work after selection.
     */
    @Override
    public void onAnnotationSelected(@NonNull c_2 annotation, boolean selectedViaTap) {

    }



}
