/*
 * Row for a followed publisher's issue. setDocument fills in a thumbnail, the publisher's name,
 * the document title and a follow icon, then makes the row open the issue page. Only issues that
 * have a publisher are bound; any other document just produces a log line.
 */
package com.solvirel.app.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import unnamed.ViewSource
import com.solvirel.api.models.Document
import unnamed.Logger
import unnamed.IssuePageLauncher
import com.solvirel.app.reader0.R

class FollowItem : ConstraintLayout {

    constructor(context: Context) : super(context) { initViews() }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { initViews() }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { initViews() }

    private lateinit var thumbnailView: OldThumbnailView
    private lateinit var dateView: TextView
    private lateinit var titleView: TextView
    private lateinit var followIconView: FollowIcon

    private fun initViews() {
        LayoutInflater.from(context).inflate(R.layout.follow_item, this, true)

        thumbnailView = findViewById(R.id.thumbnail)
        dateView = findViewById(R.id.publicationDate)
        titleView = findViewById(R.id.publicationTitle)
        followIconView = findViewById(R.id.followIcon)

        ContextCompat.getColor(context, R.color.snow_300)
        ContextCompat.getColor(context, R.color.white)
    }

    fun setDocument(document: Document, listener: View.OnClickListener?) {

        val thisPublisher = document.publisher
        // For any other document the views and the click listener are left as they are, so a
        // reused row keeps whatever it showed before.
        if (document.isIssue && thisPublisher != null) {
            thumbnailView.setDocument(document)
            // The title view shows the publisher name, and the date view shows the document title.
            titleView.text = thisPublisher.getNameOrUsername()
            dateView.text = document.getTitle()
            followIconView.setPublisher(thisPublisher, ViewSource.VIEW_ALL, document.serverId)
            // The view's context must be an Activity, because it is cast before the issue page
            // opens. The optional listener runs after the page is launched.
            setOnClickListener { view ->
                IssuePageLauncher.open(context as Activity, document.firstAuthorOrPublisherName, document.serverId)
                listener?.onClick(view)
            }
        } else {
            Logger.info(TAG, "DocID: " + document.serverId + "Publisher is Null")
        }
    }

    companion object {

        private val TAG = FollowItem::class.java.simpleName
    }
}
