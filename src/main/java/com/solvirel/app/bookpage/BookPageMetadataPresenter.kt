/*
 * Fills a book page's metadata section from a Document: the star or thumbs rating row, length,
 * edition label and switch buttons, language, publisher and release date. The init block binds the
 * child views with ButterKnife, then builds the tinted icons and the thumbs presenter from them.
 * bindMetadata is the usual entry point: it picks which rating row to show for the document's
 * kind, then calls the other bind methods in turn. Clicks on an edition button or on the publisher
 * name go to the two listeners passed to the constructor. Each bind method sets its own rows'
 * visibility, so binding a different document re-decides every row.
 */
package com.solvirel.app.bookpage

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife

import com.solvirel.app.SessionManager
import unnamed.ViewUtils
import com.solvirel.app.ratings_reviews.ThumbsRatingPresenter
import com.solvirel.app.reader0.R
import com.solvirel.app.util.DateFormats
import com.solvirel.app.util.DocFormatUtils
import com.solvirel.app.util.DrawableUtils

import component.Button

import i.e.b.a.o_2
import lib.api.client.models.Document
import lib.api.client.models.DocumentSummary
import lib.api.client.models.people.Contributor

import java.util.Date

class BookPageMetadataPresenter(private val metadataContainer: ViewGroup,
                                private val switchEditionsDelegate: EditionSelectionListener,
                                private val openPublisherPageDelegate: PublisherClickListener) {

    /**
     * Used as both width and height for every edition icon, so the three icons come out the same
     * square size.
     */
    private val defaultIconSize: Int

    /**
     * Shows the thumbs-style rating inside ratingThumbsContent; bindMetadata uses it only for UGC
     * documents and canonical summaries.
     */
    private var ratingThumbsPresenter: ThumbsRatingPresenter

    private val audiobookIcon: Drawable
    private val bookIcon: Drawable
    private val snapshotIcon: Drawable

    init {
        // Must run first: it fills the lateinit view fields, and ratingThumbsContent is read at
        // the end of this block, which would throw if the fields were still unset.
        ButterKnife.bind(this, metadataContainer)

        val resources = metadataContainer.resources
        // Assigned before the icons are built because createTintedIcon reads this field; built
        // earlier, the icons would be sized 0 by 0.
        defaultIconSize = resources.getDimensionPixelSize(R.dimen.default_icon_size)
        audiobookIcon = createTintedIcon(R.drawable.ic_small_audiobook_fill, metadataContainer.context)
        bookIcon = createTintedIcon(R.drawable.ic_small_book_fill, metadataContainer.context)
        snapshotIcon = createTintedIcon(R.drawable.ic_small_snapshot_fill, metadataContainer.context)

        ratingThumbsPresenter = ThumbsRatingPresenter(ratingThumbsContent)
    }

    @BindView(R.id.bookpageRatingStarsContent)
    lateinit var bookpageRatingStarsContent: View
    @BindView(R.id.starRatingYours)
    lateinit var ratingBarYours: RatingBar
    @BindView(R.id.starRatingOther)
    lateinit var ratingBarOther: RatingBar
    @BindView(R.id.starRatingCountText)
    lateinit var ratingCountText: TextView
    @BindView(R.id.bookpageLengthContent)
    lateinit var lengthText: TextView
    @BindView(R.id.bookpageEdition)
    lateinit var editionText: TextView
    @BindView(R.id.bookpageEditionsTitle)
    lateinit var editionsTitle: TextView
    @BindView(R.id.bookpageEditionsAvailableAs)
    lateinit var editionAvailableAsText: TextView
    @BindView(R.id.bookpageLanguageTitle)
    lateinit var bookpageLanguageTitle: View
    @BindView(R.id.bookpageLanguageContent)
    lateinit var bookpageLanguageContent: TextView
    @BindView(R.id.bookpageRatingThumbsContent)
    lateinit var ratingThumbsContent: ViewGroup
    @BindView(R.id.bookpagePublisher)
    lateinit var publisherText: TextView
    @BindView(R.id.bookpageReleaseDate)
    lateinit var releaseDateText: TextView
    @BindView(R.id.bookpageSwitchEditionsAudiobook)
    lateinit var switchEditionsButtonAudiobook: Button
    @BindView(R.id.bookpageSwitchEditionsBook)
    lateinit var switchEditionsButtonBook: Button
    @BindView(R.id.bookpageSwitchEditionsSummary)
    lateinit var switchEditionsButtonSummary: Button

    /**
     * Each Group toggles a whole row (title and value views) together, so hiding a row needs only
     * one visibility change.
     */
    @BindView(R.id.rowRatingStars)
    lateinit var rowRatingStars: Group
    @BindView(R.id.rowRatingThumbs)
    lateinit var rowRatingThumbs: Group
    @BindView(R.id.rowLength)
    lateinit var rowLength: Group
    @BindView(R.id.rowPublisher)
    lateinit var rowPublisher: Group
    @BindView(R.id.rowReleaseDate)
    lateinit var rowReleaseDate: Group

    /**
     * Receives the edition whose switch button was tapped.
     */
    interface EditionSelectionListener {
        fun onEditionSelected(edition: Document)
    }

    /**
     * Receives the publisher whose name was tapped.
     */
    interface PublisherClickListener {
        fun onPublisherSelected(publisher: Contributor)
    }

    /**
     * Shows one switch button per kind of edition that differs from the current document. An
     * edition passes the filter only if it is non-null, available in the session's country code,
     * of a different or null documentType, and not marked AVAILABLE_SOON. A null editions list
     * counts as empty.
     */
    private fun populateEditionButtons(resources: Resources, document: Document) {
        hideEditionButtons()
        val authenticEditions = document.editions

        val alternateEditions = (authenticEditions?.filter { alternate ->
            alternate != null
                    && alternate.isAvailable(SessionManager.getInstance().countryCode)
                    && (alternate.documentType == null || alternate.documentType != document.documentType)
                    && DocFormatUtils.getAvailability(alternate) !== DocFormatUtils.Availability.AVAILABLE_SOON

        } ?: listOf<Document>())

        // With no alternates, every button and the "available as" header stay hidden by the
        // hideEditionButtons call above.
        if (alternateEditions.isEmpty()) {
            return
        }

        for (alternateEdition in alternateEditions) {
            var labelText = DocFormatUtils.getDocumentLabel(alternateEdition, false)
            // A single alternate folds the lead-in into its button text, so the separate header is
            // hidden; with two or more, the header is shown and each button shows only its bare
            // label. Example: one audiobook edition of a book gives a button using
            // available_as_format around the label, with no header.
            if (alternateEditions.size == 1) {
                editionAvailableAsText.visibility = View.GONE

                // Uses the "also available as" wording when either the current document or the
                // alternate is a canonical summary.
                if (document.isCanonicalSummary || alternateEdition.isCanonicalSummary) {
                    labelText = resources.getString(R.string.also_available_as_format, labelText)
                } else {
                    labelText = resources.getString(R.string.available_as_format, labelText)
                }
            } else {
                editionAvailableAsText.visibility = View.VISIBLE
            }

            // Summary is checked first, so an edition flagged as both summary and book goes to the
            // summary button. An edition that matches none of the three kinds gets no button.
            if (alternateEdition.isCanonicalSummary) {
                bindEditionButton(switchEditionsButtonSummary, alternateEdition, labelText, snapshotIcon)
            } else if (alternateEdition.isBook) {
                bindEditionButton(switchEditionsButtonBook, alternateEdition, labelText, bookIcon)
            } else if (alternateEdition.isAudioBook) {
                bindEditionButton(switchEditionsButtonAudiobook, alternateEdition, labelText, audiobookIcon)
            }
        }
    }

    /**
     * Shows the length row, or hides it when there is nothing to show. Canonical documents never
     * show it.
     */
    fun bindLength(resources: Resources, document: Document) {
        if (document.isCanonical) {
            // Don't show for canonical docs
            rowLength.visibility = View.GONE
            return
        }

        // For a canonical summary, the length comes from the first concrete text summary among the
        // summary's documents. A null summary, no such document, or a null length text leaves the
        // row hidden.
        if (document.isCanonicalSummary) {
            rowLength.visibility = View.GONE

            val documentSummary: DocumentSummary? = document.summary
            val documents = documentSummary?.concreteDocuments
            val concreteDoc = documents?.firstOrNull { doc -> doc!!.isConcreteTextSummary }
            val lengthText = if (concreteDoc != null) DocFormatUtils.getSummaryLengthText(resources, concreteDoc) else null
            if (lengthText != null) {
                rowLength.visibility = View.VISIBLE
                this.lengthText.text = lengthText
            }
            return
        }

        val lengthText = DocFormatUtils.getLengthText(document)

        // When o_2.a(lengthText) returns true, the row is hidden and no read time is computed.
        if (o_2.a(lengthText)) {
            rowLength.visibility = View.GONE
            return
        }

        rowLength.visibility = View.VISIBLE

        // Sheet music shows a page count (pluralised on fullDocPageCount) instead of a read time.
        var readTimeText = if (document.isSheetMusic)
            resources.getQuantityString(R.plurals.num_pages, document.fullDocPageCount, document.fullDocPageCount)
        else
            DocFormatUtils.getReadTimeText(resources, document)

        // When o_2.a(readTimeText) returns true, only the length is shown. Otherwise both values
        // are joined through length_and_read_time_caption.
        readTimeText = if (o_2.a(readTimeText)) lengthText
        else resources.getString(R.string.length_and_read_time_caption,
                lengthText,
                readTimeText)

        this.lengthText.text = readTimeText
    }

    /**
     * A missing rating counts as an average of 0 and a count of 0. The count text and its
     * accessibility description are set before the branch because both branches append that
     * description to the container's.
     */
    fun bindRatingStars(resources: Resources, document: Document) {

        val rating = document.rating
        var ratingAverage = 0f
        var ratingsCount = 0
        if (rating != null) {
            ratingAverage = rating.averageRating
            ratingsCount = rating.ratingsCount
        }

        // Handle rating bars
        val ratingCountAndLabel = DocFormatUtils.getRatingCountString(resources, ratingsCount)
        ratingCountText!!.text = ratingCountAndLabel
        ratingCountText!!.contentDescription = resources.getQuantityString(
                R.plurals.plurals_num_ratings, ratingsCount, ratingCountAndLabel)

        val userRating = document.currentUserRating
        // A positive rating from the current user replaces the average bar. Example: a userRating
        // of 4 shows the "yours" bar at 4.0 stars and hides the other bar; a userRating of 0 shows
        // the average instead.
        if (userRating > 0) {
            ratingBarYours!!.visibility = View.VISIBLE
            ratingBarOther!!.visibility = View.GONE
            ratingBarYours!!.rating = userRating.toFloat()
            ratingBarYours!!.contentDescription = resources.getString(R.string.rating_bar_yours_content_description, userRating)
            // The container's description joins the bar's description and the count's, so the row
            // is read out as one phrase.
            bookpageRatingStarsContent!!.contentDescription = "${ratingBarYours!!.contentDescription} ${ratingCountText!!.contentDescription}"
        } else {
            ratingBarYours!!.visibility = View.GONE
            ratingBarOther!!.visibility = View.VISIBLE
            ratingBarOther!!.rating = ratingAverage
            ratingBarOther!!.contentDescription = resources.getString(R.string.rating_bar_other_content_description, ratingAverage)
            bookpageRatingStarsContent!!.contentDescription = "${ratingBarOther!!.contentDescription} ${ratingCountText!!.contentDescription}"
        }
    }

    /**
     * Tints the drawable teal and scales it to defaultIconSize on both sides; the same teal is
     * used for the button text in bindEditionButton.
     */
    fun createTintedIcon(iconRes: Int, context: Context): Drawable {
        return DrawableUtils.tintAndSizeDrawable(context, iconRes, R.color.teal_regular, defaultIconSize, defaultIconSize)
    }

    /**
     * For documents where isBookAudiobookCanonical is true, hides the edition title, label and all
     * switch buttons. Otherwise shows the document's own label and lets populateEditionButtons
     * decide the buttons.
     */
    fun bindEditions(resources: Resources, document: Document) {
        if (document.isBookAudiobookCanonical) {
            editionsTitle.visibility = View.GONE
            editionText.visibility = View.GONE
            hideEditionButtons()
            return
        } else {
            editionsTitle.visibility = View.VISIBLE
            editionText.visibility = View.VISIBLE
        }

        val docLabel = DocFormatUtils.getDocumentLabel(document, true)
        editionText.text = docLabel

        populateEditionButtons(resources, document)
    }

    fun bindMetadata(resources: Resources, document: Document) {

        // UGC documents get thumbs with rating count, thumbs and reviews. Canonical summaries get
        // thumbs with the count but with thumbs turned off. Podcast episodes and series get
        // neither rating row, and every other document gets stars.
        if (document.isUgc) {
            rowRatingStars.visibility = View.GONE
            rowRatingThumbs.visibility = View.VISIBLE
            val options = ThumbsRatingPresenter.ThumbsRatingOptions()
            options.setShowRatingCount(true)
            options.setShowThumbs(true)
            options.setShowReviews(true)
            // Copies the star row's current text colour so the thumbs row matches it.
            options.setTextColor(ratingCountText!!.currentTextColor)
            ratingThumbsPresenter.bind(document, options)
        } else if (document.isCanonicalSummary) {
            rowRatingStars.visibility = View.GONE
            rowRatingThumbs.visibility = View.VISIBLE
            val options = ThumbsRatingPresenter.ThumbsRatingOptions()
            options.setShowRatingCount(true)
            options.setShowThumbs(false)
            options.setTextColor(ratingCountText!!.currentTextColor)
            ratingThumbsPresenter.bind(document, options)
        } else {
            if (document.isPodcastEpisode || document.isPodcastSeries) {
                rowRatingStars.visibility = View.GONE
                rowRatingThumbs.visibility = View.GONE
            } else {
                rowRatingStars.visibility = View.VISIBLE
                rowRatingThumbs.visibility = View.GONE

                bindRatingStars(resources, document)
            }
        }

        //Document length should also not be shown if it does not exist.

        bindLength(resources, document)

        bindEditions(resources, document)
        bindLanguage(document)
        bindPublisher(document)
        bindReleaseDate(document)
    }

    /**
     * The row shows only when a publisher exists and the document allows it. The click listener
     * captures this publisher, and each bind replaces the listener from the previous one.
     */
    fun bindPublisher(document: Document) {
        val publisher: Contributor? = document.publisher
        if (publisher == null || !document.canShowPublisher()) {
            rowPublisher.visibility = View.GONE
            return
        }

        rowPublisher.visibility = View.VISIBLE
        publisherText.text = publisher.nameOrUsername
        publisherText.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                openPublisherPageDelegate.onPublisherSelected(publisher)
            }
        })
    }

    /**
     * Hidden when the document has no release timestamp or does not allow showing one; otherwise
     * the millisecond value is formatted with DateFormats.DATE_FORMAT.
     */
    fun bindReleaseDate(document: Document) {
        val releaseDate = document.releasedAtDateMidnightUtcMillis

        if (releaseDate == null || !document.canShowReleaseDate()) {
            rowReleaseDate.visibility = View.GONE
        } else {
            rowReleaseDate.visibility = View.VISIBLE
            releaseDateText.text = DateFormats.DATE_FORMAT.format(Date(releaseDate))
        }
    }

    /**
     * A null or empty language hides both the title and the value.
     */
    fun bindLanguage(document: Document) {
        val language = document.language
        if (language.isNullOrEmpty()) {
            ViewUtils.hide(bookpageLanguageContent)
            ViewUtils.hide(bookpageLanguageTitle)
        } else {
            ViewUtils.show(bookpageLanguageContent)
            ViewUtils.show(bookpageLanguageTitle)
            bookpageLanguageContent.text = document.language
        }
    }

    /**
     * Shows the button with the edition's icon and label in teal. Tapping it passes this specific
     * edition to switchEditionsDelegate.
     */
    private fun bindEditionButton(button: Button, document: Document, text: String,
                                  icon: Drawable){
        button.setDrawableLeftAndText(icon, text)
        button.setTextColor(ContextCompat.getColor(metadataContainer.context, R.color.teal_regular))
        button.visibility = View.VISIBLE

        button.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                switchEditionsDelegate.onEditionSelected(document)
            }
        })
    }

    /**
     * Also hides the "available as" header, so every populateEditionButtons call starts from a
     * fully hidden state.
     */
    private fun hideEditionButtons() {
        editionAvailableAsText.visibility = View.GONE
        switchEditionsButtonBook.visibility = View.GONE
        switchEditionsButtonAudiobook.visibility = View.GONE
        switchEditionsButtonSummary.visibility = View.GONE
    }
}
