package company

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.company.CompanyRepository
import app.files.UuidUtils
import app.firestore.Subscription
import app.session.SessionStore
import io.ixvovel.mycrafty.data.model.Contact
import io.ixvovel.mycrafty.data.model.company.Company
import io.ixvovel.mycrafty.data.model.company.Size
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState

/**
 * The company of the signed-in user (the session's companyId): its live data and the edits of the
 * company settings screens.
 */
class CompanyViewModel(
    private val companyRepository: CompanyRepository,
    private val appSettings: SessionStore
) : ViewModel() {

    private var companySubscription: Subscription<Company>? = null

    private val companyData = MediatorLiveData<Company?>()

    /**
     * Subscribes on first read. Without a companyId nothing is subscribed and a later read tries
     * again.
     */
    val companyLiveData: LiveData<Company?>
        get() {
            if (companySubscription == null) {
                appSettings.companyId?.let { companyId ->
                    companyRepository.getCompany(companyId).also { subscription ->
                        companySubscription = subscription
                        companyData.addSource(subscription.entityLiveData) { companyData.value = it }
                    }
                }
            }
            return companyData
        }

    val company: LiveData<Company?>
        get() = companyLiveData

    fun updateName(name: String) {
        appSettings.companyId?.let { companyRepository.updateCompanyContact(it, name) }
    }

    fun setTrade(trade: String?) {
        trade ?: return
        appSettings.companyId?.let { companyRepository.updateCompanyField(it, trade) }
    }

    /**
     * The size is the label of the chosen size button, e.g. "6 - 20" or "50+": its first number is
     * the lower bound, a second number the upper bound.
     */
    fun setSize(size: String) {
        val bounds = Regex("\\d+").findAll(size).map { it.value.toLong() }.toList()
        if (bounds.isEmpty()) return
        appSettings.companyId?.let {
            companyRepository.setCompanySize(it, Size(bounds[0], bounds.getOrNull(1)))
        }
    }

    /**
     * Puts the contact into the loaded company's members (keyed by email) and saves the members.
     * Without a loaded company the result is Idle.
     */
    fun updateEmployee(contact: Contact): LiveData<EntityLoadState<Company>> {
        val company = Company.clone(companyLiveData.value)
            ?: return MutableLiveData(EntityLoadState.Idle)
        val members = HashMap(company.members ?: emptyMap())
        members[contact.email] = contact
        val membersAlphabetical = HashMap(company.membersAlphabetical ?: emptyMap())
        membersAlphabetical.putIfAbsent(UuidUtils.hash(contact.email), System.currentTimeMillis() / 1000)
        company.members = members
        company.membersAlphabetical = membersAlphabetical
        return companyRepository.saveCompany(company)
    }

    override fun onCleared() {
        companySubscription?.release()
        companySubscription = null
        super.onCleared()
    }
}
