/*
 * Step validation error: code, message text, and dialog-or-toast display mode.
 */
package io.gallero.sdk.ui.entity.workflow

class WorkflowStepError(
    val errorWithCode: Int,
    val localizedDescription: String,
    val showMode: ShowMode
) {
    enum class ShowMode {
        DIALOG, TOAST
    }
}
