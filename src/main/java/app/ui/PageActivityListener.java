package app.ui;

import androidx.annotation.NonNull;

import com.pspdfkit.listeners.DocumentListener;
import com.pspdfkit.configuration.activity.PdfActivityConfiguration;

import com.pspdfkit.document.PdfDocument;

/**
 * Listener for user interface visibility changes and activity title updates.
 */
public interface PageActivityListener extends DocumentListener {

  /**
   * Called when the activity title should be set.
   *
   * @param config The activity configuration.
   * @param document The current document.
   */
  void onSetActivityTitle(@NonNull PdfActivityConfiguration config, @NonNull PdfDocument document);

  /**
   * Called whenever the visibility of the user interface has changed.
   *
   * @param visible Whether or not the user interface is now visible.
   */
  void onUserInterfaceVisibilityChanged(boolean visible);

}
