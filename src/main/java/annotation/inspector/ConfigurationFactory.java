package annotation.inspector;

import android.content.Context;

import com.pspdfkit.annotations.AnnotationType;

/**
 * Creates configuration builders for annotation types.
 */
public final class ConfigurationFactory {

    /**
     * Creates a configuration builder for the given annotation type.
     *
     * @return Builder for the configuration of the given annotation type.
     * @throws IllegalArgumentException if no builder exists for the given annotation type.
     */
    public static BaseConfiguration.BaseBuilder<? extends BaseConfiguration.BaseBuilder> create(Context context, AnnotationType annotationType) {
        // A null type throws NullPointerException here, because switching on a null enum does
        // that.
        switch (annotationType) {
            case HIGHLIGHT:
            case STRIKEOUT:
            case UNDERLINE:
            case SQUIGGLY:
                return MarkupConfigFactory.create(context, annotationType);
            case FREETEXT:
                return FreeTextConfigFactory.create(context);
            case INK:
                return InkConfigFactory.create(context);
            // These shape types get a builder without line-end settings. LINE and POLYLINE below
            // get one with them.
            case SQUARE:
            case CIRCLE:
            case POLYGON:
                return ShapeConfigFactory.create(context, annotationType);
            case LINE:
            case POLYLINE:
                return LineConfigFactory.create(context, annotationType);
            case NOTE:
                return NoteConfigFactory.create(context);
            case STAMP:
                return StampConfigFactory.create(context);
            // FILE and SOUND builders take no Context.
            case FILE:
                return FileConfigFactory.create();
            case REDACT:
                return RedactConfigFactory.create(context);
            case SOUND:
                return SoundConfigFactory.create();
            // Any unlisted type fails here rather than returning null.
            default:
                throw new IllegalArgumentException("Annotation configuration builder is not implemented for annotation type: " + annotationType);
        }
    }
}
