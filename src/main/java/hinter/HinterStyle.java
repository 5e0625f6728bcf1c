/*
 * Reads the hint's enabled flag, size, color, animation duration, offset and icon ids from the
 * theme once. Each value falls back to a resource default when the theme leaves that attribute
 * unset; enabled defaults to false.
 */
package hinter;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import res.AttrIds;
import res.ColorIds;
import res.DimenIds;
import app.pdf.ui.DrawableIds;
import res.IntegerIds;
import res.StyleIds;
import res.StyleableIds;

/**
 * Style properties holder for Hinter Drawables.
 */
public class HinterStyle {

  public final boolean enabled;
  public final int width;
  public final int height;
  public final int color;
  public final int animationDuration;
  public final int offset;

  public int primaryIconId;
  public int secondaryIconId;

  public HinterStyle(@NonNull final Context context) {
    final Resources resources = context.getResources();
    final Resources.Theme theme = context.getTheme();
    // No attribute set is passed, so values come from the style named by the defaultAttr theme
    // attribute, or from defaultStyle when the theme does not define it.
    final TypedArray typedArray = theme.obtainStyledAttributes(null, StyleableIds.hinterStyle, AttrIds.defaultAttr, StyleIds.defaultStyle);

    enabled = typedArray.getBoolean(StyleableIds.enabled, false);
    // Dimensions are converted to whole pixels for the current screen density.
    width = typedArray.getDimensionPixelSize(StyleableIds.width, resources.getDimensionPixelSize(DimenIds.defaultWidth));
    height = typedArray.getDimensionPixelSize(StyleableIds.height, resources.getDimensionPixelSize(DimenIds.defaultHeight));
    color = typedArray.getColor(StyleableIds.color, ContextCompat.getColor(context, ColorIds.defaultColor));
    animationDuration = typedArray.getInteger(StyleableIds.animationDuration, resources.getInteger(IntegerIds.defaultAnimationDuration));
    offset = typedArray.getDimensionPixelSize(StyleableIds.offset, resources.getDimensionPixelSize(DimenIds.defaultOffset));

    // The provider turns these resource ids into drawables.
    primaryIconId = typedArray.getResourceId(StyleableIds.primaryIconId, DrawableIds.defaultPrimaryIcon);
    secondaryIconId = typedArray.getResourceId(StyleableIds.secondaryIconId, DrawableIds.defaultSecondaryIcon);

    // Recycle must come after the last read, because the array cannot be used afterwards.
    typedArray.recycle();
  }
}
