/*
 * Holds a network snapshot: status, interface list, effective connection type and cellular
 * details, typed with the RUM ActionEvent enums.
 */
package unnamed

import com.datadog.android.rum.model.ActionEvent.EffectiveType
import com.datadog.android.rum.model.ActionEvent.Interface as NetInterface
import com.datadog.android.rum.model.ActionEvent.Status as ConnectivityStatus

data class Connectivity(val status: ConnectivityStatus, val interfaces: List<NetInterface>?, val effectiveType: EffectiveType?, val cellular: CellularInfo?) {

    /**
     * Enum names are spelled out by hand. An effective type outside SLOW_2G through 4G, or a null
     * one, prints as "null".
     */
    override fun toString() = "Connectivity(status=${when (status) {
        ConnectivityStatus.CONNECTED -> "CONNECTED"
        ConnectivityStatus.NOT_CONNECTED -> "NOT_CONNECTED"
        ConnectivityStatus.MAYBE -> "MAYBE"
        else -> "null"
    }}, interfaces=$interfaces, effectiveType=${when (effectiveType) {
        EffectiveType.SLOW_2G -> "SLOW_2G"
        EffectiveType.`2G` -> "2G"
        EffectiveType.`3G` -> "3G"
        EffectiveType.`4G` -> "4G"
        else -> "null"
    }}, cellular=$cellular)"
}
