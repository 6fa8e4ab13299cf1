/*
 * The podcast follow tooltip: it gives FollowTooltip its own message string and forwards all three
 * view constructors unchanged.
 */
package com.solvirel.presentation.follow

import android.content.Context
import android.util.AttributeSet
import com.solvirel.app.reader0.R

class PodcastFollowTooltip : FollowTooltip {
    override val messageId: Int
        get() = R.string.podcast_follow_tooltip_text

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
