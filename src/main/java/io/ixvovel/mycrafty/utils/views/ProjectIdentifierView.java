/*
 * Displays an identifier as uppercase text within an inflated folder-item layout, in one of two
 * styles chosen by setIdentifier. The active style shows the folder image and a coloured indicator
 * on a cleared background. The inactive style hides both and paints a rounded, stroked rectangle
 * as the background. Colour arguments are resource ids resolved through ContextCompat.
 */
package io.ixvovel.mycrafty.utils.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.dialog.ThemeUtilsKt;

import java.util.Locale;

import app.ui.binding.FolderItemBinding;

/**
 * Displays a project identifier as uppercased text.
 */
public class ProjectIdentifierView extends FrameLayout {
    
    private final FolderItemBinding binding;
    private int borderColor;
    
    public ProjectIdentifierView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public ProjectIdentifierView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = FolderItemBinding.inflate(LayoutInflater.from(context), this, true);
    }
    
    private void showActive(int borderColor) {
        binding.folderImage.setVisibility(View.VISIBLE);
        binding.folderIndicator.setVisibility(View.VISIBLE);
        binding.folderIndicator.setBackgroundColor(ContextCompat.getColor(getContext(), borderColor));
        // Removes the rounded background that the inactive style may have set earlier.
        setBackgroundResource(0);
    }
    
    private void showInactive(int backgroundColor, int borderColor) {
        binding.folderImage.setVisibility(View.GONE);
        binding.folderIndicator.setVisibility(View.GONE);
        
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // Each corner takes an x and y radius; these are raw pixels, not dp.
        drawable.setCornerRadii(new float[]{
                8f, 8f, // Top left
                8f, 8f, // Top right
                8f, 8f, // Bottom right
                8f, 8f  // Bottom left
        });
        drawable.setStroke(3, ContextCompat.getColor(getContext(), borderColor));
        // In dark mode the fill uses the border colour, so the stroke and the fill look the same.
        drawable.setColor(ContextCompat.getColor(getContext(), ThemeUtilsKt.isViewDarkMode(this) ? borderColor : backgroundColor));
        setBackground(drawable);
    }
    
    public void setIdentifier(String text, int backgroundColor, int borderColor, boolean active) {
        // The raw resource id is stored, so getBorderColor returns an id rather than a resolved
        // colour.
        this.borderColor = borderColor;
        if (active) {
            showActive(borderColor);
        } else {
            showInactive(backgroundColor, borderColor);
        }
        // Locale.ROOT keeps the casing the same on every device, for example an i does not turn
        // into a dotted Turkish İ.
        binding.identifierText.setText(text.toUpperCase(Locale.ROOT));
    }
    
    public int getBorderColor() {
        return borderColor;
    }
}
