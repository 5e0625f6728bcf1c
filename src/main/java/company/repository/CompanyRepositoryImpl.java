/*
 * Company repository that turns each call into a request on the shared Firestore Repository and
 * addresses the company document through Company.Companion.pathToDocument(id). Reads return a
 * Subscription or a LiveData of EntityLoadState. Each update first asks a Company.Companion helper
 * for a field-change map and writes through updateDocument() only when that map is non-null.
 */
package company.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.company.CompanyRepository;
import app.firestore.Repository;
import app.firestore.Subscription;
import io.ixvovel.mycrafty.data.model.company.AdditionalInformation;
import io.ixvovel.mycrafty.data.model.company.Company;
import io.ixvovel.mycrafty.data.model.company.Size;
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState;

import java.util.Map;

public class CompanyRepositoryImpl implements CompanyRepository {


	//================================================================================
	// Variabelen
	//================================================================================
	private final Repository firestore;

	//================================================================================
	// Constructor
	//================================================================================
	public CompanyRepositoryImpl(Repository firestore) {
		this.firestore = firestore;
	}

	//================================================================================
	// Methods
	//================================================================================
	@Override
	public Subscription<Company> getCompany(String companyId) {
		return firestore.subscribeEntity(Company.Companion.pathToDocument(companyId), null);
	}

	@Override
	public LiveData<EntityLoadState<Company>> observeCompany(String companyId) {
		return firestore.read(Company.Companion.pathToDocument(companyId), null);
	}

	@Override
	public void updateCompanyField(String documentId, String trade) {
		// The trade becomes a change map. When the helper returns null, nothing is written and the
		// caller gets no signal.
		Map<String, Object> changes = Company.Companion.getChangedTradeMap(trade);
		if (changes != null) updateDocument(documentId, changes);
	}

	@Override
	public void updateCompanyContact(String documentId, String initials) {
		Map<String, Object> changes = Company.Companion.getChangedNameMap(initials);
		if (changes != null) updateDocument(documentId, changes);
	}

	@Override
	public LiveData<EntityLoadState<Company>> saveCompany(Company company) {
		// Only the members and the alphabetical member list feed the change map, so other edited
		// fields of company are not saved by this method.
		Map<String, Object> changes = Company.Companion.getChangedMemberMap(company.getMembers(), company.getMembersAlphabetical());
		if (changes != null) {
			return updateDocument(company.getId(), changes);
		}
		// With no changes the caller gets a MutableLiveData that holds no value, and nothing here
		// ever sets one.
		return new MutableLiveData<>();
	}

	@Override
	public void setCompanySize(String documentId, Size size) {
		// The AdditionalInformation carries only the size. Its other three fields are null.
		Map<String, Object> changes = Company.Companion.getChangedAdditionalInformation(new AdditionalInformation(null, null, null, size));
		if (changes != null)
			updateDocument(documentId, changes);
	}

	/**
	 * Every write in this class goes through here. saveCompany returns this LiveData, while the
	 * other update methods drop it.
	 */
	public LiveData<EntityLoadState<Company>> updateDocument(String companyId, Map<String,?> changes) {
		return firestore.updateFields(Company.Companion.pathToDocument(companyId), changes, null);
	}
}
