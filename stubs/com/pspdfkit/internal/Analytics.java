// Stand-in for the PSPDFKit PDF SDK (not served here): plain in-memory document model, no rendering. See README "Stand-ins".
package com.pspdfkit.internal;

import android.util.Log;

import androidx.annotation.NonNull;

import com.pspdfkit.bookmarks.Bookmark;

import java.util.LinkedHashMap;
import java.util.Map;

/** SDK usage events; the stand-in writes them to logcat. */
public final class Analytics {
    @NonNull
    public Event event(@NonNull String name) {
        return new Event(name);
    }

    public static final class Event {
        private final String name;
        private final Map<String, String> attributes = new LinkedHashMap<>();

        Event(String name) {
            this.name = name;
        }

        @NonNull
        public Event add(@NonNull String key, String value) {
            attributes.put(key, value);
            return this;
        }

        @NonNull
        public Event add(@NonNull String key, int value) {
            attributes.put(key, String.valueOf(value));
            return this;
        }

        @NonNull
        public Event addBookmarkData(@NonNull Bookmark bookmark) {
            attributes.put("page_index", String.valueOf(bookmark.getPageIndex()));
            attributes.put("sort_key", String.valueOf(bookmark.getSortKey()));
            return this;
        }

        public void send() {
            Log.d("PSPDFKit.Analytics", name + " " + attributes);
        }
    }
}
