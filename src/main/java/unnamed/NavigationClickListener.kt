package unnamed

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.solvirel.domain.entities.NavigationDestinations
import kotlinx.coroutines.launch

/**
 * ConfigurationActivity's buttons, by kind: 0 opens the remote feature flags, 1 the dev settings (the dev feature
 * categories), through the app's navigator as the settings rows open them.
 */
class NavigationClickListener(private val activity: FragmentActivity, private val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val destination = when (kind) {
            0 -> NavigationDestinations.RemoteFeatureFlagSettings
            1 -> NavigationDestinations.DevFeatureSettings
            else -> throw IllegalArgumentException("NavigationClickListener kind $kind")
        }
        activity.lifecycleScope.launch {
            navigateFromSettings(destination)
        }
    }
}
