/*
 * Copies shared URIs into local files: each call resolves a destination, copies into it, and
 * records whether the copy succeeded under the destination's content URI.
 */
package sharing

import android.app.Application
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.files.FileUtility
import kotlinx.coroutines.launch
import media.files.UriFileCopier
import java.util.HashMap

class SharingViewModel(
    private val application: Application,
    private val uriHelper: UriFileCopier
) :
    ViewModel() {

    val copiedResources = HashMap<Uri, Boolean>()

    fun copyResourceToLocalCache(uri: Uri) {
        // Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared. If
        // resolveFile returns null, nothing is recorded.
        viewModelScope.launch {
            uriHelper.resolveFile(application, uri)?.let { file ->
                copiedResources[FileUtility.getContentUri(application, file.path)] =
                    uriHelper.copyUriToFile(application, uri, file)
            }
        }
    }
}
