package app.savepdf;

import androidx.lifecycle.ViewModel;

import java.util.HashSet;
import java.util.Set;

/**
 * State of the PDF screen that must outlive re-creation on configuration change: the ids of the
 * annotations already checked for a signature.
 */
public class PdfDialogFragment extends ViewModel {
    private final Set<String> triggeredAnnotationIds = new HashSet<>();

    public Set<String> getTriggeredAnnotationIds() {
        return triggeredAnnotationIds;
    }
}
