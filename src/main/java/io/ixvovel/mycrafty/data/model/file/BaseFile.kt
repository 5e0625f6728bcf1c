package io.ixvovel.mycrafty.data.model.file

import androidx.annotation.StringDef
import app.firestore.Entity

/**
 * Shared field names and type constants for all file entities. Each key must match the stored
 * document field, because deserializers look values up by these keys.
 */
abstract class BaseFile<T : Entity<T>> : Entity<T> {

    companion object {

        /**
         * Each file kind lives in its own top-level collection. CompanyFile queries
         * COLLECTION_COMPANY_FILES.
         */
        const val COLLECTION_PROJECT_FILES = "files"
        const val COLLECTION_COMPANY_FILES = "companyFiles"
        const val COLLECTION_TASK_FILES = "taskFiles"

        /**
         * Field that keeps the unique identifier of the [BaseFile]
         */
        const val FIELD_ID = "id"

        /**
         * Field that keeps the name of the document with its extensions, e.g. report.pdf
         */
        const val FIELD_NAME = "name"

        /**
         * Field that keeps one of the types [FileType]
         */
        const val FIELD_TYPE = "type"

        /**
         * Field that keeps the size of the document
         */
        const val FIELD_SIZE = "size"

        /**
         * Field that keeps the information of folder/directory it is linked to.
         */
        const val FIELD_FOLDER_ID = "folderId"

        /**
         * Field that keeps the information if the document can be shared
         */
        const val FIELD_SHARE = "share"

        /**
         * Field that keeps the creation/upload timestamp
         */
        const val FIELD_CREATION_TIMESTAMP = "creationTimestamp"

        /**
         * Field that keeps the last modification timestamp
         * on the file itself
         */
        const val FIELD_LAST_MODIFIED_TIMESTAMP = "lastModifiedTimestamp"

        /**
         * Field that keeps the unique identifier of the creator e.g.: User
         */
        const val FIELD_CREATOR_ID = "creatorId"

        /**
         * Field that keeps the company related to the file
         */
        const val FIELD_COMPANY_ID = "companyId"

        /**
         * Field that keeps the project related to the file
         */
        const val FIELD_PROJECT_ID = "projectId"

        /**
         * Field that keeps the task related to the file
         */
        const val FIELD_TASK_ID = "taskId"


        /**
         * Field that keeps the permissions of the file
         */
        const val FIELD_PERMISSIONS = "permissions"

        /**
         * Type that represents a DOCUMENT
         */
        const val DOCUMENT = "DOCUMENT"

        /**
         * Type that represents an IMAGE
         */
        const val IMAGE = "IMAGE"

        /**
         * Type that represents an AUDIO
         */
        const val AUDIO = "AUDIO"

        /**
         * Type that represents a VIDEO
         */
        const val VIDEO = "VIDEO"

        /**
         * Type that represents a FOLDER
         */
        const val FOLDER = "FOLDER"

        /**
         * Suffix that is appended to the thumbnail file name
         */
        const val THUMBNAIL_SUFFIX = "_thumb"

    }

    /**
     * Source retention means only lint checks these values at compile time. Type strings read from
     * stored documents are never checked against this set at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(DOCUMENT, IMAGE, AUDIO, VIDEO, FOLDER)
    annotation class FileType
}
