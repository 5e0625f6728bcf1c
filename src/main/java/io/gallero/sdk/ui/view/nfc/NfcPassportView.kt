/*
 * Shows the NFC stage of passport scanning as a vertical column with a title, a spinner and a
 * retry button. The configuration must be filled in before attachViewModel, which copies colors
 * and texts into the child views. attachViewModel then collects the view model's step and NFC
 * state together, in the lifecycle scope of the owning view tree. Each new pair of values goes to
 * render, which hides the whole view during the MRZ step. Retry clicks go back to the view model.
 */
package io.gallero.sdk.ui.view.nfc

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import io.gallero.sdk.ui.view.nfc.interactor.NfcState
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The NFC part of the passport scanner: hidden while the MRZ is scanned, then tells the user to
 * hold the phone over the chip, shows the download and its errors, and offers a retry.
 */
class NfcPassportView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs), INfcPassportView {

    /**
     * Texts and colors of the view; NfcPassportConfigHelper sets them from the screen's
     * configuration before the view model is attached.
     */
    class Configuration {
        var toolbarColor: Int = Color.BLACK
        var toolbarButtonColor: Int = Color.WHITE
        var scanPassportTitle: String = "Scan the machine-readable zone of the passport"
        var downloadDataTitle: String = "Hold the phone over the passport's chip"
        var downloadingDataTitle: String = "Reading the chip…"
        var downloadErrorTitle: String = "The chip could not be read"
        var authErrorTitle: String = "The chip refused the access key"
        var chipDisabledErrorTitle: String = "NFC is turned off"
        var noChipErrorTitle: String = "This device has no NFC reader"
        var retryButtonTitle: String = "Retry"
        var progressBarColor: Int = Color.WHITE
        var buttonsAllCaps: Boolean = true
    }

    /**
     * Colors, the retry title and the all-caps setting are copied only in attachViewModel, so
     * later changes to them have no effect. The titles are read on every render, so title changes
     * show on the next render.
     */
    val configuration = Configuration()

    private val titleView = TextView(context).apply { gravity = Gravity.CENTER }
    private val progressBar = ProgressBar(context)
    private val retryButton = Button(context)
    /**
     * This is set in attachViewModel. The retry button cannot be clicked before that, because the
     * view stays GONE until render runs, and render only runs once the view model is attached.
     */
    private lateinit var viewModel: INfcPassportView.ViewModel

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // This is 24 dp in pixels, for example 72 px at density 3.0.
        val padding = (24 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addView(titleView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(progressBar, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(retryButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        retryButton.setOnClickListener { viewModel.retryClicked() }
        // The view stays hidden until the first render with a step other than MRZ.
        visibility = View.GONE
    }

    override fun attachViewModel(viewModel: INfcPassportView.ViewModel) {
        this.viewModel = viewModel
        setBackgroundColor(configuration.toolbarColor)
        titleView.setTextColor(configuration.toolbarButtonColor)
        retryButton.text = configuration.retryButtonTitle
        retryButton.isAllCaps = configuration.buttonsAllCaps
        progressBar.indeterminateTintList = ColorStateList.valueOf(configuration.progressBarColor)
        // If no lifecycle owner is found up the view tree, nothing is collected and the view stays
        // hidden. The colors and texts set above still apply.
        val scope = findViewTreeLifecycleOwner()?.lifecycleScope ?: return
        // combine emits only after both flows have emitted once. After that it emits on every
        // change of either flow, with the latest value of each. Collection ends when the owner's
        // lifecycle scope is cancelled.
        combine(viewModel.step, viewModel.nfcState) { step, nfcState -> step to nfcState }
            .onEach { (step, nfcState) -> render(step, nfcState) }
            .launchIn(scope)
    }

    private fun render(step: INfcPassportView.NfcScanStep, nfcState: NfcState) {
        if (step == INfcPassportView.NfcScanStep.MRZ) {
            visibility = View.GONE
            return
        }
        visibility = View.VISIBLE
        // The spinner shows only while the chip is being read. The retry button shows only after
        // an auth error or a general error.
        progressBar.visibility = if (step == INfcPassportView.NfcScanStep.LOADING_DATA) View.VISIBLE else View.GONE
        retryButton.visibility = if (step == INfcPassportView.NfcScanStep.AUTH_ERROR ||
            step == INfcPassportView.NfcScanStep.ERROR) View.VISIBLE else View.GONE
        // The NFC state takes priority over the step. For example, with NO_HARDWARE the no-chip
        // message shows even during LOADING_DATA. NO_HARDWARE is checked before DISABLED.
        titleView.text = when {
            nfcState == NfcState.NO_HARDWARE -> configuration.noChipErrorTitle
            nfcState == NfcState.DISABLED -> configuration.chipDisabledErrorTitle
            step == INfcPassportView.NfcScanStep.NFC_READY -> configuration.downloadDataTitle
            step == INfcPassportView.NfcScanStep.LOADING_DATA -> configuration.downloadingDataTitle
            step == INfcPassportView.NfcScanStep.AUTH_ERROR -> configuration.authErrorTitle
            // Any step not matched above, other than MRZ, which already returned, shows the
            // scan-passport title.
            step == INfcPassportView.NfcScanStep.ERROR -> configuration.downloadErrorTitle
            else -> configuration.scanPassportTitle
        }
    }
}
