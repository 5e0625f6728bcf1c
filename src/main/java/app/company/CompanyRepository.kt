/*
 * Declares company data operations: reading a company by ID as a Subscription or as observed
 * LiveData, saving a whole Company, setting its Size, and key/value field and contact updates that
 * take no company ID.
 */
package app.company

import androidx.lifecycle.LiveData
import app.firestore.Subscription
import io.ixvovel.mycrafty.data.model.company.Company
import io.ixvovel.mycrafty.data.model.company.Size
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState

interface CompanyRepository {

    fun getCompany(companyID: String): Subscription<Company>

    fun observeCompany(companyID: String): LiveData<EntityLoadState<Company>>

    fun updateCompanyField(key: String, value: String)

    fun updateCompanyContact(key: String, value: String)

    fun saveCompany(company: Company): LiveData<EntityLoadState<Company>>

    fun setCompanySize(companyID: String, size: Size)
}
