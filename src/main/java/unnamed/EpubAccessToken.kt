/*
 * Value pairing an access status and token with content and format details.
 */
package unnamed

data class EpubAccessToken(
    val status: EpubAccessStatus,
    val accessToken: String,
    val isTruncatedOrMissingContent: Boolean,
    val formatId: String
)
