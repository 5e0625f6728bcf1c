package app.firestore

import androidx.lifecycle.LiveData
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState

/**
 * All calls are generic over entities that name their own type. Results come back as LiveData of
 * EntityLoadState and, where given, through an optional listener that also takes
 * EntityLoadState<T>. readPaths has no default listener, so callers must pass one or null. The
 * subscribe methods return a Subscription that the caller holds to unsubscribe and release
 * later. updateDiff(entity, oldEntity) relies on the entity's own toDiffMap or toUpdateMap to pick
 * the fields.
 */
interface Repository {

    /**
     * create new entities
     * @param entities entities to create
     * @param listener action when operation is completed
     */
    fun <T: Entity<T>>createAll(entityList: List<T>, result:((EntityLoadState<T>) -> Unit)?=null): LiveData<EntityLoadState<T>>

    /**
     * create a new entity with generated id
     * @param entity entity to create
     * @param function action when operation is completed
     */
    fun <T: Entity<T>>createEntity(entity:T, result:((EntityLoadState<T>) -> Unit)?=null):LiveData<EntityLoadState<T>>

    /**
     * create entity with a predefined id
     * @param entityId id of entity
     * @param collectionPath path of collection to add entity to
     * @param entityData fields and values of entity to create
     * @param listener action when operation is completed
     */
    fun <T: Entity<T>>create(entityId: String?, query:Query<T>?, payload: Map<String, Any?>?, result:((EntityLoadState<T>) -> Unit)?=null):LiveData<EntityLoadState<T>>

    /**
     * create and persist entities to cloud firestore
     * @param entityList list of entity to create
     */
    fun <T: Entity<T>>persistAll(entityList: List<T>):LiveData<EntityLoadState<T>>

    /**
     * get a list of all entities
     * @param query query specifying entities to get
     * @param listener action when operation is completed
     */
    fun <T: Entity<T>>readAll(query: Query<T>, result:((EntityLoadState<T>) -> Unit)?=null):LiveData<EntityLoadState<T>>

    /**
     * get single entity by a given query
     * @param query query specifying entity to get
     * @param listener action when operation is completed
     * @return live data containing the response
     */
    fun <T: Entity<T>>read(query: Query<T>, result:((EntityLoadState<T>) -> Unit)?=null):LiveData<EntityLoadState<T>>

    /**
     * get entities by a list of given queries
     * @param query list of queries specifying entities to get
     * @param listener action when operation is completed
     * @return live data containing list of all responses
     */
    fun <T: Entity<T>> readPaths(queries: List<Query<T>>, result:((EntityLoadState<T>) -> Unit)?):LiveData<EntityLoadState<T>>

    /**
     * delete an entity by a specified query
     * @param query query specifying entity to delete
     * @param listener action when operation is completed
     * @return live data with an updated entity
     */
    fun <T: Entity<T>> delete(query: Query<T>, result:((EntityLoadState<T>) -> Unit)?=null):LiveData<EntityLoadState<T>>

    /**
     * delete an entity by id
     * @param collection collection to delete entity from
     * @param documentId id of entity to delete
     * @param listener action when operation is completed
     * @return live data with an updated entity
     */
    fun <T: Entity<T>>deleteById(query: Query<T>, documentId:String, result:((EntityLoadState<T>) -> Unit)?=null):LiveData<EntityLoadState<T>>

    /**
     * update some fields of an existing entity
     * @param query query specifying entity to update
     * @param replaceData fields to be updated
     * @param listener action when operation is completed
     * @return live data containing new updated entity
     */
    fun <T: Entity<T>>updateFields(query: Query<T>, updates: Map<String, Any?>, result:((EntityLoadState<T>) -> Unit)?=null):LiveData<EntityLoadState<T>>

    /**
     * update entity's fields that are different only
     * @param entity entity to update
     * @param oldEntity an old version of the entity to be updated (optional)
     * @return live data containing new updated entity
     */
    fun <T: Entity<T>>updateDiff(entity:T, oldEntity:T?=null) : LiveData<EntityLoadState<T>>

    /**
     * subscribe to a single entity and receive real time updates and create one via [data] live data
     * @param query query specifying entity to subscribe to
     * @param listener action when operation is completed and also on updates
     * @return reference to Subscription object used for collecting subscribed data, unsubscribe
     * and release subscription
     */
    fun <T: Entity<T>>subscribeEntity(query: Query<T>, result:((EntityLoadState<T>) -> Unit)?=null):Subscription<T>

    /**
     * subscribe to an entity specified by a query
     */
    fun <T: Entity<T>>subscribe(query: Query<T>, result:((EntityLoadState<T>) -> Unit)?=null):Subscription<T>

    /**
     * subscribe to all entities specified by a query
     */
    fun <T: Entity<T>>subscribeAllEntities(query: Query<T>, result:((EntityLoadState<T>) -> Unit)?=null):Subscription<T>

    /**
     * Suspending form that returns the load state directly instead of through LiveData.
     */
    suspend fun <T: Entity<T>> readAllSuspend(query: Query<T>):EntityLoadState<T>
    /**
     * Single-entity counterpart of readAllSuspend, with the same direct return.
     */
    suspend fun <T: Entity<T>> readSuspend(query: Query<T>): EntityLoadState<T>
}
