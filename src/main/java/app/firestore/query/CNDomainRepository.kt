/*
 * Implements the Repository interface on top of Cloud Firestore, turning query descriptions into
 * Firestore reads, snapshot listeners and writes, and reporting outcomes as EntityLoadState
 * values. Most public methods create a fresh MutableLiveData, post Loading, start a Firestore task
 * or listener, and pass its completion to a private on* handler that invokes the optional callback
 * and posts the final state. Query conditions are folded onto collection references by
 * applyConditions. Snapshots read as entities pass through toEntity, which picks a deserializer by
 * exact entity class. The store is built lazily with disk persistence, and create, createAll and
 * deleteById share inFlightPaths to refuse a second create on a path whose first write has not
 * finished.
 */
package app.firestore.query

import com.google.android.gms.tasks.Tasks
import io.ixvovel.mycrafty.utils.logging.Logger as Logger2
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.firestore.Entity
import app.firestore.Query
import app.firestore.Repository
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreException
import com.google.firebase.firestore.QuerySnapshot
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.firestore.Query as FirestoreQuery
import io.ixvovel.mycrafty.data.model.Invitation
import io.ixvovel.mycrafty.data.model.company.Company
import io.ixvovel.mycrafty.data.model.company.CompanySettings
import io.ixvovel.mycrafty.data.model.company.TradeOption
import io.ixvovel.mycrafty.data.model.external.ExChatChannel
import io.ixvovel.mycrafty.data.model.external.ExChatMessage
import io.ixvovel.mycrafty.data.model.external.ExChatOrganization
import io.ixvovel.mycrafty.data.model.external.ExChatUser
import io.ixvovel.mycrafty.data.model.external.ExChatUserState
import io.ixvovel.mycrafty.data.model.external.UserStatus
import io.ixvovel.mycrafty.data.model.file.CompanyFile
import io.ixvovel.mycrafty.data.model.file.ProjectFile
import io.ixvovel.mycrafty.data.model.file.TaskFile
import io.ixvovel.mycrafty.data.model.profile.Device
import io.ixvovel.mycrafty.data.model.profile.Profile
import io.ixvovel.mycrafty.data.model.profile.ProfileLimits
import io.ixvovel.mycrafty.data.model.profile.ProfileTracker
import io.ixvovel.mycrafty.data.model.project.Project
import io.ixvovel.mycrafty.data.model.subscription.Product
import io.ixvovel.mycrafty.data.model.subscription.Subscription
import io.ixvovel.mycrafty.data.model.task.Task
import io.ixvovel.mycrafty.data.model.task.TaskComment
import io.ixvovel.mycrafty.data.model.task.TaskTime
import io.ixvovel.mycrafty.data.model.trackedtimes.TrackedTime
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState
import io.ixvovel.mycrafty.utils.logging.DebugLog.DeleteEntity
import io.ixvovel.mycrafty.utils.logging.*
import app.project.members.ProjectRepositoryImpl
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.CancellationException
import java.util.Collections

/**
 * getInstance below hands out one shared object, so callers that use it share one store handle and
 * one inFlightPaths list. The constructor is still public, and an instance built directly keeps
 * its own list, so duplicate-create detection does not span the two objects.
 */
public class CNDomainRepository : Repository {

    // Paths whose create write is still running; a second create on such a path is rejected
    private val inFlightPaths = Collections.synchronizedList(mutableListOf<String>())

    /**
     * Passed to lazy as the initializer of store, so it runs at most once, on first access.
     * Firestore only accepts settings before the instance has been used for anything else, so if
     * other code reads or writes through FirebaseFirestore.getInstance() before store is first
     * touched, setFirestoreSettings throws IllegalStateException from inside that first access.
     */
    private object StoreInitializer : () -> FirebaseFirestore {
        override fun invoke(): FirebaseFirestore {
            // Persistence keeps a local cache on disk: reads can be served from it while offline,
            // and writes are queued locally until the backend acknowledges them.
            val setings = FirebaseFirestoreSettings.Builder()
                .setPersistenceEnabled(true)
                .build()
            val instance = FirebaseFirestore.getInstance()
            instance.setFirestoreSettings(setings)
            return instance
        }
    }

    /**
     * Kotlin's default lazy mode is synchronized, so concurrent first accesses still run
     * StoreInitializer once and all see the same configured instance.
     */
    private val store: FirebaseFirestore by lazy(StoreInitializer)

    public companion object {
        @Volatile
        private var instance: Repository? = null

        // Double-checked locking: the unsynchronized read of the @Volatile field returns an
        // existing instance without locking, and the second read inside the lock stops two racing
        // first callers from each building a repository.
        fun getInstance(): Repository {
            instance?.let { return it }
            synchronized(this) {
                var computedInstance = instance
                if (computedInstance == null) {
                    computedInstance = CNDomainRepository()
                    instance = computedInstance
                }
                return computedInstance
            }
        }
    }

    /**
     * Folds the conditions onto query in list order; each Firestore call returns a new Query, so
     * finalQuery is reassigned at every step. Example: [Equal("state", 1), OrderBy("created"),
     * Limit(20)] becomes whereEqualTo("state", 1).orderBy("created", DESCENDING).limit(20). An
     * empty list returns query itself, which is the whole collection. Firestore rejects some
     * invalid combinations with an exception as each filter is added, before any network call.
     */
    private fun applyConditions(conditions: List<Condition>, query: FirestoreQuery): FirestoreQuery {
        var finalQuery = query
        conditions.forEach { condition ->
            finalQuery = when (condition) {
                is Condition.Equal -> {
                    finalQuery.whereEqualTo(condition.fieldName, condition.value)
                }

                is Condition.In -> {
                    // Firestore throws IllegalArgumentException when values is empty. This happens
                    // synchronously while the query is built, so the exception leaves the public
                    // method that called applyConditions instead of reaching a failure listener.
                    finalQuery.whereIn(condition.fieldName, condition.values)
                }

                is Condition.GreaterThan -> {
                    finalQuery.whereGreaterThan(condition.fieldName, condition.value)
                }

                is Condition.GreaterThanOrEqual -> {
                    finalQuery.whereGreaterThanOrEqualTo(condition.fieldName, condition.value)
                }

                is Condition.LessThan -> {
                    finalQuery.whereLessThan(condition.fieldName, condition.value)
                }

                is Condition.ArrayContains -> {
                    finalQuery.whereArrayContains(condition.fieldName, condition.value)
                }

                is Condition.Sort -> {
                    // Sort orders ascending while OrderBy orders descending; neither condition
                    // carries its own direction, so the condition type is the only way to choose
                    // it.
                    finalQuery.orderBy(condition.fieldName!!, FirestoreQuery.Direction.ASCENDING)
                }

                is Condition.OrderBy -> {
                    finalQuery.orderBy(condition.fieldName, FirestoreQuery.Direction.DESCENDING)
                }

                is Condition.Limit -> {
                    // Caps the number of returned documents at count, wherever Limit appears in
                    // the list.
                    finalQuery.limit(condition.count)
                }
            }
        }
        return finalQuery
    }

    /**
     * Maps a snapshot to an entity by comparing entityType with each supported class for exact
     * equality, so a subclass of a listed type falls through to else and yields null. Most
     * deserializers receive snapshot.data, the field map, which is null for a document that does
     * not exist. The ExChat types, UserStatus and ProfileLimits receive the whole DocumentSnapshot
     * instead. Because T is erased at runtime, `as? T` performs no real type check, so null comes
     * only from a deserializer, the else branch or a caught RuntimeException.
     */
    private fun <T : Entity<T>> toEntity(snapshot: DocumentSnapshot,entityType: Class<T>): T? {
        var entity: T? = null
        try {
            // Deserialization holds this repository object's monitor, so all conversions run one
            // at a time across every listener and task callback that reaches this object.
            synchronized(this) {
                entity =
                    when {
                        (entityType == Project::class.java) -> {
                            // Project is the only type deserialized through ProjectRepositoryImpl
                            // rather than through a function on its own model class.
                            ProjectRepositoryImpl.deserialize(snapshot.data) as? T
                        }

                        (entityType == Company::class.java) -> {
                            Company.deserializeEntity(snapshot.data) as? T
                        }

                        (entityType == CompanySettings::class.java) -> {
                             CompanySettings.deserializeEntity(snapshot.data) as? T
                        }

                        (entityType == Product::class.java) -> {
                            Product.deserializeEntity(snapshot.data) as? T
                        }

                        (entityType == Subscription::class.java) -> {
                            Subscription.deserializeEntity(snapshot.data) as? T
                        }

                        (entityType == TradeOption::class.java) -> {
                            TradeOption.deserializeEntity(snapshot.data) as? T
                        }

                        (entityType == Invitation::class.java) -> {
                            Invitation.deserializeEntity(snapshot.data) as? T
                        }

                        (entityType == TrackedTime::class.java) -> {
                            TrackedTime.deserializeEntity(snapshot.data) as? T
                        }

                        (entityType == TaskComment::class.java) -> {
                            TaskComment.deserializeEntity(snapshot.data) as? T
                        }

                        (entityType == TaskTime::class.java) -> {
                            TaskTime.deserializeEntity(snapshot.data) as? T
                        }

                        (entityType == Task::class.java) -> {
                            Task.deserializeEntity(snapshot.data) as? T
                        }

                        (entityType == ProfileTracker::class.java) -> {
                            ProfileTracker.deserializeEntity(snapshot.data) as? T
                        }

                        (entityType == Profile::class.java) -> {
                            Profile.deserializeEntity(snapshot.data) as? T
                        }

                        (entityType == Device::class.java) -> {
                            Device.deserializeEntity(snapshot.data) as? T
                        }

                        (entityType == TaskFile::class.java) -> {
                            TaskFile.deserializeEntity(snapshot.data) as? T
                        }

                        (entityType == ProjectFile::class.java) -> {
                            ProjectFile.deserializeEntity(snapshot.data) as? T
                        }

                        (entityType == CompanyFile::class.java) -> {
                            CompanyFile.deserializeEntity(snapshot.data) as? T
                        }

                        (entityType == ExChatChannel::class.java) -> {
                            ExChatChannel.deserializeEntity(snapshot) as? T
                        }

                        (entityType == ExChatOrganization::class.java) -> {
                            ExChatOrganization.deserializeEntity(snapshot) as? T
                        }

                        (entityType == ExChatUserState::class.java) -> {
                            ExChatUserState.deserializeEntity(snapshot) as? T
                        }

                        (entityType == UserStatus::class.java) -> {
                            UserStatus.deserializeEntity(snapshot) as? T
                        }

                        (entityType == ExChatUser::class.java) -> {
                            ExChatUser.deserializeEntity(snapshot) as? T
                        }

                        (entityType == ExChatMessage::class.java) -> {
                            ExChatMessage.deserializeEntity(snapshot) as? T
                        }

                        (entityType == ProfileLimits::class.java) -> {
                            ProfileLimits.deserializeEntity(snapshot) as? T
                        }

                        else -> null
                    }
            }
        } catch (t: RuntimeException) {
            // Only RuntimeException is caught. The failure is logged and null is returned, and
            // every caller then logs it again as DeserializeEntityFailure with the raw data.
            // Errors and other exceptions from a deserializer propagate out to the listener or
            // task callback.
            Logger2.log(t)
        }
        return entity
    }

    /**
     * Keeps input order and drops each document that fails to deserialize, after logging it with
     * the query path and its raw map. The result can therefore be shorter than snapshots: three
     * snapshots with one failure give a two-element list, and if all fail the empty list is
     * reported as Idle by callers.
     */
    private fun <T : Entity<T>> toEntities(snapshots: List<DocumentSnapshot>,
                                                      path: Query<T>): List<T> {
        val entities = mutableListOf<T>()
        snapshots.forEach {
            val entity = toEntity<T>(it,path.clazz)
            if (entity != null) {
                entities.add(entity)
            } else {
                Logger2.log(
                    DeserializeEntityFailure(
                        path.path,
                        it.data
                    )
                )
            }
        }
        return entities
    }

    /**
     * Sorts each document change by type into the added, modified and removed lists. For the first
     * event of a listener, and for a one-time get, Firestore reports every document as ADDED, so
     * four matches give Combined(Triple([4 entities], [], [])). For a removal Firestore supplies
     * the document as it was before it was deleted. Changes whose document fails to deserialize
     * are logged and left out.
     */
    private fun <T : Entity<T>> toEntityChanges(snapshot: QuerySnapshot,path: Query<T>):
            EntityLoadState<T> {
        val added = mutableListOf<T>()
        val modified = mutableListOf<T>()
        val removed = mutableListOf<T>()
        snapshot.documentChanges.forEach {
            val entity = toEntity<T>(it.document, path.clazz)
            if (entity != null) {
                when (it.type) {
                    DocumentChange.Type.ADDED -> added.add(entity)
                    DocumentChange.Type.REMOVED -> removed.add(entity)
                    DocumentChange.Type.MODIFIED -> modified.add(entity)
                    else -> {
                    }
                }
            } else {
                Logger2.log(
                    DeserializeEntityFailure(
                        path.path,
                        it.document.data
                    )
                )
            }
        }
        // Idle, not an empty Combined, is returned when no change survived, for example when every
        // changed document failed to deserialize.
        return if (modified.isNotEmpty() || added.isNotEmpty() || removed.isNotEmpty()) {
            EntityLoadState.Combined(
                Triple(added, modified, removed)
            )
        } else {
            EntityLoadState.Idle
        }
    }

    /**
     * Shared list poster for one-shot reads, whole-list listeners and readPaths. The callback runs
     * synchronously on the thread that delivers the Firestore result, while postValue hands the
     * value to the main thread later, so the callback normally sees a state before LiveData
     * observers do. Non-empty input that fails deserialization entirely ends as Idle, the same as
     * an empty result.
     */
    private fun <T : Entity<T>> postListResult(
        it: List<DocumentSnapshot>,
        onDocumentsLiveData: MutableLiveData<EntityLoadState<T>>,
        path: Query<T>,
        callback: ((EntityLoadState<T>) -> Unit)?
    ) {
        val entities = toEntities(it, path)
        if (entities.isNotEmpty()) {
            // The callback is called before postValue here. onQueryListenerResult calls them in the
            // opposite order.
            callback?.let { it(EntityLoadState.Multiple(entities)) }
            onDocumentsLiveData.postValue(EntityLoadState.Multiple(entities))
        } else {
            callback?.let { it(EntityLoadState.Idle) }
            onDocumentsLiveData.postValue(EntityLoadState.Idle)
        }
    }

    /**
     * Single-document counterpart of postListResult. A deserialized entity becomes Single.
     * Otherwise the callback gets Idle, the raw map is logged as a deserialization failure, and
     * Idle is posted.
     */
    private fun <T : Entity<T>> postDocumentResult(
        it: DocumentSnapshot,
        onDocumentLiveData: MutableLiveData<EntityLoadState<T>>,
        path: Query<T>,
        callback: ((EntityLoadState<T>) -> Unit)?
    ) {
        val entity = toEntity<T>(it, path.clazz)
        it.data
        if (entity != null) {
            callback?.let { it(EntityLoadState.Single(entity)) }
            onDocumentLiveData.postValue(EntityLoadState.Single(entity))
        } else {
            callback?.let { it(EntityLoadState.Idle) }
               Logger2.log(
                DeserializeEntityFailure(
                    path.path,
                    it.data
                )
            )
            onDocumentLiveData.postValue(EntityLoadState.Idle)
        }
    }

    private fun <T : Entity<T>> onDocumentSnapshot(
        path: Query<T>,
        callback: ((EntityLoadState<T>) -> Unit)?,
        documentLiveData: MutableLiveData<EntityLoadState<T>>,
        repository: CNDomainRepository,
        documentSnapshot: DocumentSnapshot ?
    ) {
        // A null snapshot or exists() returning false is treated as no document at the path. The path
        // is logged as a warning and Idle is posted.
        if (documentSnapshot != null && documentSnapshot.exists()) {
            // A document that exists but fails to deserialize also ends as Idle inside
            // postDocumentResult. Callers therefore cannot tell a missing document from an
            // unreadable one by state alone; only the logs differ, with a warning for one and a
            // failure for the other.
            repository.postDocumentResult(
                documentSnapshot,
                documentLiveData,
                path,
                callback
            )
        } else {
            Logger2.warn(NoDocumentAtPath(path.path))
            callback?.let { it(EntityLoadState.Idle) }
            documentLiveData.postValue(EntityLoadState.Idle)
        }
    }

    private fun <T : Entity<T>> onUpdateSuccess(
        callback: ((EntityLoadState<T>) -> Unit)?,
        updateLiveData: MutableLiveData<EntityLoadState<T>>,
        void: Void?
    ) {
        callback?.let { it(EntityLoadState.Failed) }
        updateLiveData.postValue(EntityLoadState.Failed)
    }

    /**
     * Handles a failed updateFields write. The attempted updateMap is logged with the exception so
     * the rejected fields can be seen, and the callback is notified before the LiveData.
     */
    private fun <T : Entity<T>> onUpdateFailure(
        callback: ((EntityLoadState<T>) -> Unit)?,
        path: Query<T>,
        updateMap: Map<String, Any?>,
        updateLiveData: MutableLiveData<EntityLoadState<T>>,
        exception: Exception
    ) {
        callback?.let { it(EntityLoadState.Idle) }
        Logger2.log(
            UpdateEntityFailure(
                path.path,
                updateMap,
                exception
            )
        )
        updateLiveData.postValue(EntityLoadState.Idle)
    }

    /**
     * Success handler for readAll. A query that matches no documents takes the same branch as a
     * missing collection: a NoDocumentAtPath warning, then Idle.
     */
    private fun <T : Entity<T>> onDocumentsSnapshot(
        repository: CNDomainRepository,
        documentsLiveData: MutableLiveData<EntityLoadState<T>>,
        path: Query<T>,
        callback: ((EntityLoadState<T>) -> Unit)?,
        documentSnapshot: QuerySnapshot?
    ) {
        if (documentSnapshot != null && documentSnapshot.isEmpty.not()) {
            repository.postListResult(
                documentSnapshot.documents,
                documentsLiveData,
                path,
                callback
            )
        } else {
            Logger2.warn(NoDocumentAtPath(path.path))
            callback?.let { it(EntityLoadState.Idle) }
            documentsLiveData.postValue(EntityLoadState.Idle)
        }
    }

    /**
     * Failure handler for readAll. The null passed to ReadEntityFailure fills the slot that
     * onDocumentSnapshotError fills with documentSnapshot?.exists(), which is unknown when the
     * read itself failed.
     */
    private fun <T : Entity<T>> onDocumentsFailure(
        callback: ((EntityLoadState<T>) -> Unit)?,
        documentsLiveData: MutableLiveData<EntityLoadState<T>>,
        path: Query<T>,
        exception: Exception
    ) {
        callback?.let { it(EntityLoadState.Idle) }
        documentsLiveData.postValue(EntityLoadState.Idle)
        Logger2.log(
            ReadEntityFailure(
                path.path,
                null,
                exception
            )
        )
    }

    private fun <T : Entity<T>> onCreateSuccess(
        creationLiveData: MutableLiveData<EntityLoadState<T>>,
        callback: ((EntityLoadState<T>) -> Unit)?,
        void: Void?
    ) {
        creationLiveData.postValue(EntityLoadState.Failed)
        callback?.let { it(EntityLoadState.Failed) }
    }

    /**
     * Logs the path and the map that was not written, then reports Idle. The inFlightPaths entry
     * is released by the complete listener registered in create, not here.
     */
    private fun <T : Entity<T>> onCreateFailure(
        path: String,
        map: Map<String, Any?>?,
        creationLiveData: MutableLiveData<EntityLoadState<T>>,
        callback: ((EntityLoadState<T>) -> Unit)?,
        exception: Exception
    ) {
        Logger2.log(
            CreateEntityFailure(path, map, exception)
        )
        creationLiveData.postValue(EntityLoadState.Idle)
        callback?.let { it(EntityLoadState.Idle) }
    }

    private fun <T : Entity<T>> onBatchCreateSuccess(
        creationLiveData: MutableLiveData<EntityLoadState<T>>,
        callback: ((EntityLoadState<T>) -> Unit)?,
        void: Void?
    ) {
        creationLiveData.postValue(EntityLoadState.Failed)
        callback?.let { it(EntityLoadState.Failed) }
    }

    /**
     * A failed commit writes none of the batch, so the whole batch is logged as one string built
     * from every path and map rather than per entry.
     */
    private fun <T : Entity<T>> onBatchCreateFailure(
        batchWriteList: ArrayList<Pair<String, Map<String, Any?>>>,
        creationLiveData: MutableLiveData<EntityLoadState<T>>,
        callback: ((EntityLoadState<T>) -> Unit)?,
        exception: Exception
    ) {
        Logger2.log(
            BatchCreateEntityFailure(
         batchWriteList.toString(),
                exception
            )
        )
        creationLiveData.postValue(EntityLoadState.Idle)
        callback?.let { it(EntityLoadState.Idle) }
    }

    private fun <T : Entity<T>> onDeleteSuccess(
        deleteLiveData: MutableLiveData<EntityLoadState<T>>,
        callback: ((EntityLoadState<T>) -> Unit)?,
        void: Void?
    ) {
        deleteLiveData.postValue(EntityLoadState.Failed)
        callback?.let { it(EntityLoadState.Failed) }
    }

    private fun <T : Entity<T>> onDeleteFailure(
        path: Query<T>,
        deleteLiveData: MutableLiveData<EntityLoadState<T>>,
        callback: ((EntityLoadState<T>) -> Unit)?,
        exception: Exception
    ) {
        Logger2.log(
            DeleteEntityFailure(
                path.path,
                exception
            )
        )
        deleteLiveData.postValue(EntityLoadState.Idle)
        callback?.let { it(EntityLoadState.Idle) }
    }

    private fun <T : Entity<T>> onCheckSuccess(
        checkLiveData: MutableLiveData<EntityLoadState<T>>,
        callback: ((EntityLoadState<T>) -> Unit)?,
        snapshot: DocumentSnapshot
    ) {
        if (snapshot.exists()) {
            checkLiveData.postValue(EntityLoadState.Failed)
            callback?.let { it(EntityLoadState.Failed) }
        } else {
            checkLiveData.postValue(EntityLoadState.Idle)
            callback?.let { it(EntityLoadState.Idle) }
        }
    }

    private fun <T : Entity<T>> onCheckFailure(
        checkLiveData: MutableLiveData<EntityLoadState<T>>,
        callback: ((EntityLoadState<T>) -> Unit)?,
        exception: Exception
    ) {
        checkLiveData.postValue(EntityLoadState.Idle)
        callback?.let { it(EntityLoadState.Idle) }
    }

    private fun <T : Entity<T>> onBatchDeleteFailure(
        deleteLiveData: MutableLiveData<EntityLoadState<T>>,
        exception: Exception
    ) {
        deleteLiveData.postValue(EntityLoadState.Idle)
        Logger2.warn(
            DeleteEntityFailure(
                exception = exception
            )
        )
    }

    private fun <T : Entity<T>> onBatchDeleteSuccess(
        deleteLiveData: MutableLiveData<EntityLoadState<T>>,
        void: Void?
    ) {
        deleteLiveData.postValue(EntityLoadState.Failed)
    }

    /**
     * Combines the per-path reads of readPaths once all of them have finished. Failed tasks are
     * dropped because each has already reported Idle through onDocumentReadFailure. paths[0]
     * supplies the entity class and the path used in logs. paths is never empty here, because this
     * handler is registered only when at least one read was started. Example: with three paths and
     * one failed read, Idle is posted once, then Multiple of the two readable entities.
     */
    private fun <T : Entity<T>> onAllTasksComplete(
        repository: CNDomainRepository,
        tasks: List<com.google.android.gms.tasks.Task<DocumentSnapshot>>,
        documentLiveData: MutableLiveData<EntityLoadState<T>>,
        paths: List<Query<T>>,
        callback: ((EntityLoadState<T>) -> Unit)?,
        void: Any?
    ) {
        // Only successful tasks are unwrapped, because reading result on a failed task throws.
        val results = tasks.filter { it.isSuccessful }.map { it.result as DocumentSnapshot }
        repository.postListResult(
            results,
            documentLiveData,
            paths[0],
            callback
        )
    }

    /**
     * Listener handler for subscribeEntity, called on every change to the document. An error is
     * logged together with whether the last snapshot existed; Firestore delivers no more events to
     * a listener after an error, so Idle is then the last state this subscription posts. Otherwise
     * it uses the same exists/postDocumentResult split as onDocumentSnapshot, so a deletion while
     * subscribed appears as Idle.
     */
    private fun <T : Entity<T>> onDocumentSnapshotError(
        path: Query<T>,
        callback: ((EntityLoadState<T>) -> Unit)?,
        documentLiveData: MutableLiveData<EntityLoadState<T>>,
        repository: CNDomainRepository,
        documentSnapshot: DocumentSnapshot ?,
        e: FirebaseFirestoreException?
    ) {
        if (e != null) {
            Logger2.log(
                ReadEntityFailure(
                    path.path,
                    documentSnapshot?.exists() ?: false, e
                )
            )
            callback?.let { it(EntityLoadState.Idle) }
            documentLiveData.postValue(EntityLoadState.Idle)
        } else {
            if (documentSnapshot != null && documentSnapshot.exists()) {
                repository.postDocumentResult(
                    documentSnapshot, documentLiveData, path,
                    callback
                )
            } else {
                Logger2.warn(NoDocumentAtPath(path.path))
                callback?.let { it(EntityLoadState.Idle) }
                documentLiveData.postValue(EntityLoadState.Idle)
            }
        }
    }

    /**
     * Failure handler for read. It matches onDocumentReadFailure, which readPaths registers for
     * each path instead.
     */
    private fun <T : Entity<T>> onDocumentFailure(
        callback: ((EntityLoadState<T>) -> Unit)?,
        documentLiveData: MutableLiveData<EntityLoadState<T>>,
        path: Query<T>,
        exception: Exception
    ) {
        callback?.let { it(EntityLoadState.Idle) }
        documentLiveData.postValue(EntityLoadState.Idle)
        Logger2.log(
            ReadEntityFailure(
                path.path,
                null, exception
            )
        )
    }

    /**
     * Called once for each failed path in readPaths, so with several failures the callback
     * receives Idle several times before onAllTasksComplete posts the combined result.
     */
    private fun <T : Entity<T>> onDocumentReadFailure(
        callback: ((EntityLoadState<T>) -> Unit)?,
        documentLiveData: MutableLiveData<EntityLoadState<T>>,
        path: Query<T>,
        exception: Exception
    ) {
        callback?.let { it(EntityLoadState.Idle) }
        documentLiveData.postValue(EntityLoadState.Idle)
        Logger2.log(
            ReadEntityFailure(
                path.path,
                null, exception
            )
        )
    }

    /**
     * Listener handler for subscribeAllEntities. Unlike onQueryListenerResult, it posts the whole
     * current result as Multiple on every event, so consumers replace their list instead of
     * applying changes. An empty result after documents were present posts Idle.
     */
    private fun <T : Entity<T>> onQuerySnapshotError(
        path: Query<T>,
        callback: ((EntityLoadState<T>) -> Unit)?,
        documentsLiveData: MutableLiveData<EntityLoadState<T>>,
        repository:CNDomainRepository,
        documentSnapshot: QuerySnapshot?,
        e: FirebaseFirestoreException?
    ) {
        if (e != null) {
            Logger2.log(ReadEntityFailure(path.path, null, e))
            callback?.let { it(EntityLoadState.Idle) }
            documentsLiveData.postValue(EntityLoadState.Idle)
        } else {
            if (documentSnapshot != null && documentSnapshot.isEmpty.not()) {
                repository.postListResult(
                    documentSnapshot.documents, documentsLiveData, path,
                    callback
                )
            } else {
                Logger2.warn(NoDocumentAtPath(path.path))
                callback?.let { it(EntityLoadState.Idle) }
                documentsLiveData.postValue(EntityLoadState.Idle)
            }
        }
    }

    /**
     * Listener handler for subscribe. It posts Combined change sets from toEntityChanges instead
     * of full lists, so consumers must apply each set to their previous state: the first event
     * holds every document as added, and later events hold only what changed. When the last
     * matching document is removed the snapshot is empty, so this handler posts Idle and the
     * removal never appears in a Combined removed list.
     */
    private fun <T : Entity<T>> onQueryListenerResult(
        path: Query<T>,
        callback: ((EntityLoadState<T>) -> Unit)?,
        documentsLiveData: MutableLiveData<EntityLoadState<T>>,
        repository: CNDomainRepository,
        result: QuerySnapshot ?,
        exception: FirebaseFirestoreException?
    ) {
        if (exception != null) {
            Logger2.log(
                ReadEntityFailure(
                    path.path,
                    null, exception
                )
            )
            callback?.let { it(EntityLoadState.Idle) }
            documentsLiveData.postValue(EntityLoadState.Idle)
        } else {
            if (result != null && result.isEmpty.not()) {
                val state = repository.toEntityChanges(result, path)
                // postValue is called before the callback here, the reverse of the other handlers.
                documentsLiveData.postValue(state)
                callback?.let { it(state) }
            } else {
                Logger2.warn(NoDocumentAtPath(path.path))
                callback?.let { it(EntityLoadState.Idle) }
                documentsLiveData.postValue(EntityLoadState.Idle)
            }
        }
    }

    /**
     * Requires non-null id, path and entity; if any is missing it posts Idle and starts nothing.
     * The id is only checked; the document location comes from path alone. The write uses set with
     * merge, so fields absent from entity keep their stored values if the document already exists.
     * A second create on a path whose earlier create is still in flight is refused by
     * missingEntityObject and logged as CreationCallFailure.
     */
    override fun <T : Entity<T>> create(
        id: String?,
        path: Query<T>?,
        entity: Map<String, Any?>?,
        function: ((EntityLoadState<T>) -> Unit)?
    ): LiveData<EntityLoadState<T>> {
        val creationLiveData = MutableLiveData<EntityLoadState<T>>()
        creationLiveData.postValue(EntityLoadState.Loading)
        val currentPath = path?.path
        if ((entity != null) && (currentPath != null) && (id != null)
        ) {
            if (missingEntityObject(currentPath)) {
                // With persistence on, the write task completes only when the backend acknowledges
                // it. While offline the path therefore stays in inFlightPaths and further creates
                // on it are refused until then. The complete listener runs on both success and
                // failure and releases the path either way.
                store.document(currentPath)
                    .set(entity, SetOptions.merge())
                    .addOnCompleteListener { inFlightPaths.remove(currentPath) }
                    .addOnSuccessListener {
                        onCreateSuccess(
                            creationLiveData,
                            function,
                            it
                        )
                    }
                    .addOnFailureListener {
                        onCreateFailure(
                            currentPath,
                            entity,
                            creationLiveData,
                            function,
                            it
                        )
                    }
            } else {
                 Logger2.warn(
                    CreationCallFailure(currentPath, entity)
                )
            }
        } else {
            creationLiveData.postValue(EntityLoadState.Idle)
        }
        return creationLiveData
    }

    /**
     * Starts a live query listener whose events go through onQueryListenerResult as change sets.
     * Loading is posted before the listener is attached. The ListenerRegistration is reachable
     * only through the returned EntitySubscription, so that object is the only handle for stopping
     * updates.
     */
    override fun <T : Entity<T>> subscribe(
        path: Query<T>,
        callback: ((EntityLoadState<T>) -> Unit)?
    ): app.firestore.Subscription<T> {
        val documentsLiveData = MutableLiveData<EntityLoadState<T>>()
        documentsLiveData.postValue(EntityLoadState.Loading)
        val repository = this
        val contentListener = applyConditions(path.conditions, store.collection(path.path)).addSnapshotListener { result, exception ->
            onQueryListenerResult(
                path,
                callback,
                documentsLiveData,
                repository,
                result,
                exception
            )
        }
        return EntitySubscription(contentListener, documentsLiveData)
    }

    override fun <T : Entity<T>> delete(
        path: Query<T>,
        callback: ((EntityLoadState<T>) -> Unit)?
    ): LiveData<EntityLoadState<T>> {
        val deleteLiveData = MutableLiveData<EntityLoadState<T>>()
        deleteLiveData.postValue(EntityLoadState.Loading)
        store.document(path.path)
            .get()
            .addOnSuccessListener {
                onCheckSuccess(
                    deleteLiveData,
                    callback,
                    it
                )
            }
            .addOnFailureListener {
                onCheckFailure(
                    deleteLiveData,
                    callback,
                    it
                )
            }
        return deleteLiveData
    }

    /**
     * Batches the creates of every entity that has an id, a document path and a non-null map, and
     * whose path passes missingEntityObject. Duplicates within one list are caught too: for [A at
     * p, B at p], A claims p and B is logged as CreationCallFailure. Entities that lack an id or
     * path are skipped without a log, while a null map is logged as MappingFailure.
     */
    override fun <T : Entity<T>> createAll(
        entityList: List<T>,
        function: ((EntityLoadState<T>) -> Unit)?
    ): LiveData<EntityLoadState<T>> {
        val res = MutableLiveData<EntityLoadState<T>>()
        val batch = store.batch()
        val batchWriteList = ArrayList<Pair<String, Map<String, Any?>>>()
        res.postValue(EntityLoadState.Loading)
        entityList.forEach { item ->
            val newValues = item.toMap()
            val id = item.entityId
            val path = item.documentPath()?.path
            if ((id != null) && (path != null) && (newValues != null)) {
                if (missingEntityObject(path)) {
                    batchWriteList.add(Pair(path, newValues))
                } else {
                    Logger2.log(
                        CreationCallFailure(
                            path,
                            newValues
                        )
                    )
                }
            }

            if (newValues == null){
                Logger2.log(
                    MappingFailure(
                        item.toString(),
                        item.documentPath()?.clazz?.simpleName
                    )
                )
            }
        }
        if (batchWriteList.isNotEmpty()) {
            batchWriteList.forEach {
                val path = it.first
                val map = it.second
                // Each write uses set with merge, as in create, so existing fields that are not in
                // the map are kept.
                batch.set(store.document(path), map,SetOptions.merge())
            }
            // A batch commit is atomic: either every write applies or none does. The complete
            // listener releases all claimed paths whatever the outcome.
            batch.commit()
                .addOnCompleteListener { batchWriteList.forEach { inFlightPaths.remove(it.first) } }
                .addOnSuccessListener { onBatchCreateSuccess(res, function, it) }
                .addOnFailureListener { onBatchCreateFailure(batchWriteList, res, function, it) }
        }
        return res
    }

    override fun <T : Entity<T>> persistAll(entityList: List<T>): LiveData<EntityLoadState<T>> {
        val res = MutableLiveData<EntityLoadState<T>>()
        res.postValue(EntityLoadState.Loading)
        entityList.forEach { item ->
            item.documentPath()
                ?.let { path ->
                    path.path?.let { firestorePath ->
                        store.document(firestorePath).delete()
                            .addOnFailureListener { exception ->
                                onBatchDeleteFailure(
                                    res,
                                    exception
                                )
                            }
                            .addOnSuccessListener { onBatchDeleteSuccess(res, it) }
                    }
                }
        }
        return res
    }

    /**
     * Removes the path from inFlightPaths before deleting, so a later create on the same path is
     * accepted at once, even if an earlier create on it has not finished. The callback receives
     * Loading synchronously, before this method returns. Firestore treats deleting a document that
     * does not exist as a success.
     */
    override fun <T : Entity<T>> deleteById(
        path: Query<T>,
        id: String,
        callback: ((EntityLoadState<T>) -> Unit)?
    ): LiveData<EntityLoadState<T>> {
        val deleteLiveData = MutableLiveData<EntityLoadState<T>>()
        deleteLiveData.postValue(EntityLoadState.Loading)
        callback?.let { it(EntityLoadState.Loading) }
        Logger2.log(DeleteEntity(path.path))
        inFlightPaths.remove(path.path)
        store.document(path.path)
            .delete()
            .addOnSuccessListener {
                onDeleteSuccess(
                    deleteLiveData,
                    callback,
                    it
                )
            }
            .addOnFailureListener {
                onDeleteFailure(
                    path,
                    deleteLiveData,
                    callback,
                    it
                )
            }
        return deleteLiveData
    }

    /**
     * Awaits the query but swallows its failure, rethrowing only CancellationException so
     * coroutine cancellation still propagates; after that, the task's own state decides the
     * outcome. Failures are logged and returned as Idle, never thrown, so callers cannot tell a
     * failed read from an empty result by the returned value alone.
     */
    override suspend fun <T : Entity<T>> readSuspend(path: Query<T>): EntityLoadState<T> {
        val query = applyConditions(path.conditions, store.collection(path.path))
        val document = query.get()
        try {
            document.await()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
        }
        // isSuccessful is tested first because reading result on a failed task throws, and &&
        // stops before reaching it. Entities that are found return as Multiple, and none as Idle.
        return if (document.isSuccessful && document.exception == null && document.result != null) {
            val entities = toEntities<T>(document.result.documents, path)
            if (entities.isNotEmpty()) {
                EntityLoadState.Multiple(entities)
            } else {
                EntityLoadState.Idle
            }
        } else {
            Logger2.log(ReadEntityFailure(path.path, null, document.exception))
            EntityLoadState.Idle
        }
    }

    /**
     * One-shot query. Results go through onDocumentsSnapshot as a full Multiple list, and failures
     * go through onDocumentsFailure.
     */
    override fun <T : Entity<T>> readAll(
        path: Query<T>,
        callback: ((EntityLoadState<T>) -> Unit)?
    ): LiveData<EntityLoadState<T>> {
        val liveData = MutableLiveData<EntityLoadState<T>>()
        liveData.postValue(EntityLoadState.Loading)
        applyConditions(path.conditions, store.collection(path.path))
            .get()
            .addOnSuccessListener { onDocumentsSnapshot(this, liveData, path, callback, it) }
            .addOnFailureListener { onDocumentsFailure(callback, liveData, path, it) }
        return liveData
    }

    /**
     * Uses the same await pattern as readSuspend, but the result goes through toEntityChanges, so
     * matches come back as Combined with every entity in the added list. For example, two
     * documents give Combined(Triple([a, b], [], [])), where readSuspend would give Multiple([a,
     * b]).
     */
    override suspend fun <T : Entity<T>> readAllSuspend(path: Query<T>): EntityLoadState<T> {
        val query = applyConditions(path.conditions, store.collection(path.path))
        val task = query.get()
        try {
            task.await()
        } catch (e: Exception) {
            if (e is CancellationException) throw e
        }

        return if (task.isSuccessful && task.exception == null && task.result != null) {
            val  result  =  task.result as  QuerySnapshot
            toEntityChanges(result, path)
        } else {
            Logger2.log(ReadEntityFailure(path.path, null, task.exception))
            EntityLoadState.Idle
        }
    }

    /**
     * Reads one document by path. path.conditions are ignored because a document reference takes
     * no filters.
     */
    override fun <T : Entity<T>> read(
        path: Query<T>, callback: ((EntityLoadState<T>) -> Unit)?
    ): LiveData<EntityLoadState<T>> {
        val liveData = MutableLiveData<EntityLoadState<T>>()
        liveData.postValue(EntityLoadState.Loading)
     store.document(path.path).get()
            .addOnSuccessListener { onDocumentSnapshot(path, callback, liveData, this, it) }
            .addOnFailureListener { onDocumentFailure(callback, liveData, path, it) }
        return liveData
    }

    /**
     * Live listener on a single document. Every event, including errors and deletion, goes through
     * onDocumentSnapshotError, and the returned EntitySubscription holds the registration.
     */
    override fun <T : Entity<T>> subscribeEntity(path: Query<T>,
        callback: ((EntityLoadState<T>) -> Unit)?
    ): app.firestore.Subscription<T> {
        val liveData = MutableLiveData<EntityLoadState<T>>()
        liveData.postValue(EntityLoadState.Loading)
        val repository = this
        val contentListener = store.document(path.path).addSnapshotListener { documentSnapshot, e ->
            onDocumentSnapshotError(
                path,
                callback,
                liveData,
                repository,
                documentSnapshot,
                e
            )
        }
        return EntitySubscription(contentListener, liveData)
    }

    /**
     * Live listener on a filtered collection. Every event posts the full list through
     * onQuerySnapshotError, unlike subscribe, which posts change sets.
     */
    override fun <T : Entity<T>> subscribeAllEntities(
        path: Query<T>,
        callback: ((EntityLoadState<T>) -> Unit)?
    ): app.firestore.Subscription<T> {
        val liveData = MutableLiveData<EntityLoadState<T>>()
        liveData.postValue(EntityLoadState.Loading)
        val repository = this
        val contentListener = applyConditions(path.conditions, store.collection(path.path)).addSnapshotListener { result, exception ->
            onQuerySnapshotError(
                path,
                callback,
                liveData,
                repository,
                result,
                exception
            )
        }
        return EntitySubscription(contentListener, liveData)
    }

    /**
     * Reads each path as a separate document get and joins the results. The callback gets Loading
     * at once, then Idle for each failed read, and finally the combined result, so it can be
     * called several times. An empty paths list posts Multiple of an empty list straight away, and
     * the callback then sees only Loading.
     */
    override fun <T : Entity<T>> readPaths(
        paths: List<Query<T>>,
        callback: ((EntityLoadState<T>) -> Unit)?
    ): LiveData<EntityLoadState<T>> {
        val liveData = MutableLiveData<EntityLoadState<T>>()
        liveData.postValue(EntityLoadState.Loading)
        callback?.let { it(EntityLoadState.Loading) }
        val topicsRetrievals = mutableListOf<com.google.android.gms.tasks.Task<DocumentSnapshot>>()
        // Each get receives its own failure listener before it is collected, so failures are
        // reported path by path even though the join below waits for all reads.
        paths.forEach { path ->
            val doc = store.document(path.path).get()
                .addOnFailureListener { onDocumentReadFailure(callback, liveData, path, it) }
            topicsRetrievals.add(doc)
        }

        if (topicsRetrievals.isNotEmpty()) {
            val repository = this
            // The combined handler runs through addOnSuccessListener on the result of Tasks.whenAllComplete and then reads each
            // task's own isSuccessful, so mixed outcomes still reach onAllTasksComplete.
            Tasks.whenAllComplete(topicsRetrievals)
                .addOnSuccessListener { onAllTasksComplete(repository, topicsRetrievals, liveData, paths, callback, it) }
        } else {
            liveData.postValue( EntityLoadState.Multiple(listOf()))
        }
        return liveData
    }

    /**
     * Builds the update map from the difference to oldEntity when one is given, otherwise from the
     * entity's full update map, and hands it to updateFields. Without an oldEntity, a null map or
     * path counts as a mapping failure and posts Idle.
     */
    override fun <T : Entity<T>> updateDiff(
        entity: T,
        oldEntity: T?
    ): LiveData<EntityLoadState<T>> {
        val entityMap = if (oldEntity != null) {
            entity.toDiffMap(oldEntity)
        } else{
            entity.toUpdateMap()
        }
        val path = entity.documentPath()
        if ((path != null) && (entityMap != null)) {
            return updateFields(path, entityMap)
        } else {
            val result = MutableLiveData<EntityLoadState<T>>()
            if (oldEntity == null) {
                Logger2.log(
                    MappingFailure(
                        entity.toString(),
                        entity.documentPath()?.clazz?.simpleName
                    )
                )
                result.postValue(EntityLoadState.Idle)
            } else {
                // No mapping difference
                result.postValue(EntityLoadState.Empty)
            }
            return result
        }
    }

    /**
     * Firestore update fails for a document that does not exist, unlike the set with merge used by
     * create, so this only modifies stored documents; that failure comes back through
     * onUpdateFailure as Idle. Listed fields are replaced and all others are left as stored.
     */
    override fun <T : Entity<T>> updateFields(
        path: Query<T>,
        updateMap: Map<String, Any?>,
        callback: ((EntityLoadState<T>) -> Unit)?
    ): LiveData<EntityLoadState<T>> {
        val updateLiveData = MutableLiveData<EntityLoadState<T>>()
        updateLiveData.postValue(EntityLoadState.Loading)
        callback?.let { it(EntityLoadState.Loading) }
        store.document(path.path)
            .update(updateMap)
            .addOnSuccessListener { onUpdateSuccess(callback, updateLiveData, it) }
            .addOnFailureListener { onUpdateFailure(callback, path, updateMap, updateLiveData, it) }
        return updateLiveData
    }

    /**
     * Takes the id, path and map from the entity and leaves every check to create, so a null from
     * any of them ends as Idle.
     */
    override fun <T : Entity<T>> createEntity(
        entity: T,
        function: ((EntityLoadState<T>) -> Unit)?
    ): LiveData<EntityLoadState<T>> {
        return create(
            entity.entityId,
            entity.documentPath(),
            entity.toMap(),
            function
        )
    }

    /**
     * Consults only the in-process inFlightPaths list, never the store. The first call for a path
     * returns true and records it; later calls return false until its write has finished (success
     * or failure) or deleteById removes it.
     */
    private fun missingEntityObject(path: String
    ): Boolean {
        if (inFlightPaths.contains(path).not()) {
            inFlightPaths.add(path)
            return true
        }
        return false
    }

}
