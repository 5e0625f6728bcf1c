package app.document

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import com.pspdfkit.configuration.activity.PdfActivityConfiguration

/**
 * Creates a [DocumentState], which uses *rememberSaveable* internally, so it can persist across recomposition.
 *
 * @param documentUri The document uri to display.
 * @param configuration The configuration object to use; defaults to one built from the current context.
 * @param startingPage The page to start on.
 */
@Composable
fun rememberDocumentState(
    documentUri: Uri,
    configuration: PdfActivityConfiguration = PdfActivityConfiguration.Builder(LocalContext.current)
        .build(),
    startingPage: Int = 0,
): DocumentState =
    rememberSaveable(documentUri, configuration, saver = DocumentState.saver) {
        // This runs only on first composition or when documentUri or configuration changes. After
        // the activity or process is recreated, the saver restores the state with its saved page
        // instead. A new startingPage alone does not recreate it.
        DocumentState(
            documentUri = documentUri,
            configuration = configuration,
            startingPage = startingPage,
        )
    }
