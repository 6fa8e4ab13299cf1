/*
 * Library twin (kept out of the build): rebound's SpringConfiguratorView.SpringSelectedListener.onItemSelected,
 * moved word for word out of SelectionListener.onItemSelected, where it was the `else` kind (no app
 * file builds a SelectionListener over a SpringConfiguratorView).
 */
package unnamed

import com.facebook.rebound.ui.SpringConfiguratorView

object SpringSelectedListener {
    fun onItemSelected(kind: Int, target: Any, position: Int) {
        when (kind) {
            else -> {
                val configuratorView = target as SpringConfiguratorView
                val config = configuratorView.e[position] as FollowIconStyle
                configuratorView.O = config

                // Map the spring's tension and friction back to seek bar positions
                val tension = config.tension
                // Tension 194 gives 30, then 30 * 100000 / 200 = 15000; friction 25 gives 8, then
                // 8 * 100000 / 50 = 16000. Zero maps to progress 0.
                val tensionProgress =
                    ((if (tension == 0.0) 0.0 else (tension - 194.0) / 3.62 + 30.0).toFloat() - 0.0f) * 100000.0f / 200.0f
                val friction = config.friction
                val frictionProgress =
                    ((if (friction == 0.0) 0.0 else 8.0 + (friction - 25.0) / 3.0).toFloat() - 0.0f) * 100000.0f / 50.0f
                configuratorView.I.setProgress(Math.round(tensionProgress))
                configuratorView.K.setProgress(Math.round(frictionProgress))
            }
        }
    }
}
