package unnamed

import java.util.Locale

/**
 * Display variant of a document carousel, chosen by the carousel's "item_display_variant" aux
 * value; [key] is the constant's name in lower case, as the adapter's default
 * "portrait_metadata_large" for PORTRAIT_METADATA_LARGE shows.
 */
enum class CarouselVariant {
    ARTICLE,
    PORTRAIT_METADATA_LARGE;

    val key: String
        get() = name.lowercase(Locale.ROOT)
}
