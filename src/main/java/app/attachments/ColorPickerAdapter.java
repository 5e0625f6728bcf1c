/*
 * Offers a fixed row of seven color swatches, tints each one from a color resource, and reports
 * the chosen color to a listener as a resolved color int. The selection is a single index that
 * starts on white. Tapping a swatch updates the index, calls the listener, and rebinds the old and
 * new rows so only the selected one shows its border.
 */
package app.attachments;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import de.mycrafty.mycrafty.R;

import java.util.ArrayList;

import app.ui.binding.ColorItemBinding;

public class ColorPickerAdapter extends RecyclerView.Adapter<ColorViewHolder> {
    /**
     * Index 0 is the white swatch, the first entry added below.
     */
    private int selectedIndex = 0;

    private final ArrayList<Integer> colors;
    private final ColorSelectionListener listener;

    public ColorPickerAdapter(ColorSelectionListener listener) {
        this.listener = listener;

        // The list holds resource ids, not color values; each id is resolved against a context
        // only when its row is bound.
        colors = new ArrayList<>();
        colors.add(android.R.color.white);
        colors.add(R.color.tag_red_border);
        colors.add(R.color.tag_orange_border);
        colors.add(R.color.tag_yellow_border);
        colors.add(R.color.tag_green_border);
        colors.add(R.color.tag_purple_border);
        colors.add(R.color.tag_blue_border);
    }

    @Override
    public int getItemCount() {
        return colors.size();
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        if (position < getItemCount()) {
            int color = colors.get(position);

            // Resolving to a ColorStateList tints the swatch, and its default color is the int
            // later passed to the listener.
            ColorStateList colorStateList = androidx.appcompat.content.res.AppCompatResources.getColorStateList(holder.itemView.getContext(), color);
            holder.binding.brushMain.setBackgroundTintList(colorStateList);

            holder.binding.getRoot().setOnClickListener(v -> {
                int previous = selectedIndex;
                // Reads the holder's current position at click time rather than the bound
                // position, because the row may have moved since binding.
                selectedIndex = holder.getAdapterPosition();
                listener.onColorSelected(colorStateList.getDefaultColor());

                notifyItemChanged(previous);
                notifyItemChanged(selectedIndex);
            });

            // INVISIBLE rather than GONE keeps the border's space, so selecting a swatch does not
            // shift the layout.
            holder.binding.brushSelectedBorder.setVisibility(selectedIndex == position ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(ColorItemBinding.inflate(LayoutInflater.from(parent.getContext())));
    }

    public interface ColorSelectionListener {
        void onColorSelected(int color);
    }
}
