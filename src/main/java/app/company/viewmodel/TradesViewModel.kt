package app.company.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.company.TradeOptionRepository
import app.dialog.getAppLocale
import io.ixvovel.mycrafty.data.model.company.TradeOption
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState
import java.util.Locale

/**
 * Trade options: first those of the app locale, then (loadTrades) the default list.
 */
class TradesViewModel(
    application: Application,
    private val tradeOptionRepository: TradeOptionRepository
) : AndroidViewModel(application) {

    private var trades: LiveData<EntityLoadState<TradeOption>>? = null

    fun getCurrentLocale(): Locale = getAppLocale(getApplication())

    /**
     * The options of the current locale, read once per view model.
     */
    fun getTrades(): LiveData<EntityLoadState<TradeOption>> =
        trades ?: tradeOptionRepository.getTradeOptions(getCurrentLocale()).also { trades = it }

    fun loadTrades(): LiveData<EntityLoadState<TradeOption>> =
        tradeOptionRepository.getAllTradeOptions()
}
