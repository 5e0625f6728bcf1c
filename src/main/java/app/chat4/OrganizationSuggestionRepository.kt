package app.chat4

import data.repository.ChatOrganizationSuggestionListener
import app.firestore.Repository
import app.firestore.query.Query
import io.ixvovel.mycrafty.data.model.external.ExChatOrganizationSuggestion

/**
 * Implementation of the ChatOrganizationSuggestionListener interface that stores organization suggestions.
 *
 * @param domainRepository The repository used for domain data storage.
 */
class OrganizationSuggestionRepository(private val domainRepository: Repository) :
    ChatOrganizationSuggestionListener {

    /**
     * Handle the suggestion of an external chat organization.
     *
     * @param organizationSuggestion The value containing the suggested organization.
     */
    override fun onSuggestionRetrieved(organizationSuggestion: ExChatOrganizationSuggestion) {

        // The suggestion id is both the document id and a stored field, so two suggestions with
        // the same id target the same document in externalChatOrganizationSuggestions. Only these
        // five fields are stored.
        domainRepository.create(
            organizationSuggestion.id,
            Query.query<ExChatOrganizationSuggestion>().path("externalChatOrganizationSuggestions")
                .path(organizationSuggestion.id)
                .build(),
            mapOf(
                "id" to organizationSuggestion.id,
                "userId" to organizationSuggestion.userId,
                "organizationName" to organizationSuggestion.organizationName,
                "organizationCity" to organizationSuggestion.organizationCity,
                "createdTimestamp" to organizationSuggestion.createdTimestamp
            )
        )
    }

    companion object
}
