/*
 * Handles two home screen callbacks. A retry clears the discover source's error and reloads it. A
 * granted notification permission records that the prompt has been shown and creates the
 * notification channels.
 */
package unnamed

import android.content.Context
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.edit
import com.solvirel.app.SolvirelApp
import com.solvirel.app.home.HomeFragment

class HomeFragmentCallback(private val fragment: HomeFragment) : ContentStateListener, ActivityResultCallback<Boolean> {
    override fun retry() {
        val controller = fragment.homeScreenController
        Logger.info("HomeScreenController", "retryLoadingHome")
        // The error is cleared before the reload is scheduled, so the page leaves its error state.
        controller.discoverSource.error = null
        val pageLoader = controller.discoverSource
        // The load runs on a background executor, and isLoading is set on the calling thread after
        // scheduling.
        BackgroundExecutor.execute { pageLoader.load() }
        pageLoader.isLoading = true
    }

    override fun onActivityResult(value: Boolean) {
        if (value as Boolean) {
            SolvirelApp.instance.getSharedPreferences("notification_permission_preference", Context.MODE_PRIVATE)
                .edit { putBoolean("has_been_shown", true) }
            SolvirelApp.instance.createNotificationChannels()
        }
    }
}
