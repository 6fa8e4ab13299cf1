/*
 * Shows a summary document's preview text and a subscribe button whose label comes from a
 * PreviewPresenter's observable. Each bind first calls unbind() to drop the previous subscription.
 * It then builds a new presenter, routes button clicks to it and subscribes to its text updates.
 * The Subscription is kept so that a later bind or an outside unbind call can cancel it.
 * canShowPreview reports whether a document has preview text to show.
 */
package com.solvirel.app.bookpage.holders

import android.view.View
import android.widget.Button
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.solvirel.app.bookpage.BookPageFragment
import com.solvirel.app.bookpage.BookPageItemHolder
import com.solvirel.app.bookpage.presenters.PreviewPresenter
import unnamed.Logger
import com.solvirel.app.reader0.R

import com.solvirel.api.models.Document

import rx.Observer
import rx.Subscription

class SummaryPreviewHolder(fragment: BookPageFragment, itemView: View) : BookPageItemHolder<Document>(fragment, itemView), Unbindable {
    @BindView(R.id.summaryPreviewText)
    lateinit var previewText: TextView

    @BindView(R.id.summaryPreviewCTA)
    lateinit var subscribeButton: Button

    /**
     * Holds the live subscription to the presenter's button text, or null when nothing is
     * subscribed.
     */
    private var subscription: Subscription? = null

    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(dataObject: Document) {
        super.bind(dataObject)

        previewText.text = dataObject.summary?.previewText

        // Cancels the previous bind's subscription before a new presenter is created, so a
        // recycled holder is not updated by a stale presenter.
        unbind()

        val presenter = PreviewPresenter(fragment.activity, dataObject, fragment.isSubscribed, null)
        subscribeButton.setOnClickListener { presenter.onSubscribeClicked() }
        subscription = presenter.observeButtonText().subscribe(object : Observer<String> {
            override fun onCompleted() {}

            // Errors are only logged, and the button keeps the last text it received.
            override fun onError(e: Throwable) {
                Logger.logError(e)
            }

            override fun onNext(buttonText: String) {
                subscribeButton.text = buttonText
            }
        })
    }

    override fun unbind() {
        // Calling unbind again after the subscription is cleared has no effect, because the null
        // check skips it.
        subscription?.let {
            it.unsubscribe()

            subscription = null
        }
    }

    companion object {
        @JvmStatic
        fun canShowPreview(document: Document): Boolean {
            // Requires a canonical summary with preview text of at least one character. A null
            // summary or null text counts as length 0 and returns false.
            return document.isCanonicalSummary &&
                    (((document.summary?.previewText)?.length ?: 0) > 0)
        }
    }
}
