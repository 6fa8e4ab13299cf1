package unnamed

/**
 * The role a user has on a document, with the value the server sends for it in
 * "contribution_type". UNKNOWN stands for a missing or unrecognised value.
 */
enum class ContributionType(val value: String) {
    AUTHOR("author"),
    NARRATOR("narrator"),
    EDITOR("editor"),
    PERFORMING_ARTIST("performing_artist"),
    COMPOSER("composer"),
    PUBLICATION("publication"),
    PUBLISHER("publisher"),
    USER("user"),
    UNKNOWN("unknown"),
}
