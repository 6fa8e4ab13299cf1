/*
 * The magazine follow tooltip: it supplies only its message string and forwards all three view
 * constructors, so both inflation and code can create it.
 */
package com.solvirel.presentation.follow

import android.content.Context
import android.util.AttributeSet
import com.solvirel.app.reader0.R

class MagazineFollowTooltip : FollowTooltip {
    override val messageId: Int
        get() = R.string.magazine_follow_tooltip_text

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}
