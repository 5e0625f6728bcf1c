// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.pspdfkit.configuration.page.PageFitMode;
import com.pspdfkit.configuration.page.PageLayoutMode;

/** How a PdfFragment shows and edits a document. */
public class PdfConfiguration implements Parcelable {
    private final PageFitMode pageFitMode;
    private final PageLayoutMode pageLayoutMode;
    private final boolean scrollbarsEnabled;
    private final boolean formEditingEnabled;
    private final boolean autosaveEnabled;
    private final boolean copyPasteEnabled;
    private final boolean multipleBookmarksPerPage;

    PdfConfiguration(PageFitMode pageFitMode, PageLayoutMode pageLayoutMode, boolean scrollbarsEnabled,
                     boolean formEditingEnabled, boolean autosaveEnabled, boolean copyPasteEnabled,
                     boolean multipleBookmarksPerPage) {
        this.pageFitMode = pageFitMode;
        this.pageLayoutMode = pageLayoutMode;
        this.scrollbarsEnabled = scrollbarsEnabled;
        this.formEditingEnabled = formEditingEnabled;
        this.autosaveEnabled = autosaveEnabled;
        this.copyPasteEnabled = copyPasteEnabled;
        this.multipleBookmarksPerPage = multipleBookmarksPerPage;
    }

    @NonNull
    public PageFitMode getFitMode() {
        return pageFitMode;
    }

    @NonNull
    public PageLayoutMode getLayoutMode() {
        return pageLayoutMode;
    }

    public boolean isScrollbarsEnabled() {
        return scrollbarsEnabled;
    }

    public boolean isFormEditingEnabled() {
        return formEditingEnabled;
    }

    public boolean isAutosaveEnabled() {
        return autosaveEnabled;
    }

    public boolean isCopyPasteEnabled() {
        return copyPasteEnabled;
    }

    public boolean allowMultipleBookmarksPerPage() {
        return multipleBookmarksPerPage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pageFitMode.ordinal());
        dest.writeInt(pageLayoutMode.ordinal());
        dest.writeBooleanArray(new boolean[]{scrollbarsEnabled, formEditingEnabled, autosaveEnabled, copyPasteEnabled, multipleBookmarksPerPage});
    }

    public static final Creator<PdfConfiguration> CREATOR = new Creator<PdfConfiguration>() {
        @Override
        public PdfConfiguration createFromParcel(Parcel in) {
            PageFitMode fit = PageFitMode.values()[in.readInt()];
            PageLayoutMode layout = PageLayoutMode.values()[in.readInt()];
            boolean[] b = new boolean[5];
            in.readBooleanArray(b);
            return new PdfConfiguration(fit, layout, b[0], b[1], b[2], b[3], b[4]);
        }

        @Override
        public PdfConfiguration[] newArray(int size) {
            return new PdfConfiguration[size];
        }
    };

    public static class Builder {
        private PageFitMode pageFitMode = PageFitMode.FIT_TO_WIDTH;
        private PageLayoutMode pageLayoutMode = PageLayoutMode.AUTO;
        private boolean scrollbarsEnabled = true;
        private boolean formEditingEnabled = true;
        private boolean autosaveEnabled = true;
        /**
         * This stub's builder has no setter for copy-paste, so isCopyPasteEnabled always returns
         * true, whereas the SDK's builder lets copy-paste be switched off.
         */
        private boolean copyPasteEnabled = true;
        private boolean multipleBookmarksPerPage = true;

        public Builder() {
        }

        @NonNull
        public Builder pageFit(@NonNull PageFitMode mode) {
            pageFitMode = mode;
            return this;
        }

        @NonNull
        public Builder pageLayoutMode(@NonNull PageLayoutMode mode) {
            pageLayoutMode = mode;
            return this;
        }

        @NonNull
        public Builder setScrollbarsEnabled(boolean enabled) {
            scrollbarsEnabled = enabled;
            return this;
        }

        @NonNull
        public Builder disableFormEditing() {
            formEditingEnabled = false;
            return this;
        }

        @NonNull
        public Builder autosaveEnabled(boolean enabled) {
            autosaveEnabled = enabled;
            return this;
        }

        @NonNull
        public PdfConfiguration build() {
            return new PdfConfiguration(pageFitMode, pageLayoutMode, scrollbarsEnabled, formEditingEnabled,
                    autosaveEnabled, copyPasteEnabled, multipleBookmarksPerPage);
        }
    }
}
