/*
 * Declares loading trade options as LiveData of an EntityLoadState, either for a given Locale or
 * for all locales.
 */
package app.company

import androidx.lifecycle.LiveData
import io.ixvovel.mycrafty.data.model.company.TradeOption
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState
import java.util.Locale

interface TradeOptionRepository {

    fun getTradeOptions(locale: Locale): LiveData<EntityLoadState<TradeOption>>

    fun getAllTradeOptions(): LiveData<EntityLoadState<TradeOption>>

}
