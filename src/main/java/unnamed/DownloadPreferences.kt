package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * The download manager's own preferences file (DictionaryPopup opens it as "solvirel_download",
 * the file DownloadReceiver reads): it keeps the system DownloadManager ids of running file
 * downloads, e.g. "dictionary_download_id" (-1 when none).
 */
class DownloadPreferences(context: Context, name: String) {
    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)
}
