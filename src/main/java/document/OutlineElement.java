package document;

import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.actions.Action;

import com.pspdfkit.internal.Assertions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Represents a document outline element. The title is required.
 */
@SuppressWarnings("unused")
public class OutlineElement {

    private final String title;
    private final int color;
    private final int style;
    @NonNull
    private final List<OutlineElement> children;
    @Nullable
    private final Action action;
    private final String pageLabel;
    private final boolean expanded;

    /**
     * @return The document action to execute when the outline element is clicked.
     */
    @Nullable
    public Action getAction() {
        return action;
    }

    /**
     * @return List of children subsections. May not be {@code null}.
     */
    @NonNull
    public List<OutlineElement> getChildren() {
        return children;
    }

    /**
     * @return The color for the outline element.
     */
    public int getColor() {
        return color;
    }

    /**
     * @return The page label of this outline element.
     */
    public String getPageLabel() {
        return pageLabel;
    }

    /**
     * @return The style of the outline element.
     */
    public int getStyle() {
        return style;
    }

    /**
     * @return The title of the outline element.
     */
    @NonNull
    public String getTitle() {
        return title;
    }

    /**
     * @return True, if outline element renders its children expanded in the UI.
     */
    public boolean isExpanded() {
        return expanded;
    }

    /**
     * Only color, style, action and title are compared. Children, pageLabel and expanded are
     * ignored, so elements differing only in those are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OutlineElement)) return false;

        OutlineElement that = (OutlineElement) o;

        if (color != that.color) return false;
        if (style != that.style) return false;
        if (!Objects.equals(action, that.action)) return false;

        return Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        // The title is never null here because the Builder rejects a null title.
        int result = title.hashCode();
        result = 31 * result + color;
        result = 31 * result + style;
        result = 31 * result + (action != null ? action.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "OutlineElement{" +
                "action=" + action +
                ", title='" + title + '\'' +
                ", color=" + color +
                ", style=" + style +
                '}';
    }

    /**
     * Only the Builder creates instances. Children are stored without copying, so getChildren
     * returns exactly the list the Builder passed in.
     */
    private OutlineElement(String title,
                           int color,
                           int style,
                           boolean expanded,
                           @Nullable Action action,
                           @Nullable String pageLabel,
                           @NonNull List<OutlineElement> children) {
        this.title = title;
        this.color = color;
        this.style = style;
        this.children = children;
        this.action = action;
        this.pageLabel = pageLabel;
        this.expanded = expanded;
    }

    /**
     * Builder used for Outline element creation.
     */
    public static final class Builder {
        private String title;
        private int color = Color.BLACK; // default color
        private int style = 0;
        private boolean expanded = false;
        @Nullable
        private Action action = null;
        private String pageLabel = null;
        @NonNull
        private List<OutlineElement> children = Collections.emptyList();

        /**
         * Creates a new Builder with all default values
         *
         * @param title title string
         */
        public Builder(String title) {
            // A title is required. hashCode dereferences it without a null check.
            Assertions.requireNonNull(title, "title");
            this.title = title;
        }

        /**
         * Create {@link OutlineElement} object.
         */
        @NonNull
        public OutlineElement build() {
            // Repeated calls reuse the current children list instance, so elements built from one
            // builder share the same list.
            return new OutlineElement(title, color, style, expanded, action, pageLabel, children);
        }

        /**
         * @param action document action to execute when the outline element is clicked.
         */
        @NonNull
        public Builder action(@Nullable Action action) {
            this.action = action;
            return this;
        }

        /**
         * @param children child outline elements.
         */
        @NonNull
        public Builder children(@NonNull List<OutlineElement> children) {
            Assertions.requireNonNull(children, "children");
            // The caller's list is copied, so later changes to it do not reach the elements built
            // from this builder.
            this.children = new ArrayList<>(children);
            return this;
        }

        /**
         * @param color color for outline element.
         */
        @NonNull
        public Builder color(int color) {
            this.color = color;
            return this;
        }

        /**
         * @param expanded true, if outline element renders its children expanded in the UI.
         */
        @NonNull
        public Builder expanded(boolean expanded) {
            this.expanded = expanded;
            return this;
        }

        /**
         * @param pageLabel page label of this outline element.
         */
        @NonNull
        public Builder pageLabel(String pageLabel) {
            this.pageLabel = pageLabel;
            return this;
        }

        /**
         * @param style style for the outline element.
         */
        @NonNull
        public Builder style(int style) {
            this.style = style;
            return this;
        }
    }
}
