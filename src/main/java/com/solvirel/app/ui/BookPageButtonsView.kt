package com.solvirel.app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.solvirel.api.models.Document
import com.solvirel.app.reader0.R
import unnamed.AbstractModelBase
import unnamed.FeedModuleType
import unnamed.CollectionUtils2
import unnamed.ViewUtils2

/**
 * Row of bookpage buttons, stacked vertically or laid out horizontally depending on a check made
 * once at inflation.
 */
class BookPageButtonsView : LinearLayout {

    lateinit var bookpageDownloadButton: DownloadBookpageButton
    lateinit var episodesBookpageButton: ViewEpisodesBookpageButton
    lateinit var bookPageSaveIconButton: SaveIconWithText
    lateinit var addToListButton: AddToListBookpageButton
    lateinit var followPodcastButton: FollowPodcastBookpageButton
    lateinit var secondDivider: View
    var callback: Listener? = null

    /** The document last set ([setDocument]); [refreshButtons] shows the buttons that fit it. */
    var document: Document? = null

    constructor(context: Context) : super(context) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    fun initViews() {
        val layoutInflater = LayoutInflater.from(context)
        // Attaching to this view makes the inflated buttons its direct children, so the
        // findViewById calls below find them.
        layoutInflater.inflate(R.layout.bookpage_buttons, this, true)

        // Decided only here; later changes to the stacking preference do not affect an existing
        // view.
        orientation = if (AbstractModelBase.shouldStackVertically()) VERTICAL else HORIZONTAL

        episodesBookpageButton = findViewById(R.id.viewEpisodesBookpageButton)
        bookpageDownloadButton = findViewById(R.id.bookPageDownloadButton)
        bookPageSaveIconButton = findViewById(R.id.bookPageSaveIcon)
        addToListButton = findViewById(R.id.addToListBookpageButton)
        followPodcastButton = findViewById(R.id.followPodcastBookpageButton)
        secondDivider = findViewById(R.id.secondDivider)
        // A tap on the download button runs the listener set with the document (its current action).
        bookpageDownloadButton.setOnClickListener { callback?.onDownloadClicked() }
        // A tap on "add to list" runs the listener's add-to-list (the user's lists for the document).
        addToListButton.setOnClickListener { callback?.onAddToListClicked() }
        // A tap on a podcast series' "follow" runs the listener's follow (or unfollow, once followed).
        followPodcastButton.setOnClickListener { callback?.onFollowClicked() }
        episodesBookpageButton.setOnClickListener { callback?.onPlayEpisodesClicked() }
    }

    /**
     * The divider is not part of this list and keeps its state.
     */
    fun enableButtons() =
        CollectionUtils2.listOf(*arrayOf<LinearLayout>(addToListButton, bookPageSaveIconButton, episodesBookpageButton, bookpageDownloadButton, followPodcastButton)).forEach {
            ViewUtils2.applyEnabledStyle(it)
            it.isEnabled = true
        }

    fun setDeeplinkSaved(deepLinkSaved: Boolean) =
        bookPageSaveIconButton.setDeeplinkSaved(deepLinkSaved)

    /**
     * Only the download and save buttons take the document; the callback replaces any earlier one.
     */
    fun setDocument(document: Document, callBack: Listener) {
        bookpageDownloadButton.downloadIconOld.document = document
        bookPageSaveIconButton.setDocument(document, FeedModuleType.bookpage_toggle_saved)
        this.callback = callBack
        this.document = document
    }

    /**
     * Shows the buttons that fit the document last set (BookPageViewHolder, after each bind): a
     * podcast series lists and follows its episodes; any other title is downloaded, saved and
     * added to lists.
     */
    fun refreshButtons() {
        val isSeries = document?.isPodcastSeries ?: return
        episodesBookpageButton.visibility = if (isSeries) VISIBLE else GONE
        followPodcastButton.visibility = if (isSeries) VISIBLE else GONE
        bookpageDownloadButton.visibility = if (isSeries) GONE else VISIBLE
        bookPageSaveIconButton.visibility = if (isSeries) GONE else VISIBLE
        addToListButton.visibility = if (isSeries) GONE else VISIBLE
    }

    fun setDownloadButtonText(text: String) {
        bookpageDownloadButton.text = text
    }

    fun setIsFollowed(isFollowed: Boolean) {
        followPodcastButton.setFollowedState(isFollowed)
    }

    fun setSecondDividerVisibility(visibility: Int) {
        secondDivider.visibility = visibility
    }

    /** What the holder does on the row's taps (GeneralInfoHolder's listener). */
    interface Listener {
        fun onDownloadClicked()
        fun onSecondaryClicked()
        fun onPlayEpisodesClicked()
        fun onAddToListClicked()
        fun onFollowClicked()
    }
}
