/*
 * Maps a company-level file between Firestore's raw field maps and a typed entity, and builds
 * queries on the company files collection. The deserializer reads fields by the names defined in
 * BaseFile. The builder from pathToCollection is the base of both the unfiltered collection query
 * and the per-company query.
 */
package io.ixvovel.mycrafty.data.model.file

import androidx.annotation.Keep
import app.firestore.Query
import app.firestore.QueryBuilder
import io.ixvovel.mycrafty.utils.logging.*
import io.ixvovel.mycrafty.utils.logging.Logger as Logger2
import app.firestore.query.Condition
import app.firestore.query.Query.Factory.newBuilder

@Keep
data class CompanyFile(
        val id: String = "",
        val name: String = "",
        val companyId: String = "",
        val type: String = BaseFile.DOCUMENT,
        val folderId: String? = "",
        val size: Long? = null,
        val creationTimestamp: Long? = null
) : BaseFile<CompanyFile>() {

    companion object {
        fun deserializeEntity(data: Map<String, Any?>?): CompanyFile? {
            return data?.let {
                try {
                    // The constructor defaults are not used here: a missing id, name, companyId or
                    // type makes its cast throw, so the result is null. folderId, size and
                    // creationTimestamp may be absent.
                    return CompanyFile(
                            id = it[BaseFile.FIELD_ID] as String,
                            name = it[BaseFile.FIELD_NAME] as String,
                            companyId = it[BaseFile.FIELD_COMPANY_ID] as String,
                            type = it[BaseFile.FIELD_TYPE] as String,
                            folderId = it[BaseFile.FIELD_FOLDER_ID] as String?,
                            size = (it[BaseFile.FIELD_SIZE] as Number?)?.toLong(),
                            creationTimestamp = (it[BaseFile.FIELD_CREATION_TIMESTAMP] as Number?)?.toLong()
                    )
                } catch (e: Exception) {
                    // Logs the raw map together with the exception, so a malformed document gives
                    // null instead of crashing the caller.
                    Logger2.d(CompanyFileDeserializeFailure(data, e))
                    null
                }
            }
        }

        /**
         * Creates an instance of the [QueryBuilder] that points to the collection [BaseFile.COLLECTION_COMPANY_FILES]
         */
        fun pathToCollection(): QueryBuilder<CompanyFile> {
            return newBuilder(CompanyFile::class.java)
                    .path(BaseFile.COLLECTION_COMPANY_FILES)
        }

        /**
         * Creates the query for all files related to a company
         */
        fun pathToCompanyFiles(companyId: String): Query<CompanyFile> {

            // Only files whose companyId field equals the argument match. An unknown id gives an
            // empty result, not an error.
            return Companion.pathToCollection()
                    .where(Condition.Equal(BaseFile.FIELD_COMPANY_ID, companyId))
                    .build()
        }
    }

    /**
     * Unlike pathToCompanyFiles, this query has no company filter and covers the whole collection.
     */
    override fun collectionPath(): Query<CompanyFile> {
        return Companion.pathToCollection().build()
    }

    override val entityId: String get() {
        return id
    }
}
