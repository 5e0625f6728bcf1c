package io.ixvovel.mycrafty.data.model.file

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.firebase.firestore.FieldValue

import io.ixvovel.mycrafty.utils.logging.*

import app.firestore.Query
import app.firestore.QueryBuilder
import app.firestore.query.Condition
import app.firestore.query.Query.Factory.newBuilder
import io.ixvovel.mycrafty.utils.logging.Logger as Logger2

import org.apache.commons.io.FilenameUtils

/**
 * Represents a file in the project files (minus the actual content data).
 */
@Keep
data class ProjectFile(
    val id: String = "",
    val projectId: String = "",

    var name: String? = null,
    val folderId: String? = null,
    val size: Long? = null,
    val type: String? = null,
    val creatorId: String? = null,

    val creationTimestamp: Long? = System.currentTimeMillis() / 1000L,
    val lastModifiedTimestamp: Long? = creationTimestamp,

    var permissions: Permissions? = null,
    var share: Share? = null
) : BaseFile<ProjectFile>(), Parcelable {
    /**
     * The name of the file when it is stored in the storage backend.
     */
    val fileNameInStorage
        get() = "$id.${FilenameUtils.getExtension(name) ?: ""}"

    /**
     * Returns the name of the file without the file extension.
     */
    val nameWithoutExtension : String
        get() = FilenameUtils.removeExtension(name) ?: name ?: ""

    /**
     * Converts the entity into a map of document fields and values.
     *
     * Creates a new map of document fields and values.
     * @return The map that represents the data.
     */
    override fun toMap(): Map<String, Any> {
        // id and projectId are always written. Each optional field below is added only when it is
        // non-null, so an absent value leaves no key at all rather than a stored null.
        val map = mutableMapOf<String, Any>(
            "id" to id,
            "projectId" to projectId
        )

        name?.let { map["name"] = it }
        folderId?.let { map["folderId"] = it }
        size?.let { map["size"] = it }
        type?.let { map["type"] = it }
        creatorId?.let { map["creatorId"] = it }
        creationTimestamp?.let { map["creationTimestamp"] = it }
        lastModifiedTimestamp?.let { map["lastModifiedTimestamp"] = it }
        // Only permissions is nested into this map; share is left out of it.
        permissions?.let { map["permissions"] = it.toMap() }

        return map
    }

    /**
     * @return A map for Firestore that contains the changed data. Only takes the properties that
     *         can change into consideration (name, folder, size, permissions and the last
     *         modification timestamp).
     */
    public override fun toUpdateMap(): Map<String, Any> {
        // Each nullable field is set explicitly. A null becomes FieldValue.delete(), which removes
        // the stored field instead of keeping its old value. A null lastModifiedTimestamp is
        // skipped, so the stored one stays. id, projectId, type, creatorId, creationTimestamp and
        // share are never touched by this update.
        val map = HashMap<String, Any>()
        map["name"] = name ?: FieldValue.delete()
        map["folderId"] = folderId ?: FieldValue.delete()
        map["size"] = size ?: FieldValue.delete()
        // File type is not part of the update
        lastModifiedTimestamp?.let { map["lastModifiedTimestamp"] = it }
        map["permissions"] = permissions?.toMap() ?: FieldValue.delete()
        return map
    }

    /** @returns A [Query] to a collection of [ProjectFile]s. */
    public override fun collectionPath(): Query<ProjectFile> = pathToCollection().build()

    /** @returns A [Query] for a DocumentReference belonging to this entity. */
    public override fun documentPath() = pathToDocument(entityId)

    /** @returns The unique ID of this entity. */
    public override val entityId get() = id

    /**
     * 0 because no file descriptors are written.
     */
    override fun describeContents() = 0

    /**
     * The write order here must match the read order in CREATOR.createFromParcel field for field.
     * A single shift misreads every later value. id and projectId are non-null types, so the
     * readString()!! on the reading side holds for parcels written here.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(projectId)
        out.writeString(name)
        out.writeString(folderId)

        // Nullable values use a marker int: 0 means null and nothing follows, 1 means the value
        // follows. For example, size 2048 writes 1 then 2048, and a null size writes only 0.
        if (size == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(size)
        }

        out.writeString(type)
        out.writeString(creatorId)

        if (creationTimestamp == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(creationTimestamp)
        }

        if (lastModifiedTimestamp == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(lastModifiedTimestamp)
        }

        // Nested objects use the same marker. They then write their own fields inline, and their
        // CREATOR reads them back from the same position.
        if (permissions == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            permissions?.writeToParcel(out, flags)
        }

        if (share == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            share?.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProjectFile> = object : Parcelable.Creator<ProjectFile> {
            override fun createFromParcel(parcel: Parcel) =
                ProjectFile(
                    id = parcel.readString()!!,
                    projectId = parcel.readString()!!,
                    name = parcel.readString(),
                    folderId = parcel.readString(),
                    size = if (parcel.readInt() == 0) null else parcel.readLong(),
                    type = parcel.readString(),
                    creatorId = parcel.readString(),
                    creationTimestamp = if (parcel.readInt() == 0) null else parcel.readLong(),
                    lastModifiedTimestamp = if (parcel.readInt() == 0) null else parcel.readLong(),
                    permissions = if (parcel.readInt() == 0) null else Permissions.CREATOR.createFromParcel(parcel),
                    share = if (parcel.readInt() == 0) null else Share.CREATOR.createFromParcel(parcel)
                )
            override fun newArray(size: Int) = arrayOfNulls<ProjectFile>(size)
        }

        /**
         * Creates a clone of [file] with a new id, creation timestamp and folder.
         */
        fun clone(
            file: ProjectFile,
            id: String,
            creationTimeStamp: Long,
            folderId: String?
        ): ProjectFile =
            file.copy(
                id = id,
                folderId = folderId,
                creationTimestamp = creationTimeStamp
            )

        /**
         * Creates a new file.
         */
        fun createFile(
            id: String,
            name: String?,
            projectId: String,
            folderId: String?,
            type: String?
        ) = ProjectFile(
            id = id,
            projectId = projectId,
            name = name,
            folderId = folderId,
            type = type
        )

        /**
         * Deserializes a model entity.
         *
         * This can fail in a number of ways (missing required fields, invalid data types, ...), hence it
         * swallows the exception and returns null if that happens.
         * @param data Serialized form of a ProjectFile.
         * @return The model entity, or null if unable to deserialize.
         */
        @Suppress("UNCHECKED_CAST")
        fun deserializeEntity(data: Map<String, Any?>?): ProjectFile? {
            // Null data returns null without logging. A missing or non-string id or projectId
            // throws on the cast, and the result is null. Numbers are read through Number, so a
            // stored Long or Double both work; 12.7 becomes 12. A share map missing its fields
            // gives share = null while the file is still built. A share or permissions value that
            // is not a map fails the whole file.
            try {
                if (data != null) {
                    return ProjectFile(
                        id = data["id"] as String,
                        projectId = data["projectId"] as String,
                        name = data["name"] as String?,
                        folderId = data["folderId"] as String?,
                        size = (data["size"] as Number?)?.toLong(),
                        type = data["type"] as String?,
                        creatorId = data["creatorId"] as String?,
                        creationTimestamp = (data["creationTimestamp"] as Number?)?.toLong(),
                        lastModifiedTimestamp = (data["lastModifiedTimestamp"] as Number?)?.toLong(),
                        permissions = Permissions.deserializeEntity(data["permissions"] as Map<String, Any?>?),
                        share = Share.deserializeEntity(data["share"] as Map<String, Any?>?)

                    )
                }
            } catch (ex: Exception) {
                // Failures are logged at debug level only and not rethrown, so callers just see
                // null.
                Logger2.d(ProjectFileDeserializeFailure(data, ex))
            }
            return null
        }

        /**
         * @return A map for Firestore that contains only a new folder location.
         */
        fun toFolderUpdateMap(folderID: String?) = mapOf("folderId" to (folderID ?: FieldValue.delete()))

        /**
         * @return A map for Firestore that contains only a new name.
         */
        fun toNameUpdateMap(name: String) = mapOf("name" to name)

        /**
         * @return A map for Firestore that contains only a new permissions.
         */
        fun toPermissionUpdateMap(permissions: Permissions) =
            mapOf("permissions" to permissions.toMap())

        /**
         * @returns A [QueryBuilder] to a collection of [ProjectFile]s.
         */
        fun pathToCollection(): QueryBuilder<ProjectFile> =
            newBuilder(ProjectFile::class.java).path("files")

        /**
         * @returns A [Query] for a DocumentReference belonging to this entity.
         * @param entityId the unique ID of the document.
         */
        fun pathToDocument(entityId: String) =
            pathToCollection().path(entityId).build()

        /**
         * @return a [Query] for a collection of files that are contained in projects.
         * @param projectId the project where the files can be found.
         */
        fun pathToProjectFiles(projectId: String) =
            pathToCollection().where(Condition.Equal("projectId", projectId)).build()
    }
}
