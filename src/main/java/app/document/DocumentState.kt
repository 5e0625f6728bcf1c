package app.document

import android.net.Uri
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.setValue
import com.pspdfkit.configuration.activity.PdfActivityConfiguration

/**
 * A [DocumentState] instance that can be used to hold the state of a PDF view.
 *
 * @param documentUri The document [Uri] to display.
 * @param configuration The configuration object to use for the document.
 * @param startingPage The page to start on.
 */
class DocumentState(
    val documentUri: Uri,
    val configuration: PdfActivityConfiguration,
    startingPage: Int,
) {
    /**
     * Backed by Compose state so composables that read it recompose when it changes. The setter is
     * private so only goToPage moves it, and the saver restores it as startingPage.
     */
    var currentPage by mutableStateOf(startingPage)
        private set

    /** Makes [page] the current page. */
    suspend fun goToPage(page: Int) {
        // The page is stored exactly as given. Callers keep it within the document's page range.
        currentPage = page
    }

    /** Holds the [saver] used with rememberSaveable. */
    companion object {
        /**
         * A [Saver] that saves and restores [DocumentState] instances as a list.
         */
        val saver: Saver<DocumentState, *> =
            listSaver(
                save = { state ->
                    listOf(
                        state.documentUri.toString(),
                        state.configuration,
                        state.currentPage,
                    )
                },
                restore = { value -> DocumentState(
                    documentUri = Uri.parse(value[0] as String),
                    configuration = value[1] as PdfActivityConfiguration,
                    startingPage = value[2] as Int,
                )},
            )
    }
}
