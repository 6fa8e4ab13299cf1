/*
 * Article entry: magazine, release millis, publisher, reading time, type.
 */
package unnamed

data class Article2(
    val magazineName: String,
    val releaseDateMillis: Long,
    val publisherId: Int,
    val readingTime: ImageResource,
    val contentType: String,
) : ContentSuperclass()
