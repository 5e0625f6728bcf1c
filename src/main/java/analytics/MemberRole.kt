/*
 * Member roles, owner, supervisor or employee, as analytics strings.
 */
package analytics

enum class MemberRole
    (
    val value: String,
) {
    Owner("owner"),
    Supervisor("supervisor"),
    Employee("employee"),
}
