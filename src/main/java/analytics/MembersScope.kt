/*
 * Whether a members list is company-wide or per project.
 */
package analytics

enum class MembersScope
    (
    val value: String,
) {
    CompanyMembers("company-members"),
    ProjectMembers("project-members"),
}
