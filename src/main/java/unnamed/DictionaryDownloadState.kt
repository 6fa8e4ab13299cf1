/*
 * Holds dictionary download progress as a DictionaryState: whether it started, the percent done
 * and an optional file size.
 */
package unnamed

data class DictionaryDownloadState(
    val isDictionaryDownloadStarted: Boolean,
    val dictionaryDownloadPercent: Float,
    val fileSizeBytes: Long?,
): DictionaryState() {
    /**
     * Fields are combined with the usual multiplier of 31, and a null size adds 0, so equal states
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = isDictionaryDownloadStarted.hashCode()
        result = result * 31 + dictionaryDownloadPercent.hashCode()
        result = result * 31 + (fileSizeBytes?.hashCode() ?: 0)
        // didError is always false
        return result * 31 + false.hashCode()
    }

    /**
     * The printed label is NeedDownload rather than the class name.
     */
    override fun toString(): String = "NeedDownload(isDictionaryDownloadStarted=$isDictionaryDownloadStarted, dictionaryDownloadPercent=$dictionaryDownloadPercent, fileSizeBytes=${fileSizeBytes}, didError=false)"
}
