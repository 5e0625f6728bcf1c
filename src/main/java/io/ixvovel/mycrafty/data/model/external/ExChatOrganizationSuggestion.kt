package io.ixvovel.mycrafty.data.model.external

import app.firestore.Entity

/*
 * Organization suggestion data.
 *
 */
data class ExChatOrganizationSuggestion(
    val id: String = "",
    val userId: String = "",
    val organizationName: String = "",
    val organizationCity: String = "",
    val createdTimestamp: Long = 0
) : Entity<ExChatOrganizationSuggestion>
