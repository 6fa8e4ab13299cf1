/*
 * Renders a book page's lessons section for a document. It shows a label with a question-mark
 * icon, one inflated row per lesson string, and an underlined learn-more link that opens a help
 * article in a custom tab and records an analytics event. In init, ButterKnife binds the views
 * after the icon size is read. Then bind() rebuilds them each time the holder is reused.
 * shouldShow() delegates to the static canShowLessons(), so the section appears only for canonical
 * summaries with at least one lesson.
 */
package com.solvirel.app.bookpage.holders

import android.net.Uri
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.solvirel.app.bookpage.BookPageFragment
import com.solvirel.app.bookpage.BookPageItemHolder
import com.solvirel.app.reader0.R
import com.solvirel.app.scranalytics.Analytics
import com.solvirel.app.util.CustomTabLauncher
import com.solvirel.app.util.DrawableUtils

import com.solvirel.api.models.Document

class SummaryLessonsHolder(bookPageFragment: BookPageFragment, itemView: View) : BookPageItemHolder<Document>(bookPageFragment, itemView) {
    @BindView(R.id.bookpageSnapshotLabel)
    lateinit var snapshotDescriptorLabel: TextView

    @BindView(R.id.snapshotLearnMore)
    lateinit var learnMoreLink: TextView

    @BindView(R.id.bookpageLessons)
    lateinit var lessonsList: ViewGroup

    /**
     * Pixel size of the question-mark icon. It is read once from resources in init and passed to
     * the label builder on every bind.
     */
    private val iconSize: Int


    init {
        iconSize = itemView.resources.getDimensionPixelSize(R.dimen.lessons_question_mark_icon_size)
        ButterKnife.bind(this, itemView)
    }

    @Suppress("DEPRECATION")
    override fun bind(dataObject: Document) {
        super.bind(dataObject)

        val labelText: CharSequence = DrawableUtils.createLabelWithIcon(
                iconSize,
                R.color.slate_600,
                R.string.book_page_snapshot_descriptor_label,
                R.drawable.ic_questionmark
        )

        snapshotDescriptorLabel.text = labelText
        snapshotDescriptorLabel.visibility = View.VISIBLE

        val inflater = LayoutInflater.from(fragment.requireContext())
        // always sets the view into a clean state so recycling works as expected
        lessonsList.removeAllViews()

        (dataObject.summary?.lessons)?.forEach {
            // The row is inflated with attachToRoot false so it gets lessonsList's layout params
            // but is added only by the explicit addView below. A null summary or null lessons list
            // leaves the container empty.
            val lessonItem = inflater.inflate(R.layout.bookpage_summary_lesson_item, lessonsList, false)
            val lessonText: TextView = lessonItem.findViewById(R.id.lessonText)
            lessonText.text = it
            lessonsList.addView(lessonItem)
        }

        // The link's current text is wrapped in a SpannableString and underlined over its full
        // length. For a 10-character label, the span covers indices 0 to 10.
        learnMoreLink.text.let {
            val spannableString = SpannableString(it)
            spannableString.setSpan(UnderlineSpan(), 0, spannableString.toString().length, 0)
            learnMoreLink.text = spannableString
        }

        // The referrer is read once per bind from the fragment arguments, defaulting to an empty
        // string, and is captured by the click listener below.
        val referrer = fragment.arguments!!.getString("referrer", "")
        learnMoreLink.setOnClickListener {
            // If the fragment has no activity, the tap does nothing. Otherwise the help page
            // opens, and the tap is tracked with the referrer and the document's server id.
            fragment?.activity?.let {
                CustomTabLauncher.open(it, Uri.parse("https://support.example/hc/en-us/articles/360022096792"), it.supportFragmentManager)
                Analytics.track("BOOK_PAGE_LESSONS_FAQ_TAPPED", mapOf("referrer" to referrer, "doc_id" to dataObject.serverId.toString()))
            }
        }
    }

    override fun shouldShow(): Boolean {
        return canShowLessons(fragment.getDocument())
    }

    companion object {
        @JvmStatic
        fun canShowLessons(doc: Document?): Boolean {
            // Returns true only for a canonical summary whose lessons list is non-null and
            // non-empty. A null document, summary or lessons list makes the expression false.
            return doc?.isCanonicalSummary == true &&
                    doc.summary?.lessons?.isNullOrEmpty()?.not() ?: false
        }
    }
}
