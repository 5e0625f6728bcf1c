package app.review;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.Preconditions;

import java.util.Date;
import java.util.Objects;

/**
 * Represents the annotation author. If you pass a date to this, a defensive copy will be created that can be retrieved by {@link #getCreationDate()}.
 */
public final class AnnotationAuthor {

    private final String author;
    private final ReviewState authorState;
    private final Date creationDate;

    /**
     * authorState must be given, while author and creationDate may be null. The date is copied, so
     * later changes to the caller's Date do not alter this author.
     */
    public AnnotationAuthor(final String author, @NonNull final ReviewState authorState, final Date creationDate) {
        Preconditions.checkNotNull(authorState, "authorState");
        this.author = author;
        this.authorState = authorState;
        this.creationDate = creationDate != null ? new Date(creationDate.getTime()) : null;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof AnnotationAuthor)) {
            return false;
        }

        AnnotationAuthor userInfo = (AnnotationAuthor)obj;

        // Uses the same three fields as hashCode. Date equality compares the millisecond time.
        return Objects.equals(author, userInfo.author) &&
                authorState == userInfo.authorState &&
                Objects.equals(creationDate, userInfo.creationDate);
    }

    @Nullable
    public String getAuthor() {
        return author;
    }

    /**
     * The review state of this author.
     */
    public ReviewState getAuthorState() {
        return authorState;
    }

    /**
     * A copy of the creation date, or null if none was set.
     */
    public Date getCreationDate() {
        // Returns a new copy on each call, so callers cannot change the stored date.
        return creationDate != null ? new Date(creationDate.getTime()) : null;
    }

    @Override
    public int hashCode() {
        return Objects.hash(author, authorState, creationDate);
    }

}
