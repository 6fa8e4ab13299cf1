package unnamed

import com.google.android.material.snackbar.ContentViewCallback

/**
 * Animates a save-document prompt's card while its bar slides in or out: the card fades in with
 * the bar and out before it leaves, as Material's Snackbar content does with its message.
 */
class PromptContentCallback(private val views: SaveDocumentPromptViewBinding) : ContentViewCallback {

    override fun animateContentIn(delay: Int, duration: Int) {
        val card = views.promptCardView
        card.alpha = 0f
        card.animate().alpha(1f).setDuration(duration.toLong()).setStartDelay(delay.toLong()).start()
    }

    override fun animateContentOut(delay: Int, duration: Int) {
        val card = views.promptCardView
        card.alpha = 1f
        card.animate().alpha(0f).setDuration(duration.toLong()).setStartDelay(delay.toLong()).start()
    }
}
