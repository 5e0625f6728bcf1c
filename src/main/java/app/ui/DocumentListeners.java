/*
 * Provides static versions of each DocumentListener callback, each taking a listener as an extra
 * first parameter. They do nothing except return fixed values, whatever arguments they get. The
 * values match EmptyDocumentListener: onDocumentSave gives true, and onDocumentClick and
 * onPageClick give false.
 */
package app.ui;

import android.graphics.PointF;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.listeners.DocumentListener;
import com.pspdfkit.annotations.Annotation;

import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.PdfDocument;

public final class DocumentListeners {
  public static void onDocumentLoaded(DocumentListener listener,@NonNull PdfDocument document) {}
  public static void onDocumentLoadFailed(DocumentListener listener,@NonNull Throwable throwable) {}
  public static void onPageChanged(DocumentListener listener,@NonNull PdfDocument document, int pageIndex) {}
  public static void onPageUpdated(DocumentListener listener,@NonNull PdfDocument document, int pageIndex) {}
  public static void onDocumentSaved(DocumentListener listener,@NonNull PdfDocument document) {}
  public static void onDocumentSaveFailed(DocumentListener listener,@NonNull PdfDocument document, @NonNull Throwable exception) {}
  public static void onDocumentSaveCancelled(DocumentListener listener,@NonNull PdfDocument document) {}
  public static void onDocumentZoomed(DocumentListener listener,@NonNull PdfDocument document, int pageIndex, float scaleFactor) {}
  /**
   * true lets the save go ahead under DocumentListener's contract.
   */
  public static boolean onDocumentSave(DocumentListener listener,@NonNull PdfDocument document, @Nullable DocumentSaveOptions options) { return true; };
  public static boolean onDocumentClick(DocumentListener listener) { return false; }
  /**
   * false reports the tap as not handled, so the viewer's own page-click handling still runs.
   */
  public static boolean onPageClick(
          DocumentListener listener,
          @NonNull PdfDocument document,
          int pageIndex,
          @NonNull MotionEvent event,
          @NonNull PointF pagePosition,
          @Nullable Annotation clickedAnnotation) {
    return false;
  }
}
