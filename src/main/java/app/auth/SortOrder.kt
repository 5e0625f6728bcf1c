/*
 * Lists the sort orders, each pairing a stored key string with a flag that marks whether it
 * applies to archived items. It also maps every order to its archived or non-archived counterpart.
 */
package app.auth

enum class SortOrder(val key: String, val isArchived: Boolean) {
    CREATED("membersCreated", false),
    LAST_EDITED("membersLastEdited", false),
    LAST_OPENED("membersLastOpened", false),
    ID("orderNumber", false),
    ALPHABETICAL("membersAlphabetical", false),
    CREATED_ARCHIVED("membersCreatedArchived", true),
    LAST_OPENED_ARCHIVED("membersLastOpenedArchived", true),
    LAST_EDITED_ARCHIVED("membersLastEditedArchived", true),
    /**
     * This entry shares its key with ID, so only isArchived tells the two apart.
     */
    ID_ARCHIVED("orderNumber", true),
    ALPHABETICAL_ARCHIVED("membersAlphabeticalArchived", true);

    companion object {
        /**
         * Swaps each order with its counterpart, so applying it twice returns the input. A null
         * input yields null.
         */
        @JvmStatic
        fun toggleArchived(type: SortOrder?): SortOrder? {
            return when (type) {
                LAST_EDITED -> LAST_EDITED_ARCHIVED
                LAST_OPENED -> LAST_OPENED_ARCHIVED
                CREATED -> CREATED_ARCHIVED
                ID -> ID_ARCHIVED
                ALPHABETICAL -> ALPHABETICAL_ARCHIVED
                CREATED_ARCHIVED -> CREATED
                LAST_OPENED_ARCHIVED -> LAST_OPENED
                LAST_EDITED_ARCHIVED -> LAST_EDITED
                ID_ARCHIVED -> ID
                ALPHABETICAL_ARCHIVED -> ALPHABETICAL
                else -> null
            }
        }
    }
}
