/*
 * Models the outcome of loading entities: one entity, a list, three lists together, or a
 * content-free loading, idle, failed or empty state.
 */
package io.ixvovel.mycrafty.data.repository.firebase.domain

import androidx.annotation.Keep
import app.firestore.Entity

@Keep
sealed class EntityLoadState<out T> {
    class Single<T : Entity<T>>(val entity: T) : EntityLoadState<T>()
    class Multiple<T : Entity<T>>(val entityList: List<T>) : EntityLoadState<T>()
    class Combined<T : Entity<T>>(val entityList: Triple<List<T>, List<T>, List<T>>) : EntityLoadState<T>()

    /**
     * Because T is declared out, these Nothing-typed objects fit any EntityLoadState<T>.
     */
    object Loading: EntityLoadState<Nothing>()
    object Idle: EntityLoadState<Nothing>()
    object Failed : EntityLoadState<Nothing>()
    object Empty : EntityLoadState<Nothing>()
}
