package com.solvirel.app.reader0.databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.solvirel.app.reader0.R
import component.SolvirelImageView

/**
 * View binding of R.layout.follow_podcast_bookpage_button: the follow star and its label.
 */
class FollowPodcastBookpageButtonBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val bookPageFollowPodcast: SolvirelImageView,
    @JvmField val bookPageFollowPodcastText: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /** Binds the views of an already inflated button; a missing view throws naming its id. */
        @JvmStatic
        fun bind(view: View): FollowPodcastBookpageButtonBinding {
            val icon = view.findViewById<SolvirelImageView>(R.id.bookPageFollowPodcast)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bookPageFollowPodcast))
            val text = view.findViewById<TextView>(R.id.bookPageFollowPodcastText)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.bookPageFollowPodcastText))
            return FollowPodcastBookpageButtonBinding(view as LinearLayout, icon, text)
        }
    }
}
