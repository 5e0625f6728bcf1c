/*
 * Describes one employee seat in a subscription state as a profile id and a type string. The list
 * parser accepts a nullable list and skips null items. It logs and drops items whose fields are
 * missing or not strings.
 */
package io.ixvovel.mycrafty.data.model.subscription

import androidx.annotation.Keep
import app.firestore.MapConvertible
import io.ixvovel.mycrafty.utils.logging.*
import io.ixvovel.mycrafty.utils.logging.Logger as Logger2

@Keep
data class SubscriptionEmployee(
    val profileId: String,
    val type: String
) : MapConvertible {
    companion object {
        private const val FIELD_PROFILE_ID = "profileId"
        private const val FIELD_TYPE = "type"

        fun deserializeListOfEntities(data: List<Map<String, Any?>?>?): List<SubscriptionEmployee>? {
            val results: MutableList<SubscriptionEmployee> = ArrayList()
            if (data != null) {
                for (datum in data) {
                    if (datum != null) {
                        try {
                            val profileId = datum[FIELD_PROFILE_ID] as String
                            val type = datum[FIELD_TYPE] as String
                            results.add(SubscriptionEmployee(profileId, type))
                        } catch (e: Exception) {
                            Logger2.d(SubscriptionEmployeeDeserializeFailure(datum, e))
                        }
                    }
                }
            }
            // An empty result becomes null, whether the input was null, empty or entirely invalid.
            // SubscriptionState then replaces that null with an empty list.
            return if (results.isEmpty()) null else results
        }
    }
}
