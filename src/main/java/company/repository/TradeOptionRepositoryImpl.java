/*
 * Loads trade options as a whole collection through the shared Firestore Repository. The
 * collection is either chosen by a given Locale or is the default-location one. Both methods pass
 * null as readAll's second argument and return its LiveData unchanged.
 */
package company.repository;

import androidx.lifecycle.LiveData;

import app.company.TradeOptionRepository;
import app.firestore.Repository;
import io.ixvovel.mycrafty.data.model.company.TradeOption;
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState;

import java.util.Locale;

public class TradeOptionRepositoryImpl implements TradeOptionRepository {

	//================================================================================
	// Variabelen
	//================================================================================
	private final Repository firestore;

	//================================================================================
	// Constructor
	//================================================================================
	public TradeOptionRepositoryImpl(Repository firestore) {
		this.firestore = firestore;
	}

	//================================================================================
	// Methods
	//================================================================================
	@Override
	public LiveData<EntityLoadState<TradeOption>> getTradeOptions(Locale location) {
		// The Locale only selects the collection path through TradeOption.Companion. No filtering
		// happens in this class.
		return firestore.readAll(TradeOption.Companion.pathToCollectionWithCustomLocation(location), null);
	}

	@Override
	public LiveData<EntityLoadState<TradeOption>> getAllTradeOptions() {
		// Reads the default-location path whatever the device locale is.
		return firestore.readAll(TradeOption.Companion.pathToCollectionWithDefaultLocation(), null);
	}
}
