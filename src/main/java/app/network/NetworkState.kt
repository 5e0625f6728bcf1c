/*
 * Models three connectivity outcomes: a state carrying a status label, downstream and upstream
 * bandwidth in Kbps and a background-restriction flag, plus two field-less singletons whose
 * properties keep the defaults null and false.
 */
package app.network

sealed class NetworkState private constructor(val networkStatus: String? = null, val linkDownstreamBandwidthKbps: Int? = null, val linkUpstreamBandwidthKbps: Int? = null, val isBackgroundRestricted: Boolean = false) {

    class BandwidthNetworkState(networkStatus: String?, linkDownstreamBandwidthKbps: Int, linkUpstreamBandwidthKbps: Int, isBackgroundRestricted: Boolean) : NetworkState(networkStatus, linkDownstreamBandwidthKbps, linkUpstreamBandwidthKbps, isBackgroundRestricted)

    object DisconnectedNetworkState : NetworkState()

    object NoTransportNetworkState : NetworkState()
}
