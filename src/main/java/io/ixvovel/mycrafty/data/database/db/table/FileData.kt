/*
 * Holds one file or folder record and fills in the fields that callers leave out. Building an
 * instance runs init, which reads the name to set the extension and type. setType then fills in a
 * missing mime type, and the extension getter falls back to the mime type. Storage file names,
 * thumbnail names and storage paths are built from id, extension, fileContext and projectID.
 * Per-role permissions are changed through switchAccessLevelIfChanged and read by the access
 * checks. Companion factories convert the model file types into records, and isChanged2 decides
 * whether an incoming record differs from the stored one.
 */
package io.ixvovel.mycrafty.data.database.db.table

import android.net.Uri
import android.text.TextUtils
import androidx.annotation.Keep
import io.ixvovel.mycrafty.data.model.file.CompanyFile
import io.ixvovel.mycrafty.data.model.file.Permissions
import io.ixvovel.mycrafty.data.model.file.ProjectFile
import io.ixvovel.mycrafty.data.model.file.Share
import io.ixvovel.mycrafty.data.model.file.TaskFile
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.UUID
import org.apache.commons.io.FilenameUtils

/**
 * Several stored fields are private and nullable, and their getters supply defaults: "DOCUMENT"
 * for type, "" for name and mime type, and 0 for timestamps. The hand-written equals and hashCode
 * replace the data-class versions, so two records with the same id are equal even when every other
 * field differs.
 */
@Keep
data class FileData(
    var id: String = "",
    var fileContext: String? = null,
    var contextID: String? = null,
    var projectID: String? = null,
    var folderID: String? = null,
    private var name: String? = null,
    private var type: String? = null,
    private var creationTimestamp: Long? = null,
    private var lastModifiedTimestamp: Long? = null,
    var downloadTimestamp: Long? = null,
    var size: Long? = null,
    var uploadSession: String? = null,
    var appSpaceUri: String? = null,
    var appSpaceThumbnailUri: String? = null,
    private var uploaded: Double? = null,
    var downloaded: Double? = null,
    var contentProviderUri: String? = null,
    private var mimeType: String? = null,
    var lastFileDownloadAttempt: Long? = null,
    var lastFileTNDownloadAttempt: Long? = null,
    var creatorID: String? = null,
    var permissions: Permissions? = null,
    var share: Share? = null,
    var duration: Long? = null
) {

    // falls back to the subtype of the mime type when not set explicitly
    var extension: String? = null
        get() {
            // The first read after mimeType is set caches the result in the backing field. Later
            // mime type changes do not update an extension that is already set.
            if ((field == null) && (mimeType != null)) {
                mimeType?.run {
                    // Takes the mime subtype after the last slash. For example, "image/JPEG"
                    // becomes "jpeg", then "jpg".
                    field = mimeType?.substring(lastIndexOf('/') + 1)
                    field = field?.lowercase()
                    if (field?.equals("jpeg", true) == true) {
                        field = "jpg"
                    }
                }
            }
            return field
        }

    init {
        // Reading extension here may already derive it from mimeType. A non-null type is kept;
        // the type is guessed from the name only when none is set.
        if (!isFolder() && (type == null || extension == null)) {
            name?.also {
                val index = (name as String).lastIndexOf('.')
                when {
                    // An index of -1 (no dot) or 0 (a leading dot, as in ".notes") yields no
                    // extension. The existing type is kept, or "DOCUMENT" is used when there is
                    // none.
                    index <= 0 -> setType(type ?: "DOCUMENT")
                    else -> {
                        // The extension is taken from the name as written, so it keeps its case.
                        // The mime type that setType builds from it is lowercased.
                        extension = name!!.substring(index + 1)
                        // A preset type is passed through setType again so that it can build the
                        // mime type now that an extension exists. For example, the name "Clip.MOV"
                        // with no type gives VIDEO and "video/mov".
                        type?.let { setType(it) } ?: extension?.run {
                            when (lowercase()) {
                                "jpg",
                                "jpeg",
                                "png",
                                "raw",
                                ->
                                    setType("IMAGE")
                                "3gp", "mp4", "mov", "avi" -> setType("VIDEO")
                                "m4a", "flac", "mp3", "ogg", "aac" -> setType("AUDIO")
                                FILE_EXTENSION_PDF -> setType("DOCUMENT")
                                else -> setType("DOCUMENT")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true only when the entry for memberRole was rewritten. Creating a missing
     * Permissions object always counts as a change.
     */
    private fun switchAccessLevel(
        memberRole: String,
        hasPermissions: Boolean,
    ): Boolean {
        var canManagedTopLevelFolder = false
        if (this.permissions == null) {
            this.permissions = Permissions()
            canManagedTopLevelFolder = true
        }

        val currentAccessLevel = this.permissions?.roles?.get(memberRole)
        // With hasPermissions true, nothing changes if the role already has both READ and WRITE.
        // With it false, nothing changes if the role already lacks at least one of them. A role
        // with no entry always gets written.
        val alreadyAddedOrCompletlyRemoves = when (hasPermissions) {
            true -> {
                (currentAccessLevel != null) && (currentAccessLevel.contains("READ")) && (currentAccessLevel.contains("WRITE"))
            }
            else -> {
                (currentAccessLevel != null) && (!currentAccessLevel.contains("READ") || !currentAccessLevel.contains("WRITE"))
            }
        }

        val permissionsChanged = canManagedTopLevelFolder || !alreadyAddedOrCompletlyRemoves

        if (permissionsChanged) {
            this.permissions?.roles?.set(
                memberRole,
                when (hasPermissions) {
                    // Granting writes the whole default access level, and revoking writes an empty
                    // list. No partial levels are ever set here.
                    true -> Permissions.defaultAccessLevel
                    else -> arrayListOf()
                }
            )

            // whenever changing the permissions for an external user we always also alter the permissions for the externalSupervisor
            if (memberRole == "EXTERNAL") {
                this.permissions?.roles?.set(
                    "EXTERNAL_SUPERVISOR",
                    when (hasPermissions) {
                        true -> Permissions.defaultAccessLevel
                        else -> arrayListOf()
                    }
                )
            }

            return true
        } else return false
    }

    /**
     * Access is denied only for a top-level item whose role entry exists and lacks READ or WRITE.
     * A missing entry counts as allowed. EXTERNAL_SUPERVISOR is checked against the EXTERNAL
     * entry, which switchAccessLevel keeps in step.
     */
    fun canAccessTopLevelFolder(memberRole: String): Boolean =
        ((permissions == null) || (folderID != null) ||
                ((permissions?.roles?.get(if (memberRole == "EXTERNAL_SUPERVISOR") "EXTERNAL" else memberRole)?.contains("READ") != false) &&
                        (permissions?.roles?.get(if (memberRole == "EXTERNAL_SUPERVISOR") "EXTERNAL" else memberRole)?.contains("WRITE") != false)))

    /**
     * Only an OWNER can manage, and only folders with no parent folder.
     */
    fun canManageTopLevelFolder(usersMemberRole: String?): Boolean =
        (("OWNER" == usersMemberRole) && (isFolder()) && (folderID == null))

    fun changeFileName(fileNameWithoutExtension: String) {
        // The extension getter is read here, so a record with only a mime type still keeps an
        // extension. For example, "report" with "application/pdf" becomes "report.pdf".
        name = StringBuilder().apply {
            append(fileNameWithoutExtension)
            if (!TextUtils.isEmpty(extension)) {
                append(".").append(extension)
            }
        }.toString()
    }

    override fun equals(other: Any?): Boolean {
        // Only the class and the id are compared. Subclass instances are never equal to a plain
        // FileData.
        return (this === other) || ((other != null) && (FileData::class == other::class) && (this.id == (other as FileData).id))
    }

    override fun hashCode(): Int = id.hashCode()

    fun getCreationTimestamp(): Long = if (creationTimestamp == null) 0 else creationTimestamp as Long

    fun setCreationTimestamp(timestamp: Long) {
        creationTimestamp = timestamp
    }

    /**
     * A record that was never modified reports its creation time, and that in turn is 0 when
     * unset.
     */
    fun getLastModifiedTimestamp(): Long =
        if (lastModifiedTimestamp == null) getCreationTimestamp() else lastModifiedTimestamp as Long

    fun setLastModifiedTimestamp(timestamp: Long) {
        lastModifiedTimestamp = timestamp
    }

    fun getUploaded(): Double =
        if (uploaded == null) 0.0 else uploaded as Double

    fun setUploaded(value: Double?) {
        uploaded = value
    }

    fun getType(): String = if (type == null) "DOCUMENT" else type as String

    fun getName(): String = if (name == null) "" else name as String

    fun getMimeType(): String = if (mimeType == null) "" else mimeType as String

    /**
     * A record with no extension is stored under its bare id. Chat files keep their display name.
     * Every other context uses "<id>.<extension>", for example "abc.pdf".
     */
    fun getFileNameInStorage(): String? {
        return when {
            extension == null -> id
            else -> when (fileContext) {
                CHAT_FILE -> name
                else -> "%s.%s".format(id, extension)
            }
        }
    }

    fun getNumId(): Long {
        // Builds a name-based UUID from the UTF-8 bytes of the id and keeps its upper 64 bits. The
        // same id always gives the same Long.
        return UUID.nameUUIDFromBytes(id.toByteArray()).mostSignificantBits
    }

    fun getPlainName(): String? {
        var plainName = name
        val extension = this.extension
        // The name is changed only when it ends with ".<extension>". The dot is cut and every
        // "_<id>" is removed. For example, "photo_abc.jpg" with id "abc" gives "photo".
        if ((plainName != null) && (extension != null) && (plainName.endsWith(".$extension"))) {
            val extensionIndexOf = plainName.lastIndexOf('.')
            plainName = plainName.substring(0, extensionIndexOf)
            plainName = plainName.replace("_$id", "")
        }
        return plainName
    }

    fun getThumbnailNameInStorage(): String? {
        // This requires a non-null storage name. A chat file with an extension but no name throws
        // here.
        val fileName = getFileNameInStorage()!!
        return when {
            // The text after the last dot is replaced with "_thumb.jpg". For example, "abc.pdf"
            // becomes "abc_thumb.jpg" and "abc" becomes "abc_thumb.jpg". Every thumbnail is stored
            // as a jpg.
            fileName.lastIndexOf('.') != -1 ->
                "%s%s.jpg".format(fileName.substring(0, fileName.lastIndexOf('.')), "_thumb")
            else -> "%s%s.jpg".format(fileName, "_thumb")
        }
    }

    fun hasThumbnail(): Boolean {
        val extension = this.extension
        // PDFs count as having thumbnails, as do image and video items detected either by type or
        // by mime prefix.
        return (getType() == "IMAGE") || (getType() == "VIDEO")
                || getMimeType().startsWith("video") || getMimeType().startsWith("image")
                || getMimeType().endsWith(FILE_EXTENSION_PDF) ||
                ((extension != null) && extension.equals(FILE_EXTENSION_PDF, true))
    }

    fun isCompanyContext() = COMPANY_FILE == fileContext

    fun isFolder() = this.type?.run { "FOLDER" == type as String } ?: false

    fun isPDF(): Boolean {
        val extension = this.extension
        // This requires a non-null name, because the check throws otherwise.
        return TextUtils.equals(FilenameUtils.getExtension(name!!.lowercase()), FILE_EXTENSION_PDF)
                || getMimeType().endsWith(FILE_EXTENSION_PDF)
                || ((extension != null) && extension.equals(FILE_EXTENSION_PDF, true))
    }

    fun isPublicFolder(): Boolean {
        var public = false

        if (isFolder()) {
            share?.run {

                val today = LocalDateTime.now()

                // expirationTimestamp is read as epoch seconds and converted with the current
                // system offset. The folder is public only while that moment is still in the
                // future. Without a share it is never public.
                if (today.isBefore(
                        LocalDateTime.ofEpochSecond(this.expirationTimestamp, 0,
                            ZoneId.systemDefault().rules.getOffset(Instant.now()))
                    )
                ) {
                    public =true
                }
            }
        }

        return public
    }

    @JvmOverloads
    fun setName(name: String, context: String? = null, suffix:String? = null) {

        // The when below covers several cases. With the extension "jpg", "photo.jpg" is stripped
        // to "photo", while "photo.png" is kept whole and becomes "photo.png.jpg".
        val index = name.lastIndexOf('.')

        val tempName = StringBuilder().apply {

            when {
                (index > 0) -> when {
                    (extension != null) -> when {
                        (name.substring(index + 1) != extension) -> append(name)
                        else -> append(name.substring(0, index))
                    }
                    else -> append(name.substring(0, index))
                }
                else -> append(name)
            }

            // Chat files get "_<suffix>" before the extension. For example, "photo.jpg" with the
            // suffix "abc" becomes "photo_abc.jpg", which getPlainName later reverses when the
            // suffix is the id.
            if ((CHAT_FILE == context) && (!TextUtils.isEmpty(suffix))) {
                append('_')
                append(suffix)
            }

            when {
                (extension != null) -> {
                    append('.')
                    append(extension)
                }
                ((index > 0) && (index < name.length - 1)) -> {
                    append(name.substring(index))
                    extension = name.substring(index + 1)
                }
            }
        }.toString()

        this.name = tempName
    }

    fun setType(type: String?) {
        this.type = type
        // A mime type is built only when none exists. An explicit mime type is never overwritten
        // by a later type change.
        if ((mimeType == null) && (extension != null) && (type != null)) {

            mimeType = StringBuilder().apply {
                when (type) {
                    "IMAGE" -> append(IMAGE)
                    "VIDEO" -> append("video")
                    "AUDIO" -> append("audio")
                    else -> append("application")
                }
                // Types other than IMAGE, VIDEO and AUDIO map to "application". For example,
                // DOCUMENT with "pdf" gives "application/pdf".
                append('/').append(extension!!.lowercase())
            }.toString()
        }
    }

    fun setMimeType(mimeType: String?) {
        this.mimeType = mimeType
        // The mime type fills in the type only when the type is null or empty. setTypeFromMimeType
        // below always overwrites it.
        if (TextUtils.isEmpty(type)) {
            if (mimeType != null) {
                this.type = when {
                    mimeType.startsWith("video") -> "VIDEO"
                    mimeType.startsWith(IMAGE) -> "IMAGE"
                    mimeType.startsWith("audio") -> "AUDIO"
                    else -> "DOCUMENT"
                }
            }
        }
    }

    fun setTypeFromMimeType() {
        // A null mime type leaves the type untouched.
        mimeType?.run {
            type = when {
                mimeType!!.startsWith("audio") -> "AUDIO"
                mimeType!!.startsWith("video") -> "VIDEO"
                mimeType!!.startsWith(IMAGE) -> "IMAGE"
                else -> "DOCUMENT"
            }
        }
    }

    fun showAccessIndicators(usersMemberRole: String?): Boolean {
        // The indicators are shown only to managers, and only once the roles differ from those of
        // a fresh Permissions object.
        return canManageTopLevelFolder(usersMemberRole) && (permissions != null) && (permissions?.roles != Permissions().roles)
    }

    fun storagePath(isThumbnail: Boolean): List<String>? {

        var path : List<String>?
        val fileName = when {
            isThumbnail -> getThumbnailNameInStorage()
            else -> getFileNameInStorage()
        }

        // projectID is the first segment for every context. The exception is company files, which
        // put their context first: for example ["files"-style paths like "p1", "files", "abc.pdf"]
        // for projects versus "companyFiles", "c1", "abc.pdf" for companies. Chat files have no
        // context segment. Unknown contexts, a missing projectID or a missing file name all give
        // null.
        path = when {
            (projectID == null || fileName == null) -> null
            else ->
                when (fileContext) {
                    PROJECT_FILE -> listOf(projectID!!, PROJECT_FILE, fileName!!)
                    TASK_FILE -> listOf(projectID!!, TASK_FILE, fileName!!)
                    COMPANY_FILE -> listOf(COMPANY_FILE, projectID!!, fileName!!)
                    CHAT_FILE -> listOf(projectID!!, fileName!!)
                    else -> null
                }
        }

        return path
    }

    fun switchAccessLevelIfChanged(
        supervisorChecked: Boolean,
        employeeChecked: Boolean,
        externalChecked: Boolean,
    ): Boolean {
        // non-short-circuit so that every role gets updated
        return switchAccessLevel("SUPERVISOR", supervisorChecked) or
                // The result is true if at least one role was rewritten. The first call on a
                // record with no permissions always returns true.
                switchAccessLevel("EMPLOYEE", employeeChecked) or
                switchAccessLevel("EXTERNAL", externalChecked)
    }

    fun toProjectFile(): ProjectFile {
        // This requires projectID. The raw private fields are passed as they are, so defaults such
        // as "DOCUMENT" and a timestamp of 0 are not applied.
        return ProjectFile(
            id = this.id,
            projectId = this.projectID!!,
            name = this.name,
            folderId = this.folderID,
            size = this.size,
            type = this.type,
            creatorId = this.creatorID,
            creationTimestamp = this.creationTimestamp,
            lastModifiedTimestamp = this.lastModifiedTimestamp,
            permissions = this.permissions,
            share = this.share
        )
    }

    fun toTaskFile(): TaskFile {
        // This requires projectID, contextID, size, type and both timestamps to be non-null, or it
        // throws. A record built by createFromTaskFile meets this only if the task file supplied
        // them.
        return TaskFile(
            id = this.id,
            projectId = this.projectID!!,
            taskId = this.contextID!!,
            size = this.size!!,
            type = this.type!!,
            creationTimestamp = this.creationTimestamp!!,
            lastModifiedTimestamp = this.lastModifiedTimestamp!!,
            creatorId = this.creatorID,
            name = this.name
        )
    }

    /**
     * This appends a path segment to the caller's builder and returns the built string. It uses
     * the id, not the storage name, so the result can differ from getThumbnailNameInStorage for
     * chat files.
     */
    fun getAppSpaceThumbnailUri(builder : Uri.Builder) : String {

        return builder
            .appendPath(id + "_thumb" + ".jpg")
            .build().toString()
    }

    fun getAppSpaceUri(builder : Uri.Builder) : String {
        // Reading extension here may derive it from the mime type first.
        return builder
            .appendPath(id + "." + extension)
            .build().toString()
    }


    companion object{
        /**
         * These keys spell the same names as the properties they refer to.
         */
        const val FILE_ID = "id"
        const val FILE_CONTEXT = "fileContext"
        const val CONTEXT_ID = "contextID"
        const val FOLDER_ID = "folderID"
        const val NAME = "name"
        const val FILE_TYPE = "type"
        const val CREATION_TIMESTAMP = "creationTimestamp"
        const val UPLOADED = "uploaded"
        const val UPLOAD_SESSION = "uploadSession"

        /**
         * These context values also serve as the literal storage path segments in storagePath.
         */
        const val CHAT_FILE = "chatFiles"
        const val COMPANY_FILE = "companyFiles"
        const val TASK_FILE = "taskFiles"
        const val PROJECT_FILE = "files"

        private const val FILE_EXTENSION_PDF = "pdf"
        private const val IMAGE = "image"

        /**
         * init still runs, so the type and extension are derived from the name.
         */
        fun createWithIdAndName(id: String, name: String?): FileData =
            FileData(id = id, name = name)

        fun createUploaded(
            id: String, fileContext: String?, contextId: String?, projectId: String?,
            name: String?, folderId: String?, type: String?, uploaded: Double,
        ): FileData =
            FileData(
                id = id, fileContext = fileContext, contextID = contextId, projectID = projectId,
                folderID = folderId, name = name, type = type, uploaded = uploaded,
            )

        @JvmStatic
        fun createFromCompanyFile(companyFile: CompanyFile): FileData =
            FileData(
                id = companyFile.id,
                fileContext = COMPANY_FILE,
                contextID = companyFile.companyId,
                projectID = companyFile.companyId,
                folderID = when {
                    // A company file without a folder falls back to the company id as its folder.
                    // It is therefore never top-level, and canAccessTopLevelFolder always returns
                    // true for it.
                    companyFile.folderId.isNullOrEmpty() -> companyFile.companyId
                    else -> companyFile.folderId
                },
                name = companyFile.name, type = companyFile.type,
                creationTimestamp = companyFile.creationTimestamp,
                lastModifiedTimestamp = companyFile.creationTimestamp,
                size = companyFile.size, uploaded = 100.0,

                )

        /**
         * A null folderId keeps the project file top-level, which makes its permissions count in
         * the access checks.
         */
        @JvmStatic
        fun createFromProjectFile(projectFile: ProjectFile): FileData =
            FileData(
                id = projectFile.id,
                fileContext = PROJECT_FILE,
                contextID = projectFile.projectId,
                projectID = projectFile.projectId,
                folderID = projectFile.folderId,
                name = projectFile.name, type = projectFile.type,
                creationTimestamp = projectFile.creationTimestamp,
                lastModifiedTimestamp = projectFile.lastModifiedTimestamp,
                size = projectFile.size, permissions = projectFile.permissions,
                share = projectFile.share
            )

        /**
         * Task files get no folder, permissions or share.
         */
        @JvmStatic
        fun createFromTaskFile(taskFile: TaskFile): FileData =
            FileData(
                id = taskFile.id, fileContext = TASK_FILE,
                contextID = taskFile.taskId, projectID = taskFile.projectId,
                name = taskFile.name, type = taskFile.type,
                creationTimestamp = taskFile.creationTimestamp,
                lastModifiedTimestamp = taskFile.lastModifiedTimestamp,
                size = taskFile.size
            )

        @JvmStatic
        fun isChanged2(origin: FileData?, updated: FileData): Boolean {
            // Timestamps count only when the update is newer, so an older update alone is never a
            // change. Name, permissions, share and both app-space URIs count on any difference.
            // Type, size, upload and download progress are not compared.
            return (origin == null) || (origin.folderID != updated.folderID)
                    || (origin.getCreationTimestamp() < updated.getCreationTimestamp())
                    || (origin.getLastModifiedTimestamp() < updated.getLastModifiedTimestamp())
                    || (origin.name != updated.name)
                    || (origin.permissions != updated.permissions)
                    || (origin.appSpaceThumbnailUri != updated.appSpaceThumbnailUri)
                    || (origin.appSpaceUri != updated.appSpaceUri)
                    || (origin.share != updated.share)

        }
    }
}

/*
 * The stored fields above are private; Kotlin code reaches them as properties through these,
 * which use the accessors with their defaults.
 */
val FileData.name: String get() = getName()
/**
 * Assigning through this property goes through setType, so the mime type can be filled in as a
 * side effect.
 */
var FileData.type: String
    get() = getType()
    set(value) = setType(value)
/**
 * Assigning through this property also fills in an empty type from the mime prefix.
 */
var FileData.mimeType: String
    get() = getMimeType()
    set(value) = setMimeType(value)
var FileData.creationTimestamp: Long
    get() = getCreationTimestamp()
    set(value) = setCreationTimestamp(value)
var FileData.lastModifiedTimestamp: Long
    get() = getLastModifiedTimestamp()
    set(value) = setLastModifiedTimestamp(value)
var FileData.uploaded: Double
    get() = getUploaded()
    set(value) = setUploaded(value)
val FileData.isFolder: Boolean get() = isFolder()
/**
 * The storage names are read through their functions on every access and are never stored.
 */
val FileData.fileNameInStorage: String? get() = getFileNameInStorage()
val FileData.plainName: String? get() = getPlainName()
val FileData.thumbnailNameInStorage: String? get() = getThumbnailNameInStorage()
