/*
 * Single callback for a tap on a document page. It receives the document, the page index, the raw
 * MotionEvent, the tapped point and the annotation there, or null, and returns a boolean.
 */
package app.ui;

import android.graphics.PointF;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;

import com.pspdfkit.document.PdfDocument;

public interface PageClickListener {
  boolean onPageClick(
          @NonNull PdfDocument document,
          int pageIndex,
          @NonNull MotionEvent event,
          @NonNull PointF pagePosition,
          @Nullable Annotation clickedAnnotation
  );
}
