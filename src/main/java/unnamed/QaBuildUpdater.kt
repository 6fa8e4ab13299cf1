package unnamed

import android.content.Context
import com.solvirel.app.update.CheckForUpdatesTask

/**
 * Updates internal QA builds from the update server: [checkForUpdate] (QA menu item) asks the
 * server and always prompts with the answer, [startUpdate] (QA nag dialog) installs the update
 * without asking again.
 */
class QaBuildUpdater private constructor() {

    fun checkForUpdate(context: Context) {
        CheckForUpdatesTask(context, CheckForUpdatesTask.UpdateMode.CHECK_AND_ALWAYS_PROMPT).execute()
    }

    fun startUpdate(context: Context) {
        CheckForUpdatesTask.executeUpdate(context)
    }

    companion object {
        private val instance = QaBuildUpdater()

        @JvmStatic
        fun getInstance(): QaBuildUpdater = instance
    }
}
