// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import androidx.annotation.NonNull;
import androidx.core.util.Pair;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.annotations.stamps.StampPickerItem;
import com.pspdfkit.ui.fonts.Font;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import annotation.inspector.ColorAlphaConfiguration;
import annotation.inspector.ConfigurationProperty;
import annotation.inspector.FileConfiguration;
import annotation.inspector.FreeTextConfiguration;
import annotation.inspector.InkConfiguration;
import annotation.inspector.LineInspectorConfig;
import annotation.inspector.NoteConfiguration;
import annotation.inspector.RedactionConfiguration;
import annotation.inspector.ShapeInspectorConfig;
import annotation.inspector.SoundConfiguration;
import annotation.inspector.StampConfiguration;
import annotation.inspector.ThicknessPreviewConfiguration;
import settings.MergeMode;

/** Values of one annotation tool's inspector configuration, as set on its builder. */
public class AnnotationConfigurationImpl implements InkConfiguration, FreeTextConfiguration, ShapeInspectorConfig,
        LineInspectorConfig, ColorAlphaConfiguration, NoteConfiguration, RedactionConfiguration, StampConfiguration,
        FileConfiguration, SoundConfiguration, ThicknessPreviewConfiguration {

    /** The builder's mutable values; the configuration keeps a copy. */
    public static class Values implements Cloneable {
        public EnumSet<ConfigurationProperty> supportedProperties = EnumSet.noneOf(ConfigurationProperty.class);
        public boolean zIndexEditingEnabled = true;
        public boolean forceDefaults;
        public boolean previewEnabled = true;
        public List<Integer> availableColors = new ArrayList<>();
        public int color;
        public int fillColor;
        public int outlineColor;
        public float alpha = 1f;
        public float minAlpha = 0.1f;
        public float maxAlpha = 1f;
        public float thickness = 2f;
        public float minThickness = 1f;
        public float maxThickness = 40f;
        public float textSize = 18f;
        public float minTextSize = 8f;
        public float maxTextSize = 96f;
        public List<Font> availableFonts = new ArrayList<>();
        public Font font;
        public Pair<LineEndType, LineEndType> lineEnds = new Pair<>(LineEndType.NONE, LineEndType.NONE);
        public List<LineEndType> availableLineEnds = new ArrayList<>();
        public List<BorderStylePreset> borderStylePresets = new ArrayList<>();
        public BorderStylePreset borderStylePreset = BorderStylePreset.SOLID;
        public boolean horizontalResizing = true;
        public boolean verticalResizing = true;
        public String iconName = "Note";
        public List<String> availableIconNames = new ArrayList<>();
        public String overlayText = "";
        public boolean repeatOverlayText;
        public List<StampPickerItem> stamps = new ArrayList<>();
        public int audioRecordingTimeLimit = 300000;
        public int recordingSampleRate = 22050;
        public MergeMode mergeMode = MergeMode.AUTOMATIC;

        @NonNull
        Values copy() {
            try {
                Values copy = (Values) super.clone();
                copy.supportedProperties = EnumSet.copyOf(supportedProperties);
                return copy;
            } catch (CloneNotSupportedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private final Values values;

    public AnnotationConfigurationImpl(@NonNull Values values) {
        this.values = values.copy();
    }

    @Override public boolean isZIndexEditingEnabled() { return values.zIndexEditingEnabled; }
    @Override public EnumSet<ConfigurationProperty> getSupportedProperties() { return EnumSet.copyOf(values.supportedProperties); }
    @Override public boolean getForceDefaults() { return values.forceDefaults; }
    @Override public boolean isPreviewEnabled() { return values.previewEnabled; }
    /**
     * Always true in this stub, because Values has no field for it; the SDK's colour configuration
     * builder lets the custom colour picker be switched off.
     */
    @Override public boolean customColorPickerEnabled() { return true; }
    @Override public int getDefaultColor() { return values.color; }
    @Override public List<Integer> getAvailableColors() { return new ArrayList<>(values.availableColors); }
    @Override public int getDefaultFillColor() { return values.fillColor; }
    /**
     * The fill and outline colour lists both return the same availableColors list in this stub,
     * while the SDK's builders set available fill and outline colours separately from the main
     * colours.
     */
    @Override public List<Integer> getAvailableFillColors() { return new ArrayList<>(values.availableColors); }
    @Override public int getDefaultOutlineColor() { return values.outlineColor; }
    @Override public List<Integer> getAvailableOutlineColors() { return new ArrayList<>(values.availableColors); }
    @Override public float getDefaultAlpha() { return values.alpha; }
    @Override public float getMinAlpha() { return values.minAlpha; }
    @Override public float getMaxAlpha() { return values.maxAlpha; }
    @Override public float getDefaultThickness() { return values.thickness; }
    @Override public float getMinThickness() { return values.minThickness; }
    @Override public float getMaxThickness() { return values.maxThickness; }
    @Override public float getDefaultTextSize() { return values.textSize; }
    @Override public float getMinTextSize() { return values.minTextSize; }
    @Override public float getMaxTextSize() { return values.maxTextSize; }
    @Override public List<Font> getAvailableFonts() { return new ArrayList<>(values.availableFonts); }
    @Override public Font getDefaultFont() { return values.font; }
    @Override public Pair<LineEndType, LineEndType> getDefaultLineEnds() { return values.lineEnds; }
    @Override public List<LineEndType> getAvailableLineEnds() { return new ArrayList<>(values.availableLineEnds); }
    @Override public BorderStylePreset getDefaultBorderStylePreset() { return values.borderStylePreset; }
    @Override public List<BorderStylePreset> getBorderStylePresets() { return new ArrayList<>(values.borderStylePresets); }
    @Override public boolean isHorizontalResizingEnabled() { return values.horizontalResizing; }
    @Override public boolean isVerticalResizingEnabled() { return values.verticalResizing; }
    @Override public String getDefaultIconName() { return values.iconName; }
    @Override public List<String> getAvailableIconNames() { return new ArrayList<>(values.availableIconNames); }
    @Override public String getDefaultOverlayText() { return values.overlayText; }
    @Override public boolean getDefaultRepeatOverlayTextSetting() { return values.repeatOverlayText; }
    @Override public List<StampPickerItem> getStampsForPicker() { return new ArrayList<>(values.stamps); }
    @Override public int getAudioRecordingTimeLimit() { return values.audioRecordingTimeLimit; }
    @Override public int getRecordingSampleRate() { return values.recordingSampleRate; }
    @Override public MergeMode getAnnotationAggregationStrategy() { return values.mergeMode; }
}
