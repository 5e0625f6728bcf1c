/*
 * Callback for one retrieved suggestion; as a fun interface, a lambda can implement it.
 */
package data.repository

import io.ixvovel.mycrafty.data.model.external.ExChatOrganizationSuggestion

fun interface ChatOrganizationSuggestionListener {
    fun onSuggestionRetrieved(item: ExChatOrganizationSuggestion)
}
