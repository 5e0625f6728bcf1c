/*
 * Feeds a RecyclerView with file and folder rows, optionally preceded by a company root folder at
 * position 0. Callers push data in through setters. The file-list, company-folder and count
 * setters each trigger a full refresh. setLayout, setUsersRole and setAccessFeatureEnabled do not
 * trigger a refresh, so their values reach only holders created or bound afterwards.
 * onCreateViewHolder picks one of three holder types from the current layout resource.
 * onBindViewHolder resolves the item, its element count and its selection state and passes them to
 * the holder's bind, and every holder forwards clicks to the one OnFileActionListener given at
 * construction.
 */
package io.ixvovel.mycrafty.ui.project.files.list_fragment;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import de.mycrafty.mycrafty.R;

import app.files.UiUtility;

import app.ui.binding.FileElementBinding;
import app.ui.binding.FileItemBinding;
import app.ui.binding.ItemFileListBinding;

import io.ixvovel.mycrafty.data.database.db.table.FileData;

import labels.LabelCount;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.BaseViewHolder<? extends ViewDataBinding>> {
    /**
     * Items shown after the optional company row; a position maps to index position -
     * companyFolderOffset.
     */
    private final List<FileData> files = new ArrayList();
    /**
     * Ids of selected files; a non-empty list puts every row into selection mode, not just the
     * selected ones.
     */
    private final List<String> selectedIds = new ArrayList();
    /**
     * Counts keyed by folder id in the label, used for items outside the company context.
     */
    private final List<LabelCount> folderCounts = new ArrayList();
    /**
     * Counts keyed by folder id, used only for items whose isCompanyContext() is true.
     */
    private final List<LabelCount> companyFolderCounts = new ArrayList();
    private final OnFileActionListener listener;
    /**
     * Grid is the default and also the fallback in onCreateViewHolder for any resource id that is
     * neither the list nor the folder layout.
     */
    private int layoutResId = R.layout.item_file_grid;
    // 1 when the company root folder is shown at position 0, else 0
    private int companyFolderOffset;
    private String usersRole;
    private boolean accessFeatureEnabled;
    private FileData companyFileFolder;

    public FileListAdapter(OnFileActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The company row adds one slot, so 5 files with a company folder set give 6 items.
        return this.companyFolderOffset + this.files.size();
    }

    @Override
    public long getItemId(int position) {
        // Position 0 means the company folder only while it is set; otherwise the offset is
        // subtracted, so position 3 with offset 1 reads files index 2.
        FileData file = this.companyFileFolder != null && position == 0 ? this.companyFileFolder : this.files.get(position - this.companyFolderOffset);
        return file.getNumId();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<? extends ViewDataBinding> holder, int position) {
        FileData file;
        if (this.companyFileFolder != null && position == 0) {
            // The shared company folder object gets its name overwritten with the localized title
            // on every bind, so any name it carried before is replaced.
            this.companyFileFolder.setName(holder.itemView.getContext().getString(R.string.fragment_company_files_root_title));
            file = this.companyFileFolder;
        } else {
            file = this.files.get(position - this.companyFolderOffset);
        }

        // Company-context items look up their id in the company count list; all others go through
        // getFolderCount, which yields 0 for non-folders.
        int count = file.isCompanyContext() ? this.getCompanyFolderCount(file.getId()) : this.getFolderCount(file);
        // The last argument is true for every row as soon as any id is selected, which is what
        // switches all rows into selection mode.
        holder.bind(file, this.usersRole, count, this.accessFeatureEnabled, this.selectedIds.contains(file.getId()), !this.selectedIds.isEmpty());
    }

    @Override
    public BaseViewHolder<? extends ViewDataBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        // One TypedValue is reused for both attributes, so each color is read out of data right
        // after its own resolve call.
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = parent.getContext().getTheme();
        theme.resolveAttribute(R.attr.colorSelectedBackground, typedValue, true);
        int selectedColor = typedValue.data;
        theme.resolveAttribute(R.attr.colorLayoutBackground, typedValue, true);
        int colorId = typedValue.data;
        // The layout resource chosen by setLayout decides the holder type; holders already created
        // keep their type.
        if (this.layoutResId == R.layout.item_file_list) {
            ItemFileListBinding binding = DataBindingUtil.inflate(UiUtility.createThemedLayoutInflater(parent.getContext()), R.layout.item_file_list, parent, false);
            return new FileListViewHolder(binding, this.listener, selectedColor, colorId);
        } else if (this.layoutResId == R.layout.folder_list_item) {
            FileElementBinding binding = DataBindingUtil.inflate(UiUtility.createThemedLayoutInflater(parent.getContext()), R.layout.folder_list_item, parent, false);
            return new FolderViewHolder(binding, this.listener, selectedColor, colorId);
        } else {
            FileItemBinding binding = DataBindingUtil.inflate(UiUtility.createThemedLayoutInflater(parent.getContext()), R.layout.item_file_grid, parent, false);
            return new FileGridViewHolder(binding, this.listener, selectedColor, colorId);
        }
    }

    /**
     * Both lists are replaced, not merged; a null argument leaves the matching list empty.
     */
    public void setFilesAndSelection(List<FileData> fileList, List<String> selectedIdList) {
        this.files.clear();
        this.selectedIds.clear();
        if (fileList != null) {
            this.files.addAll(fileList);
        }

        if (selectedIdList != null) {
            this.selectedIds.addAll(selectedIdList);
        }

        this.notifyDataSetChanged();
    }

    public void setAccessFeatureEnabled(boolean accessFeatureEnabled) {
        this.accessFeatureEnabled = accessFeatureEnabled;
    }

    void setCompanyFileFolder(FileData file) {
        this.companyFileFolder = file;
        // The offset is kept in step with the folder so that getItemCount, getItemId and
        // onBindViewHolder all shift file positions by the same amount.
        this.companyFolderOffset = file == null ? 0 : 1;
        this.notifyDataSetChanged();
    }

    /**
     * Replaces the company counts wholesale; null clears them, so every company folder then shows
     * 0.
     */
    public void setCompanyFolderCountList(List<LabelCount> countList) {
        this.companyFolderCounts.clear();
        if (countList != null) {
            this.companyFolderCounts.addAll(countList);
        }

        this.notifyDataSetChanged();
    }

    /**
     * Replaces the project folder counts wholesale; null clears them.
     */
    public void setFolderCountList(List<LabelCount> countList) {
        this.folderCounts.clear();
        if (countList != null) {
            this.folderCounts.addAll(countList);
        }

        this.notifyDataSetChanged();
    }

    public void setLayout(int resId) {
        this.layoutResId = resId;
    }

    public void setUsersRole(String contactRole) {
        this.usersRole = contactRole;
    }

    /**
     * Linear scan in which the first entry whose label matches wins; an empty list or no match
     * returns 0. TextUtils.equals also treats two nulls as equal.
     */
    private int getCompanyFolderCount(String folderId) {
        Iterator iterator = this.companyFolderCounts.iterator();

        LabelCount count;
        do {
            if (!iterator.hasNext()) {
                return 0;
            }

            count = (LabelCount)iterator.next();
        } while(!TextUtils.equals(folderId, count.label));

        return count.count;
    }

    /**
     * Only folders get a count; for plain files this always returns 0 without scanning.
     */
    private int getFolderCount(FileData fileData) {
        if (fileData.isFolder()) {
            Iterator iterator = this.folderCounts.iterator();

            while(iterator.hasNext()) {
                LabelCount count = (LabelCount)iterator.next();
                if (TextUtils.equals(count.label, fileData.getId())) {
                    return count.count;
                }
            }
        }

        return 0;
    }

    /**
     * Grid holder: binds every value it is given, including both colors, then forces the pending
     * bindings so the row is correct before it is drawn.
     */
    static class FileGridViewHolder extends FileListAdapter.BaseViewHolder<FileItemBinding> {
        FileGridViewHolder(FileItemBinding binding, OnFileActionListener listener, int color, int colorId) {
            super(binding, listener, color, colorId);
        }

        @Override
        void bind(FileData fileData, String usersRole, int folderCount, boolean accessFeatureEnabled, boolean isSelected, boolean isSelectMode) {
            this.item.setFileData(fileData);
            this.item.setUsersRole(usersRole);
            this.item.setSubElementCount(folderCount);
            this.item.setIsAccessFeatureEnabled(accessFeatureEnabled);
            this.item.setIsSelected(isSelected);
            this.item.setInSelectionMode(isSelectMode);
            // Listeners are re-attached on each bind as method references that read the binding's
            // current FileData at click time, so a recycled row acts on the file bound last.
            this.item.rootLayout.setOnLongClickListener(this::onLongClick);
            this.item.rootLayout.setOnClickListener(this::onClick);
            this.item.moreButton.setOnClickListener(this::onMoreClick);
            this.item.setSelectedColorResId(this.selectedColor);
            this.item.setColorResId(this.colorResId);
            this.item.executePendingBindings();
        }

        void onMoreClick(View v) {
            this.listener.onMoreClick(this.item.getFileData(), v);
        }

        void onClick(View v) {
            // A negative upload value marks a file whose upload has not finished
            if (this.item.getFileData().getUploaded() < 0.0D) {
                this.listener.onPendingClick(this.item.getFileData().getId());
            } else {
                this.listener.onItemClick(this.item.getFileData());
            }

        }

        boolean onLongClick(View v) {
            this.listener.onItemLongClick(this.item.getFileData());
            // Returning true consumes the long press so it does not also fire a click.
            return true;
        }
    }

    /**
     * List-row holder: works like the grid holder, but routes the remove button to onMoreClick and
     * sets only the selected color.
     */
    static class FileListViewHolder extends FileListAdapter.BaseViewHolder<ItemFileListBinding> {
        FileListViewHolder(ItemFileListBinding binding, OnFileActionListener listener, int color, int colorId) {
            super(binding, listener, color, colorId);
        }

        @Override
        void bind(FileData fileData, String usersRole, int count, boolean accessFeatureEnabled, boolean isSelected, boolean isSelectMode) {
            this.item.setUsersRole(usersRole);
            this.item.setSubElementCount(count);
            this.item.setIsAccessFeatureEnabled(accessFeatureEnabled);
            this.item.setIsSelected(isSelected);
            this.item.setInSelectionMode(isSelectMode);
            this.item.rootLayout.setOnLongClickListener(this::onLongClick);
            this.item.rootLayout.setOnClickListener(this::onClick);
            this.item.removeButton.setOnClickListener(this::onMoreClick);
            // The file data is set after the role, count and selection values and before
            // executePendingBindings, which applies them all in one pass.
            this.item.setFileData(fileData);
            this.item.setSelectedColorResId(this.selectedColor);
            this.item.executePendingBindings();
        }

        void onMoreClick(View v) {
            this.listener.onMoreClick(this.item.getFileData(), v);
        }

        void onClick(View v) {
            if (this.item.getFileData().getUploaded() < 0.0D) {
                this.listener.onPendingClick(this.item.getFileData().getId());
            } else {
                this.listener.onItemClick(this.item.getFileData());
            }

        }

        boolean onLongClick(View v) {
            this.listener.onItemLongClick(this.item.getFileData());
            return true;
        }
    }

    /**
     * Folder holder: binds only the file and its count; role, access flag and selection are
     * ignored, and there is no long-click or pending-upload handling.
     */
    static class FolderViewHolder extends FileListAdapter.BaseViewHolder<FileElementBinding> {
        FolderViewHolder(FileElementBinding binding, OnFileActionListener listener, int color, int colorId) {
            super(binding, listener, color, colorId);
        }

        @Override
        void bind(FileData fileData, String usersRole, int count, boolean accessFeatureEnabled, boolean isSelected, boolean isSelectMode) {
            this.item.rootLayout.setOnClickListener(this::onClick);
            this.item.setFileData(fileData);
            this.item.setSubElementCount(count);
            this.item.executePendingBindings();
        }

        void onClick(View v) {
            this.listener.onItemClick(this.item.getFileData());
        }
    }

    /**
     * T has to be a ViewDataBinding, because the constructor casts it to reach the root view; any
     * other type fails with a ClassCastException.
     */
    abstract static class BaseViewHolder<T> extends RecyclerView.ViewHolder {
        protected final T item;
        protected final OnFileActionListener listener;
        protected final int selectedColor;
        protected final int colorResId;

        BaseViewHolder(T item, OnFileActionListener listener, int color, int colorId) {
            super(((ViewDataBinding)item).getRoot());
            this.item = item;
            this.listener = listener;
            this.selectedColor = color;
            this.colorResId = colorId;
        }

        /**
         * Each subclass decides which of these values it actually applies to its binding.
         */
        abstract void bind(FileData fileData, String usersRole, int count, boolean accessFeatureEnabled, boolean isSelected, boolean isSelectMode);
    }

    /**
     * Receives row events; onPendingClick gets only the id, while the other callbacks get the full
     * FileData.
     */
    public interface OnFileActionListener {
        void onMoreClick(FileData fileData, View view);

        void onItemLongClick(FileData fileData);

        void onItemClick(FileData fileData);

        void onPendingClick(String fileId);
    }
}
