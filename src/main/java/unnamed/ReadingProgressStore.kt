package unnamed

import android.content.SharedPreferences

/**
 * The reading-progress preferences file ("reading_progress") that SolvirelApp opens for
 * [ReadingSync].
 */
class ReadingProgressStore {
    @JvmField
    var preferences: SharedPreferences? = null
}
