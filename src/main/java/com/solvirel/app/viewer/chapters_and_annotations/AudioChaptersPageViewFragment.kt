/*
 * Shows an audio book's chapter list and hands the data and actions to an injected presenter.
 * onCreate injects the presenter, connects it to this view and the document, and loads the
 * chapters, while onResume and onPause pass on the lifecycle. The adapter takes its item count
 * from the presenter, and each holder asks the presenter to fill it through the ChapterItemView
 * setters. The presenter reports back through AudioChaptersView, which shows an error toast or a
 * confirm dialog whose callbacks either close the page or ask for a reload.
 */
package com.solvirel.app.viewer.chapters_and_annotations

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.solvirel.app.ui.ToastUtils
import javax.inject.Inject
import unnamed.Logger
import ky.Dialogs
import n70.ThemeColors
import n70.setColor
import ny.AudioChaptersPresenter
import ny.AudioChaptersView
import com.solvirel.app.reader0.R
import v30.AppComponent

class AudioChaptersPageViewFragment : ChaptersAndAnnotationsPageFragment(), AudioChaptersView {

    /**
     * This is injected in onCreate and must be ready before getInitialPosition or the adapter's
     * item count is read.
     */
    @Inject
    lateinit var presenter: AudioChaptersPresenter

    override fun createAdapter(): ChaptersAndAnnotationsPageFragment.ChaptersAdapter = AudioChaptersAdapter()

    override fun getRecyclerAdapter(): RecyclerView.Adapter<*> = adapter


    override fun getHostActivity(): FragmentActivity? = activity

    override fun getInitialPosition() = presenter.getSelectedIndex()

    override fun showError() {
        activity?.let { ToastUtils.showToast(it.getString(R.string.chapters_error), Toast.LENGTH_LONG) }
    }

    override fun showConfirmation() {
        (activity)?.let {
            // The first callback closes the page and pops it off the back stack, the second asks
            // the presenter to reload, and no third callback is given.
            Dialogs.showConfirmDialog(it, solvirelDocument,
                    R.style.ConfirmDialog,
                    { closeAndPop(this, it) },
                    { onReloadRequested(this) },
                    null)
        }
    }

    companion object {
        fun newInstance(builder: ChaptersAndAnnotationsPageFragment.Builder): AudioChaptersPageViewFragment {
            // A missing document or theme is only logged, and the fragment is still built.
            if (builder.document == null || builder.theme == null) {
                Logger.info("AudioChaptersView", "You must set document and theme")
            }

            return AudioChaptersPageViewFragment().apply {
                arguments = ChaptersAndAnnotationsPageFragment.createBaseArgs(builder).apply {
                    // SELECTED_CHAPTER is added on top of the base arguments.
                    putInt("SELECTED_CHAPTER", builder.selectedChapter)
                }
            }
        }

        private fun closeAndPop(fragment: AudioChaptersPageViewFragment, activity: FragmentActivity) {
            // When the fragment is no longer attached, both the presenter close and the back-stack
            // pop are skipped, so a late dialog callback has no effect.
            if (fragment.isAdded) {
                fragment.presenter.onClose()
                activity.supportFragmentManager.popBackStack()
            }
        }

        private fun onReloadRequested(fragment: AudioChaptersPageViewFragment) {
            fragment.presenter.onReload()
        }

        private fun onItemClicked(fragment: AudioChaptersPageViewFragment, holder: AudioChapterViewHolder, v: View) {
            // The position can be RecyclerView.NO_POSITION (-1) if the item was removed. It goes
            // to the presenter unchecked, together with whether the fragment is attached.
            fragment.presenter.onChapterClicked(holder.getBindingAdapterPosition(), fragment.isAdded)
        }
    }

    private inner class AudioChaptersAdapter : ChaptersAndAnnotationsPageFragment.ChaptersAdapter(getAdapterTheme()) {
        override fun bindChapter(holder: ChaptersAndAnnotationsPageFragment.ChapterHolder, position: Int) {
            (holder as AudioChapterViewHolder).bind(position)
        }

        override fun getItemCount() = presenter.getChapterCount()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterItemViewHolder {
            return AudioChapterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_audio_chapter, parent, false))
        }

        /**
         * There is one view type, so every row uses the item_audio_chapter layout.
         */
        override fun getItemViewType(position: Int): Int = 0
    }

    override fun getToolbarTitle(): String {
        throw AbstractMethodError()
    }

    /**
     * This is left empty, so this page adds no refresh handling of its own.
     */
    override fun setupRefresh() {
    }

    override fun getChildScrollUpCallback(): SwipeRefreshLayout.OnChildScrollUpCallback? {
        return null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the presenter calls below, or reading the lateinit property
        // throws.
        AppComponent.getInstance().inject(this)
        presenter.initialize(this, solvirelDocument)
        presenter.loadChapters(source)
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    override fun onPause() {
        super.onPause()
        presenter.pause()
    }

    private inner class AudioChapterViewHolder(itemView: View) : ChapterItemViewHolder(itemView), ChapterItemView {
        private val titleView = itemView.findViewById<TextView>(R.id.chapter_title)
        private val durationView = itemView.findViewById<TextView>(R.id.chapter_duration)
        private var title: String = ""
        private var duration: String = ""
        private var contentDesc: String = ""
        private var style: ChapterItemView.Style = ChapterItemView.Style.SELECTABLE

        override fun setStyle(style: ChapterItemView.Style) {
            this.style = style
            // CURRENT colors the text directly from the theme's current color, SELECTABLE uses the
            // setColor helper, and any other style hides the duration and uses the default color.
            when (this.style) {
                ChapterItemView.Style.CURRENT -> {
                    durationView.visibility = View.VISIBLE
                    durationView.setTextColor(ThemeColors.of(theme.currentColor).color)
                    titleView.setTextColor(ThemeColors.of(theme.currentColor).color)
                }
                ChapterItemView.Style.SELECTABLE -> {
                    durationView.visibility = View.VISIBLE
                    setColor(durationView, ThemeColors.of(theme.selectableColor))
                    setColor(titleView, ThemeColors.of(theme.selectableColor))
                }
                else -> {
                    durationView.visibility = View.GONE
                    setColor(titleView, ThemeColors.of(theme.defaultColor))
                }
            }
        }

        override fun setDuration(durationText: String) {
            this.duration = durationText
            durationView.text = durationText
        }

        override fun setContentDescription(value: String) {
            contentDesc = value
            itemView.contentDescription = contentDesc
        }

        override fun setTitle(title: String) {
            this.title = title
            titleView.setText(title)
        }

        /**
         * The presenter pushes title, duration, description and style through the setters. The
         * listener is set again on each bind, so a reused holder reports its current position.
         */
        fun bind(position: Int) {
            presenter.bindView(position, this)
            itemView.setOnClickListener { view ->
                onItemClicked(this@AudioChaptersPageViewFragment, this, view)
            }
        }
    }
}
