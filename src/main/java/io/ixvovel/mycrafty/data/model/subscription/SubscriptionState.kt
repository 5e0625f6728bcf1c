/*
 * Holds a subscription's current plan id and its employee list, both parsed from a nested map.
 */
package io.ixvovel.mycrafty.data.model.subscription

import androidx.annotation.Keep
import app.firestore.MapConvertible
import io.ixvovel.mycrafty.utils.logging.*
import io.ixvovel.mycrafty.utils.logging.Logger as Logger2

@Keep
data class SubscriptionState(
    val planId: String,
    val employees: List<SubscriptionEmployee>
) : MapConvertible {
    companion object {
        private const val FIELD_PLAN_ID = "planId"
        private const val FIELD_EMPLOYEES = "employees"
        /**
         * Never returns null: a bad planId is logged and planId keeps its initial value. A null or
         * all-invalid employees field yields an empty list. An employees value that is not a list
         * still throws to the caller.
         */
        fun deserializeEntity(data: Map<String, Any?>): SubscriptionState {
            var planId: String = ""
            try {
                planId = data[FIELD_PLAN_ID] as String
            } catch (e: java.lang.Exception) {
                Logger2.d(SubscriptionStateDeserializeFailure(data, e))
            }
            @Suppress("UNCHECKED_CAST")
            val employees =
                SubscriptionEmployee.deserializeListOfEntities(data[FIELD_EMPLOYEES] as List<Map<String, Any?>?>?)
                    ?: ArrayList()
            return SubscriptionState(
                planId = planId,
                employees = employees
            )
        }
    }
}
