// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.pspdfkit.annotations.Annotation;

import java.util.Objects;

/** Edits the note text (contents) of an annotation. */
public class AnnotationNoteEditorFragment extends AnnotationEditorFragment {
    public AnnotationNoteEditorFragment() {
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        EditText input = new EditText(requireContext());
        if (annotation != null) {
            input.setText(annotation.getContents());
        }
        return new AlertDialog.Builder(requireContext())
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> save(input.getText().toString()))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private void save(@NonNull String text) {
        Annotation current = annotation;
        if (current == null || Objects.equals(current.getContents(), text)) {
            return;
        }
        current.setContents(text);
        annotationUpdated = true;
        if (onEditRecordedListener != null) {
            onEditRecordedListener.onEditRecorded(current);
        }
    }
}
