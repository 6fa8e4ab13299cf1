package unnamed

/** Active while the device is offline, when the bar tells that the app works from offline data. */
class OfflineDataTrigger : VisibilityTrigger {
    override fun isActive(): Boolean = !NetworkState.isOnline()
}
