package unnamed

import android.view.View
import android.widget.ProgressBar

/** Hides a loading spinner once its page has loaded: the bar fades out, then leaves the layout. */
object ProgressBarFade {
    @JvmStatic
    fun fadeOutProgressBar(progressBar: ProgressBar) {
        progressBar.animate().alpha(0f).withEndAction { progressBar.visibility = View.GONE }
    }
}
