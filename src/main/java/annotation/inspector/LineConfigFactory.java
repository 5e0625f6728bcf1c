package annotation.inspector;

import android.content.Context;

import com.pspdfkit.internal.LineConfigurationBuilder;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

/**
 * Factory for creating {@link ShapeInspectorConfig}
 */
public final class LineConfigFactory {

    /**
     * Used by ConfigurationFactory for LINE and POLYLINE. The type passes through AnnotationTool.fromAnnotationType
     * and then takes the same path as createForVariant.
     */
    public static ShapeInspectorConfig.ShapeInspectorBuilder create(Context context, AnnotationType annotationType) {
        return createForVariant(context, AnnotationTool.fromAnnotationType(annotationType));
    }

    /**
     * Returns a new builder on every call.
     */
    public static ShapeInspectorConfig.ShapeInspectorBuilder createForVariant(Context context, AnnotationTool annotationVariant) {
        return new LineConfigurationBuilder(context, annotationVariant);
    }
}
