package unnamed

import android.content.Context

/**
 * Updates internal QA builds from the update server: [checkForUpdate] (QA menu item) asks the
 * server and always prompts with the answer, [startUpdate] (QA nag dialog) installs the update
 * without asking again.
 */
class QaBuildUpdater private constructor() {

    fun checkForUpdate(context: Context) {
        CheckForUpdatesTask(context, UpdateCheckMode.CHECK_AND_ALWAYS_PROMPT).execute()
    }

    fun startUpdate(context: Context) {
        CheckForUpdatesTask(context, UpdateCheckMode.UPDATE_WITHOUT_PROMPT).execute()
    }

    companion object {
        private val instance = QaBuildUpdater()

        @JvmStatic
        fun getInstance(): QaBuildUpdater = instance
    }
}
