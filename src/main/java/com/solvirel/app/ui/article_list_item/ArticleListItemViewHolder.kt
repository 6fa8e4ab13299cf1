/*
 * Displays one article row in a discover module and keeps its download state current. bindDocument
 * stores the document, hands it to the item view and renders its status. While the row is attached
 * to a window, the holder receives download status events from EventBus. A matching event updates
 * the stored document and renders its status again.
 */
package com.solvirel.app.ui.article_list_item

import android.view.View

import butterknife.BindView
import butterknife.ButterKnife

import com.solvirel.app.events.DownloadStatusEvent
import com.solvirel.app.discover_modules.DiscoverModuleViewHolder
import com.solvirel.app.reader0.R
import com.solvirel.app.download.DownloadStatusHelper

import de.greenrobot.event.EventBus

import com.solvirel.api.models.Document

class ArticleListItemViewHolder(itemView: View) : DiscoverModuleViewHolder(itemView) {

    @BindView(R.id.articleListItemView)
    lateinit var articleListItemView: ArticleListItemView
    /**
     * Null until bindDocument runs. Events compare against it, so a holder that has not been bound
     * ignores events that carry a real id.
     */
    private var _document: Document? = null

    init {
        ButterKnife.bind(this, itemView)
        // Registration follows the window attach state, so detached rows get no events, and
        // re-attaching registers the holder again.
        itemView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                EventBus.getDefault().register(this@ArticleListItemViewHolder)
            }

            override fun onViewDetachedFromWindow(v: View) {
                EventBus.getDefault().unregister(this@ArticleListItemViewHolder)
            }
        })
    }

    fun bindDocument(document: Document) {
        _document = document
        articleListItemView.document = document
        updateStatus(document)
    }

    /**
     * Only FINISHED shows the downloaded state. Every other status value shows not finished, and a
     * null document leaves the view unchanged.
     */
    private fun updateStatus(document: Document?) {
        document?.let {
            when (DownloadStatusHelper.getDownloadStatus(it)) {
                DownloadStatusHelper.FINISHED -> articleListItemView.setDownloaded()
                else -> articleListItemView.setNotFinished()
            }
        }
    }

    // Delivered by EventBus on the main thread while the view is attached
    fun onEventMainThread(event: DownloadStatusEvent) {
        // The event is matched on the document's downloadId, not on any other identifier. Events
        // for other documents are ignored.
        if (event.documentId == _document?.downloadId) {
            // The stored document is changed in place before re-rendering, so its libraryStatus
            // keeps the latest event status.
            _document?.libraryStatus = event.status.toString()
            updateStatus(_document)
        }
    }
}
