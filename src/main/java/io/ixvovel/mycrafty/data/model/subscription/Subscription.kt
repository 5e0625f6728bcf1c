/*
 * Represents a subscription document with its own id, a company id and a nested current state, and
 * builds Firestore paths under the subscriptions collection. deserializeEntity reads id and
 * companyId as strings and passes the currentState map to SubscriptionState's parser. documentPath
 * uses id as the entity id, so a Subscription resolves to its own document.
 */
package io.ixvovel.mycrafty.data.model.subscription

import androidx.annotation.Keep
import app.firestore.Entity
import app.firestore.Query
import app.firestore.QueryBuilder
import io.ixvovel.mycrafty.utils.logging.*
import io.ixvovel.mycrafty.utils.logging.Logger as Logger2
import app.firestore.query.Query.Factory.newBuilder

@Keep
data class Subscription(
    val id: String,
    val companyId: String,
    val currentState: SubscriptionState
) : Entity<Subscription> {
    companion object {
        private const val FIELD_ID = "id"
        private const val FIELD_COMPANY_ID = "companyId"
        private const val FIELD_CURRENT_STATE = "currentState"
        private const val COLLECTION_SUBSCRIPTIONS = "subscriptions"

        fun pathToCollection(): QueryBuilder<Subscription> =
            newBuilder(Subscription::class.java)
                .path(COLLECTION_SUBSCRIPTIONS)

        fun pathToDocument(entityId: String): Query<Subscription> =
            pathToCollection().path(entityId).build()

        /**
         * Returns null when data is null or when any required cast fails, for example companyId
         * absent or currentState not a map; the failure is logged with the whole map. A non-list
         * employees field thrown from SubscriptionState is also caught here. A bad planId, by
         * contrast, is absorbed inside SubscriptionState and does not cause null.
         */
        fun deserializeEntity(data: Map<String, Any>?): Subscription? {
            if (data != null) {
                try {
                    val id = data[FIELD_ID] as String
                    val companyId = data[FIELD_COMPANY_ID] as String
                    @Suppress("UNCHECKED_CAST")
                    val currentState =
                        SubscriptionState.deserializeEntity(data[FIELD_CURRENT_STATE] as Map<String, Any?>)
                    return Subscription(
                        id = id,
                        companyId = companyId,
                        currentState = currentState
                    )
                } catch (e: java.lang.Exception) {
                    Logger2.d(SubscriptionDeserializeFailure(data, e))
                }
            }
            return null
        }
    }

    override fun documentPath(): Query<Subscription> = pathToDocument(entityId)

    override fun collectionPath(): Query<Subscription> = pathToCollection().build()

    override val entityId: String
        get() = id
}
