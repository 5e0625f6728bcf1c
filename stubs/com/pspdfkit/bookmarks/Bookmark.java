// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.bookmarks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.UUID;

/** A bookmark pointing at a page. */
public class Bookmark {
    private final String uuid = UUID.randomUUID().toString();
    @Nullable private final Integer pageIndex;
    @Nullable private String name;
    @Nullable private Integer sortKey;

    public Bookmark(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    @Nullable
    public Integer getPageIndex() {
        return pageIndex;
    }

    @Nullable
    public String getName() {
        return name;
    }

    public void setName(@Nullable String name) {
        this.name = name;
    }

    @Nullable
    public Integer getSortKey() {
        return sortKey;
    }

    public void setSortKey(int sortKey) {
        this.sortKey = sortKey;
    }

    @NonNull
    public String getUuid() {
        return uuid;
    }
}
