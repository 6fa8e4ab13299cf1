package unnamed

import android.content.Context
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

/**
 * Hands the font cleanup request to WorkManager. SolvirelApp runs it on its own thread, so
 * getting the WorkManager instance does not hold up onCreate.
 */
class FontCleanupStarter(private val context: Context, private val work: OneTimeWorkRequest) : Runnable {
    override fun run() {
        WorkManager.getInstance(context).enqueue(work)
    }
}
