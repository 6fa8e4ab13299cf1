/*
 * Holds a set of TextStyleHolder values for each size step, with hand-written value equality,
 * hashing and text form. Five are passed in with defaults, and three are always taken from
 * DefaultShapes.
 */
package unnamed

class Shapes2(
    val extraSmall: TextStyleHolder = DefaultShapes.ExtraSmall,
    val small: TextStyleHolder = DefaultShapes.Small,
    val medium: TextStyleHolder = DefaultShapes.Medium,
    val large: TextStyleHolder = DefaultShapes.Large,
    val extraLarge: TextStyleHolder = DefaultShapes.ExtraLarge
) {

    /**
     * These three are not constructor parameters, so every instance gets the same DefaultShapes
     * values and they never differ between two Shapes2 objects.
     */
    val largeIncreased: TextStyleHolder = DefaultShapes.LargeIncreased
    val extraLargeIncreased: TextStyleHolder = DefaultShapes.ExtraLargeIncreased
    val extraExtraLarge: TextStyleHolder = DefaultShapes.ExtraExtraLarge

    /**
     * Compares all eight properties in turn and returns false at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Shapes2) return false
        if (extraSmall != other.extraSmall) return false
        if (small != other.small) return false
        if (medium != other.medium) return false
        if (large != other.large) return false
        if (extraLarge != other.extraLarge) return false
        if (largeIncreased != other.largeIncreased) return false
        if (extraLargeIncreased != other.extraLargeIncreased) return false
        if (extraExtraLarge != other.extraExtraLarge) return false
        return true
    }
    /**
     * Folds each property's hash with multiplier 31 in the same order as equals, so equal
     * instances hash alike.
     */
    override fun hashCode(): Int {
        var result = extraSmall.hashCode()
        result = 31 * result + small.hashCode()
        result = 31 * result + medium.hashCode()
        result = 31 * result + large.hashCode()
        result = 31 * result + extraLarge.hashCode()
        result = 31 * result + largeIncreased.hashCode()
        result = 31 * result + extraLargeIncreased.hashCode()
        result = 31 * result + extraExtraLarge.hashCode()
        return result
    }

    /**
     * Prints the label Shapes and lists the properties in its own order, not declaration order.
     */
    override fun toString(): String {
        return "Shapes(" +
                "extraSmall=$extraSmall, " +
                "small=$small, " +
                "medium=$medium, " +
                "large=$large, " +
                "largeIncreased=$largeIncreased, " +
                "extraLarge=$extraLarge, " +
                "extralargeIncreased=$extraLargeIncreased, " +
                "extraExtraLarge=$extraExtraLarge" +
                ")"
    }
}
