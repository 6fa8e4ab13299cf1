/*
 * Holds a status code, optional interface names, an effective network type code and optional
 * cellular details. It rejects a zero status when constructed and prints both codes as names.
 */
package unnamed

public data class ConnectivityInfo(val status: Int, val interfaces: List<String>?, val effectiveType: Int, val cellular: CellularInfo?) {
    init {
        // status is required; 0 stands for a missing value
        if (status == 0) {
            throw NullPointerException()
        }
    }

    /**
     * Each field is folded in with multiplier 31, and a null interfaces list or null cellular
     * value contributes 0.
     */
    public override fun hashCode(): Int {
        var result = status.hashCode() * 31;
        result = (result + (interfaces?.hashCode() ?: 0)) * 31;
        result = (result + (if (effectiveType == 0) 0 else effectiveType.hashCode())) * 31;
        return result + (cellular?.hashCode() ?: 0);
    }

    public override fun toString(): String {
        // Status codes outside 1 to 3 print as "null". For example, status 2 prints NOT_CONNECTED.
        val statusName = if (status == 3) "MAYBE" else if (status == 2) "NOT_CONNECTED" else if (status == 1) "CONNECTED" else "null";
        // Codes 1 to 4 map to SLOW_2G through 4G, and 0 or any other value prints "null".
        val effectiveTypeName = if (effectiveType == 1) "SLOW_2G" else if (effectiveType == 2) "2G" else if (effectiveType == 3) "3G" else if (effectiveType == 4) "4G" else "null";
        return "Connectivity(status=" + statusName + ", interfaces=" + interfaces + ", effectiveType=" + effectiveTypeName + ", cellular=" + cellular + ")";
    }
}
