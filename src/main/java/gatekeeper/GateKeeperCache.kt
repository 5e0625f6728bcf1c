/*
 * Caches gate keepers per app id, each app's set held in a concurrent map keyed by gate name.
 * putGateKeepers replaces an app's whole set, and getGateKeepers returns a fresh list copy, or
 * null for an unknown app.
 */
package gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperCache {
    private val cache = ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    fun getGateKeepers(appId: String): List<GateKeeper>? {
        return cache[appId]?.values?.let { ArrayList(it) }
    }

    fun putGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        val toInsert = ConcurrentHashMap<String, GateKeeper>()
        // When two entries share a name, the later one overwrites the earlier.
        for (gate in gateKeeperList) {
            toInsert[gate.name] = gate
        }
        cache[appId] = toInsert
    }
}
