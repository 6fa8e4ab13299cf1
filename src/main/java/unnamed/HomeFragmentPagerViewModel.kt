/*
 * Holds the home pager's tab state: the content type list, a loading flag, the selected tab index
 * and a one-shot scroll event. On creation it takes the store from the app container and reads an
 * optional content_type argument. It also registers listeners with the store and NetworkState,
 * which onCleared removes again. selectInitialTab then decides which tab to show once content
 * types exist.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import android.os.Bundle

class HomeFragmentPagerViewModel(val args: Bundle) : ViewModel() {

    val contentTypes = MutableLiveData(emptyList<ContentType2>())
    val isLoading = MutableLiveData(false)
    val selectedTabIndex = MutableLiveData<Int>()
    val scrollEvent = SingleLiveEvent<Any?>()
    val storeObserver = HomeContentTypeStore.Listener(this)
    val subscriptionObserver = SubscriptionObserver(1, this)

    private val homeContentTypeStore: HomeContentTypeStore
    var pendingContentType: String? = null

    init {
        val container = AppContainer.component
        homeContentTypeStore = container.homeContentTypeStoreProvider.get() as HomeContentTypeStore
        container.prepare()
        pendingContentType = args.getString("content_type")
        getHomeContentTypeStore().listeners.add(storeObserver)
        NetworkState.addListener(subscriptionObserver)
        Logger.logDebugWithTag(
            "HomeFragmentPagerViewModel",
            "checking if subscription success dialog needs to be shown"
        )
    }

    override fun onCleared() {
        getHomeContentTypeStore().listeners.remove(storeObserver)
        NetworkState.removeListener(subscriptionObserver)
    }

    fun selectInitialTab() {
        // A null or empty list returns early, so no tab is chosen until content types arrive.
        if (contentTypes.getValue()?.isNotEmpty() != true) return

        // Starts from the tab whose name equals the store's layoutMode, or 0 if none matches. A
        // pending content_type that names a tab wins instead, and it is cleared even without a
        // match, so it applies once; e.g. layoutMode at index 2 and pending at index 1 selects 1.
        val contentTypes = getHomeContentTypeStore().let { store ->
            store.contentTypes.indexOfFirst {
                store.layoutMode == it.getName()
            }.coerceAtLeast(0)
        }.let { index ->
            pendingContentType?.let { contentType ->
                getHomeContentTypeStore().let { contentTypes ->
                    contentTypes.contentTypes.indexOfFirst { it.getName() == contentType }
                        .takeIf { it != -1 } ?: index
                }.also { pendingContentType = null }
            } ?: index
        }

        selectedTabIndex.setValue(contentTypes)

        // Only the first tab emits scrollEvent, with a null payload.
        if (contentTypes == 0) {
            scrollEvent.setValue(null)
        }
    }

    fun getHomeContentTypeStore(): HomeContentTypeStore = homeContentTypeStore
}
