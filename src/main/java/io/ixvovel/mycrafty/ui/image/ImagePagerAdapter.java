/*
 * RecyclerView adapter that shows a list of FileData entries as zoomable Fresco pages, one per
 * item, and tells its listener whether the page being bound is still waiting for its full image.
 * setData swaps the whole list and redraws every page. Each holder then picks the local full image
 * if there is one, else the local thumbnail, and builds a fresh controller and hierarchy for it.
 */
package io.ixvovel.mycrafty.ui.image;

import android.content.res.Resources;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.drawable.ProgressBarDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;

import de.mycrafty.mycrafty.R;

import io.ixvovel.mycrafty.data.database.db.table.FileData;
import io.ixvovel.mycrafty.utils.views.zoomable_drawee.ZoomTapListener;
import io.ixvovel.mycrafty.utils.views.zoomable_drawee.ZoomableDraweeView;

import java.util.ArrayList;
import java.util.List;

public class ImagePagerAdapter extends RecyclerView.Adapter<ImagePagerAdapter.ImageViewHolder> {

    private List<FileData> items = new ArrayList<>();
    private final OnLoadingListener listener;

    public ImagePagerAdapter(OnLoadingListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // A null list passed to setData counts as empty instead of failing here.
        return items == null ? 0 : items.size();
    }

    /**
     * No bounds check is made: position must lie between 0 and getItemCount() - 1.
     */
    public FileData getFileData(int position) {
        return items.get(position);
    }


    @Override
    public void onBindViewHolder(@NonNull ImageViewHolder holder, int position) {
        holder.setFileData(items.get(position));
    }

    @NonNull
    @Override
    public ImageViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.image_zoom, viewGroup, false);
        return new ImageViewHolder(view, listener);
    }

    /**
     * The list is kept by reference, not copied, and notifyDataSetChanged rebinds every page,
     * since no item diffing is done.
     */
    public void setData(List<FileData> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Called with true when a page falls back to its thumbnail and with false when the full image
     * is shown.
     */
    interface OnLoadingListener {
        void onLoadingChanged(boolean loading);
    }


    static class ImageViewHolder extends RecyclerView.ViewHolder {

        private final ZoomableDraweeView imageView;
        private final OnLoadingListener loadingListener;



        ImageViewHolder(View itemView, OnLoadingListener listener) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
            loadingListener = listener;
        }


        private void setImage(String imageUri) {
            Resources res = imageView.getContext().getResources();
            // The stored value is a file path, so the file scheme is prefixed to build the URI
            // that Fresco loads.
            AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                    .setUri(Uri.parse("file://" + imageUri))
                    .build();
            // FIT_CENTER keeps the whole image visible in the page, and the progress bar drawable
            // shows while Fresco loads it.
            GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(res)
                    .setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER)
                    .setProgressBarImage(new ProgressBarDrawable())
                    .build();
            imageView.setController(controller);
            imageView.setHierarchy(hierarchy);
        }


        // Shows the thumbnail while the full image is not stored locally yet
        void setFileData(FileData fileData) {
            // Long press is turned off and a new tap listener is set on every bind, because
            // holders are reused across positions.
            imageView.setIsLongpressEnabled(false);
            ZoomTapListener zoomTapListener = new ZoomTapListener(imageView);
            imageView.setTapListener(zoomTapListener);

            if (fileData.getAppSpaceUri() == null){
                loadingListener.onLoadingChanged(true);
                setImage(fileData.getAppSpaceThumbnailUri());
            } else {
                loadingListener.onLoadingChanged(false);
                setImage(fileData.getAppSpaceUri());
            }
        }
    }
}
