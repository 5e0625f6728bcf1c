// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.BorderEffect;
import com.pspdfkit.annotations.FreeTextAnnotation;
import com.pspdfkit.annotations.LineAnnotation;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.annotations.RedactionAnnotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.views.inspector.views.PickerInspectorView;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.fonts.Font;
import com.pspdfkit.ui.inspector.views.BorderStylePickerInspectorView;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;
import com.pspdfkit.ui.inspector.views.ToggleInspectorView;
import com.pspdfkit.ui.inspector.views.ZOrderInspectorView;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import annotation.inspector.AlphaConfiguration;
import annotation.inspector.BaseConfiguration;
import annotation.inspector.BorderStyleConfiguration;
import annotation.inspector.ColorConfiguration;
import annotation.inspector.ConfigurationProperty;
import annotation.inspector.FontConfiguration;
import annotation.inspector.LineEndsConfiguration;
import annotation.inspector.PreviewConfiguration;
import annotation.inspector.TextSizeConfiguration;
import annotation.inspector.ThicknessConfiguration;
import app.annotations.editor.AnnotationEditorController;

/**
 * The property inspector of the selected annotation: one row per property its tool's
 * configuration supports (preview, colour, thickness, opacity, border style, line ends, font, text size,
 * overlay text), the z-order row, the note and delete.
 */
public class AnnotationInspector extends LinearLayout {
    @NonNull private final Annotation annotation;
    @Nullable private ImageView preview;

    public AnnotationInspector(@NonNull Context context, @NonNull PdfFragment fragment, @NonNull PdfDocument document,
                               @NonNull Annotation annotation) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        this.annotation = annotation;
        BaseConfiguration configuration = AnnotationCreator.configurationFor(context,
                AnnotationTool.fromAnnotationType(annotation.getType()));
        EnumSet<ConfigurationProperty> supported = configuration != null ? configuration.getSupportedProperties()
                : EnumSet.noneOf(ConfigurationProperty.class);
        if (configuration instanceof PreviewConfiguration && ((PreviewConfiguration) configuration).isPreviewEnabled()) {
            preview = new ImageView(context);
            preview.setContentDescription("Preview");
            addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, InspectorTheme.from(context).getItemHeight()));
            updatePreview();
        }
        if (supported.contains(ConfigurationProperty.COLOR) && configuration instanceof ColorConfiguration) {
            List<PickerInspectorView.PickerItem<Integer>> colors = new ArrayList<>();
            for (Integer color : ((ColorConfiguration) configuration).getAvailableColors()) {
                colors.add(new PickerInspectorView.PickerItem<>(new ColorDrawable(color), color));
            }
            addView(new Picker<>(context, "Color", colors, annotation.getColor(), annotation::setColor));
        }
        if (supported.contains(ConfigurationProperty.THICKNESS) && configuration instanceof ThicknessConfiguration) {
            ThicknessConfiguration thickness = (ThicknessConfiguration) configuration;
            List<PickerInspectorView.PickerItem<Float>> widths = new ArrayList<>();
            // Only three fixed choices (minimum, default and maximum) are offered here, while the
            // SDK's inspector shows a thickness slider over the whole configured range.
            for (float width : new float[]{thickness.getMinThickness(), thickness.getDefaultThickness(), thickness.getMaxThickness()}) {
                widths.add(new PickerInspectorView.PickerItem<>(new BorderStylePreviewDrawable(context, Color.DKGRAY,
                        Math.max(1, (int) width), BorderStylePreset.SOLID, LineEndType.NONE, LineEndType.NONE), width));
            }
            addView(new Picker<>(context, "Thickness", widths, annotation.getBorderWidth(), annotation::setBorderWidth));
        }
        if (supported.contains(ConfigurationProperty.ANNOTATION_ALPHA) && configuration instanceof AlphaConfiguration) {
            List<PickerInspectorView.PickerItem<Float>> alphas = new ArrayList<>();
            // Four fixed opacities are offered, ignoring the configuration's minimum and maximum
            // alpha, while the SDK's inspector uses a slider bounded by those limits.
            for (float alpha : new float[]{0.25f, 0.5f, 0.75f, 1f}) {
                ColorDrawable swatch = new ColorDrawable(annotation.getColor());
                swatch.setAlpha((int) (alpha * 255));
                alphas.add(new PickerInspectorView.PickerItem<>(swatch, alpha));
            }
            addView(new Picker<>(context, "Opacity", alphas, annotation.getAlpha(), annotation::setAlpha));
        }
        if (supported.contains(ConfigurationProperty.BORDER_STYLE) && configuration instanceof BorderStyleConfiguration
                && !((BorderStyleConfiguration) configuration).getBorderStylePresets().isEmpty()) {
            addView(new BorderStylePickerInspectorView(context, "Border style",
                    ((BorderStyleConfiguration) configuration).getBorderStylePresets(),
                    new BorderStylePreset(annotation.getBorderStyle(), BorderEffect.NO_EFFECT, null),
                    (view, preset) -> {
                        annotation.setBorderStyle(preset.getBorderStyle());
                        updatePreview();
                    }));
        }
        if (annotation instanceof LineAnnotation && supported.contains(ConfigurationProperty.LINE_ENDS)
                && configuration instanceof LineEndsConfiguration) {
            LineAnnotation line = (LineAnnotation) annotation;
            List<PickerInspectorView.PickerItem<LineEndType>> ends = new ArrayList<>();
            for (LineEndType end : ((LineEndsConfiguration) configuration).getAvailableLineEnds()) {
                ends.add(new PickerInspectorView.PickerItem<>(new BorderStylePreviewDrawable(context, Color.DKGRAY, 2,
                        BorderStylePreset.SOLID, end, LineEndType.NONE), end));
            }
            addView(new Picker<>(context, "Line start", ends, line.getLineEnds().first,
                    end -> line.setLineEnds(end, line.getLineEnds().second)));
            addView(new Picker<>(context, "Line end", ends, line.getLineEnds().second,
                    end -> line.setLineEnds(line.getLineEnds().first, end)));
        }
        if (annotation instanceof FreeTextAnnotation) {
            FreeTextAnnotation freeText = (FreeTextAnnotation) annotation;
            if (supported.contains(ConfigurationProperty.FONT) && configuration instanceof FontConfiguration
                    && !((FontConfiguration) configuration).getAvailableFonts().isEmpty()) {
                List<PickerInspectorView.PickerItem<String>> fonts = new ArrayList<>();
                for (Font font : ((FontConfiguration) configuration).getAvailableFonts()) {
                    fonts.add(new PickerInspectorView.PickerItem<>(new ColorDrawable(Color.DKGRAY), font.getName()));
                }
                addView(new Picker<>(context, "Font", fonts, freeText.getFontName() != null ? freeText.getFontName()
                        : fonts.get(0).item, freeText::setFontName));
            }
            if (supported.contains(ConfigurationProperty.TEXT_SIZE) && configuration instanceof TextSizeConfiguration) {
                TextSizeConfiguration textSize = (TextSizeConfiguration) configuration;
                List<PickerInspectorView.PickerItem<Float>> sizes = new ArrayList<>();
                // As with thickness, only the minimum, default and maximum sizes are offered,
                // while the SDK's inspector shows a text size slider over the configured range.
                for (float size : new float[]{textSize.getMinTextSize(), textSize.getDefaultTextSize(), textSize.getMaxTextSize()}) {
                    sizes.add(new PickerInspectorView.PickerItem<>(new ColorDrawable(Color.DKGRAY), size));
                }
                addView(new Picker<>(context, "Text size", sizes, freeText.getTextSize(), freeText::setTextSize));
            }
        }
        if (annotation instanceof RedactionAnnotation) {
            RedactionAnnotation redaction = (RedactionAnnotation) annotation;
            if (supported.contains(ConfigurationProperty.OVERLAY_TEXT)) {
                EditText overlay = new EditText(context);
                overlay.setHint("Overlay text");
                overlay.setText(redaction.getOverlayText());
                overlay.addTextChangedListener(new TextWatcher() {
                    @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                    @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
                    @Override public void afterTextChanged(Editable s) {
                        redaction.setOverlayText(s.toString());
                    }
                });
                addView(overlay);
            }
            if (supported.contains(ConfigurationProperty.REPEAT_OVERLAY_TEXT)) {
                addView(new ToggleInspectorView(context, "Repeat overlay text", "On", "Off",
                        redaction.getRepeatOverlayText(), (view, checked) -> redaction.setRepeatOverlayText(checked)));
            }
        }
        addView(new ZOrderInspectorView(context, "Order",
                (view, move) -> document.getAnnotationProvider().moveAnnotation(annotation, move)));
        if (annotation.getType() == AnnotationType.NOTE || supported.contains(ConfigurationProperty.ANNOTATION_NOTE)) {
            Button note = new Button(context);
            note.setText("Note");
            note.setOnClickListener(v -> openNoteEditor(fragment, annotation));
            addView(note);
        }
        Button delete = new Button(context);
        delete.setText("Delete");
        delete.setOnClickListener(v -> {
            document.getAnnotationProvider().removeAnnotationFromPage(annotation);
            fragment.setSelectedAnnotation(null);
        });
        addView(delete);
    }

    /** Draws a line in the annotation's colour, opacity, thickness and border style into the preview row. */
    private void updatePreview() {
        if (preview == null) return;
        BorderStylePreviewDrawable line = new BorderStylePreviewDrawable(getContext(), annotation.getColor(),
                Math.max(1, (int) annotation.getBorderWidth()), new BorderStylePreset(annotation.getBorderStyle(), BorderEffect.NO_EFFECT, null),
                LineEndType.NONE, LineEndType.NONE);
        line.setAlpha((int) (annotation.getAlpha() * 255));
        preview.setImageDrawable(line);
    }

    /** The note editor of the annotation editor controller; annotations it has no editor for get the plain note editor. */
    public static void openNoteEditor(@NonNull PdfFragment fragment, @NonNull Annotation annotation) {
        OnEditRecordedListener onEditRecorded = edited -> fragment.setSelectedAnnotation(edited);
        AnnotationEditorController controller = AnnotationEditorController.attach(annotation, fragment, onEditRecorded);
        if (controller != null) {
            controller.showEditor(false);
            return;
        }
        AnnotationNoteEditorFragment editor = new AnnotationNoteEditorFragment();
        editor.attach(fragment, onEditRecorded);
        editor.setAnnotation(annotation);
        editor.show(fragment.getParentFragmentManager(), "PSPDFKit.AnnotationEditor");
    }

    /** A row of choices; picking one sets the annotation's property and redraws the preview. */
    private final class Picker<T> extends PickerInspectorView<T> {
        interface Setter<T> {
            void set(T value);
        }

        private final Setter<T> setter;

        Picker(Context context, String label, List<PickerItem<T>> items, T selected, Setter<T> setter) {
            super(context, label, items, selected);
            this.setter = setter;
        }

        @Override
        protected void onItemPicked(@NonNull T item) {
            setter.set(item);
            updatePreview();
        }
    }
}
