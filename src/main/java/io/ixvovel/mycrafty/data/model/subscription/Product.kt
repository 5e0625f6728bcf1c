/*
 * Models a product document in the products collection as a list of plans plus a type string, and
 * builds Firestore query paths to that collection. deserializeEntity turns a raw field map into a
 * Product by handing the plans list to ProductPlan's list parser and casting type. If the map is
 * null or any cast fails, it logs and returns null.
 */
package io.ixvovel.mycrafty.data.model.subscription

import androidx.annotation.Keep
import com.google.firebase.firestore.Exclude
import app.firestore.Entity
import app.firestore.Query
import app.firestore.QueryBuilder
import io.ixvovel.mycrafty.utils.logging.*
import io.ixvovel.mycrafty.utils.logging.Logger as Logger2
import app.firestore.query.Query.Factory.newBuilder

@Keep
data class Product(
    val plans: List<ProductPlan>,
    @ProductType val type: String
) : Entity<Product> {
    companion object {
        private const val FIELD_PLANS = "plans"
        private const val FIELD_TYPE = "type"
        private const val COLLECTION_PRODUCT = "products"

        fun pathToCollection(): QueryBuilder<Product> =
            newBuilder(Product::class.java).path(COLLECTION_PRODUCT)

        fun pathToDocument(entityId: String): Query<Product> =
            pathToCollection().path(entityId).build()

        /**
         * A failed cast is caught and logged with the whole map, so callers get null instead of an
         * exception. This covers a missing or non-string type, and a plans value that is absent or
         * not a list. Individual bad plan entries are dropped by ProductPlan and do not fail the
         * product.
         */
        fun deserializeEntity(data: Map<String, Any>?): Product? {
            if (data != null) {
                try {
                    @Suppress("UNCHECKED_CAST")
                    val plans =
                        ProductPlan.deserializeListOfEntities(data[FIELD_PLANS] as List<Map<String, Any?>?>)
                    val type = data[FIELD_TYPE] as String
                    return Product(plans, type)
                } catch (e: Exception) {
                    Logger2.d(ProductDeserializeFailure(data, e))
                }
            }
            return null
        }
    }

    /**
     * With SOURCE retention this annotation is dropped at compile time, so at runtime type can be
     * any string. TRIAL is the only value named here.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ProductType {
        companion object {
            const val TRIAL = "TRIAL"
        }
    }

    override val entityId: String
        get() = ""

    override fun documentPath(): Query<Product> = pathToDocument(entityId)

    override fun collectionPath(): Query<Product> = pathToCollection().build()

    // Derived from type; not written to Firestore
    @Exclude
    val isTrial: Boolean = type == ProductType.TRIAL
}
