/*
 * Backs the screen for editing one page's crop polygon. Creating it starts polygon detection on
 * the page, run on the io dispatcher, and the polygon, bitmap and guide lines it finds go into
 * state flows that the view observes. User actions then write to those flows directly. Saving
 * passes the current polygon and rotation to the crop-and-rotate use case and navigates with the
 * result. Cancel and invalid-license events navigate through the delegated Router.
 */
package io.gallero.sdk.ui.view.edit

import android.graphics.Bitmap
import android.graphics.PointF
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.blobs.model.Rotation
import geometry.PolygonProvider
import io.gallero.sdk.core.contourdetector.Line2D
import io.gallero.sdk.persistence.Page
import io.gallero.sdk.ui.coroutines.IDispatchersProvider
import io.gallero.sdk.ui.utils.CommonNavigationEvent
import io.gallero.sdk.ui.utils.Router
import io.gallero.sdk.ui.utils.RouterImpl
import io.gallero.sdk.ui.view.interactor.CropAndRotateUseCase
import io.gallero.sdk.ui.view.interactor.DetectPolygonOnPageUseCase
import logging.LoggerFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

internal class EditPolygonViewModel(
    private val page: Page,
    private val cropAndRotateUseCase: CropAndRotateUseCase,
    private val detectPolygonOnPageUseCase: DetectPolygonOnPageUseCase,
    private val dispatchersProvider: IDispatchersProvider,
) : ViewModel(), IEditPolygonView.ViewModel, Router by RouterImpl() {

    override val polygon: MutableStateFlow<List<PointF>> = MutableStateFlow(listOf())
    /**
     * A 1x1 placeholder bitmap gives the flow a non-null starting value until the first detection
     * result replaces it.
     */
    override val image: MutableStateFlow<Bitmap> =
        MutableStateFlow(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
    override val horizontal: MutableStateFlow<List<Line2D>> = MutableStateFlow(listOf())
    override val vertical: MutableStateFlow<List<Line2D>> = MutableStateFlow(listOf())
    override val fullPolygonSelected: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val isProcessing: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val rotation: MutableStateFlow<Rotation> = MutableStateFlow(Rotation.ROTATION_0)
    /**
     * Stays true until the first non-null detection result arrives, and only while it is true can
     * a polygon already stored on the page override the detected one.
     */
    private var needDetect: Boolean = true

    init {
        detectOnPage()
    }

    private fun detectOnPage() {
        viewModelScope.launch {
            detectPolygonOnPageUseCase.detectPolygonOnPage(page)
                .flowOn(dispatchersProvider.io)
                .onEach {
                    // A null result is skipped, so every state flow keeps its previous value.
                    if (it != null) {
                        // On the first detection, a polygon already stored on the page wins over the detected one
                        val newPolygon =
                            if (page.polygon.isNotEmpty() && needDetect) page.polygon else it.polygon
                        // Cleared here so that a later rerun through onDetectClick shows the
                        // freshly detected polygon even when the page has one stored.
                        this@EditPolygonViewModel.needDetect = false
                        polygon.value = newPolygon
                        // Compares the lists element by element, so the flag is true only when
                        // every point matches the full polygon in the same order.
                        fullPolygonSelected.value = newPolygon == PolygonProvider.getFullPolygon()
                        image.value = it.bitmap
                        // Null guide lines keep the earlier values instead of clearing them.
                        if (it.horizontal != null) {
                            horizontal.value = it.horizontal
                        }
                        if (it.vertical != null) {
                            vertical.value = it.vertical
                        }
                    }
                }
                .catch { LoggerFactory.getLogger().error(it) }
                .launchIn(this)
        }
    }

    override fun onCancelClick() {
        viewModelScope.launch {
            navigate(CommonNavigationEvent.Cancel)
        }
    }

    override fun onDetectClick() {
        detectOnPage()
    }

    override fun onLicenseInvalid() {
        viewModelScope.launch {
            navigate(CommonNavigationEvent.InvalidLicense)
        }
    }

    override fun onPolygonUpdated(polygon: List<PointF>) {
        this.polygon.value = polygon
    }

    override fun onResetClick() {
        polygon.value = PolygonProvider.getFullPolygon()
    }

    override fun onRotateClick() {
        // Only the stored rotation changes here; it takes effect at save time through
        // cropAndRotate.
        rotation.value = Rotation.nextRotation(rotation.value)
    }

    override fun onSaveClick() {
        viewModelScope.launch {
            // Polygon and rotation are read once, when the tap happens. The onStart and
            // onCompletion calls sit above flowOn, so they run on the io dispatcher. onCompletion
            // also runs after an error or a cancellation, so isProcessing is reset in every case.
            cropAndRotateUseCase.cropAndRotate(polygon.value, rotation.value, page)
                .onStart { isProcessing.value = true }
                .onCompletion { isProcessing.value = false }
                .flowOn(dispatchersProvider.io)
                .onEach {
                    // Each value the use case emits triggers its own Save navigation.
                    navigate(EditPolygonNavigationEvent.Save(it))
                }
                .catch { LoggerFactory.getLogger().error(it) }
                .launchIn(this)
        }
    }

    override fun onSelectedPolygonStateChanged(isFullPolygonSelected: Boolean) {
        fullPolygonSelected.value = isFullPolygonSelected
    }
}
