/*
 * Drives one file-list row through data binding. Seven setters each store a value, mark a dirty
 * bit and request a rebind; executeBindings later takes a snapshot of those bits and turns it into
 * visibilities, icons, backgrounds and texts. A nested access-group binding in slot 11 receives
 * the file data, role, access flag and selection mode, and it is invalidated, checked and executed
 * together with this binding. mDirtyFlags is the state shared between the setters and
 * executeBindings, and it is read and written under the instance lock.
 */
package app.ui.binding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

import app.files.FileViewHelper;
import de.mycrafty.mycrafty.R;
import io.ixvovel.mycrafty.data.database.db.table.FileData;

public class ItemFileListBindingImpl extends ItemFileListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The capacity of 12 matches the 12 slots that mapBindings fills. The layout_access_group
        // include sits inside view slot 1 and is stored in slot 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1, new String[]{"layout_access_group"}, new int[]{11},
                new int[]{R.layout.layout_access_group});
        // No views are collected by id alone, so every slot is filled from a binding tag or from
        // the include.
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set. The constructor's call to invalidateAll then replaces this value
     * with the full-rebind bit 0x100.
     */
    private long mDirtyFlags = -1L;

    /**
     * Slot 0, the outer row layout. It is kept here because the selection background is applied to
     * it.
     */
    @NonNull
    private final LinearLayout contentLayout;

    public ItemFileListBindingImpl(@Nullable DataBindingComponent bindingComponent,
                            @NonNull View root) {
        // mapBindings walks the view tree once and returns the 12 views in the slot order that the
        // private constructor casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ItemFileListBindingImpl(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // A local field count of 1 reserves local field 0 for the included binding. Each slot is
        // cast to a fixed type, so the layout's tags must match these positions.
        super(bindingComponent, root, 1
                , (FileListItemBinding) bindings[11]
                , (SimpleDraweeView) bindings[4]
                , (ImageView) bindings[6]
                , (ImageButton) bindings[10]
                , (SimpleDraweeView) bindings[3]
                , (ProgressBar) bindings[7]
                , (LinearLayout) bindings[2]
                , (MaterialTextView) bindings[5]
                , (MaterialTextView) bindings[8]
                , (MaterialTextView) bindings[9]
                , (ConstraintLayout) bindings[1]
        );
        // Registers the include as contained in this binding, so it rebinds as part of this one.
        setContainedBinding(this.headerInclude);
        // The tags were only needed to locate views during mapping, so they are cleared
        // afterwards.
        this.thumbnail.setTag(null);
        this.icon.setTag(null);
        this.removeButton.setTag(null);
        this.photo.setTag(null);
        this.contentLayout = (LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        this.progressBar.setTag(null);
        this.detailsLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.countText.setTag(null);
        this.rootLayout.setTag(null);
        // Associates this binding with the root view.
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, which drops any pending individual bits, because a full
            // rebind recomputes everything anyway.
            mDirtyFlags = 0x100L;
        }
        // The include is invalidated too, so a full rebind also refreshes it.
        headerInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is still pending if any bit is set here or if the include has pending work of its
        // own.
        if (headerInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the include observes with the same owner.
        headerInclude.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setSelectedColorResId(int selectedColorResId) {
        // Every setter follows the same order: store the value, set its own dirty bit under the
        // lock, notify property observers with the variable's numeric id, then schedule a rebind.
        // executeBindings uses the bit to decide which views to touch.
        this.mSelectedColorResId = selectedColorResId;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setFileData(@Nullable FileData fileData) {
        this.mFileData = fileData;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setIsSelected(@Nullable Boolean isSelected) {
        this.mIsSelected = isSelected;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setUsersRole(@Nullable String usersRole) {
        this.mUsersRole = usersRole;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public void setIsAccessFeatureEnabled(@Nullable Boolean isAccessFeatureEnabled) {
        this.mIsAccessFeatureEnabled = isAccessFeatureEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public void setSubElementCount(int subElementCount) {
        // Bit 0x40 reaches only the date-and-size text, because no other mask in executeBindings
        // derives anything from this value alone.
        this.mSubElementCount = subElementCount;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public void setInSelectionMode(@Nullable Boolean inSelectionMode) {
        // Bit 0x80 affects the remove button's visibility and the include's selection mode.
        this.mInSelectionMode = inSelectionMode;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included binding, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeAccessGroup((FileListItemBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAccessGroup(FileListItemBinding headerInclude, int fieldId) {
        // field id 0 stands for all properties
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true tells the base class that the change was handled, so a rebind
            // follows.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits 0x1 to 0x80 mark the include and the variables as changed, 0x100 requests a full
        // rebind; the higher bits record which derived values still have to be evaluated.
        long dirtyFlags;
        // Takes a snapshot of the bits and clears them under the lock. A setter called while the
        // rest of this method runs sets fresh bits and causes another pass, so its change is not
        // lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Each variable is copied to a local once, so the whole pass works on one consistent set
        // of values.
        int backgroundColor = mSelectedColorResId;
        FileData data = mFileData;
        Boolean selected = mIsSelected;
        String role = mUsersRole;
        Boolean accessFeatureEnabled = mIsAccessFeatureEnabled;
        int elementCount = mSubElementCount;
        Boolean selectionMode = mInSelectionMode;
        double uploaded = 0.0;
        int goneVisibility = View.GONE;
        String thumbnailUri = null;
        boolean showTitle = true;
        int titleVisibility = View.VISIBLE;
        int detailsVisibility;
        boolean folder;
        boolean companyContext;
        String extension;
        String name;
        // Reads the file's fields only when a bit that depends on them is dirty. A null file gives
        // no extension or name and an upload value of 0.
        if ((dirtyFlags & 0x1ccL) != 0L) {
            long fileDataFlags = dirtyFlags & 0x104L;
            if (fileDataFlags != 0L) {
                if (data != null) {
                    extension = data.getExtension();
                    uploaded = data.getUploaded();
                    name = data.getName();
                } else {
                    uploaded = 0.0;
                    extension = null;
                    name = null;
                }
                boolean negativeProgress = uploaded < 0.0;
                if (fileDataFlags != 0L) {
                    dirtyFlags |= negativeProgress ? 16777216L : 8388608L;
                }
                // The details layout is shown only while uploaded is negative. For example, -1.0
                // gives VISIBLE and 100.0 gives GONE.
                detailsVisibility = negativeProgress ? View.VISIBLE : View.GONE;
            } else {
                extension = null;
                name = null;
                detailsVisibility = View.VISIBLE;
            }
            long folderFlags = dirtyFlags & 0x10cL;
            if (folderFlags != 0L) {
                if (data != null) {
                    folder = data.isFolder();
                } else {
                    folder = false;
                }
                if (folderFlags != 0L) {
                    dirtyFlags |= folder ? 68719476736L : 34359738368L;
                }
            } else {
                folder = false;
            }
            // companyContext drives the remove button, so it is recomputed on the same bits as
            // that button: file data, selection mode and full rebind.
            long companyFlags = dirtyFlags & 0x184L;
            if (companyFlags != 0L) {
                if (data != null) {
                    companyContext = data.isCompanyContext();
                } else {
                    companyContext = false;
                }
                if (companyFlags != 0L) {
                    if (companyContext) {
                        dirtyFlags |= 0x4000000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000000L;
                    }
                }
            } else {
                companyContext = false;
            }
        } else {
            extension = null;
            name = null;
            detailsVisibility = View.VISIBLE;
            folder = false;
            companyContext = false;
        }
        boolean selectedValue;
        boolean notSelected;
        Drawable iconBackground;
        if ((dirtyFlags & 0x10eL) != 0L) {
            // safeUnbox turns a null Boolean into false, so an unset isSelected behaves as not
            // selected.
            selectedValue = ViewDataBinding.safeUnbox(selected);
            if ((dirtyFlags & 0x10aL) != 0L) {
                dirtyFlags |= selectedValue ? 65536L : 32768L;
            }
            if ((dirtyFlags & 0x10cL) != 0L) {
                if (selectedValue) {
                    dirtyFlags = dirtyFlags | 0x40000L | 0x100000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x20000L | 0x80000000L;
                }
            }
            if ((dirtyFlags & 0x108L) != 0L) {
                dirtyFlags |= selectedValue ? 17592186044416L : 8796093022208L;
            }
            long selectionFlags = dirtyFlags & 0x10cL;
            if (selectionFlags != 0L) {
                notSelected = !selectedValue;
                if (selectionFlags != 0L) {
                    if (notSelected) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
            } else {
                notSelected = false;
            }
            // The icon background follows selection alone: bg_file_selected when selected, the
            // stroked background otherwise.
            if ((dirtyFlags & 0x108L) != 0L) {
                if (selectedValue) {
                    iconBackground = AppCompatResources.getDrawable(icon.getContext(), R.drawable.bg_file_selected);
                } else {
                    iconBackground = AppCompatResources.getDrawable(icon.getContext(), R.drawable.bg_file_playable_stroked);
                }
            } else {
                iconBackground = null;
            }
        } else {
            iconBackground = null;
            selectedValue = false;
            notSelected = false;
        }
        boolean unselectedFile;
        if ((dirtyFlags & 0x1000L) != 0L) {
            // A row counts as an unselected file only when it is neither selected nor a folder.
            // The notSelected part is enforced again further down.
            unselectedFile = !folder;
        } else {
            unselectedFile = false;
        }
        boolean uploadComplete;
        Drawable iconDrawable;
        boolean audio;
        String type;
        if ((0x80020000L & dirtyFlags) != 0L) {
            long completeFlags = dirtyFlags & 0x80000000L;
            if (completeFlags != 0L) {
                if (data != null) {
                    uploaded = data.getUploaded();
                }
                // An upload counts as complete only at exactly 100.0, so 99.9 still counts as in
                // progress.
                uploadComplete = uploaded == 100.0;
                if (completeFlags != 0L) {
                    if (uploadComplete) {
                        dirtyFlags |= 0x1000000000000L;
                    } else {
                        dirtyFlags |= 0x800000000000L;
                    }
                }
            } else {
                uploadComplete = false;
            }
            long typeFlags = dirtyFlags & 0x20000L;
            if (typeFlags != 0L) {
                if (data != null) {
                    type = data.getType();
                } else {
                    type = null;
                }
                if (type != null) {
                    // The comparison is exact and case-sensitive, and a null type counts as not
                    // audio.
                    audio = type.equals("AUDIO");
                } else {
                    audio = false;
                }
                if (typeFlags != 0L) {
                    dirtyFlags |= audio ? 4194304L : 2097152L;
                }
                if ((dirtyFlags & 0x1000000000000L) != 0L) {
                    if (audio) {
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
                // Unselected rows get ic_record for audio and ic_play for every other type.
                // Selection later replaces either one with the check icon.
                if (audio) {
                    iconDrawable = AppCompatResources.getDrawable(icon.getContext(), R.drawable.ic_record);
                } else {
                    iconDrawable = AppCompatResources.getDrawable(icon.getContext(), R.drawable.ic_play);
                }
            } else {
                iconDrawable = null;
                type = null;
                audio = false;
            }
        } else {
            iconDrawable = null;
            type = null;
            audio = false;
            uploadComplete = false;
        }
        long folderIconFlags = dirtyFlags & 0x10cL;
        int thumbnailVisibility;
        if (folderIconFlags != 0L) {
            boolean showFolder;
            // The thumbnail view is visible only for a folder that is not selected. A selected
            // folder or any file gets GONE.
            if (folder) {
                showFolder = notSelected;
            } else {
                showFolder = false;
            }
            if (folderIconFlags != 0L) {
                dirtyFlags |= showFolder ? 17179869184L : 8589934592L;
            }
            if (!showFolder) {
                thumbnailVisibility = View.GONE;
            } else {
                thumbnailVisibility = View.VISIBLE;
            }
        } else {
            thumbnailVisibility = View.VISIBLE;
        }
        boolean hideRemoveButton;
        if ((dirtyFlags & 0x2000000000000L) != 0L) {
            // In selection mode the remove button is hidden, and company-context files hide it
            // regardless, as set just below.
            hideRemoveButton = ViewDataBinding.safeUnbox(selectionMode);
        } else {
            hideRemoveButton = false;
        }
        long iconFlags = dirtyFlags & 0x10cL;
        if (iconFlags != 0L) {
            if (!notSelected) {
                unselectedFile = false;
            }
            if (selectedValue) {
                iconDrawable = AppCompatResources.getDrawable(icon.getContext(), R.drawable.ic_check_colored);
            }
            if (iconFlags != 0L) {
                if (unselectedFile) {
                    dirtyFlags |= 0x40000000000L;
                } else {
                    dirtyFlags |= 0x20000000000L;
                }
            }
        } else {
            iconDrawable = null;
            unselectedFile = false;
        }
        if ((dirtyFlags & 0x10aL) != 0L) {
            // A selected row keeps mSelectedColorResId, which is later passed to
            // convertColorToDrawable as a color value. An unselected row gets the transparent
            // color instead.
            if (!selectedValue) {
                backgroundColor = ViewDataBinding.getColorFromResource(contentLayout, android.R.color.transparent);
            }
        } else {
            backgroundColor = 0;
        }
        long removeFlags = dirtyFlags & 0x184L;
        int removeVisibility;
        if (removeFlags != 0L) {
            if (companyContext) {
                hideRemoveButton = true;
            }
            if (removeFlags != 0L) {
                dirtyFlags |= hideRemoveButton ? 4503599627370496L : 2251799813685248L;
            }
            if (hideRemoveButton) {
                // INVISIBLE rather than GONE keeps the button's space in the row, so the
                // neighbouring views do not shift.
                removeVisibility = View.INVISIBLE;
            } else {
                removeVisibility = View.VISIBLE;
            }
        } else {
            removeVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 0x40000000000L) != 0L) {
            // Recomputes upload completion from the file when the unselected-file path needs it.
            uploadComplete = (data != null ? data.getUploaded() : uploaded) == 100.0;
            if ((dirtyFlags & 0x80000000L) != 0L) {
                if (uploadComplete) {
                    dirtyFlags |= 0x1000000000000L;
                } else {
                    dirtyFlags |= 0x800000000000L;
                }
            }
        }
        long stateFlags = dirtyFlags & 0x10cL;
        boolean uploadedFile;
        if (stateFlags != 0L) {
            // uploadedFile is true only for a row that is unselected, not a folder and exactly
            // 100.0 uploaded. The photo, the title and the playback icon all depend on it.
            if (unselectedFile) {
                uploadedFile = uploadComplete;
            } else {
                uploadedFile = false;
            }
            if (stateFlags != 0L) {
                if (uploadedFile) {
                    dirtyFlags = dirtyFlags | 0x40000000L | 1099511627776L;
                } else {
                    dirtyFlags = dirtyFlags | 0x20000000L | 549755813888L;
                }
            }
        } else {
            uploadedFile = false;
        }
        boolean notAudio;
        boolean companyFile;
        boolean notCompanyFile;
        if ((dirtyFlags & 0x1010040000000L) != 0L) {
            if ((dirtyFlags & 0x1000040000000L) != 0L) {
                if (data != null) {
                    type = data.getType();
                }
                if (type != null) {
                    audio = type.equals("AUDIO");
                }
                if ((dirtyFlags & 0x20000L) != 0L) {
                    dirtyFlags |= audio ? 4194304L : 2097152L;
                }
                if ((dirtyFlags & 0x1000000000000L) != 0L) {
                    if (audio) {
                        dirtyFlags |= 0x4000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000L;
                    }
                }
                if ((dirtyFlags & 0x40000000L) != 0L) {
                    notAudio = !audio;
                } else {
                    notAudio = false;
                }
            } else {
                notAudio = false;
            }
            if ((dirtyFlags & 0x10000000000L) != 0L) {
                if (data != null) {
                    companyFile = data.isCompanyContext();
                } else {
                    companyFile = false;
                }
                if ((dirtyFlags & 0x400L) != 0L) {
                    if (companyFile) {
                        dirtyFlags |= 0x400000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
                notCompanyFile = !companyFile;
            } else {
                companyFile = false;
                notCompanyFile = false;
            }
        } else {
            notAudio = false;
            notCompanyFile = false;
            companyFile = false;
        }
        long visibilityFlags = dirtyFlags & 0x10cL;
        if (visibilityFlags != 0L) {
            // Both flags are forced false unless the row is an uploaded file. Folders, selected
            // rows and partial uploads therefore never show the photo or the extension title.
            if (!uploadedFile) {
                notAudio = false;
            }
            if (!uploadedFile) {
                notCompanyFile = false;
            }
            if (visibilityFlags != 0L) {
                if (notAudio) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x10cL) != 0L) {
                dirtyFlags |= notCompanyFile ? 268435456L : 134217728L;
            }
        } else {
            notAudio = false;
            notCompanyFile = false;
        }
        boolean hasThumbnail;
        boolean thumbnailEmpty;
        if ((dirtyFlags & 0x10000400L) != 0L) {
            if ((dirtyFlags & 0x10000000L) != 0L) {
                if (data != null) {
                    thumbnailUri = data.getAppSpaceThumbnailUri();
                }
                // A null or empty thumbnail URI counts as having no thumbnail.
                thumbnailEmpty = TextUtils.isEmpty(thumbnailUri);
                hasThumbnail = !thumbnailEmpty;
            } else {
                thumbnailEmpty = false;
                hasThumbnail = false;
            }
            long companyFileFlags = dirtyFlags & 0x400L;
            if (companyFileFlags != 0L) {
                if (data != null) {
                    companyFile = data.isCompanyContext();
                }
                if (companyFileFlags != 0L) {
                    if (companyFile) {
                        dirtyFlags |= 0x400000000000L;
                    } else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
            }
        } else {
            thumbnailEmpty = false;
            hasThumbnail = false;
        }
        boolean playable;
        if ((dirtyFlags & 0x2000000000L) != 0L && type != null) {
            playable = type.equals("VIDEO");
        } else {
            playable = false;
        }
        long photoFlags = dirtyFlags & 0x10cL;
        int photoVisibility;
        if (photoFlags != 0L) {
            // The photo is visible only for an uploaded file outside company context whose
            // thumbnail URI is not empty.
            if (!notCompanyFile) {
                hasThumbnail = false;
            }
            if (photoFlags != 0L) {
                dirtyFlags |= hasThumbnail ? 1048576L : 524288L;
            }
            if (!hasThumbnail) {
                photoVisibility = View.GONE;
            } else {
                photoVisibility = View.VISIBLE;
            }
        } else {
            photoVisibility = View.VISIBLE;
        }
        // Among uploaded unselected files, audio or VIDEO types are playable. The next check
        // clears playable unless the upload completed.
        if ((dirtyFlags & 0x1000000000000L) != 0L) {
            if (audio) {
                playable = true;
            }
        } else {
            playable = false;
        }
        if ((dirtyFlags & 0x80000000L) == 0L || !uploadComplete) {
            playable = false;
        }
        long iconVisibilityFlags = dirtyFlags & 0x10cL;
        int iconVisibility;
        if (iconVisibilityFlags != 0L) {
            // A selected row always shows the icon, which is the check. Example: an unselected
            // VIDEO file that is not a folder, at 100.0, shows ic_play; the same file at 50.0 gets
            // GONE.
            if (selectedValue) {
                playable = true;
            }
            if (iconVisibilityFlags != 0L) {
                dirtyFlags |= playable ? 67108864L : 33554432L;
            }
            iconVisibility = playable ? View.VISIBLE : goneVisibility;
        } else {
            iconVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 0x200000000000L) != 0L) {
            thumbnailEmpty = TextUtils.isEmpty(data != null ? data.getAppSpaceThumbnailUri() : thumbnailUri);
        }
        // For uploaded non-audio files the title shows the extension: always for company-context
        // files, and otherwise only when the thumbnail URI is empty. An uploaded video with a
        // thumbnail shows the photo and leaves the title INVISIBLE.
        if ((dirtyFlags & 0x400L) != 0L) {
            if (!companyFile) {
                showTitle = thumbnailEmpty;
            }
        } else {
            showTitle = false;
        }
        long titleFlags = dirtyFlags & 0x10cL;
        if (titleFlags != 0L) {
            if (!notAudio) {
                showTitle = false;
            }
            if (titleFlags != 0L) {
                dirtyFlags |= showTitle ? 16384L : 8192L;
            }
            if (!showTitle) {
                titleVisibility = View.INVISIBLE;
            }
        }
        // Each group of view updates runs only when its bits are dirty. This group covers
        // everything derived directly from the file data.
        if ((dirtyFlags & 0x104L) != 0L) {
            this.headerInclude.setFileData(data);
            FileViewHelper.setFolderIcon(thumbnail, data);
            FileViewHelper.showThumbnailIfReady(photo, data);
            FileViewHelper.updateProgress(progressBar, data);
            this.detailsLayout.setVisibility(detailsVisibility);
            TextViewBindingAdapter.setText(this.titleText, extension);
            TextViewBindingAdapter.setText(this.subtitleText, name);
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                // The file name doubles as the accessibility description for both image views.
                this.thumbnail.setContentDescription(name);
                this.photo.setContentDescription(name);
            }
        }
        // Each include variable is forwarded only when its own bit, or the full-rebind bit, is
        // set.
        if ((dirtyFlags & 0x180L) != 0L) {
            this.headerInclude.setInSelectionMode(selectionMode);
        }
        if ((dirtyFlags & 0x120L) != 0L) {
            this.headerInclude.setIsAccessFeatureEnabled(accessFeatureEnabled);
        }
        if ((dirtyFlags & 0x110L) != 0L) {
            this.headerInclude.setUsersRole(role);
        }
        // All visibilities and the icon drawable depend on the file and on selection, so they are
        // applied together.
        if ((dirtyFlags & 0x10cL) != 0L) {
            this.thumbnail.setVisibility(thumbnailVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.icon, iconDrawable);
            this.icon.setVisibility(iconVisibility);
            this.photo.setVisibility(photoVisibility);
            this.titleText.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x108L) != 0L) {
            ViewBindingAdapter.setBackground(this.icon, iconBackground);
        }
        if ((dirtyFlags & 0x184L) != 0L) {
            this.removeButton.setVisibility(removeVisibility);
        }
        if ((dirtyFlags & 0x10aL) != 0L) {
            ViewBindingAdapter.setBackground(this.contentLayout, Converters.convertColorToDrawable(backgroundColor));
        }
        // The count text depends on the file data and the element count, so either one changing
        // rewrites it.
        if ((dirtyFlags & 0x144L) != 0L) {
            FileViewHelper.setDateAndSize(countText, data, elementCount);
        }
        // Runs the include's pending bindings after this pass has set its variables, so it renders
        // the same state.
        ViewDataBinding.executeBindingsOn(this.headerInclude);
    }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
    // Maps numeric variable ids to their setters and returns false for an unknown id. The two int
    // variables need a non-null Integer, because unboxing null throws.
    if (40 == variableId) {
      setSelectedColorResId((Integer) variable);
    } else if (11 == variableId) {
      setFileData((FileData) variable);
    } else if (26 == variableId) {
      setIsSelected((Boolean) variable);
    } else if (48 == variableId) {
      setUsersRole((String) variable);
    } else if (17 == variableId) {
      setIsAccessFeatureEnabled((Boolean) variable);
    } else if (43 == variableId) {
      setSubElementCount((Integer) variable);
    } else if (15 == variableId) {
      setInSelectionMode((Boolean) variable);
    } else {
      return false;
    }
    return true;
  }
}
