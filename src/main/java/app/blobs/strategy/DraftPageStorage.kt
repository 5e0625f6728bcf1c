/*
 * Base for both draft storages; they share draft_snapping_pages as the folder name, so only the
 * parent directory differs.
 */
package app.blobs.strategy

import android.app.Application
import java.io.File

abstract class DraftPageStorage(
        val application: Application,
        val pageStorageSettings: PageStorageSettings
) : BasePageStorage(pageStorageSettings) {

    val draftSdkPagesFolderName = "draft_snapping_pages"

    abstract override fun getPagesDirectory(): File
}
