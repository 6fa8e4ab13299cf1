/*
 * Four text fields about a podcast episode, compared by value.
 */
package unnamed

data class EndOfReadingModulePodcastEpisodeModel(
    val episodeName: String,
    val podcastName: String,
    val description: String,
    val releaseDate: String
)
