package unnamed

/** Name of the store flavour this build was made for ("googleplay" or "nonstore"), set at startup. */
object StoreInfo {
    @JvmField
    @Volatile
    var storeName: String? = null
}
