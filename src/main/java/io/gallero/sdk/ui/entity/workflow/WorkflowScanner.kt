package io.gallero.sdk.ui.entity.workflow

import android.content.Context
import android.graphics.RectF
import camera2.FrameHandler

/**
 * Scans for one workflow step: live camera frames and the captured picture. Custom scanners are
 * built by reflection through this (Context, WorkflowStep) constructor.
 */
abstract class WorkflowScanner(val context: Context, val step: WorkflowStep) {

    /** Returns null when the frame gives no result for the step. */
    abstract fun scanOnCameraFrame(previewFrame: FrameHandler.PreviewFrame): WorkflowStepResult?

    /** [finderRectF] holds fractions of the upright picture, or null for the whole picture. */
    abstract fun scanOnCapturedImage(image: ByteArray, captureInfoImageOrientation: Int, finderRectF: RectF?): WorkflowStepResult
}
