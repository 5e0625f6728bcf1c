/*
 * Converts Project objects to and from the key-value documents stored in the projects collection,
 * and runs nearly every project read, write, subscription and invite through the injected document
 * repository; one backend request goes through the request handler instead. Creating a whole
 * document uses toProjectMap, which leaves out null fields, while edits use toProjectUpdateMap,
 * which turns nulls into field deletions; deserialize turns a stored map back into a Project or
 * null. Per-user sort data lives in parallel maps keyed by user id, one current set and one
 * archived set. moveMembersArchive shifts entries between the two sets on the caller's Project
 * before all eight maps are sent. Timestamps are seconds since the epoch, from
 * System.currentTimeMillis() divided by 1000.
 */
package app.project.members

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.backend.ApiRequest
import app.backend.ApiRequestHandler
import com.google.firebase.firestore.FieldValue
import app.firestore.QueryBuilder
import app.firestore.Repository
import app.firestore.Subscription
import io.ixvovel.mycrafty.data.model.Contact
import io.ixvovel.mycrafty.data.model.project.Project
import io.ixvovel.mycrafty.data.model.project.ProjectContact
import io.ixvovel.mycrafty.data.repository.firebase.domain.EntityLoadState
import io.ixvovel.mycrafty.utils.logging.ProjectContactDeserializeFailure
import io.ixvovel.mycrafty.utils.logging.ProjectLog.ProjectReadFailed
import io.ixvovel.mycrafty.utils.logging.Logger as Logger2
import app.firestore.query.Condition
import app.firestore.query.Query
import data.repository.ProjectDataRepository
import chat.storage.StorageResult
import java.util.Locale
import kotlin.math.max

/**
 * domainRepository handles document reads, writes, deletes and subscriptions; functionRepository
 * is used only by loadProjectDetails, to send a backend request.
 */
class ProjectRepositoryImpl(
    private val domainRepository: Repository,
    private val functionRepository: ApiRequestHandler,
) : ProjectDataRepository {

    /**
     * Stateless conversion helpers shared by the instance methods; deserialize is the only one not
     * private.
     */
    companion object {

        /**
         * Builds the payload for creating a whole document. The keys in the literal are always
         * written. Each optional field after it is added only when non-null, so a new document
         * simply lacks the keys it has no value for. startDate, endDate and noteTimestamp are
         * stored as Long, and latitude and longitude as Double.
         */
        private fun toProjectMap(entity: Project): MutableMap<String, Any?> {
            val map = mutableMapOf<String, Any?>(
                "id" to entity.id,
                "name" to entity.name,
                "company" to entity.company,
                "creationDate" to entity.creationDate,
                "lastOpenedDate" to entity.lastOpenedDate,
                "lastEditedDate" to entity.lastEditedDate,
                "contacts" to ProjectContact.getContactListMap(entity.contacts),
                "membersCreated" to entity.membersCreated,
                "membersCreatedArchived" to entity.membersCreatedArchived,
                "membersLastOpened" to entity.membersLastOpened,
                "membersLastOpenedArchived" to entity.membersLastOpenedArchived,
                "membersLastEdited" to entity.membersLastEdited,
                "membersLastEditedArchived" to entity.membersLastEditedArchived,
                "membersAlphabetical" to entity.membersAlphabetical,
                "membersAlphabeticalArchived" to entity.membersAlphabeticalArchived,
                "unreadCounts" to entity.unreadCounts
            )
            if (entity.creator != null) map["creator"] = entity.creator
            if (entity.colorTag != null) map["colorTag"] = entity.colorTag
            if (entity.startDate != null) map["startDate"] = entity.startDate!!.toLong()
            if (entity.endDate != null) map["endDate"] = entity.endDate!!.toLong()
            if (entity.street != null) map["street"] = entity.street
            if (entity.zipcode != null) map["zipcode"] = entity.zipcode
            if (entity.city != null) map["city"] = entity.city
            if (entity.country != null) map["country"] = entity.country
            if (entity.latitude != null) map["latitude"] = entity.latitude!!.toDouble()
            if (entity.longitude != null) map["longitude"] = entity.longitude!!.toDouble()
            if (entity.billingName != null) map["billingName"] = entity.billingName
            if (entity.billingEmail != null) map["billingEmail"] = entity.billingEmail
            if (entity.billingStreet != null) map["billingStreet"] = entity.billingStreet
            if (entity.billingZipcode != null) map["billingZipcode"] = entity.billingZipcode
            if (entity.billingCity != null) map["billingCity"] = entity.billingCity
            if (entity.billingCountry != null) map["billingCountry"] = entity.billingCountry
            if (entity.projectType != null) map["projectType"] = entity.projectType
            if (entity.parentProject != null) map["parentProject"] = entity.parentProject
            if (entity.noteContent != null) map["noteContent"] = entity.noteContent
            if (entity.noteAuthor != null) map["noteAuthor"] = entity.noteAuthor
            if (entity.noteTimestamp != null) map["noteTimestamp"] = entity.noteTimestamp!!.toLong()
            if (entity.orderNumber != null) map["orderNumber"] = entity.orderNumber
            if (entity.statusId != null) map["statusId"] = entity.statusId
            // The child id list is written only for folders, so an ordinary project gets no
            // projects key.
            if (entity.isFolder()) map["projects"] = entity.projects
            // members is added after the literal, converted by Contact.getMembersAsMap rather than
            // stored as Contact objects.
            map["members"] = Contact.getMembersAsMap(entity.members)
            return map
        }

        /**
         * Builds the payload for updating an existing document. Each optional field that is null
         * on the entity maps to FieldValue.delete(), so clearing a value locally removes the key
         * from the stored document instead of leaving the old value behind. A null colorTag falls
         * back to the default tag id. id, company, creator, creationDate, projectType, latitude
         * and longitude are not in this map, so an update keeps their stored values.
         */
        private fun toProjectUpdateMap(entity: Project): MutableMap<String, Any?> {
            val map = mutableMapOf<String, Any?>(
                "name" to entity.name,
                "lastOpenedDate" to entity.lastOpenedDate,
                "lastEditedDate" to entity.lastEditedDate,
                "contacts" to ProjectContact.getContactListMap(entity.contacts),
                "membersCreated" to entity.membersCreated,
                "membersCreatedArchived" to entity.membersCreatedArchived,
                "membersLastOpened" to entity.membersLastOpened,
                "membersLastOpenedArchived" to entity.membersLastOpenedArchived,
                "membersLastEdited" to entity.membersLastEdited,
                "membersLastEditedArchived" to entity.membersLastEditedArchived,
                "membersAlphabetical" to entity.membersAlphabetical,
                "membersAlphabeticalArchived" to entity.membersAlphabeticalArchived,
                "colorTag" to (entity.colorTag ?: Project.ColorTag.default.id),
                "startDate" to (entity.startDate ?: FieldValue.delete()),
                "endDate" to (entity.endDate ?: FieldValue.delete()),
                "street" to (entity.street ?: FieldValue.delete()),
                "zipcode" to (entity.zipcode ?: FieldValue.delete()),
                "city" to (entity.city ?: FieldValue.delete()),
                "country" to (entity.country ?: FieldValue.delete()),
                "billingName" to (entity.billingName ?: FieldValue.delete()),
                "billingEmail" to (entity.billingEmail ?: FieldValue.delete()),
                "billingStreet" to (entity.billingStreet ?: FieldValue.delete()),
                "billingZipcode" to (entity.billingZipcode ?: FieldValue.delete()),
                "billingCity" to (entity.billingCity ?: FieldValue.delete()),
                "billingCountry" to (entity.billingCountry ?: FieldValue.delete()),
                "parentProject" to (entity.parentProject ?: FieldValue.delete()),
                "noteContent" to (entity.noteContent ?: FieldValue.delete()),
                "noteAuthor" to (entity.noteAuthor ?: FieldValue.delete()),
                "noteTimestamp" to (entity.noteTimestamp ?: FieldValue.delete()),
                "orderNumber" to (entity.orderNumber ?: FieldValue.delete()),
                "statusId" to (entity.statusId ?: FieldValue.delete()),
                "unreadCounts" to entity.unreadCounts
            )
            // As in toProjectMap, only folders send their child list; for a non-folder the stored
            // projects key is left as it is.
            if (entity.isFolder()) map["projects"] = entity.projects
            map["members"] = Contact.getMembersAsMap(entity.members)
            return map
        }

        /**
         * Copies chosen field groups from a parent folder into a new project's payload, driven by
         * the flag triple. Within the address and billing groups only non-null values are copied,
         * so a folder with no city leaves the payload without a city key. Contacts, when flagged,
         * are copied as the whole list.
         */
        private fun putFlaggedFields(
            entity: Project,
            map: MutableMap<String, Any?>,
            updateFlags: Triple<Boolean, Boolean, Boolean> // [address fields, billing fields, contacts]
        ) {
            // Put address fields
            if (updateFlags.first) {
                if (entity.street != null) map["street"] = entity.street
                if (entity.zipcode != null) map["zipcode"] = entity.zipcode
                if (entity.city != null) map["city"] = entity.city
                if (entity.country != null) map["country"] = entity.country
            }
            // Put billing fields
            if (updateFlags.second) {
                if (entity.billingName != null) map["billingName"] = entity.billingName
                if (entity.billingEmail != null) map["billingEmail"] = entity.billingEmail
                if (entity.billingStreet != null) map["billingStreet"] = entity.billingStreet
                if (entity.billingZipcode != null) map["billingZipcode"] = entity.billingZipcode
                if (entity.billingCity != null) map["billingCity"] = entity.billingCity
                if (entity.billingCountry != null) map["billingCountry"] = entity.billingCountry
            }
            // Put contacts

            if (updateFlags.third) map["contacts"] = ProjectContact.getContactListMap(entity.contacts)
        }

        /**
         * Rebuilds a Project from a stored map and returns null for a null map. Any exception
         * inside the try, for example a missing id, name or company or a value of the wrong type,
         * is logged with the raw data, and the method then returns null. Callers must therefore
         * treat null as either absent or unreadable.
         */
        fun deserialize(map: Map<String, Any?>?): Project? {
            if (map == null) return null

            // Deserialize Project
            try {
                // Generic casts like this one only check the outer type at run time; element types
                // are not verified, so a badly shaped entry fails only when that element is read.
                val sourceContacts = ProjectContact.deserializeMapOfEntities(map["contacts"] as List<Map<String, Any>>?)
                // Each timestamp map goes through toLongMap, so a missing key gives an empty map
                // rather than null.
                val membersCreated = toLongMap(map["membersCreated"] as Map<String, Any?>?)
                val membersCreatedArchived = toLongMap(map["membersCreatedArchived"] as Map<String, Any?>?)
                val membersLastOpened = toLongMap(map["membersLastOpened"] as Map<String, Any?>?)
                val membersLastOpenedArchived = toLongMap(map["membersLastOpenedArchived"] as Map<String, Any?>?)
                val membersLastEdited = toLongMap(map["membersLastEdited"] as Map<String, Any?>?)
                val membersLastEditedArchived = toLongMap(map["membersLastEditedArchived"] as Map<String, Any?>?)
                // The alphabetical maps are cast directly and default to an empty HashMap when the
                // key is absent.
                val membersAlphabetical = (map["membersAlphabetical"] as MutableMap<String, String>?) ?: hashMapOf()
                val membersAlphabeticalArchived = (map["membersAlphabeticalArchived"] as MutableMap<String, String>?) ?: hashMapOf()
                // Unlike the other maps, this cast is non-nullable: a document without
                // unreadCounts throws here, and the whole call returns null.
                val unreadCounts = toLongMap(map["unreadCounts"] as MutableMap<String, Any>)
                // projects defaults to an empty list, so non-folder documents, which have no such
                // key, still deserialize.
                val projects = (map["projects"] as MutableList<String>?) ?: arrayListOf()
                val members = Contact.deserializeMapOfEntities(map["members"] as Map<String, Map<String, Any?>?>?) ?: hashMapOf()

                return Project(
                    id = map["id"] as String,
                    name = map["name"] as String,
                    company = map["company"] as String,
                    creator = map["creator"] as String?,
                    colorTag = map["colorTag"] as String?,
                    startDate = (map["startDate"] as Number?)?.toLong(),
                    endDate = (map["endDate"] as Number?)?.toLong(),
                    street = map["street"] as String?,
                    zipcode = map["zipcode"] as String?,
                    city = map["city"] as String?,
                    country = map["country"] as String?,
                    creationDate = (map["creationDate"] as Number?)?.toLong() ?: 0L,
                    lastOpenedDate = (map["lastOpenedDate"] as Number?)?.toLong() ?: 0L,
                    lastEditedDate = (map["lastEditedDate"] as Number?)?.toLong() ?: 0L,
                    latitude = (map["latitude"] as Number?)?.toDouble(),
                    longitude = (map["longitude"] as Number?)?.toDouble(),
                    billingName = map["billingName"] as String?,
                    billingEmail = map["billingEmail"] as String?,
                    billingStreet = map["billingStreet"] as String?,
                    billingZipcode = map["billingZipcode"] as String?,
                    billingCity = map["billingCity"] as String?,
                    billingCountry = map["billingCountry"] as String?,
                    projectType = map["projectType"] as String?,
                    parentProject = map["parentProject"] as String?,
                    noteContent = map["noteContent"] as String?,
                    noteAuthor = map["noteAuthor"] as String?,
                    noteTimestamp = (map["noteTimestamp"] as Number?)?.toLong(),
                    orderNumber = map["orderNumber"] as String?,
                    statusId = map["statusId"] as String?,
                    projects = projects,
                    members = members,
                    contacts = sourceContacts,
                    membersCreated = membersCreated,
                    membersCreatedArchived = membersCreatedArchived,
                    membersLastOpened = membersLastOpened,
                    membersLastEdited = membersLastEdited,
                    membersLastOpenedArchived = membersLastOpenedArchived,
                    membersLastEditedArchived = membersLastEditedArchived,
                    membersAlphabetical = membersAlphabetical,
                    membersAlphabeticalArchived = membersAlphabeticalArchived,
                    unreadCounts = unreadCounts,
                )
            } catch (e: Exception) {
                // The failure is logged with the whole source map and the exception, and control
                // then falls through to return null.
                Logger2.d(
                    ProjectContactDeserializeFailure(
                        data = map,
                        exception = e,
                    )
                )
            }
            return null
        }

        // Casts every value to Long; a missing map becomes an empty one
        private fun toLongMap(numberMap: Map<String, Any?>?): MutableMap<String, Long> {
            val longMap = numberMap?.map { it.key to it.value as Long? }
                ?.associate { it.first to it.second }
                ?.toMutableMap()
            // The suppression covers the cast from a map of nullable Long values to a map of Long,
            // which the compiler cannot check.
            @Suppress("UNCHECKED_CAST")
            return (longMap as MutableMap<String, Long>?) ?: HashMap(0)
        }
    }

    /**
     * Writes the three note fields on the project document. A null content or member deletes that
     * key, while noteTimestamp is always set to the current time in seconds, so even clearing the
     * note stamps it.
     */
    override fun updateProjectMember(projectId: String, content: String?, member: String?) {
        domainRepository.updateFields(
            query = entityQuery(projectId, "projects").build(),
            updates = mapOf(
                "noteContent" to (content ?: FieldValue.delete()),
                "noteAuthor" to (member ?: FieldValue.delete()),
                "noteTimestamp" to (System.currentTimeMillis() / 1000),
            )
        )
    }

    /**
     * Overwrites only the stored members map with the given project's members, converted by
     * Contact.getMembersAsMap; no other field is touched.
     */
    override fun refreshProject(project: Project) {
        domainRepository.updateFields(
            query = entityQuery(project.id, "projects").build(),
            updates = mapOf(
                "members" to Contact.getMembersAsMap(project.members),
            )
        )
    }

    /**
     * Shared path for update writes that report a result: each caller passes a ready map and its
     * callback, and the target is always projects/<projectId>.
     */
    private fun writeProjectUpdate(
        projectId: String,
        updateMap: Map<String, Any?>,
        function: (EntityLoadState<Project>) -> Unit
    ) {
        domainRepository.updateFields(
            query = entityQuery(projectId, "projects").build(),
            updates = updateMap,
            result = function,
        )
    }

    /**
     * Moves per-user sort entries between the current and archived maps of the given Project,
     * changing it in place, and returns a payload that holds those same map objects plus
     * orderNumber. There are three cases. A null userId with isArchived true moves every user's
     * entries to the archived maps and empties the current ones. A non-null userId moves only that
     * user, in the direction isArchived gives. A null userId with isArchived false changes nothing
     * and just returns the current maps.
     */
    private fun moveMembersArchive(
        project: Project,
        isArchived: Boolean,
        userId: String?,
    ): Map<String, Any?> {
        // putAll overwrites archived entries for users present in both sets; for a user with
        // created 100 in the current map and 50 in the archived map, the archived value becomes
        // 100.
        if (userId == null && isArchived) {
            // move from current to archived
            project.membersAlphabeticalArchived.putAll(project.membersAlphabetical)
            project.membersCreatedArchived.putAll(project.membersCreated)
            project.membersLastOpenedArchived.putAll(project.membersLastOpened)
            project.membersLastEditedArchived.putAll(project.membersLastEdited)
            project.membersCreated.clear()
            project.membersLastOpened.clear()
            project.membersAlphabetical.clear()
            project.membersLastEdited.clear()
        } else if (userId != null && isArchived) {
            // move from current to archived
            project.membersCreatedArchived[userId] =
                project.membersCreated[userId] ?: project.creationDate
            // A user missing from a current map gets the project-wide value instead: with no
            // membersLastOpened entry and lastOpenedDate 500, the archived entry becomes 500. The
            // alphabetical fallback is the project name lowercased with Locale.ROOT.
            project.membersLastOpenedArchived[userId] =
                project.membersLastOpened[userId] ?: project.lastOpenedDate
            project.membersLastEditedArchived[userId] =
                project.membersLastEdited[userId] ?: project.lastEditedDate
            project.membersAlphabeticalArchived[userId] =
                project.membersAlphabetical[userId] ?: project.name.lowercase(Locale.ROOT)

            // Removing the user from the current alphabetical map is what drops the project from
            // that user's current list subscription, because that query filters on this map.
            project.membersCreated.remove(userId)
            project.membersLastOpened.remove(userId)
            project.membersLastEdited.remove(userId)
            project.membersAlphabetical.remove(userId)
        } else if (userId != null && !isArchived) {
            // move from archived to current
            project.membersCreated[userId] =
                project.membersCreatedArchived[userId] ?: project.creationDate
            project.membersLastOpened[userId] =
                project.membersLastOpenedArchived[userId] ?: project.lastOpenedDate
            project.membersLastEdited[userId] =
                project.membersLastEditedArchived[userId] ?: project.lastEditedDate
            // Restoring mirrors archiving: the archived value is taken first, with the same
            // project-wide fallbacks.
            project.membersAlphabetical[userId] = project.membersAlphabeticalArchived[userId] ?: project.name.lowercase(Locale.ROOT)

            project.membersCreatedArchived.remove(userId)
            project.membersLastOpenedArchived.remove(userId)
            project.membersLastEditedArchived.remove(userId)
            project.membersAlphabeticalArchived.remove(userId)
        }
        // The returned map holds the Project's own map instances, not copies, so both views share
        // the same contents.
        return hashMapOf<String, Any?>().apply {
            put("membersCreated", project.membersCreated)
            put("membersLastEdited", project.membersLastEdited)
            put("membersLastOpened", project.membersLastOpened)
            put("membersAlphabetical", project.membersAlphabetical)
            put("membersCreatedArchived", project.membersCreatedArchived)
            put("membersLastEditedArchived", project.membersLastEditedArchived)
            put("membersLastOpenedArchived", project.membersLastOpenedArchived)
            put("membersAlphabeticalArchived", project.membersAlphabeticalArchived)
            // A missing orderNumber is written as an empty string, not deleted, whenever the
            // archive state changes.
            put("orderNumber", project.orderNumber ?: "")
        }
    }

    /**
     * A getter, so each access calls Query.newBuilder afresh, and conditions added by one caller
     * start from a clean builder.
     */
    private val projectsQuery: QueryBuilder<Project>
        get() = Query.newBuilder(Project::class.java)
            .path("projects")

    /**
     * Builds the path <collection>/<entityId>; for example, entityQuery("p1", "projects")
     * addresses document p1 in projects. The id is used exactly as given.
     */
    private fun entityQuery(entityId: String, collection: String): QueryBuilder<Project> {
        return Query.newBuilder(Project::class.java)
            .path(collection)
            .path(entityId)
    }

    /**
     * Deletes the document keyed by the email in the invites collection, and passes the email
     * again as the id argument.
     */
    override fun deleteProject(email: String) {
        domainRepository.deleteById(
            query = entityQuery(email, "invites").build(),
            email,
        )
    }

    /**
     * Reads the project document once and exposes its member contacts as LiveData. The value stays
     * unset until the read callback fires. Single posts the member list, Idle posts null, and any
     * other state posts nothing, so observers must handle both an unset value and a null value.
     * postValue lets the callback run off the main thread.
     */
    override fun getProjectMembers(parentId: String): LiveData<List<Contact>> {
        val liveData = MutableLiveData<List<Contact>>()
        domainRepository.read(
            query = entityQuery(parentId, "projects").build(),
        ) { result ->
            when (result) {
                is EntityLoadState.Single -> {
                    liveData.postValue(result.entity.members.values.toList())
                }

                is EntityLoadState.Idle -> {
                    liveData.postValue(null)
                }

                else -> {}
            }
        }
        return liveData
    }

    /**
     * Archives the project for every user at once. With a null userId and isArchived true,
     * moveMembersArchive moves all current entries to the archived maps, and the resulting maps
     * are written through writeProjectUpdate. The passed Project is changed in place before the
     * write is issued.
     */
    override fun fetchProject(project: Project, function: (EntityLoadState<Project>) -> Unit) {
        writeProjectUpdate(project.id,
            updateMap = moveMembersArchive(
                project = project,
                isArchived = true,
                userId = null,
            ),
            function = function,
        )
    }

    /**
     * Writes the contacts list and the folder links (parent and child projects).
     */
    override fun saveProject(project: Project) {
        // A null parentProject is written here as a null value, whereas toProjectUpdateMap deletes
        // the key. projects is sent for every project, not only for folders.
        domainRepository.updateFields(
            query = entityQuery(project.id, "projects").build(),
            updates = mapOf(
                "contacts" to ProjectContact.getContactListMap(project.contacts),
                "parentProject" to project.parentProject,
                "projects" to project.projects
            )
        )
    }

    /**
     * Writes one invite document per contact in the invites collection, keyed by that contact's
     * id. Each document holds a map keyed by the project id, with emailSent false, the project
     * name, the id and the time in seconds. The same payload object is used for every contact.
     */
    override fun createInvites(project: Project, invites: List<Contact>) {
        val payload = mapOf(
            project.id to
                    mapOf(
                        "emailSent" to false,
                        "projectName" to project.name,
                        "timestamp" to System.currentTimeMillis() / 1000,
                        "projectId" to project.id
                    )
        )
        // The destructuring takes the first component of each Contact and binds it as id.
        invites.forEach { (id) ->
            domainRepository.create(
                entityId = id,
                query = entityQuery(id, "invites").build(),
                payload = payload,
            )
        }
    }

    /**
     * Starts with a delete call on projects/<id> and picks the next write from its result. On
     * Failed it sends the update map to the same path; on Idle it creates the document from the
     * full map. Any other state does nothing, so the optional callback is reached only through one
     * of these two writes.
     */
    override fun createProject(project: Project, function: ((EntityLoadState<Project>) -> Unit)?) {
        val query = entityQuery(project.id, "projects").build()
        domainRepository.delete(query) { result ->
            when (result) {
                is EntityLoadState.Failed -> {
                    domainRepository.updateFields(
                        query = query,
                        updates = toProjectUpdateMap(project),
                        result = function,
                    )
                }

                is EntityLoadState.Idle -> {
                    domainRepository.create(
                        entityId = project.id,
                        query = query,
                        payload = toProjectMap(project),
                        function,
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * Sends toProjectUpdateMap, so null optional fields are deleted from the stored document,
     * while fields missing from that map keep their stored values.
     */
    override fun updateProject(project: Project, function: (EntityLoadState<Project>) -> Unit) {
        writeProjectUpdate(project.id,
            toProjectUpdateMap(project),
            function,
        )
    }

    /**
     * Archives or restores one user's entry, according to toArchived, by changing the given
     * Project through moveMembersArchive and writing all eight sort maps plus orderNumber.
     */
    override fun changeProjectStatus(
        project: Project,
        toArchived: Boolean,
        userId: String,
        function: (EntityLoadState<Project>) -> Unit
    ) {
        writeProjectUpdate(project.id,
            moveMembersArchive(
                project = project,
                isArchived = toArchived,
                userId = userId,
            ),
            function = function,
        )
    }

    /**
     * Rewrites userId's last-opened entries and the project-wide lastOpenedDate, and zeroes the
     * user's unread count, all in one update. Each time field is written only when its stored
     * value is more than five seconds older than now. For example, with a stored 1000, a call at
     * 1004 skips the field and a call at 1006 writes 1006.
     */
    override fun removeProjectMember(project: Project, userId: String) {
        // Seconds since the epoch, the same unit as every stored timestamp.
        val currentTime = System.currentTimeMillis() / 1000
        val map = HashMap<String, Any?>().apply {
            // Copies of the maps are sent with the one entry replaced, so the Project's own
            // last-opened maps stay unchanged. Only an existing entry is refreshed; a user missing
            // from both maps gets no entry added.
            if (project.membersLastOpened[userId] != null) {
                val time = project.membersLastOpened[userId]!!
                if (currentTime - time > 5L) {
                    put("membersLastOpened", hashMapOf<String, Long>().apply {
                        putAll(project.membersLastOpened)
                        put(userId, currentTime)
                    })
                }
            }

            // Both the current and the archived map are checked, because the user's entry sits in
            // whichever set the project is in for that user.
            if (project.membersLastOpenedArchived[userId] != null) {
                if (currentTime - project.membersLastOpenedArchived[userId]!! > 5L) {
                    put("membersLastOpenedArchived", hashMapOf<String, Long>().apply {
                        putAll(project.membersLastOpenedArchived)
                        put(userId, currentTime)
                    })
                }
            }

            // update the project's last opened timestamp
            if (currentTime - project.lastOpenedDate > 5L) {
                put("lastOpenedDate", max(currentTime, project.lastOpenedDate))
            }

            // reset unread count for member
            if (project.unreadCounts[userId] != null) {
                // Unlike the last-opened maps, unreadCounts is zeroed in place on the caller's
                // Project, and that same map is sent. A user without an entry gets none added.
                project.unreadCounts[userId] = 0L
                put("unreadCounts", project.unreadCounts)
            }
        }

        domainRepository.updateFields(
            query = entityQuery(project.id, "projects").build(),
            updates = map,
        )
    }

    /**
     * Subscribes to every project whose alphabetical entry for userId, in the archived or current
     * map according to isArchive, compares greater than the given bound. moveMembersArchive,
     * inviteContacts and updateProjectField write these entries, so they decide which list a
     * project appears in.
     */
    override fun subscribeToProjectList(
        userId: String,
        isArchive: Boolean,
        function: ((EntityLoadState<Project>) -> Unit)?
    ): Subscription<Project> {
        return domainRepository.subscribeAllEntities(
            query = projectsQuery.where(
                Condition.GreaterThan(
                    fieldName = if (isArchive) "membersAlphabeticalArchived.$userId" else "membersAlphabetical.$userId",
                    value = ""
                )
            )
                .build(),
            result = function
        )
    }

    /**
     * Stamps userId's last-edit time and the project-wide lastEditedDate. It uses the same
     * copy-and-replace maps and five-second threshold as removeProjectMember and leaves the
     * Project itself unchanged.
     */
    override fun renameProject(project: Project, userId: String) {
        val currentTime = System.currentTimeMillis() / 1000
        val map = HashMap<String, Any?>().apply {
            if (project.membersLastEdited[userId] != null) {
                if (currentTime - project.membersLastEdited[userId]!! > 5L) {
                    put("membersLastEdited", hashMapOf<String, Long>().apply {
                        putAll(project.membersLastEdited)
                        put(userId, currentTime)
                    })
                }
            }

            if (project.membersLastEditedArchived[userId] != null) {
                if (currentTime - project.membersLastEditedArchived[userId]!! > 5L) {
                    put("membersLastEditedArchived", hashMapOf<String, Long>().apply {
                        putAll(project.membersLastEditedArchived)
                        put(userId, currentTime)
                    })
                }
            }

            // update the project's last edited timestamp
            if (currentTime - project.lastEditedDate > 5L) {
                put("lastEditedDate", max(currentTime, project.lastEditedDate))
            }
        }

        domainRepository.updateFields(
            query = entityQuery(project.id, "projects").build(),
            updates = map,
        )
    }

    /**
     * Creates a new project or folder document for the given members and, when parentId is set,
     * links it under that folder first. With a parent, the folder is read, the new id is appended
     * to its child list, and the flagged folder fields are copied into the payload before the
     * create is issued.
     */
    override fun inviteContacts(
        userId: String,
        projectId: String,
        parentId: String?,
        parentTransferData: Triple<Boolean, Boolean, Boolean>, // [address fields, billing fields, contacts]
        companyId: String,
        projectName: String,
        isProject: Boolean,
        members: HashMap<String, Contact>,
        notifyOnSuccess: Boolean,
        function: (Boolean) -> Unit
    ) {
        val timestamp = System.currentTimeMillis() / 1000
        // Every member gets the same sort key; lowercase() is locale-independent, so "Kitchen
        // Remodel" becomes "kitchen remodel", matching the Locale.ROOT form written elsewhere.
        val alphabetical = members.values.associate { it.id to projectName.lowercase() }
        // One shared time in seconds is used for the created, edited and opened maps and for the
        // three project-wide dates.
        val timestamps = members.values.associate { it.id to timestamp }
        // Keyed by the creating user only, so other members start with no unread entry.
        val unreads = mapOf(userId to 0)

        // Only the current sort maps are set. The archived maps are absent, and deserialize turns
        // those missing maps into empty ones.
        val newProjectPayload = hashMapOf<String, Any?>(
            "id" to projectId,
            "creator" to userId,
            "company" to companyId,
            "name" to projectName,
            "members" to members,
            "membersAlphabetical" to alphabetical,
            "membersCreated" to timestamps,
            "membersLastEdited" to timestamps,
            "membersLastOpened" to timestamps,
            "projectType" to if (isProject) Project.TYPE.PROJECT else Project.TYPE.FOLDER,
            "creationDate" to timestamp,
            "lastEditedDate" to timestamp,
            "lastOpenedDate" to timestamp,
            "unreadCounts" to unreads,
            "colorTag" to Project.ColorTag.default.id,
        )
        val newProjectQuery = entityQuery(projectId, "projects").build()
        // folderQuery stays null when there is no parent, and that null selects the branch below.
        val folderQuery = if (parentId != null) {
            entityQuery(parentId, "projects").build()
        } else null

        try {
            if (folderQuery != null) {
                domainRepository.read(folderQuery) { result ->
                    if (result is EntityLoadState.Single) {
                        val folder = result.entity
                        // apply appends to the list on the folder object just read, and toList
                        // takes a snapshot; the whole list is then written back, replacing the
                        // stored one.
                        val projectsList = folder.projects.apply { add(projectId) }.toList()
                        domainRepository.updateFields(
                            query = folderQuery,
                            updates = mapOf("projects" to projectsList),
                        )

                        // Folder values can be copied only here, because they come from the folder
                        // just read; parentProject links the child back to that folder.
                        putFlaggedFields(folder, newProjectPayload, parentTransferData)
                        newProjectPayload["parentProject"] = folder.id
                        // The create runs inside the read callback, so with a parent the new
                        // document is written only after the folder read returns Single.
                        domainRepository.create(
                            entityId = projectId,
                            query = newProjectQuery,
                            payload = newProjectPayload,
                        ) { result1 ->
                            when (result1) {
                                is EntityLoadState.Failed -> {
                                    function(true)
                                }

                                is EntityLoadState.Idle -> {
                                    function(false)
                                }

                                else -> {}
                            }
                        }
                    }
                }
            } else {
                // Without a parent, the document is created directly from the base payload, with
                // no parentProject key and no copied fields.
                domainRepository.create(
                    entityId = projectId,
                    query = newProjectQuery,
                    payload = newProjectPayload,
                ) { result ->
                    when (result) {
                        is EntityLoadState.Failed -> {
                            function(true)
                        }

                        is EntityLoadState.Idle -> {
                            function(false)
                        }

                        else -> {}
                    }
                }
            }

            if (notifyOnSuccess) {
                function(true)
            }
        } catch (e: Exception) {
            // Exceptions thrown while the calls are being issued are logged with both ids and
            // reported to the caller as false.
            Logger2.d(
                ProjectReadFailed(
                    projectId = projectId,
                    parentId = parentId,
                    e = e,
                )
            )
            function(false)
        }
    }

    /**
     * Sends a resource delete request for the project id through the backend handler and passes
     * its StorageResult straight to the caller's callback; domainRepository is not used here.
     */
    override fun loadProjectDetails(projectId: String, function: (StorageResult) -> Unit) {
        functionRepository.handleRequest(
            request = ApiRequest.ResourceDeleteRequest(projectId),
            function,
        )
    }

    /**
     * Opens a live subscription on the single project document. The callback receives each
     * EntityLoadState, and the returned Subscription is the caller's handle to it.
     */
    override fun subscribeToProject(projectId: String, function: ((EntityLoadState<Project>) -> Unit)?): Subscription<Project> {
        return domainRepository.subscribeEntity(
            query = entityQuery(projectId, "projects").build(),
            result = function,
        )
    }

    /**
     * Sets only userId's entry in the current alphabetical map, using a dotted field path, to the
     * lowercased project name. This entry is the one subscribeToProjectList's current query
     * checks.
     */
    override fun updateProjectField(project: Project, userId: String, function: (EntityLoadState<Project>) -> Unit) {
        domainRepository.updateFields(
            query = entityQuery(project.id, "projects").build(),
            updates = mapOf("membersAlphabetical.$userId" to project.name.lowercase()),
            result = function
        )
    }
}
