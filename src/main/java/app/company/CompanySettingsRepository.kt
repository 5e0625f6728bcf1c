/*
 * Declares reading a company's settings as a Subscription, which may be null, and replacing its
 * list of work types.
 */
package app.company

import app.firestore.Subscription
import io.ixvovel.mycrafty.data.model.company.CompanySettings
import io.ixvovel.mycrafty.data.model.company.WorkType

interface CompanySettingsRepository {

    fun getSettings(companyID: String): Subscription<CompanySettings>?

    fun setWorkTypes(companyID: String, workTypes: List<WorkType>)

}
