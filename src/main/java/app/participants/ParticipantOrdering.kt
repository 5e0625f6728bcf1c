package app.participants

/**
 * Categorical class for reordering participants for UI presentation organization
 */
class ParticipantOrdering {
    /**
     * Sorts participants by status (online, then idle, then offline) and then by name
     */
    companion object StatusComparator : Comparator<Triple<String, String, String>> {
        override fun compare(
            a: Triple<String, String, String>,
            b: Triple<String, String, String>
        ): Int = when {
            // Ties on status use String.compareTo, which is case-sensitive, so "Zoe" sorts before
            // "adam".
            a.third != b.third -> compareStatus(a.third, b.third)
            else -> a.second.compareTo(b.second) // participants with the same status are sorted by name
        }

        /**
         * Compares two status types against each other
         * @param statusTypeA the first status type
         * @param statusTypeB the second status type
         * @return 0 if both are equal, -1 if [statusTypeA] comes first, 1 otherwise
         */
        private fun compareStatus(statusTypeA: String, statusTypeB: String): Int = when {
            statusTypeA == statusTypeB -> 0
            // Among the three known statuses, a sorts first if it is online, or if it is idle
            // against offline. Every other unequal pair returns 1.
            statusTypeA == "online" || (statusTypeA == "idle" && statusTypeB == "offline") -> -1
            else -> 1
        }
    }
}
