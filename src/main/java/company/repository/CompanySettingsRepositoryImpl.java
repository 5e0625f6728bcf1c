/*
 * Reads and writes a company's settings document through the shared Firestore Repository, located
 * with CompanySettings.Companion.pathToDocument(companyId). getSettings() returns a Subscription.
 * setWorkTypes() converts the list into a field-change map and skips the write when that map is
 * null.
 */
package company.repository;

import app.company.CompanySettingsRepository;
import app.firestore.Repository;
import app.firestore.Subscription;
import io.ixvovel.mycrafty.data.model.company.CompanySettings;
import io.ixvovel.mycrafty.data.model.company.WorkType;

import java.util.List;
import java.util.Map;

public class CompanySettingsRepositoryImpl implements CompanySettingsRepository {

	//================================================================================
	// Variabelen
	//================================================================================
	private final Repository firestore;

	//================================================================================
	// Constructor
	//================================================================================
	public CompanySettingsRepositoryImpl(Repository firestore) {
		this.firestore = firestore;
	}

	//================================================================================
	// Methods
	//================================================================================
	@Override
	public Subscription<CompanySettings> getSettings(String companyId) {
		return firestore.subscribeEntity(CompanySettings.Companion.pathToDocument(companyId), null);
	}

	@Override
	public void setWorkTypes(String companyId, List<WorkType> workTypes) {
		Map<String, Object> changes = CompanySettings.Companion.getListOfWorkTypeUpdateMaps(workTypes);
		if (changes != null) {
			// The LiveData returned by updateFields is dropped, so a caller of setWorkTypes cannot
			// see how the write ended.
			firestore.updateFields(CompanySettings.Companion.pathToDocument(companyId), changes, null);
		}
	}

}
