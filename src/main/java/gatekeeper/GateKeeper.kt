/*
 * Pairs a gate name with its on/off boolean value.
 */
package gatekeeper

data class GateKeeper(
    val name: String,
    val value: Boolean,
)
