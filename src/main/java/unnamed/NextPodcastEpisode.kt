/*
 * Carries the data shown for a podcast's next episode at the end of reading, with equality,
 * hashing and text written out by hand over all eight constructor properties. documentId also
 * serves as its item id and is passed up to LayoutBoundsCalculator.
 */
package unnamed

class NextPodcastEpisode(
    val documentId: Int,
    val thumbnailContent: EndOfReadingDocumentThumbnailContent,
    val podcastEpisodeName: String,
    val podcastName: String,
    val podcastDescription: String,
    val documentReleaseDateMillis: Long,
    val endOfReadingAction: EndOfReadingAction,
    val plusPlanEndOfReadingInfo: MetadataLogUtils
) : LayoutBoundsCalculator(documentId, 4) {

    override fun itemId(): Int = documentId

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NextPodcastEpisode) return false

        // Two instances are equal only if every property matches, with the action and plus-plan
        // info compared by their own equals.
        return documentId == other.documentId &&
                thumbnailContent == other.thumbnailContent &&
                podcastEpisodeName == other.podcastEpisodeName &&
                podcastName == other.podcastName &&
                podcastDescription == other.podcastDescription &&
                documentReleaseDateMillis == other.documentReleaseDateMillis &&
                endOfReadingAction == other.endOfReadingAction &&
                plusPlanEndOfReadingInfo == other.plusPlanEndOfReadingInfo
    }

    override fun hashCode(): Int {
        var result = documentId
        result = 31 * result + thumbnailContent.hashCode()
        result = 31 * result + podcastEpisodeName.hashCode()
        result = 31 * result + podcastName.hashCode()
        result = 31 * result + podcastDescription.hashCode()
        // Long.hashCode folds the high and low 32 bits into an Int.
        result = 31 * result + documentReleaseDateMillis.hashCode()
        // Mixes in the hash of a fixed date pattern. Because every instance adds the same value,
        // equal objects still hash alike.
        result = 31 * result + "MMM dd, yyyy".hashCode()
        result = 31 * result + endOfReadingAction.hashCode()
        result = 31 * result + plusPlanEndOfReadingInfo.hashCode()
        return result
    }

    override fun toString(): String {
        // Lists the date pattern as if it were a field, though no property holds it.
        return "NextPodcastEpisode(documentId=$documentId, thumbnailContent=$thumbnailContent, " +
                "podcastEpisodeName=$podcastEpisodeName, podcastName=$podcastName, " +
                "podcastDescription=$podcastDescription, documentReleaseDateMillis=$documentReleaseDateMillis, " +
                "documentReleaseDateFormatPattern=${"MMM dd, yyyy"}, endOfReadingActionType=$endOfReadingAction, " +
                "plusPlanEndOfReadingInfoState=$plusPlanEndOfReadingInfo)"
    }
}
