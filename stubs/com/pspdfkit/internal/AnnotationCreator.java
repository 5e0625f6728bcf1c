// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.CircleAnnotation;
import com.pspdfkit.annotations.FileAnnotation;
import com.pspdfkit.annotations.FreeTextAnnotation;
import com.pspdfkit.annotations.HighlightAnnotation;
import com.pspdfkit.annotations.InkAnnotation;
import com.pspdfkit.annotations.LineAnnotation;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.annotations.NoteAnnotation;
import com.pspdfkit.annotations.PolygonAnnotation;
import com.pspdfkit.annotations.PolylineAnnotation;
import com.pspdfkit.annotations.RedactionAnnotation;
import com.pspdfkit.annotations.SoundAnnotation;
import com.pspdfkit.annotations.SquareAnnotation;
import com.pspdfkit.annotations.SquigglyAnnotation;
import com.pspdfkit.annotations.StampAnnotation;
import com.pspdfkit.annotations.StrikeOutAnnotation;
import com.pspdfkit.annotations.UnderlineAnnotation;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

import java.util.Arrays;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;

import annotation.inspector.AlphaConfiguration;
import annotation.inspector.BaseConfiguration;
import annotation.inspector.BorderStyleConfiguration;
import annotation.inspector.ColorConfiguration;
import annotation.inspector.ConfigurationFactory;
import annotation.inspector.ConfigurationProperty;
import annotation.inspector.FontConfiguration;
import annotation.inspector.LineEndsConfiguration;
import annotation.inspector.OverlayTextConfiguration;
import annotation.inspector.TextSizeConfiguration;
import annotation.inspector.ThicknessConfiguration;

/** Makes the annotation a creation tool puts at a tapped point, with the tool's configured defaults. */
public final class AnnotationCreator {
    private AnnotationCreator() {
    }

    /** The tool's inspector configuration, or null for tools without one. */
    @Nullable
    public static BaseConfiguration configurationFor(@NonNull Context context, @NonNull AnnotationTool tool) {
        try {
            return ConfigurationFactory.create(context, tool.toAnnotationType()).build();
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** A new annotation centred on the point (PDF coordinates), or null for tools that create none. */
    @Nullable
    public static Annotation create(@NonNull Context context, @NonNull AnnotationTool tool, int pageIndex, @NonNull PointF at) {
        Annotation annotation;
        switch (tool) {
            case NOTE: annotation = new NoteAnnotation(pageIndex, box(at, 32, 32)); break;
            case FREETEXT: annotation = new FreeTextAnnotation(pageIndex, box(at, 160, 40)); break;
            case SQUARE: annotation = new SquareAnnotation(pageIndex, box(at, 100, 100)); break;
            case CIRCLE: annotation = new CircleAnnotation(pageIndex, box(at, 100, 100)); break;
            case STAMP: annotation = new StampAnnotation(pageIndex, box(at, 160, 60)); break;
            case HIGHLIGHT: annotation = new HighlightAnnotation(pageIndex, box(at, 160, 16)); break;
            case STRIKEOUT: annotation = new StrikeOutAnnotation(pageIndex, box(at, 160, 16)); break;
            case UNDERLINE: annotation = new UnderlineAnnotation(pageIndex, box(at, 160, 16)); break;
            case SQUIGGLY: annotation = new SquigglyAnnotation(pageIndex, box(at, 160, 16)); break;
            case REDACTION: annotation = new RedactionAnnotation(pageIndex, box(at, 160, 16)); break;
            case FILE: annotation = new FileAnnotation(pageIndex, box(at, 32, 32)); break;
            case SOUND: annotation = new SoundAnnotation(pageIndex, box(at, 32, 32)); break;
            case LINE: annotation = new LineAnnotation(pageIndex, box(at, 120, 2)); break;
            case INK: {
                InkAnnotation ink = new InkAnnotation(pageIndex);
                ink.setLines(Collections.singletonList(Arrays.asList(new PointF(at.x - 40, at.y), new PointF(at.x + 40, at.y))));
                annotation = ink;
                break;
            }
            case POLYLINE: annotation = new PolylineAnnotation(pageIndex, triangle(at)); break;
            case POLYGON: annotation = new PolygonAnnotation(pageIndex, triangle(at)); break;
            default: return null;
        }
        BaseConfiguration configuration = configurationFor(context, tool);
        if (configuration != null) {
            EnumSet<ConfigurationProperty> supported = configuration.getSupportedProperties();
            if (supported.contains(ConfigurationProperty.COLOR) && configuration instanceof ColorConfiguration) {
                annotation.setColor(((ColorConfiguration) configuration).getDefaultColor());
            }
            if (supported.contains(ConfigurationProperty.ANNOTATION_ALPHA) && configuration instanceof AlphaConfiguration) {
                annotation.setAlpha(((AlphaConfiguration) configuration).getDefaultAlpha());
            }
            if (supported.contains(ConfigurationProperty.THICKNESS) && configuration instanceof ThicknessConfiguration) {
                annotation.setBorderWidth(((ThicknessConfiguration) configuration).getDefaultThickness());
            }
            if (supported.contains(ConfigurationProperty.BORDER_STYLE) && configuration instanceof BorderStyleConfiguration) {
                annotation.setBorderStyle(((BorderStyleConfiguration) configuration).getDefaultBorderStylePreset().getBorderStyle());
            }
            if (annotation instanceof LineAnnotation && supported.contains(ConfigurationProperty.LINE_ENDS)
                    && configuration instanceof LineEndsConfiguration) {
                Pair<LineEndType, LineEndType> ends = ((LineEndsConfiguration) configuration).getDefaultLineEnds();
                ((LineAnnotation) annotation).setLineEnds(ends.first, ends.second);
            }
            if (annotation instanceof FreeTextAnnotation) {
                if (supported.contains(ConfigurationProperty.TEXT_SIZE) && configuration instanceof TextSizeConfiguration) {
                    ((FreeTextAnnotation) annotation).setTextSize(((TextSizeConfiguration) configuration).getDefaultTextSize());
                }
                if (supported.contains(ConfigurationProperty.FONT) && configuration instanceof FontConfiguration
                        && ((FontConfiguration) configuration).getDefaultFont() != null) {
                    ((FreeTextAnnotation) annotation).setFontName(((FontConfiguration) configuration).getDefaultFont().getName());
                }
            }
            if (annotation instanceof RedactionAnnotation && configuration instanceof OverlayTextConfiguration) {
                OverlayTextConfiguration overlay = (OverlayTextConfiguration) configuration;
                if (supported.contains(ConfigurationProperty.OVERLAY_TEXT)) {
                    ((RedactionAnnotation) annotation).setOverlayText(overlay.getDefaultOverlayText());
                }
                if (supported.contains(ConfigurationProperty.REPEAT_OVERLAY_TEXT)) {
                    ((RedactionAnnotation) annotation).setRepeatOverlayText(overlay.getDefaultRepeatOverlayTextSetting());
                }
            }
        }
        return annotation;
    }

    private static RectF box(PointF at, float width, float height) {
        return new RectF(at.x - width / 2, at.y + height / 2, at.x + width / 2, at.y - height / 2);
    }

    private static List<PointF> triangle(PointF at) {
        return Arrays.asList(new PointF(at.x - 40, at.y - 30), new PointF(at.x, at.y + 30), new PointF(at.x + 40, at.y - 30));
    }
}
