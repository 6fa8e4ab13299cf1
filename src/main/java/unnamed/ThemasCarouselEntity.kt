/*
 * Describes a large themes carousel card with a title, an optional subtitle, an analytics id and a
 * themas list. Equality and hashing are based on those four values.
 */
package unnamed

import java.util.ArrayList

class ThemasCarouselEntity(
    val title: String,
    val subtitle: String?,
    override val analyticsId: String?,
    val themas: ArrayList<*>
) : ModuleEntity {
    /**
     * The same constant for every instance, and it is what type returns.
     */
    val layoutType: CardLayoutType = CardLayoutType.THEMAS_CAROUSEL_LARGE

    fun trackingId(): String? = analyticsId

    /**
     * layoutType is left out of the comparison because it never differs between instances.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThemasCarouselEntity) return false
        return title == other.title &&
            subtitle == other.subtitle &&
            themas == other.themas &&
            analyticsId == other.analyticsId
    }

    override val type: CardLayoutType
        get() = layoutType

    /**
     * title times 31, plus the subtitle hash, times 31. HashMix.mix then folds in themas, and the
     * analyticsId hash is added last. A null field counts as 0.
     */
    override fun hashCode(): Int {
        var result = title.hashCode() * 31
        result = (result + (subtitle?.hashCode() ?: 0)) * 31
        result = HashMix.mix(themas, result, 31)
        return result + (analyticsId?.hashCode() ?: 0)
    }

    /**
     * Follows the data-class style, listing the four fields but not layoutType.
     */
    override fun toString(): String {
        return StringBuilders.start("ThemasCarouselEntity(title=", title, ", subtitle=", subtitle, ", themas=")
            .append(themas)
            .append(", analyticsId=")
            .append(analyticsId)
            .append(")")
            .toString()
    }
}
