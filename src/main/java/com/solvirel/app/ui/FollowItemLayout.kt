/*
 * Shows one followable issue row: a thumbnail, the publisher name as title, the document title as
 * date line, and a FollowIcon. setDocument fills all of these only for issues that have a
 * publisher, hands the publisher, document id and optional view-holder key to the FollowIcon, and
 * routes row clicks to the caller's listener.
 */
package com.solvirel.app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.solvirel.api.models.Document
import com.solvirel.app.reader0.R
import unnamed.Logger
import unnamed.ViewSource

class FollowItemLayout : ConstraintLayout {
    private fun initViews() {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.follow_item, this, true)
        thumbnail = findViewById(R.id.thumbnail)
        publicationDate = findViewById(R.id.publicationDate)
        publicationTitle = findViewById(R.id.publicationTitle)
        followIcon = findViewById(R.id.followIcon)

        ContextCompat.getColor(context, R.color.spl_color_mobile_background_300)
        ContextCompat.getColor(context, R.color.spl_color_mobile_background_primary)
    }

    lateinit var thumbnail: OldThumbnailView
    lateinit var publicationDate: TextView
    lateinit var publicationTitle: TextView
    lateinit var followIcon: FollowIcon

    @JvmOverloads
    constructor(context: Context) : super(context) {
        initViews()
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    @JvmOverloads
    fun setDocument(document: Document, itemClickListener: View.OnClickListener?, source: ViewSource, viewHolderId: Int? = null) {
        val publisher = document.publisher
        // Documents that are not issues, or have no publisher, are only logged; the views keep
        // whatever they showed before.
        if (document.isIssue && publisher != null) {
            thumbnail.setDocument(document)

            publicationTitle.text = publisher.getNameOrUsername()
            publicationDate.text = document.title

            // Passing null as clickView makes the FollowIcon its own tap target, and viewHolderId
            // becomes its key in the shared view model.
            followIcon.setPublisher(publisher, source, document.serverId, null, viewHolderId)

            // Row clicks pass this layout to the caller's listener; a null listener makes taps do
            // nothing.
            setOnClickListener {
                itemClickListener?.onClick(this)
            }
        }
        else {
            Logger.logFatalTagged("FollowItem", "DocID: ${document.serverId}Publisher is Null")
        }
    }

}
