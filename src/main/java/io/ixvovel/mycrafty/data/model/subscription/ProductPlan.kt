/*
 * Holds one plan entry of a product, keyed by stripeId. deserializeListOfEntities walks a list of
 * raw maps and skips null entries. It logs and drops any entry whose stripeId is missing or not a
 * string, so the result can be shorter than the input or empty.
 */
package io.ixvovel.mycrafty.data.model.subscription

import androidx.annotation.Keep
import app.firestore.MapConvertible
import io.ixvovel.mycrafty.utils.logging.*
import io.ixvovel.mycrafty.utils.logging.Logger as Logger2

@Keep
data class ProductPlan(
    var stripeId: String? = null
) : MapConvertible {
    companion object {
        private const val FIELD_STRIPE_ID = "stripeId"

        fun deserializeListOfEntities(data: List<Map<String, Any?>?>): List<ProductPlan> {
            val results = ArrayList<ProductPlan>()
            for (datum in data) {
                if (datum != null) {
                    try {
                        val stripeId = datum[FIELD_STRIPE_ID] as String
                        results.add(ProductPlan(stripeId))
                    } catch (e: Exception) {
                        Logger2.d(PlanDeserializeFailure(datum, e))
                    }
                }
            }
            return results;
        }
    }

}
