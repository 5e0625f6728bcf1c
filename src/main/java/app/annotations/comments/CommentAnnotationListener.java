package app.annotations.comments;

import com.pspdfkit.annotations.AnnotationProvider;

/**
 * Listener for comment annotation events.
 */
public interface CommentAnnotationListener extends AnnotationProvider {

    /**
     * Only creation and deletion are distinguished; no other kind of comment change exists here.
     */
    enum CommentChangeType {
        COMMENT_CREATED,
        COMMENT_DELETED
    }

    /**
     * Called when a comment gets created or deleted.
     */
    interface OnNonAnnotationChangeListener {
        void onNonAnnotationChange(CommentChangeType commentChangeType);
    }

}
