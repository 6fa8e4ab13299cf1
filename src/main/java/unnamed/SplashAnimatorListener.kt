package unnamed

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import androidx.core.splashscreen.SplashScreenViewProvider

/**
 * Ends the launcher's splash exit animation: once the animation is over, the splash view is
 * removed so the activity's own content shows. [type] is the variant the caller asks for; 1, the
 * splash exit, is the one in use.
 */
class SplashAnimatorListener(
    val type: Int,
    private val splashScreenViewProvider: SplashScreenViewProvider,
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        splashScreenViewProvider.remove()
    }
}
