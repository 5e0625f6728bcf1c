/*
 * Publishes the device's current connectivity as a NetworkState to lifecycle-aware observers.
 * While at least one observer is active, a callback registered for internet-capable networks
 * re-runs updateState on every availability, capability or loss event, and onInactive removes it.
 * updateState reads the active network's capabilities and picks one of three states. For cellular
 * links it adds the mobile generation and the background-restriction flag when READ_PHONE_STATE is
 * granted on API 24 or later. publishState chooses setValue or postValue by thread, so both the
 * first read on the main thread and later callback updates reach observers.
 */
package app.network

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import android.os.Looper
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import app.network.NetworkState.BandwidthNetworkState
import app.network.NetworkState.DisconnectedNetworkState
import app.network.NetworkState.NoTransportNetworkState

class NetworkStateLiveData(private val context: Context) : LiveData<NetworkState>() {

    /**
     * Built anew in each onActive and unregistered in onInactive; LiveData calls onActive first,
     * so this lateinit field is set before onInactive reads it.
     */
    private lateinit var connectivityManagerCallback: ConnectivityManager.NetworkCallback

    private val connectivityManager: ConnectivityManager

    private val telephonyManager: TelephonyManager

    /**
     * Every event ignores the network it is given and re-reads the active network in updateState,
     * so losing one network can still publish a connected state if another network is active.
     */
    private fun getConnectivityManagerCallback(): ConnectivityManager.NetworkCallback {
        return object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                updateState()
            }

            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                super.onCapabilitiesChanged(network, networkCapabilities)
                updateState()
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                updateState()
            }
        }
    }

    // Maps a telephony data network type to its mobile generation label
    private fun getGenerationName(networkType: Int?): String {
        // A null type or any code not listed falls through to "Unknown"; for example
        // NETWORK_TYPE_LTE yields "4G" and NETWORK_TYPE_NR yields "5G".
        return if (networkType != null && (networkType == android.telephony.TelephonyManager.NETWORK_TYPE_GPRS || networkType == android.telephony.TelephonyManager.NETWORK_TYPE_EDGE || networkType == android.telephony.TelephonyManager.NETWORK_TYPE_CDMA || networkType == android.telephony.TelephonyManager.NETWORK_TYPE_1xRTT || networkType == android.telephony.TelephonyManager.NETWORK_TYPE_IDEN || networkType == android.telephony.TelephonyManager.NETWORK_TYPE_GSM)) {
            "2G"
        } else if (networkType != null && (networkType == android.telephony.TelephonyManager.NETWORK_TYPE_UMTS || networkType == android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_0 || networkType == android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_A || networkType == android.telephony.TelephonyManager.NETWORK_TYPE_HSDPA || networkType == android.telephony.TelephonyManager.NETWORK_TYPE_HSUPA || networkType == android.telephony.TelephonyManager.NETWORK_TYPE_HSPA || networkType == android.telephony.TelephonyManager.NETWORK_TYPE_EVDO_B || networkType == android.telephony.TelephonyManager.NETWORK_TYPE_EHRPD || networkType == android.telephony.TelephonyManager.NETWORK_TYPE_HSPAP || networkType == android.telephony.TelephonyManager.NETWORK_TYPE_TD_SCDMA)) {
            "3G"
        } else if (networkType != null && networkType == android.telephony.TelephonyManager.NETWORK_TYPE_LTE) {
            "4G"
        } else if (networkType != null && networkType == android.telephony.TelephonyManager.NETWORK_TYPE_NR) {
            "5G"
        } else {
            "Unknown"
        }
    }

    override fun onActive() {
        super.onActive()
        this.connectivityManagerCallback = getConnectivityManagerCallback()
        // Only networks with the internet capability trigger the callback.
        val networkRequest: NetworkRequest = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build()
        this.connectivityManager.registerNetworkCallback(networkRequest, this.connectivityManagerCallback)
        // Gives a newly active observer a value at once instead of waiting for the first network
        // event.
        updateState()
    }

    override fun onInactive() {
        super.onInactive()
        // Removes the same instance registered in onActive; the next activation builds a fresh
        // one.
        this.connectivityManager.unregisterNetworkCallback(this.connectivityManagerCallback)
    }

    // Network callbacks run on a background thread, where setValue throws, so they post; onActive
    // runs on the main thread and sets the value at once.
    private fun publishState(state: NetworkState) {
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(state) else postValue(state)
    }

    fun updateState() {
        val activeNetwork: Network? = this.connectivityManager.getActiveNetwork()
        val capabilities: NetworkCapabilities? = this.connectivityManager.getNetworkCapabilities(activeNetwork)
        // A missing capabilities object and a network without internet both publish
        // DisconnectedNetworkState.
        if (capabilities == null || !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            publishState(DisconnectedNetworkState)
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            var networkStatus: String? = null
            var isBackgroundRestricted = false
            // Without the permission or on older APIs, bandwidth is still
            // reported but the generation stays null and the restriction stays false.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && ContextCompat.checkSelfPermission(this.context, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
                networkStatus = getGenerationName(this.telephonyManager.getDataNetworkType())
                // True only when the active network is metered and the restrict-background status
                // equals RESTRICT_BACKGROUND_STATUS_ENABLED; a metered link with any other status
                // yields false.
                isBackgroundRestricted = this.connectivityManager.isActiveNetworkMetered() && this.connectivityManager.getRestrictBackgroundStatus() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED
            }
            // Bandwidth is read from the capabilities whether or not the permission check passed,
            // so it is present even when networkStatus is null.
            publishState(BandwidthNetworkState(networkStatus, capabilities.getLinkDownstreamBandwidthKbps(), capabilities.getLinkUpstreamBandwidthKbps(), isBackgroundRestricted))
        } else {
            // Any internet-capable network without the cellular transport, such as Wi-Fi, lands
            // here.
            publishState(NoTransportNetworkState)
        }
    }

    init {
        // Both services are looked up once at construction and reused by every update.
        this.connectivityManager = this.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        this.telephonyManager = this.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }
}
