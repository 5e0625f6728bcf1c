package io.gallero.sdk.ui.view.generictext.entity

import app.generictext.TextFilterStrategy
import app.generictext.TextRecognizer
import io.gallero.sdk.ui.camera.FinderAspectRatio

/**
 * One step of the text data scanner: what to look for and how the finder looks. A
 * [significantShakeDelay] of -1 and an [unzoomedFinderHeight] of -1 pick the per-strategy
 * defaults.
 */
data class TextDataScannerStep @JvmOverloads constructor(
    val stepTag: String = "",
    val guidanceText: String = "",
    val pattern: String? = null,
    val shouldMatchSubstring: Boolean = false,
    val validationCallback: TextRecognizer.Validator? = null,
    val cleanRecognitionResultCallback: TextRecognizer.Cleaner? = null,
    val preferredZoom: Float = 1.6f,
    val aspectRatio: FinderAspectRatio = FinderAspectRatio(4.0, 1.0),
    val unzoomedFinderHeight: Float = -1f,
    val allowedSymbols: Set<Char> = emptySet(),
    val textFilterStrategy: TextFilterStrategy = TextFilterStrategy.Document,
    val significantShakeDelay: Long = -1L
)
