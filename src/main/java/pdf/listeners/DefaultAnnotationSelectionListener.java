/*
 * Baseline selection listener. Before selection it answers true for any controller, annotation or
 * tap flag. After a selection it takes no action, so subclasses override only what they need.
 */
package pdf.listeners;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.ui.special_mode.controller.AnnotationSelectionController;

public class DefaultAnnotationSelectionListener implements AnnotationModeController.AnnotationSelectionListener{


    @Override
    public boolean onPrepareAnnotationSelection(@NonNull AnnotationSelectionController controller, @NonNull Annotation annotation, boolean selectedViaTap) {
        return true;
    }

    @Override
    public void onAnnotationSelected(@NonNull Annotation annotation, boolean selectedViaTap) {

    }



}
