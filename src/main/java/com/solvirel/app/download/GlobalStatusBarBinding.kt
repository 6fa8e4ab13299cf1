package com.solvirel.app.download

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.Group
import com.solvirel.app.reader0.R
import component.TextView

/**
 * The views of the global status bar: the offline message, and the group with the download
 * count, percentage and progress bar that shows while downloads run.
 */
class GlobalStatusBarBinding private constructor(
    val root: ViewGroup,
    val offlineText: TextView,
    val downloadText: TextView,
    val downloadPercentage: TextView,
    val downloadProgressBar: ProgressBar,
    val activeDownloadsContent: Group
) {
    companion object {
        /** Inflates the bar's content straight into [parent], which is the bar itself. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): GlobalStatusBarBinding {
            inflater.inflate(R.layout.global_status_bar, parent, true)
            return GlobalStatusBarBinding(
                parent,
                parent.findViewById(R.id.offlineText),
                parent.findViewById(R.id.downloadText),
                parent.findViewById(R.id.downloadPercentage),
                parent.findViewById(R.id.downloadProgressBar),
                parent.findViewById(R.id.activeDownloadsContent)
            )
        }
    }
}
