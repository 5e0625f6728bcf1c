/*
 * Gives every DocumentListener callback a body that does nothing, so a subclass overrides only the
 * callbacks it needs. Void callbacks have empty bodies, and the three boolean callbacks return
 * fixed defaults: save allowed, clicks not consumed.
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

/**
 * Empty implementation {@link DocumentListener}.
 */
public class EmptyDocumentListener implements DocumentListener {

  @Override
  public void onDocumentLoaded(@NonNull PdfDocument document) {}

  @Override
  public void onDocumentLoadFailed(@NonNull Throwable throwable) {}

  @Override
  public void onPageChanged(@NonNull PdfDocument document, int pageIndex) {}

  @Override
  public void onPageUpdated(@NonNull PdfDocument document, int pageIndex) {}

  @Override
  public void onDocumentSaved(@NonNull PdfDocument document) {}

  @Override
  public void onDocumentSaveFailed(@NonNull PdfDocument document, @NonNull Throwable exception) {}

  @Override
  public void onDocumentSaveCancelled(@NonNull PdfDocument document) {}

  @Override
  public void onDocumentZoomed(@NonNull PdfDocument document, int pageIndex, float scaleFactor) {}

  /**
   * Returning true lets the save go ahead. An override returning false would stop it.
   */
  @Override
  public boolean onDocumentSave(@NonNull PdfDocument document, @Nullable DocumentSaveOptions options) {
    return true;
  }

  /**
   * false leaves the document tap unconsumed, so default handling continues.
   */
  @Override
  public boolean onDocumentClick() {
    return false;
  }

  /**
   * false means this listener does not claim the page tap, so handling for clickedAnnotation and
   * the page continues as usual.
   */
  @Override
  public boolean onPageClick(@NonNull PdfDocument document, int pageIndex, @NonNull MotionEvent event,
      @NonNull PointF pagePosition, @Nullable Annotation clickedAnnotation) {
    return false;
  }
}
