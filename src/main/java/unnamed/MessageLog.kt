package unnamed

/**
 * Records a message the app has just shown the user, so the log shows what the user saw: kind 1
 * for a dialog (DownloadAction's out-of-storage dialog), kind 2 for a toast (its offline toast).
 */
object MessageLog {
    private const val TAG = "MessageLog"

    @JvmStatic
    fun record(kind: Int, message: String?) {
        val shownAs = if (kind == 1) "dialog" else "toast"
        Logger.info(TAG, "$shownAs shown: $message")
    }
}
