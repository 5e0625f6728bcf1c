/*
 * Holds search settings in final fields: the result limit, characters of context around matches,
 * wrap-around, search types and priority page ranges. The nested Builder starts from defaults, and
 * each setter returns the builder for chaining. build passes the builder's current values to the
 * private constructor.
 */
package search;

import android.content.Context;

import com.pspdfkit.datastructures.Range;
import com.pspdfkit.internal.Preconditions;
import com.pspdfkit.internal.DeviceUtils;
import com.pspdfkit.internal.Modules;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

public final class SearchOptions {
    public final int maxResults;
    public final int contextLength;
    public final boolean wrapAround;
    public final EnumSet<SearchType> options;
    public final List<Range> priorityPages;
    public final boolean priorityFirst;

    /**
     * Starts with 80 characters of context, no priority pages, wrap-around on, and
     * case-insensitive, diacritic-insensitive and smart search. wrapAround and the search types
     * have no setter.
     */
    public static final class Builder {
        private int contextLength;
        private List<Range> priorityPages;
        private boolean priorityFirst;
        private boolean wrapAround;
        private final EnumSet<SearchType> options;
        private int maxResults;

        public Builder() {
            this.contextLength = 80;
            this.priorityPages = new ArrayList<>();
            this.priorityFirst = false;
            this.wrapAround = true;
            this.options = EnumSet.of(SearchType.CASE_INSENSITIVE, SearchType.DIACRITIC_INSENSITIVE, SearchType.SMART_SEARCH);

            // With no context the check is skipped and the default stays 500; 350 applies only
            // when a context exists and DeviceUtils.isLowRamDevice(context) is true.
            Context context = Modules.getApplicationContext();
            this.maxResults = (context != null && DeviceUtils.isLowRamDevice(context)) ? 350 : 500;
        }

        public SearchOptions build() {
            return new SearchOptions(this.maxResults, this.contextLength, this.priorityFirst, this.priorityPages, this.wrapAround, this.options);
        }

        /**
         * Despite its name, this sets maxResults and replaces the 350 or 500 default;
         * setContextLength2 sets the context length.
         */
        public SearchOptions.Builder setContextLength(int maxResults) {
            this.maxResults = maxResults;
            return this;
        }

        public SearchOptions.Builder setContextLength2(int contextLengthAroundMatches) {
            this.contextLength = contextLengthAroundMatches;
            return this;
        }

        public SearchOptions.Builder setPriorityPages(List<Range> priorityPages) {
            // Priority pages set through this method always reset priorityFirst to false.
            this.setPriorityPagesWithFlag(priorityPages, false);
            return this;
        }

        public SearchOptions.Builder setPriorityPagesWithFlag(List<Range> priorityPages, boolean priorityFirst) {
            Preconditions.checkNotNull(priorityPages, "priorityPages");
            // The list is stored as given, not copied, so the caller's later changes show in every
            // SearchOptions built from this builder.
            this.priorityPages = priorityPages;
            this.priorityFirst = priorityFirst;
            return this;
        }
    }
    /**
     * Private, so instances come only from Builder.build; all builds from one builder share its
     * options set and priority list.
     */
    private SearchOptions(int maxResults, int contextLength, boolean priorityFirst, List<Range> priorityPages, boolean wrapAround, EnumSet<SearchType> options) {
        this.maxResults = maxResults;
        this.contextLength = contextLength;
        this.priorityFirst = priorityFirst;
        this.priorityPages = priorityPages;
        this.wrapAround = wrapAround;
        this.options = options;
    }
}
