/*
 * Pairs a map from ReviewState to a list of names with the current user's own state. The
 * constructor stores both references as given, and the getters return them unchanged.
 */
package app.review;

import java.util.List;
import java.util.Map;

public final class ReviewSummary {

    private final Map<ReviewState, List<String>> reviewNames;

    private final ReviewState currentUserState;

    public ReviewSummary(Map<ReviewState, List<String>> reviewNames, ReviewState currentUserState) {
        this.reviewNames = reviewNames;
        this.currentUserState = currentUserState;
    }

    public ReviewState getCurrentUserState() {
        return currentUserState;
    }

    public Map<ReviewState, List<String>> getReviewNames() {
        return reviewNames;
    }

}
