package annotation.inspector;

import android.content.Context;

import com.pspdfkit.internal.MarkupConfigurationBuilder;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

/**
 * Factory for creating {@link ColorAlphaConfiguration}
 */
public final class MarkupConfigFactory {

    /**
     * Used for HIGHLIGHT, STRIKEOUT, UNDERLINE and SQUIGGLY. The type passes through
     * AnnotationTool.fromAnnotationType before createForVariant.
     */
    public static ColorAlphaConfiguration.ColorAlphaBuilder create(Context context, AnnotationType annotationType) {
        return createForVariant(context, AnnotationTool.fromAnnotationType(annotationType));
    }

    /**
     * Returns a new builder on every call.
     */
    public static ColorAlphaConfiguration.ColorAlphaBuilder createForVariant(Context context, AnnotationTool annotationTool) {
        return new MarkupConfigurationBuilder(context, annotationTool);
    }
}
