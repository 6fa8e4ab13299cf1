/*
 * A RecyclerView scroll listener whose behaviour is chosen by kind, with target cast to a
 * different type for each kind. Kind 5, made by the no-argument constructor, forwards every
 * callback to a list of listeners. Kind 0 tracks reading and scroll position in an article reader.
 * Kinds 2 and 3 trigger paging, and kind 4 reports visible positions. Every other kind switches an
 * action bar title on and off. Only kinds 5 and 0 react to scroll state changes.
 */
package unnamed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.solvirel.app.articles.ArticleReaderFragment
import com.solvirel.app.library.InterestListFragment
import com.solvirel.app.library.annotations.LibraryAnnotationsFragment
import java.util.ArrayList

class ScrollListener : RecyclerView.OnScrollListener {
    val kind: Int
    val target: Any

    constructor() {
        kind = 5
        // Kind 5 forwards to the listeners in this list in list order, and it starts empty.
        target = ArrayList<Any>(0)
    }

    constructor(kind: Int, target: Any) {
        this.kind = kind
        this.target = target
    }

    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        i: Int
    ) {
        // Kinds other than 5 and 0 ignore state changes.
        when (kind) {
            5 -> {
                for (scrollListener in target as ArrayList<RecyclerView.OnScrollListener>) {
                    scrollListener.onScrollStateChanged(recyclerView, i)
                }
            }
            0 -> {
                val articleReaderFragment = target as ArticleReaderFragment
                // The states 0, 1 and 2 are RecyclerView's idle, dragging and settling constants.
                if (i == 0) {
                    Logger.debug(
                        "ArticleReaderFragment",
                        "scroll state now idle, totalScrollDy = "
                                + articleReaderFragment.scrollY
                    )
                    val webView = articleReaderFragment.webView
                    // This is the viewport bottom as a percentage of the web view height. For
                    // example, scrollY 1500 plus list height 600 over web view 2000 gives 105.
                    // Only values above 100 count as read to end, and the value is -1 without a
                    // web view or while its height is 0.
                    val scrollPercentage =
                        if (webView == null || webView.height <= 0) -1 else (
                                (articleReaderFragment.scrollY +
                                        articleReaderFragment.recyclerView.height.toDouble()) / webView.height.toDouble() * 100.0
                                ).toInt()
                    // A value of exactly 100, or -1, falls through to progress tracking with the
                    // document's server id.
                    if (scrollPercentage > 100) ArticleReadTracker.trackReadToEnd() else ArticleReadTracker.trackReadProgress(
                        articleReaderFragment.document.serverId
                    )
                    // The article view is tracked again on idle, which pairs with ending the timed
                    // ARTICLE_VIEW event when a drag starts.
                    if (articleReaderFragment.analyticsStarted) {
                        articleReaderFragment.trackArticleView()
                    }
                } else if (i == 1) {
                    Logger.debug(
                        "ArticleReaderFragment",
                        "scroll state now dragging, totalScrollDy = "
                                + articleReaderFragment.scrollY
                    )
                    if (articleReaderFragment.analyticsStarted) {
                        AnalyticsEventHub.endTimedEvent("ARTICLE_VIEW")
                    }
                } else if (i == 2) {
                    Logger.debug(
                        "ArticleReaderFragment",
                        "scroll state now settling, totalScrollDy = "
                                + articleReaderFragment.scrollY
                    )
                }
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, i: Int, i2: Int) {
        when (kind) {
            5 -> {
                for (scrollListener in target as ArrayList<RecyclerView.OnScrollListener>) {
                    scrollListener.onScrolled(recyclerView, i, i2)
                }
            }
            0 -> {
                val articleReaderFragment = target as ArticleReaderFragment
                // scrollY adds up vertical deltas, which are negative when scrolling up. For
                // example, deltas 300 and then -100 leave 200.
                articleReaderFragment.scrollY += i2.toDouble()
                // The height check keeps a zero height from producing infinity or NaN. With
                // scrollY 500 and a height of 2000, restoreOffset is 0.25.
                if (articleReaderFragment.webView.height > 0) {
                    articleReaderFragment.restoreOffset =
                        articleReaderFragment.scrollY / articleReaderFragment.webView.height
                }
            }
            4 -> {
                val reporter = target as VisibleRangeTracker
                // Visible positions are recomputed and sent to the callback on every scroll event.
                val values = reporter.getVisiblePositions()
                reporter.callback.invoke(values)
            }
            3 -> {
                // More annotations load once the items not attached as children are at most the
                // first visible position plus 5. With 50 items, 10 children and first visible 35,
                // 40 is at most 40, so it fires. It can fire again on each later scroll while this
                // holds.
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (linearLayoutManager!!.itemCount - recyclerView.childCount <= linearLayoutManager.findFirstVisibleItemPosition() + 5) {
                    Logger.info("PaginationHelper", "onLoadMore() dispatched")
                    (target as LibraryAnnotationsFragment).viewModel.loadAnnotations(false)
                }
            }
            2 -> {
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager?
                val interestListFragment = target as InterestListFragment
                val itemCount = interestListFragment.adapter.modules.size
                // Empty adapters and a missing layout manager skip paging. A fetch happens only
                // when the last visible position is the last item.
                if (itemCount > 0 && linearLayoutManager != null) {
                    // Both counts must be present; the fetch compares against the layout manager's
                    // count and not against the module count checked above.
                    if (linearLayoutManager.findLastVisibleItemPosition() == linearLayoutManager.itemCount - 1) {
                        val interestListViewModel = interestListFragment.viewModel
                        interestListViewModel.fetchNextPage()
                    }
                }
            }
            else -> {
                // This branch serves kind 1 and every kind not listed above.
                val titleBinder = target as ScrollingTitleManager
                val collectionLegacy = titleBinder.collection
                val title = titleBinder.title
                val actionBar = titleBinder.actionBar
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (linearLayoutManager != null) {
                    // The result is -1 when no item is fully visible, and the title is then left
                    // unchanged.
                    val childPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                    // The title appears once the first fully visible item is at position 2 or
                    // later, and it is cleared at positions 0 and 1.
                    if (childPosition > 1) {
                        // The title is set only when it differs, so repeated scroll events do not
                        // reset it.
                        if (!title.contentEquals(actionBar.getTitle() as CharSequence?)) {
                            actionBar.setTitle(title)
                            // For a private collection, the up navigation and a zero content inset
                            // are shown with the title and hidden again when it clears.
                            if (collectionLegacy != null && collectionLegacy.isPrivate()) {
                                actionBar.setDisplayHomeAsUpEnabled(true)
                                actionBar.setDisplayShowHomeEnabled(true)
                                titleBinder.toolbar.setContentInsetStartWithNavigation(0)
                                actionBar.applyNavigationStyle()
                            }
                        }
                    } else if (!"".contentEquals(actionBar.getTitle() as CharSequence?) && childPosition != -1) {
                        actionBar.setTitle("")
                        if (collectionLegacy != null && collectionLegacy.isPrivate()) {
                            actionBar.setDisplayHomeAsUpEnabled(false)
                            actionBar.setDisplayShowHomeEnabled(false)
                        }
                    }
                }
            }
        }
    }
}
