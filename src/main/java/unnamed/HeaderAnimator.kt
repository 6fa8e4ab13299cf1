package unnamed

import android.view.View

/** The account forms' header: the logo and the title cross-fade as the form scrolls under it. */
object HeaderAnimator {
    @JvmStatic
    fun crossfade(fadeOut: View, fadeIn: View) {
        FadeAnimator(fadeOut, FadeAnimator.Type.FADE_OUT).start()
        FadeAnimator(fadeIn, FadeAnimator.Type.FADE_IN).start()
    }
}
