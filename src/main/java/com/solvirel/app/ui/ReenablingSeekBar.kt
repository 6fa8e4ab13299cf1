package com.solvirel.app.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/**
 * The seek bar of the reader's display options (brightness, text size): the layouts inflate it as a
 * view and the display-option listeners read its progress when tracking stops. Its callers use only
 * the seek bar's own API, so it adds no members of its own.
 */
class ReenablingSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.seekBarStyle,
) : AppCompatSeekBar(context, attrs, defStyleAttr)
