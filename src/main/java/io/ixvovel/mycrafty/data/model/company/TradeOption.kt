/*
 * Describes the trade names offered for one locale and builds queries on the tradeOptions
 * collection: pathToCollection supplies the base builder, and the other companion functions add
 * locale conditions before calling build. deserializeEntity turns one stored map back into an
 * instance.
 */
package io.ixvovel.mycrafty.data.model.company

import androidx.annotation.Keep
import app.firestore.Entity
import app.firestore.QueryBuilder
import io.ixvovel.mycrafty.utils.logging.Logger as Logger2
import io.ixvovel.mycrafty.utils.logging.*
import app.firestore.query.Condition
import app.firestore.query.Query.Factory.newBuilder
import java.util.Locale

@Keep
data class TradeOption(
    val locale: String = "",
    val trades: List<String> = listOf()
) : Entity<TradeOption> {

    override fun collectionPath() = Companion.pathToCollection().build()

    companion object {
        private const val COLLECTION_TRADE_OPTIONS = "tradeOptions"
        private const val FIELD_LOCALE = "locale"
        private const val FIELD_TRADES = "trades"
        private const val VALUE_LOCALE_DEFAULT = "de-DE"

        fun pathToCollection(): QueryBuilder<TradeOption> {
            return newBuilder(TradeOption::class.java)
                .path(COLLECTION_TRADE_OPTIONS)
        }

        // Matches only documents whose locale is exactly "de-DE"; other German variants such as
        // "de-AT" do not match.
        fun pathToCollectionWithDefaultLocation() = pathToCollection()
            .where(Condition.Equal(FIELD_LOCALE, VALUE_LOCALE_DEFAULT))
            .build()

        // Matches every locale that starts with the given language, e.g. "de" and "de-DE"
        fun pathToCollectionWithCustomLocation(locale: Locale) = pathToCollection()
            .where(Condition.GreaterThanOrEqual(FIELD_LOCALE, locale.language))
            .where(Condition.LessThan(FIELD_LOCALE, locale.language + "."))
            .build()

        // A null map, a missing or non-String locale, or a missing trades list returns null after
        // logging. Entries in trades that are not Strings are dropped instead of failing the whole
        // entity, so ["a", 1] gives ["a"].
        fun deserializeEntity(data: Map<String, Any>?): TradeOption? {
            data?.let {
                try {
                    return TradeOption(
                        (it[FIELD_LOCALE] as String),
                        (it[FIELD_TRADES] as List<Any>).filterIsInstance<String>().toList()
                    )
                } catch (exception: Exception) {
                    Logger2.d(TradeOptionDeserializeFailure(it, exception))
                }
            }
            return null
        }
    }

}
