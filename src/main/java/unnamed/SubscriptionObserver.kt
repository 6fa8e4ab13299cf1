package unnamed

/**
 * A network listener built by the home pager's view model (kind 1, target = the
 * HomeFragmentPagerViewModel, registered with NetworkState in its init and removed in onCleared):
 * when the device comes back online it asks the pager's HomeContentTypeStore for the tab structure
 * again (loadStructure hands the loaded types to the listeners, or goes to the network while they
 * are still missing). Going offline changes nothing.
 */
class SubscriptionObserver(val kind: Int, val target: Any?) : NetworkListener {
    override fun onNetworkStateChanged(isOnline: Boolean) {
        if (!isOnline) return
        val viewModel = target as HomeFragmentPagerViewModel
        viewModel.getHomeContentTypeStore().loadStructure()
    }
}
