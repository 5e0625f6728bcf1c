/*
 * Handle to a live listener on one entity or a list of entities, exposing the latest values
 * directly, as LiveData and as load state. Holders call unsubscribe and release when finished with
 * it.
 */
package app.firestore

import androidx.lifecycle.LiveData
import com.google.firebase.firestore.ListenerRegistration
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState

interface Subscription<T: Entity<T>> {
    fun unsubscribe():Unit
    fun release():Unit
    val entity:T?
    val entityLiveData: LiveData<T?>
    val entityListLiveData: LiveData<List<T?>>
    val entityList: List<T?>
    val listener: ListenerRegistration?
    val data:LiveData<EntityLoadState<T>>
    val entityId: String?
}
