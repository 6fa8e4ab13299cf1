/*
 * Builds the follow button for a podcast book page from its layout and view binding, and switches
 * its label and star icon between following and not following. The whole button is one focusable
 * element whose content description always mirrors the current label.
 */
package com.solvirel.app.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.solvirel.app.reader0.R
import com.solvirel.app.reader0.databinding.FollowPodcastBookpageButtonBinding
import component.SolvirelImageView

class FollowPodcastBookpageButton : LinearLayout {
    private fun initViews() {
        val inflater = LayoutInflater.from(context)
        // With a non-null root and no attachToRoot argument the layout is attached to this view,
        // so the binding below is made from this view.
        inflater.inflate(R.layout.follow_podcast_bookpage_button, this)

        binding = FollowPodcastBookpageButtonBinding.bind(this)
        // the whole view is announced with the label text and takes focus as one element
        this.contentDescription = binding.bookPageFollowPodcastText.text
        this.isFocusable = true
    }

    private fun setImageResource(isFollowed: Boolean) {
        val icon = if (isFollowed) R.drawable.star_filled_24 else R.drawable.star_empty_24
        // Looks the image view up by id on each call instead of using the binding.
        findViewById<SolvirelImageView>(R.id.bookPageFollowPodcast).setImageResource(icon)
    }



    lateinit var binding: FollowPodcastBookpageButtonBinding

    @JvmOverloads
    constructor(context: Context?) : super(context) {
        initViews()
    }

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initViews()
    }

    @JvmOverloads
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initViews()
    }

    fun setFollowedState(isFollowed: Boolean) {
        binding.bookPageFollowPodcastText.text = context.getString(if(isFollowed)  R.string.bookpage_following else R.string.bookpage_follow)
        // Recopied after each label change so the spoken description matches the visible text.
        this.contentDescription = binding.bookPageFollowPodcastText.text
        setImageResource(isFollowed)
    }
}
