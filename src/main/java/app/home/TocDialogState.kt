/*
 * The four outcomes that getTocDialogState in HomeViewModel can return.
 */
package app.home

enum class TocDialogState {
    TocUpdate, SuspensionWarning, Suspension, Ignore
}
