/*
 * Declares stored session fields for the user and company, plus clear().
 */
package app.session

interface SessionStore {
    var userId: String?
    var userName: String?
    var companyId: String?
    var iterableEnabled: Boolean
    var lastShownTocDialogDateInSeconds: Long?

    fun clear()
}
