/*
 * Joins a Firestore listener registration with a load-state LiveData, and derives a single-entity
 * LiveData and an entity-list LiveData from that state. Whichever state is current, only the
 * matching view carries data; the other falls back to null or an empty list.
 */
package app.firestore.query

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.firestore.Entity
import app.firestore.Subscription
import com.google.firebase.firestore.ListenerRegistration
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState

internal class EntitySubscription<T>(
    override val listener: ListenerRegistration,
    override val data: MutableLiveData<EntityLoadState<T>>,

    ) : Subscription<T>
        where T : Entity<T> {

    override val entityLiveData: MediatorLiveData<T?> = MediatorLiveData()

    override val entityListLiveData: MediatorLiveData<List<T?>> = MediatorLiveData()

    init {
        // Each change of data recomputes both mediated values, so observers of either one follow
        // every new load state.
        entityLiveData.addSource(data) { entityLiveData.value = entity }
        entityListLiveData.addSource(data) { entityListLiveData.value = entityList }
    }

    /**
     * Null whenever the state is not Single, including while data has no value yet.
     */
    override val entity: T?
        get() = (data.value as? EntityLoadState.Single<T>)?.entity

    override val entityId: String?
        get() = entity?.entityId

    /**
     * An empty list whenever the state is not Multiple.
     */
    override val entityList: List<T?>
        get() = (data.value as? EntityLoadState.Multiple<T>)?.entityList ?: emptyList()

    override fun unsubscribe() {
        data.value = data.value
    }

    override fun release() {
        // Removes the Firestore listener, so no further snapshots reach data.
        listener.remove()
    }
}
