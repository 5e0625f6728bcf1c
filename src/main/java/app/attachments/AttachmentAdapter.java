/*
 * Shows a list of image files as rounded square thumbnails in a RecyclerView and passes taps on a
 * thumbnail to a FileClickListener. The adapter keeps the caller's list itself, so removeAt
 * changes that same list before it notifies the removal. One position is tracked as selected. When
 * an image finishes loading, the selected row gets a border background and every other row gets a
 * transparent one.
 */
package app.attachments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.ui.resources.camera.RoundedTransformation;

import java.io.File;
import java.util.ArrayList;

import app.ui.binding.ItemEditBinding;

public class AttachmentAdapter extends RecyclerView.Adapter<AttachmentViewHolder> {

    /**
     * Starts at 0, so the first row shows the border before setSelectedPosition is ever called.
     */
    private int selectedPosition = 0;
    private final FileClickListener listener;
    private final ArrayList<File> files;

    public interface FileClickListener {
        void onFileClick(File file);
    }

    public AttachmentAdapter(ArrayList<File> files, FileClickListener listener) {
        this.files = files;
        this.listener = listener;
    }

    private void onItemClicked(File file, View view) {
        listener.onFileClick(file);
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public void onBindViewHolder(AttachmentViewHolder holder, int position) {
        if (position < files.size()) {
            File file = files.get(position);
            // The click listener is attached before any loading, so a thumbnail stays tappable
            // even when its file is missing or fails to load.
            holder.binding.ivEdit.setOnClickListener(v -> onItemClicked(file, v));
            if (file.exists()) {
                RoundedTransformation myTransform = new RoundedTransformation(16, 2);
                // The one dimension is used as both width and height, so every thumbnail is
                // cropped to the same square.
                int radius = (int) holder.itemView.getResources().getDimension(R.dimen.size_general_big);
                Picasso.get().load(file).resize(radius, radius).centerCrop().transform(myTransform).into(holder.binding.ivEdit, new Callback() {

                    @Override
                    public void onSuccess() {
                        // Compares the position captured at bind time with the selection current
                        // when loading ends, and sets the background only on success.
                        if (selectedPosition == position) {
                            holder.binding.ivEdit.setBackgroundResource(R.drawable.iv_border);
                        } else {
                            holder.binding.ivEdit.setBackgroundResource(R.color.transparent);
                        }
                    }


                    @Override
                    public void onError(Exception e) {
                        timber.log.Timber.e(e, "[EditAdapter] failed loading adapter image %s", file.getPath());
                    }
                });
            } else {
                // Cancelling stops an older request from filling a recycled view with another
                // file's image after the view has been cleared.
                Picasso.get().cancelRequest(holder.binding.ivEdit);
                holder.binding.ivEdit.setImageDrawable(null);
                holder.binding.ivEdit.setBackgroundResource(R.color.transparent);
            }
        }
    }

    @Override
    public AttachmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AttachmentViewHolder(ItemEditBinding.inflate(LayoutInflater.from(parent.getContext())));
    }

    public void removeAt(int position) {
        // Positions out of range are ignored rather than throwing.
        if (position >= 0 && position < files.size()) {
            files.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void setSelectedPosition(int position) {
        // The old row is notified before the index is overwritten, so both rows rebind. For
        // example, moving the selection from 0 to 3 refreshes rows 0 and 3.
        notifyItemChanged(selectedPosition);
        selectedPosition = position;
        notifyItemChanged(selectedPosition);
    }

}
