/*
 * Offers a book page action that opens the podcast show. Every click logs a header
 * secondary-action event with the document's analytics params, then hands the action to the
 * listener only when the fragment is ready to navigate.
 */
package com.solvirel.app.bookpage.actions

import androidx.fragment.app.FragmentActivity
import com.solvirel.api.models.Document
import com.solvirel.app.bookpage.BookPageFragment
import com.solvirel.app.reader0.R
import com.solvirel.app.constants.Analytics.BookPageAnalytics
import unnamed.AnalyticsEventHub
import unnamed.BookPageAction2
import unnamed.BookPageActionListener
import rx.Observable

class PodcastSeriesDetailsAction(activity: FragmentActivity?, document: Document, private val fragment: BookPageFragment, listener: BookPageActionListener?) : BookPageAction2(activity, document, false, listener) {

    override fun getPrimaryText(): Observable<String> {
        return justFromStringRes(R.string.book_page_action_view_podcast_show)
    }

    override fun handleClick() {
        AnalyticsEventHub.logEventWithParams("BOOK_PAGE_HEADER_SECONDARY_ACTION_TAPPED", BookPageAnalytics.documentParams(document, fragment.pageViewUUID, fragment.analyticsReferrer, null))

        // When the fragment is not ready, or there is no listener, the click only logs.
        if (fragment.isReadyForNavigation()) {
            listener?.onActionClicked(this)
        }
    }
}
