package annotation.inspector;

import android.content.Context;

import com.pspdfkit.internal.ShapeConfigurationBuilder;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

/**
 * Factory for creating {@link LineInspectorConfig}
 */
public final class ShapeConfigFactory {

    /**
     * Used for SQUARE, CIRCLE and POLYGON. The type passes through AnnotationTool.fromAnnotationType before
     * createForVariant.
     */
    public static LineInspectorConfig.LineInspectorBuilder create(Context context, AnnotationType annotationType) {
        return createForVariant(context, AnnotationTool.fromAnnotationType(annotationType));
    }

    /**
     * Returns a new builder on every call.
     */
    public static LineInspectorConfig.LineInspectorBuilder createForVariant(Context context, AnnotationTool annotationTool) {
        return new ShapeConfigurationBuilder(context, annotationTool);
    }
}
