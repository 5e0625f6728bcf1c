package ocr.result

import android.graphics.Rect
import android.graphics.RectF

/**
 * A block of recognised text: its text, its box relative to the image (0..1) and in pixels, the
 * recognition confidence and what kind of block it is.
 */
data class DetectedBlock(
    val text: String,
    val boundingBox: RectF,
    val pixelBoundingBox: Rect,
    val confidence: Float,
    val blockType: BlockType
) {
    enum class BlockType { PARAGRAPH, LINE, WORD }
}
