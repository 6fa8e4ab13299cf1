/*
 * Data holder for page and song counts, optional difficulty and content type.
 */
package unnamed

data class Songbook(
    val pages: Int,
    val songs: Int,
    val difficulty: String?,
    val contentType: String,
) : ContentSuperclass() {

}
